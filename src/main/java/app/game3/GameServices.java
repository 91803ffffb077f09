/*
 * Registry that builds the game's modules by string name and returns them through typed getters.
 * createService maps each known name to a newly built module and hands every other name to the
 * parent's factory. Each getter fetches a name through getService and casts it to the type that
 * createService builds for that name. The two static product maps link product ids to drawable
 * resources and are shared by every PortalSettings this class creates.
 */
package app.game3;



import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.aviator.AviatorController;

import bridge.DrawableIds;

import com.fenbeza.views.Drawables;

import app.core2.GuestModule;
import app.core2.LocalizedActivity;
import app.core2.StateCache;

import app.events2.AppComponent;
import app.events2.EventTracker;
import app.events2.GoogleLoginController;
import app.events2.PortalSettings;
import app.events2.SlotFragment;

import images.DrawableRes;

import app.portal2.ScreenNavigator;

import app.zalnovio.screens.GameHost;
import app.zalnovio.screens.OptionsPresenter;

import app.ui.state.IndexedArrayMap;

import app.connection2.CommandProcessor;

public final class GameServices extends app.zalnovio.screens.GameServices implements AppComponent {
    public static final Companion Companion2 = new Companion(null);
    /**
     * Championship product ids mapped to their drawables; built once per class load.
     */
    private static final IndexedArrayMap championProducts;
    /**
     * Shop product ids mapped to drawables. "ticket" and "tournament_ticket" share one image, and
     * "avatarSupport" reuses the avatar0 image.
     */
    private static final IndexedArrayMap shopProducts;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        Pair[] vals = {TuplesKt.to("champion_zalnovio", DrawableRes.championZalnovio), TuplesKt.to("champion_narde", DrawableRes.championNarde), TuplesKt.to("champion_absolute", DrawableRes.championAbsolute)};
        championProducts = new IndexedArrayMap(vals);
        Pair[] vals2 = {TuplesKt.to("avatarSupport", DrawableIds.avatar0), TuplesKt.to("ticket", DrawableIds.ticket), TuplesKt.to("tournament_ticket", DrawableIds.ticket), TuplesKt.to("slot_ticket", DrawableIds.slotTicket), TuplesKt.to("cardBack", Drawables.cardBack), TuplesKt.to("mpcLink", DrawableIds.link), TuplesKt.to("avatar0", DrawableIds.avatar0), TuplesKt.to("avatar1", DrawableIds.avatar1), TuplesKt.to("avatar2", DrawableIds.avatar2), TuplesKt.to("avatar3", DrawableIds.avatar3), TuplesKt.to("avatar4", DrawableIds.avatar4), TuplesKt.to("avatar5", DrawableIds.avatar5), TuplesKt.to("avatar6", DrawableIds.avatar6), TuplesKt.to("avatar7", DrawableIds.avatar7), TuplesKt.to("avatar8", DrawableIds.avatar8), TuplesKt.to("avatar9", DrawableIds.avatar9), TuplesKt.to("avatar10", DrawableIds.avatar10), TuplesKt.to("avatar11", DrawableIds.avatar11), TuplesKt.to("avatar12", DrawableIds.avatar12), TuplesKt.to("avatar13", DrawableIds.avatar13), TuplesKt.to("avatar14", DrawableIds.avatar14), TuplesKt.to("avatar15", DrawableIds.avatar15), TuplesKt.to("avatar16", DrawableIds.avatar16), TuplesKt.to("avatar17", DrawableIds.avatar17), TuplesKt.to("avatar18", DrawableIds.avatar18), TuplesKt.to("avatar19", DrawableIds.avatar19), TuplesKt.to("avatar20", DrawableIds.avatar20)};
        shopProducts = new IndexedArrayMap(vals2);
    }

    public GameServices(LocalizedActivity activity) {
        super(activity);
        // The null check runs only after super has already received the activity.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    protected GuestModule createService(String serviceName) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        // Each recognized name yields a newly constructed module. Names not listed here, such as
        // "sl.o", reach the parent's factory.
        switch (serviceName) {
            case "sl.pro":
                // Builds the connection Session from a raw config resource, which is why it needs
                // this activity's context.
                return ServiceFactory.createConfig(getContext());
            case "sl.cb":
                return new CommandProcessor((byte) 1);
            case "sl.cg":
                return new AppInfo();
            case "sl.cs":
                return new GoogleLoginController();
            case "sl.er":
                return new EventTracker();
            case "sl.ja":
                return new AviatorController();
            case "sl.pl":
                // Passes the static maps in directly, so every PortalSettings shares the same map
                // instances.
                return new PortalSettings(championProducts, shopProducts);
            case "sl.sl":
                return new SlotFragment();
            case "sl.sn":
                return new LobbyModule();
            case "sl.sw":
                return new GameScreenHost();
            default:
                return super.createService(serviceName);
        }
    }

    @Override
    public GameScreenHost getScreenNavigator() {
        // The cast holds only while "sl.sw" builds a GameScreenHost.
        return (GameScreenHost) getService("sl.sw");
    }

    @Override
    public OptionsPresenter getOptionTabs() {
        // "sl.o" is not built in this class, so the parent's factory must return an
        // OptionsPresenter or the cast throws ClassCastException.
        return (OptionsPresenter) getService("sl.o");
    }

    /**
     * This getter and the others below depend on createService: if the type built for a name
     * changes, the matching cast must change with it.
     */
    @Override
    public LobbyModule getLobbyModule() {
        return (LobbyModule) getService("sl.sn");
    }

    @Override
    public PortalSettings getPortalSettings() {
        return (PortalSettings) getService("sl.pl");
    }

    @Override
    public GoogleLoginController getAuthSession() {
        return (GoogleLoginController) getService("sl.cs");
    }

    @Override
    public AviatorController getAviatorController() {
        return (AviatorController) getService("sl.ja");
    }

    @Override
    public SlotFragment getSlotManager() {
        return (SlotFragment) getService("sl.sl");
    }

    /** The slot's error message is confirmed through the slot's manager, which reloads the slot. */
    public SlotFragment getMessageHandler() {
        return getSlotManager();
    }

    @Override
    public AppInfo getAppConfig() {
        return (AppInfo) getService("sl.cg");
    }

    /**
     * A public alias for the parent's guest preferences.
     */
    public app.core2.GuestPreferences getSettings() {
        return getGuestPreferences();
    }
}
