package app.lifecycle;

import W4.n_2;

public abstract class KeyExtensionsKt {
  /**
   * The key is whatever kClass.a() returns for the class.
   */
  public static final String keyOf(c5.b_2 kClass) {
    n_2.f(kClass, "<this>");
    return kClass.a();
  }
}
