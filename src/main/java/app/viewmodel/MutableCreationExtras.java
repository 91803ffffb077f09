/*
 * Writable extras. The copy constructor copies every entry of another instance into its own map,
 * and set adds one entry or replaces the value of an existing key.
 */
package app.viewmodel;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras() {
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        getMap().putAll(initialExtras.getMap());
    }

    @Override
    public Object get(CreationKey<?> key) {
        // A key that is not present gives null.
        return getMap().get(key);
    }

    public <T> void set(CreationKey<T> key, T t) {
        getMap().put(key, t);
    }
}
