/*
 * Single shared ViewModelProvider.Factory whose KClass-based create passes the Java class to
 * ViewModelInstantiator; the two Class-based overloads keep the interface's default bodies.
 */
package app.lifecycle;


import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory implements ViewModelProvider.Factory {
  /**
   * The constructor is private, so this is the only instance.
   */
  public static final ViewModelFactory INSTANCE = new ViewModelFactory();

  private ViewModelFactory() {
  }

  @Override
  public ViewModel create(Class modelClass) {
    // Uses the interface default; the instantiator is reached only through the KClass overload
    // below.
    return ViewModelProvider.Factory.super.create(modelClass);
  }

  @Override
  public ViewModel create(KClass modelClass, CreationExtras extras) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    Intrinsics.checkNotNullParameter(extras, "extras");
    // Only the model class reaches the instantiator; extras go only to Intrinsics.checkNotNullParameter and are otherwise
    // unused.
    return ViewModelInstantiator.INSTANCE.create(JvmClassMappingKt.getJavaClass(modelClass));
  }

  @Override
  public ViewModel create(Class modelClass, CreationExtras extras) {
    return ViewModelProvider.Factory.super.create(modelClass, extras);
  }
}
