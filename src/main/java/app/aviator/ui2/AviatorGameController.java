package app.aviator.ui2;

import android.content.Context;
import android.util.DisplayMetrics;

import app.core2.MainThreadDispatcher;
import app.game.Game;
import app.markup.Viewport;
import app.markup.ViewportData;
import app.network.CommandFuture;
import app.outgoing.OutAviatorStatsCommand;
import app.packet.NamedPacket;
import game.state.InfoTab;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads and keeps the crash game's server markup pages (rules and the stats lists), one per
 * InfoTab, and remembers the game and the tab the stats pages show.
 */
public final class AviatorGameController {
    private final Context context;
    private final MainThreadDispatcher uiThread;
    private final Map<InfoTab, String> pages = new EnumMap<>(InfoTab.class);
    private final Map<InfoTab, Object> pageTokens = new EnumMap<>(InfoTab.class);
    private Game game;
    private InfoTab tab = InfoTab.GAME_RULES;
    private boolean disposed;
    private final Subscribers<Function2<InfoTab, String, Unit>> loaded = new Subscribers<>();
    private final Subscribers<Function1<InfoTab, Unit>> expired = new Subscribers<>();

    public AviatorGameController(Context context, MainThreadDispatcher uiThread) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uiThread, "uiThread");
        this.context = context;
        this.uiThread = uiThread;
    }

    private ViewportData viewport() {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        return new ViewportData(new Viewport(metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * Requests the page of tab; callback runs when the reply has come (with or without a page).
     */
    public final void load(InfoTab tab, Function0 callback) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        Intrinsics.checkNotNullParameter(callback, "callback");
        new CommandFuture<OutAviatorStatsCommand, NamedPacket, NamedPacket>(this.context, new OutAviatorStatsCommand(tab, viewport()), NamedPacket.class, packet -> packet, (command, packet) -> {
            if (packet != null && !this.disposed) {
                this.pages.put(packet.getTab(), packet.getName());
                onPageLoaded(packet);
            }
            callback.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * Requests the page of tab unless it is kept already.
     */
    public final void loadStatOptional(InfoTab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        if (getStatValue(tab) == null) {
            load(tab, () -> Unit.INSTANCE);
        }
    }

    /**
     * The kept markup page of tab, or null.
     */
    public final String getStatValue(InfoTab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        return this.pages.get(tab);
    }

    /**
     * Subscribers get (tab, page) on the UI thread for every page that arrives, of any tab.
     */
    public final Subscribers<Function2<InfoTab, String, Unit>> contentLoaded() {
        return this.loaded;
    }

    /**
     * Subscribers get the tab on the UI thread when its kept page outlives its lifetime and is
     * dropped.
     */
    public final Subscribers<Function1<InfoTab, Unit>> contentExpired() {
        return this.expired;
    }

    private void onPageLoaded(NamedPacket packet) {
        InfoTab loadedTab = packet.getTab();
        String page = packet.getName();
        Object token = new Object();
        this.pageTokens.put(loadedTab, token);
        this.uiThread.post(() -> {
            for (Function2<InfoTab, String, Unit> callback : this.loaded.snapshot()) {
                callback.invoke(loadedTab, page);
            }
            return Unit.INSTANCE;
        });
        // A positive header type is the page's lifetime in seconds; the page is dropped then,
        // unless a newer one has replaced it.
        int seconds = packet.getConfig().getType();
        if (seconds > 0) {
            this.uiThread.postDelayedAction(seconds * 1000L, () -> {
                if (!this.disposed && token == this.pageTokens.get(loadedTab)) {
                    this.pages.remove(loadedTab);
                    for (Function1<InfoTab, Unit> callback : this.expired.snapshot()) {
                        callback.invoke(loadedTab);
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final Game getGame() {
        return this.game;
    }

    public final void setGame(Game game) {
        this.game = game;
    }

    public final InfoTab getTab() {
        return this.tab;
    }

    public final void setTab(InfoTab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.tab = tab;
    }

    /**
     * Drops the kept pages; replies that arrive later are not kept.
     */
    public final void dispose() {
        this.disposed = true;
        this.pages.clear();
        this.game = null;
    }

    /**
     * Callbacks kept in subscription order; one callback is kept once, and unsubscribe takes an
     * equal one (such as the same bound function reference).
     */
    public static final class Subscribers<F> {
        private final List<F> callbacks = new ArrayList<>();

        public final void subscribe(F callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            if (!this.callbacks.contains(callback)) {
                this.callbacks.add(callback);
            }
        }

        public final void unsubscribe(F callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callbacks.remove(callback);
        }

        final List<F> snapshot() {
            return new ArrayList<>(this.callbacks);
        }
    }
}
