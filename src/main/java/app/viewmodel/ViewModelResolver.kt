package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.lifecycle.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    /**
     * Gets an existing ViewModel for the key or creates a new one using the stored factory.
     *
     * If the stored ViewModel is not an instance of the requested type, a new one is created and replaces it.
     */
    fun <VM : ViewModel> getOrCreate(modelClass: KClass<VM>, key: String = ViewModelKeys.defaultKey(modelClass)): VM {
        val existing = store.get(key)
        // A model stored under this key but of another type is not returned; a new one is created
        // below and stored under the same key in its place.
        if (existing != null && modelClass.isInstance(existing)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(existing)
            @Suppress("UNCHECKED_CAST")
            return existing as VM
        }

        // Only propagate the key into creation extras when creating (not when returning existing).
        val creationExtras = MutableCreationExtras(extras).apply {
            set(ViewModelKeys.VIEW_MODEL_KEY, key)
        }

        val vm = createViewModel(factory, modelClass, creationExtras)
        store.put(key, vm)
        return vm
    }
}
