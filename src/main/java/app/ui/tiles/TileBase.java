/*
 * Shared base for lobby game tiles built on the tile drawable. onBindViews finds the two text
 * groups and the two icon views and stores them in fields. The getters throw until those fields
 * are set. applyState passes the state up to the parent first, then sets the matching state icon.
 * stateFor turns an item's online count and main flag into one of four states, which subclasses
 * pass to applyState after binding an item.
 */
package app.ui.tiles;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import app.zalnovio.GameItem;
import app.resources.DrawableIds;
import app.resources.ViewIds;

import com.fenbeza.zalnovio.main.common.views.TextGroup;
import com.fenbeza.zalnovio.main.lobby.views.TileModeIconView;
import com.fenbeza.smartbackgammon.main.lobby.views.TileIconView;

public abstract class TileBase extends ChatState {
    protected TileIconView icon;
    protected TileModeIconView modeIcon;
    protected TextGroup text1;
    protected TextGroup text2;

    public TileBase() {
        super(DrawableIds.tile);
    }

    /**
     * Subclasses call this first and then set their headers, because the getters throw before
     * these views are stored.
     */
    @Override
    protected void onBindViews(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View viewById = view.findViewById(ViewIds.tileText1);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        setText1((TextGroup) viewById);
        View viewById2 = view.findViewById(ViewIds.tileText2);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        setText2((TextGroup) viewById2);
        View viewById3 = view.findViewById(ViewIds.tileIcon);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        setIcon((TileIconView) viewById3);
        View viewById4 = view.findViewById(ViewIds.tileModeIcon);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        setModeIcon((TileModeIconView) viewById4);
        // Dims only the second group's content text, leaving its header at full opacity.
        getText2().getContent().setAlpha(0.65f);
    }

    @Override
    public void applyState(ChatState.State value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The parent handles the state first; the icon update follows.
        super.applyState(value);
        switch (value) {
            case FREE:
                getIcon().setState(TileIconView.TileState.PLUS);
                return;
            case FREE_LOCKED:
                getIcon().setState(TileIconView.TileState.BLOCK);
                return;
            case ACTIVE:
                getIcon().setState(TileIconView.TileState.TIME);
                return;
            case READY:
                getIcon().setState(TileIconView.TileState.PLAY);
                return;
            case READY_LOADING:
                getIcon().setState(TileIconView.TileState.LOADING);
                return;
            // Other states, such as ACTIVE_TOP, leave the icon as it was.
            default:
                return;
        }
    }

    /**
     * If onBindViews has not run, the Kotlin helper throws UninitializedPropertyAccessException;
     * the following return null is never reached. The other three getters work the same way.
     */
    protected final TileIconView getIcon() {
        TileIconView tileIconView = this.icon;
        if (tileIconView != null) {
            return tileIconView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("icon");
        return null;
    }

    protected final TileModeIconView getModeIcon() {
        TileModeIconView tileModeIconView = this.modeIcon;
        if (tileModeIconView != null) {
            return tileModeIconView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("modeIcon");
        return null;
    }

    protected final TextGroup getText1() {
        TextGroup textGroup = this.text1;
        if (textGroup != null) {
            return textGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text1");
        return null;
    }

    protected final TextGroup getText2() {
        TextGroup textGroup = this.text2;
        if (textGroup != null) {
            return textGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text2");
        return null;
    }

    protected final void setIcon(TileIconView tileIconView) {
        Intrinsics.checkNotNullParameter(tileIconView, "<set-?>");
        this.icon = tileIconView;
    }

    protected final void setModeIcon(TileModeIconView tileModeIconView) {
        Intrinsics.checkNotNullParameter(tileModeIconView, "<set-?>");
        this.modeIcon = tileModeIconView;
    }

    protected final void setText1(TextGroup textGroup) {
        Intrinsics.checkNotNullParameter(textGroup, "<set-?>");
        this.text1 = textGroup;
    }

    protected final void setText2(TextGroup textGroup) {
        Intrinsics.checkNotNullParameter(textGroup, "<set-?>");
        this.text2 = textGroup;
    }

    /**
     * Checks run in order and the first match wins. One player online on a non-main item gives
     * READY. Zero players with the flag set gives FREE_LOCKED. Otherwise a main item gives ACTIVE,
     * and everything else gives FREE. For example, a main item with 0 online and the flag true is
     * FREE_LOCKED, not ACTIVE, and a non-main item with 2 online is FREE.
     */
    protected final ChatState.State stateFor(GameItem gameItem, boolean isFinite) {
        Intrinsics.checkNotNullParameter(gameItem, "item");
        if (gameItem.getPlayersOnline() == 1 && !gameItem.isMain()) {
            return ChatState.State.READY;
        }
        if (gameItem.getPlayersOnline() == 0 && isFinite) {
            return ChatState.State.FREE_LOCKED;
        }
        if (gameItem.isMain()) {
            return ChatState.State.ACTIVE;
        }
        return ChatState.State.FREE;
    }
}
