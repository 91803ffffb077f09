package app.core2;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * A module whose dependencies are its delegate fields: each delegate names one service, and those
 * names are the module's service names. After initialize a delegate returns the service the
 * locator resolved for its name.
 */
public abstract class BaseSession implements GuestModule {
    /**
     * Names of the delegates held in this object's fields, collected on the first request.
     */
    private String[] serviceNames;
    /**
     * The resolved services by name; null until initialize.
     */
    private Map<String, Object> services;

    @Override
    public String[] getServiceNames() {
        String[] names = this.serviceNames;
        if (names == null) {
            names = collectServiceNames();
            this.serviceNames = names;
        }
        return names;
    }

    /**
     * Pairs the resolved services with the names by position, then runs the attach hooks with the
     * context: onAttach first, onContextReady last.
     */
    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        String[] names = getServiceNames();
        Map<String, Object> resolved = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            resolved.put(names[i], services.get(i));
        }
        this.services = resolved;
        onAttach(context);
        attach(context);
        attachContext(context);
        start(context);
        onContextReady(context);
    }

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // attach, attachContext and start are the same hook as onAttach under the names some
    // subclasses override.

    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public void attachContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Runs after onAttach, with the same context.
     */
    public void onContextReady(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * By default runs release and close, the reset hook under the names some subclasses override.
     */
    @Override
    public void onReset() {
        release();
        close();
    }

    public void release() {
    }

    public void close() {
    }

    private Object resolve(String serviceName) {
        Map<String, Object> resolved = this.services;
        if (resolved == null) {
            throw new IllegalStateException(serviceName + " is read before initialize");
        }
        if (!resolved.containsKey(serviceName)) {
            throw new IllegalStateException(serviceName + " is not a service of " + getClass().getName());
        }
        return resolved.get(serviceName);
    }

    /**
     * The names of the delegates in the instance fields of this class and its superclasses up to
     * BaseSession, superclass fields first, each name once.
     */
    private String[] collectServiceNames() {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != BaseSession.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        List<String> names = new ArrayList<>();
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())
                        || !ServiceDelegate.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value != null) {
                    String name = ((ServiceDelegate) value).getServiceName();
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                }
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * A property delegate for the service registered under serviceName. Hold it in an instance
     * field of the session (a Kotlin `by` delegate does), so the session lists its name.
     */
    public static class ServiceDelegate<T> {
        private final String serviceName;

        public ServiceDelegate(String serviceName) {
            Intrinsics.checkNotNullParameter(serviceName, "serviceName");
            this.serviceName = serviceName;
        }

        public final String getServiceName() {
            return this.serviceName;
        }

        /**
         * thisRef is the session holding this delegate.
         */
        @SuppressWarnings("unchecked")
        public final T getValue(Object thisRef, KProperty<?> property) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(property, "property");
            return (T) ((BaseSession) thisRef).resolve(this.serviceName);
        }
    }

    // The delegate under the other names subclasses use.

    public static final class Slot<T> extends ServiceDelegate<T> {
        public Slot(String serviceName) {
            super(serviceName);
        }
    }

    public static final class SettingDelegate<T> extends ServiceDelegate<T> {
        public SettingDelegate(String serviceName) {
            super(serviceName);
        }
    }

    public static final class Delegate<T> extends ServiceDelegate<T> {
        public Delegate(String serviceName) {
            super(serviceName);
        }
    }

    public static final class SessionDelegate<T> extends ServiceDelegate<T> {
        public SessionDelegate(String serviceName) {
            super(serviceName);
        }
    }
}
