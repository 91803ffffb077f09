package app.lifecycle;

import W4.n_2;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

public final class ViewModelFactory implements e0_2.c_2 {
  /**
   * The constructor is private, so INSTANCE is the only instance.
   */
  public static final ViewModelFactory INSTANCE = new ViewModelFactory();

  private ViewModelFactory() {
  }

  @Override
  public b0_2 a(Class modelClass) {
    return f0_2.b(this, modelClass);
  }

  @Override
  public b0_2 b(c5.b_2 modelClass, V.a_2 extras) {
    n_2.f(modelClass, "modelClass");
    n_2.f(extras, "extras");
    // Only the model class reaches the instantiator; extras go only to n_2.f and are otherwise
    // unused.
    return ViewModelInstantiator.INSTANCE.create(U4.a_2.a(modelClass));
  }

  @Override
  public b0_2 c(Class modelClass, V.a_2 extras) {
    return f0_2.c(this, modelClass, extras);
  }
}
