package app.core2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * One locator per activity. A service is created on its first request by key and kept until
 * dispose. The root services below are built here; every other key goes to createService, which
 * subclasses override.
 */
public abstract class ServiceLocator {
    private final LocalizedActivity activity;
    /**
     * Created services in creation order, so dispose can reset them in reverse.
     */
    private final Map<String, GuestModule> services = new LinkedHashMap<>();
    /**
     * Keys whose module is being created right now; asking for one of them again means two
     * modules depend on each other.
     */
    private final Set<String> creating = new HashSet<>();

    public ServiceLocator(LocalizedActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Builds the module for a key that is not a root service. Unknown keys throw.
     */
    protected abstract GuestModule createService(String serviceName);

    public abstract SoundVibroSettings getSoundSettings();

    public abstract OptionTabs getOptionTabs();

    public final LocalizedActivity getActivity() {
        return this.activity;
    }

    /**
     * The activity is the context every module is initialized with.
     */
    public final Context getContext() {
        return this.activity;
    }

    /**
     * Returns the module for the key, creating it on first use. A new module's service names are
     * resolved through this locator, in the same order, and handed to initialize as a list; the
     * module is stored only after initialize has run.
     */
    public final synchronized GuestModule getService(String serviceName) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        GuestModule module = this.services.get(serviceName);
        if (module != null) {
            return module;
        }
        if (!this.creating.add(serviceName)) {
            throw new IllegalStateException("Cyclic service dependency: " + serviceName);
        }
        try {
            module = createRootService(serviceName);
            if (module == null) {
                module = createService(serviceName);
            }
            String[] names = module.getServiceNames();
            List dependencies = new ArrayList(names.length);
            for (String name : names) {
                dependencies.add(getService(name));
            }
            module.initialize(getContext(), dependencies);
            this.services.put(serviceName, module);
            return module;
        } finally {
            this.creating.remove(serviceName);
        }
    }

    /**
     * The services no subclass factory creates. Returns null for every other key.
     */
    private GuestModule createRootService(String serviceName) {
        switch (serviceName) {
            case "sl.p_st":
                return new GuestPreferences();
            case "sl.ut":
                return new MainThreadDispatcher();
            case "sl.bth":
                return new WorkerThread();
            case "sl.en":
                return new ClientSettings();
            case "sl.alh":
                return new UrlRouter();
            // No module asks for these by name; the keys are this locator's own.
            case "sl.tp":
                return new ToastPresenter();
            case "sl.rr":
                return new ReceiverRegistry();
            case "sl.la":
                return new LoginAttempts();
            default:
                return null;
        }
    }

    public final GuestPreferences getGuestPreferences() {
        return (GuestPreferences) getService("sl.p_st");
    }

    public final MainThreadDispatcher getMainThreadDispatcher() {
        return (MainThreadDispatcher) getService("sl.ut");
    }

    public final WorkerThread getWorkerThread() {
        return (WorkerThread) getService("sl.bth");
    }

    public final ClientSettings getEnvironment() {
        return (ClientSettings) getService("sl.en");
    }

    public final UrlRouter getUrlRouter() {
        return (UrlRouter) getService("sl.alh");
    }

    public final ToastPresenter getToastPresenter() {
        return (ToastPresenter) getService("sl.tp");
    }

    public final ReceiverRegistry getReceiverRegistry() {
        return (ReceiverRegistry) getService("sl.rr");
    }

    public final LoginAttempts getLoginAttempts() {
        return (LoginAttempts) getService("sl.la");
    }

    /**
     * The event listener is the one WorkerListener module, which the subclass factory builds for
     * "sl.er".
     */
    public final WorkerListener getWorkerListener() {
        return (WorkerListener) getService("sl.er");
    }

    /**
     * Resets every created module, the last created first, and forgets them.
     */
    public final synchronized void dispose() {
        List<GuestModule> created = new ArrayList<>(this.services.values());
        this.services.clear();
        for (int i = created.size() - 1; i >= 0; i--) {
            created.get(i).onReset();
        }
    }
}
