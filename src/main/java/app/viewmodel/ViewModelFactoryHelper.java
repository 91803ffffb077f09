package app.viewmodel;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;

import c5.b_2;

public abstract class ViewModelFactoryHelper {
    // Falls back to the older factory overloads when the newer one is not implemented.
    public static final b0_2 createViewModel(e0_2.c_2 factory, b_2 modelClass, CreationExtras extras) {
        try {
            return factory.b(modelClass, extras);
        } catch (AbstractMethodError e) {
            // Only AbstractMethodError leads to a fallback. If none of the three overloads is
            // implemented, the last error reaches the caller.
            try {
                return factory.c(U4.a_2.a(modelClass), extras);
            } catch (AbstractMethodError ignored) {
                return factory.a(U4.a_2.a(modelClass));
            }
        }
    }
}
