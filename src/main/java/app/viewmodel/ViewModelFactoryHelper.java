/*
 * Creates a ViewModel from a factory by trying the KClass overload first, then falling back
 * through the older Class-based overloads.
 */
package app.viewmodel;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;


public abstract class ViewModelFactoryHelper {
    // Falls back to the older factory overloads when the newer one is not implemented.
    public static final ViewModel createViewModel(ViewModelProvider.Factory factory, KClass modelClass, CreationExtras extras) {
        try {
            // The JVM throws AbstractMethodError when the factory's class has no body for the
            // interface method being called.
            return factory.create(modelClass, extras);
        } catch (AbstractMethodError e) {
            try {
                return factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
            } catch (AbstractMethodError ignored) {
                // This last overload takes no extras, so they are dropped on this path.
                return factory.create(JvmClassMappingKt.getJavaClass(modelClass));
            }
        }
    }
}
