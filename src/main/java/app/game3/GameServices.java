package app.game3;

import H4.n_2;
import H4.t_2;

import W4.g_2;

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

import screens.BaseGameServices;
import app.zalnovio.screens.GameHost;
import app.zalnovio.screens.OptionsPresenter;

import app.ui.state.IndexedArrayMap;

import app.connection2.CommandProcessor;

public final class GameServices extends BaseGameServices implements AppComponent {
    public static final Companion Companion2 = new Companion(null);
    private static final IndexedArrayMap championProducts;
    private static final IndexedArrayMap shopProducts;

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 $constructor_marker) {
            this();
        }
    }

    static {
        // Product id to drawable maps, built once per class load and shared by every
        // PortalSettings created below.
        n_2[] vals = {t_2.a("champion_zalnovio", DrawableRes.championZalnovio), t_2.a("champion_narde", DrawableRes.championNarde), t_2.a("champion_absolute", DrawableRes.championAbsolute)};
        championProducts = new IndexedArrayMap(vals);
        // Several ids share a drawable: "ticket" and "tournament_ticket" use one image, and
        // "avatarSupport" reuses avatar0.
        n_2[] vals2 = {t_2.a("avatarSupport", DrawableIds.avatar0), t_2.a("ticket", DrawableIds.ticket), t_2.a("tournament_ticket", DrawableIds.ticket), t_2.a("slot_ticket", DrawableIds.slotTicket), t_2.a("cardBack", Drawables.cardBack), t_2.a("mpcLink", DrawableIds.link), t_2.a("avatar0", DrawableIds.avatar0), t_2.a("avatar1", DrawableIds.avatar1), t_2.a("avatar2", DrawableIds.avatar2), t_2.a("avatar3", DrawableIds.avatar3), t_2.a("avatar4", DrawableIds.avatar4), t_2.a("avatar5", DrawableIds.avatar5), t_2.a("avatar6", DrawableIds.avatar6), t_2.a("avatar7", DrawableIds.avatar7), t_2.a("avatar8", DrawableIds.avatar8), t_2.a("avatar9", DrawableIds.avatar9), t_2.a("avatar10", DrawableIds.avatar10), t_2.a("avatar11", DrawableIds.avatar11), t_2.a("avatar12", DrawableIds.avatar12), t_2.a("avatar13", DrawableIds.avatar13), t_2.a("avatar14", DrawableIds.avatar14), t_2.a("avatar15", DrawableIds.avatar15), t_2.a("avatar16", DrawableIds.avatar16), t_2.a("avatar17", DrawableIds.avatar17), t_2.a("avatar18", DrawableIds.avatar18), t_2.a("avatar19", DrawableIds.avatar19), t_2.a("avatar20", DrawableIds.avatar20)};
        shopProducts = new IndexedArrayMap(vals2);
    }

    public GameServices(LocalizedActivity activity) {
        W4.n_2.f(activity, "activity");
        super(activity);
    }

    @Override
    protected GuestModule createService(String serviceName) {
        W4.n_2.f(serviceName, "serviceName");
        // Each key maps to one service type, and the typed getters below cast to exactly that
        // type, so a key and its class must change together. Unknown keys fall through to the
        // superclass.
        switch (serviceName) {
            case "sl.pro":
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
                return new PortalSettings(championProducts, shopProducts);
            case "sl.sl":
                return new SlotFragment();
            case "sl.sn":
                return new LobbyModule();
            case "sl.sw":
                return new GameHostImpl();
            default:
                return super.createService(serviceName);
        }
    }

    @Override
    public GameHost getGameHost() {
        // The cast holds only while "sl.sw" builds a GameHostImpl.
        return (GameHost) getService("sl.sw");
    }

    @Override
    public OptionsPresenter getOverlayService() {
        // "sl.o" has no case above, so this service comes from the superclass factory.
        return (OptionsPresenter) getService("sl.o");
    }

    @Override
    public LobbyModule getLobby() {
        return (LobbyModule) getService("sl.sn");
    }

    @Override
    public StateCache getSession() {
        // Session and lobby are the same instance, so state written through either getter is
        // shared.
        return getLobby();
    }

    @Override
    public ScreenNavigator getEventStore() {
        // The event store is the game host instance, resolved through "sl.sw".
        return getGameHost();
    }

    @Override
    public PortalSettings getPortalSettings() {
        return (PortalSettings) getService("sl.pl");
    }

    @Override
    public GoogleLoginController getGoogleLogin() {
        return (GoogleLoginController) getService("sl.cs");
    }

    @Override
    public AviatorController getAnalytics() {
        return (AviatorController) getService("sl.ja");
    }

    @Override
    public SlotFragment getScheduler() {
        return (SlotFragment) getService("sl.sl");
    }
}
