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

import java.util.EnumMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads and keeps the crash game's server markup pages (rules and the stats lists), one per
 * InfoTab, and remembers the game and the tab the stats pages show.
 */
public final class AviatorGameController {
    private final Context context;
    private final MainThreadDispatcher uiThread;
    private final Map<InfoTab, String> pages = new EnumMap<>(InfoTab.class);
    private Game game;
    private InfoTab tab = InfoTab.GAME_RULES;
    private boolean disposed;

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
}
