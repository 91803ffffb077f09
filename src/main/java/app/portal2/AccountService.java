/*
 * Guest module that keeps the logged-in player's state as observable data. initialize stores the
 * context, looks up the "sl.sg" and "sl.cb" services and subscribes to PmLevelChangedCommand, so
 * each such command updates the tier in loginState. login sends a LogoutPacket through
 * CommandFuture. A non-null PlayerState reply then replaces loginState, stores the level in guest
 * preferences, opens a ten-second session window and notifies level listeners if the level
 * changed. initialize must run before login, onReset, setLoggedUserName or a reply is applied,
 * because those read context or commandBus and throw while they are unset.
 */
package app.portal2;

import kotlin.Unit;

import app.protocol.MetadataResponse;
import app.protocol.PmLevelChangedCommand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.bridge.CoreAppKt;
import app.connection2.CommandDispatcher;
import app.core2.AuthSession;
import app.core2.GuestModule;
import app.core2.SoundVibroSettings;
import app.net.packet.LogoutPacket;
import app.network.CommandFuture;
import app.ui.state.LifecycleObserverSet;
import app.ui.state.ObservableLiveData;

import player.PlayerState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class AccountService implements GuestModule {

    public static final Companion INSTANCE = new Companion(null);
    private Context context;
    /**
     * Wall-clock milliseconds until which isSessionValid returns true. It stays zero until the
     * first applied reply, so a fresh service reports no valid session.
     */
    private long sessionExpiresAt;
    private SoundVibroSettings storage;
    private CommandDispatcher commandBus;
    /**
     * Returned by getServiceNames; initialize fetches both of these from the list it is given.
     */
    private final String[] requiredServiceIds = {"sl.sg", "sl.cb"};
    /**
     * Empty until setLoggedUserName stores a name.
     */
    private String loggedUserName = "";
    /**
     * Starts from the empty PlayerState so that updateLoginMetaData and onPmLevelChanged have a
     * current value to derive from.
     */
    private final ObservableLiveData loginState = new ObservableLiveData(PlayerState.Companion.getEmpty());
    /**
     * Level listeners; applyLoginMetaData calls each one with the new level, but only when the
     * level changes.
     */
    private final LifecycleObserverSet events = new LifecycleObserverSet(null, 1, null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public String[] getServiceNames() {
        return this.requiredServiceIds;
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        this.context = context;
        this.storage = (SoundVibroSettings) findService(services, "sl.sg");
        CommandDispatcher commandDispatcher = (CommandDispatcher) findService(services, "sl.cb");
        this.commandBus = commandDispatcher;
        // Kotlin lateinit check: a missing "sl.cb" service throws
        // UninitializedPropertyAccessException here instead of a null pointer on subscribe.
        if (commandDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            commandDispatcher = null;
        }
        // From here on each PmLevelChangedCommand on the bus goes through PmLevelChangedRelay to
        // the private onPmLevelChanged.
        commandDispatcher.subscribe(PmLevelChangedCommand.class, new PmLevelChangedRelay(this));
    }

    public Object findService(List list, String name) {
        // Delegates to GuestModule's default lookup of a service by name in the list.
        return GuestModule.DefaultImpls.getService(this, list, name);
    }

    @Override
    public void onReset() {
        CommandDispatcher commandDispatcher = this.commandBus;
        if (commandDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            commandDispatcher = null;
        }
        // Hands the bus a PmLevelChangedRef, which routes commands to onPmLevelChanged in the same
        // way as the relay subscribed in initialize.
        commandDispatcher.registerSubscriber(new PmLevelChangedRef(this));
    }

    public final void updateLoginMetaData(PlayerState loginMetaData) {
        Intrinsics.checkNotNullParameter(loginMetaData, "loginMetaData");
        ObservableLiveData observableLiveData = this.loginState;
        // Sets the value that withLoginMeta derives from the current state, so the rest of the
        // state is carried over in a single update.
        observableLiveData.setValue(((PlayerState) observableLiveData.getValue()).withLoginMeta(loginMetaData));
    }

    public final ObservableLiveData getLoginState() {
        return this.loginState;
    }

    public final String getLoggedUserName() {
        return this.loggedUserName;
    }

    public final boolean isSessionValid() {
        // True only within 10000 ms of the last applied reply. For example, a reply at t=1000 sets
        // 11000, so a check at 10999 passes and one at 11000 fails.
        return System.currentTimeMillis() < this.sessionExpiresAt;
    }

    public final void setLoggedUserName(String loggedUserName) {
        Intrinsics.checkNotNullParameter(loggedUserName, "loggedUserName");
        // Persisting goes through storeLoggedUserName, which needs the context set by initialize.
        storeLoggedUserName(loggedUserName);
    }

    /**
     * Kotlin default-argument bridge: when bit 0 of the mask is set, the callback becomes null and
     * login runs without one.
     */
    public static void login$default(AccountService accountService, Function1 callback, int i, Object obj) {
        if ((i & 1) != 0) {
            callback = null;
        }
        accountService.login(callback);
    }

    public final void login(final Function1 callback) {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        // The request is a LogoutPacket. The value that AccountMetadataGetter reads from the
        // MetadataResponse reply arrives as the second argument of the completion function below.
        LogoutPacket logoutPacket = new LogoutPacket();
        Class<MetadataResponse> responseClass = MetadataResponse.class;
        AccountMetadataGetter metadataGetter = AccountMetadataGetter.INSTANCE;
        new CommandFuture(context, logoutPacket, responseClass, metadataGetter, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((LogoutPacket) obj, (PlayerState) obj2);
                return Unit.INSTANCE;
            }

            public final void invoke(LogoutPacket packet, PlayerState meta) {
                Intrinsics.checkNotNullParameter(packet, "<anonymous parameter 0>");
                // A null result leaves loginState untouched and skips the callback. Otherwise the
                // state is applied first, so the callback already sees the updated loginState.
                if (meta != null) {
                    AccountService.dispatchLoginMetaData(AccountService.this, meta);
                    if (callback != null) {
                        callback.invoke(meta);
                    }
                }
            }
        });
    }

    private final void onPmLevelChanged(PmLevelChangedCommand message) {
        ObservableLiveData observableLiveData = this.loginState;
        // Keeps the rest of the state and swaps in the tier taken from the command's pm level.
        observableLiveData.setValue(((PlayerState) observableLiveData.getValue()).withTier(message.getPmLevel()));
    }

    /**
     * Static bridge that lets the function-reference classes reach the private onPmLevelChanged.
     */
    public static final void dispatchPmLevelChanged(AccountService accountService, PmLevelChangedCommand message) {
        accountService.onPmLevelChanged(message);
    }

    /**
     * Static bridge used by the anonymous completion function in login to reach the private
     * applyLoginMetaData.
     */
    public static final void dispatchLoginMetaData(AccountService accountService, PlayerState meta) {
        accountService.applyLoginMetaData(meta);
    }

    private final void applyLoginMetaData(final PlayerState meta) {
        // Read before the overwrite below so that a level change can still be detected.
        int oldLevel = ((PlayerState) this.loginState.getValue()).getLevel();
        this.loginState.setValue(meta);
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        // Persists the new level under the key "a.l_a" in guest preferences.
        CoreAppKt.getServiceLocator(context).getGuestPreferences().putInt("a.l_a", meta.getLevel());
        // Opens the ten-second window that isSessionValid checks.
        this.sessionExpiresAt = System.currentTimeMillis() + 10000L;
        // A reply at level 5 after level 5 notifies nobody; a change from 5 to 6 passes 6 to the
        // listeners.
        if (oldLevel != meta.getLevel()) {
            // Notify every level listener about the new level
            this.events.forEachObserver(new Function1() {
                @Override
                public Object invoke(Object obj) {
                    Function1 listener = (Function1) obj;
                    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                    listener.invoke(Integer.valueOf(meta.getLevel()));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private final void storeLoggedUserName(String loggedUserName) {
        // The field is set before the context check, so without a context the name is kept in
        // memory but not saved as the last login.
        this.loggedUserName = loggedUserName;
        AuthSession.Helper companion = AuthSession.Companion;
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        // Also records the name as the last login through AuthSession's companion helper.
        companion.setLastLogin(context, this.loggedUserName);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
