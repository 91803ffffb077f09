package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;


public abstract class KeyExtensionsKt {
  /**
   * The key is whatever kClass.getQualifiedName() returns for the class.
   */
  public static final String keyOf(KClass kClass) {
    Intrinsics.checkNotNullParameter(kClass, "<this>");
    return kClass.getQualifiedName();
  }
}
