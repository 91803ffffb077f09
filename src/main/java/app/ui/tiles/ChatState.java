package app.ui.tiles;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.zalnovio.GameItem;

/**
 * Base of the lobby tiles: inflates its layout, keeps the bound item and the last applied state.
 * The inflated view is not attached; the owner adds getView() to its container.
 */
public abstract class ChatState {
    public enum State {
        FREE,
        FREE_LOCKED,
        ACTIVE,
        ACTIVE_TOP,
        READY,
        READY_LOADING
    }

    private final int layoutId;
    private ViewGroup view;
    private GameItem gameItem;
    private State state;

    public ChatState(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Inflates the layout without attaching it to parent, then binds the views.
     */
    public final void inflate(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        onBindViews(this.view);
    }

    protected abstract void onBindViews(ViewGroup view);

    public final ViewGroup getView() {
        ViewGroup viewGroup = this.view;
        if (viewGroup != null) {
            return viewGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        return null;
    }

    public final GameItem getGameItem() {
        return this.gameItem;
    }

    protected final void setItem(GameItem item) {
        this.gameItem = item;
    }

    public final State getState() {
        return this.state;
    }

    public void applyState(State value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.state = value;
    }
}
