/*
 * Background sprite that tracks an on-screen left edge and, once its normal position lies 200 or
 * more units right of that edge, draws itself over the scene bounds shifted toward the scene's
 * right edge. bind registers it with the scene's actions and the game's bets while the scene is
 * CREATED, and a DISPOSED state removes both registrations. The tracked edge and a lock shared by
 * all instances are reset when a game is joined; the lock, set in isInViewPort, makes every
 * instance report itself out of view. Its other game callbacks only defer to the interface
 * defaults.
 */
package app.scene2;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import app.game.Game;
import app.game.GameListener;
import app.scene.Scene;
import app.scene.SceneParams;
import app.util.GeometryUtils;
import game.state.Bet;
import game.state.Deadline;
import game.state.Notice;
import game.state.Seat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FollowingBackground extends ResourceSprite implements Scene.StateListener, GameListener {

    public static final FollowingBackground.Companion companion = new FollowingBackground.Companion((DefaultConstructorMarker)null);
    /**
     * Static, so one instance locking hides every instance; only onJoined clears it.
     */
    private static boolean locked = false;
    private final Game game;
    /**
     * Left edge of the last visible base rect within 200 of the previous value; Float.MAX_VALUE
     * means nothing is tracked yet, which lets the first visible rect always be taken.
     */
    private float minLeft;
    private boolean finished;

    public FollowingBackground(Context context, Game game, int resId) {
        super(context, resId);
        this.game = game;
        this.minLeft = Float.MAX_VALUE;
    }

    @Override
    public void onTick(Game game, long timestampMs) {
        GameListener.super.onTick(game, timestampMs);
    }

    @Override
    public void onJoined(Game game) {
        this.minLeft = Float.MAX_VALUE;
        locked = false;
    }

    @Override
    public void onBetResult(Game game, Seat player, Notice result) {
        GameListener.super.onBetResult(game, player, result);
    }

    @Override
    public void onBetAdded(Game game, Bet bet) {
        GameListener.super.onBetAdded(game, bet);
    }

    @Override
    public void onGameChanged(Game game) {
        GameListener.super.onGameChanged(game);
    }

    @Override
    public void onAutoStopSet(Game game, Seat player, Deadline autoStop) {
        GameListener.super.onAutoStopSet(game, player, autoStop);
    }

    @Override
    public void onBetUpdated(Game game, Bet bet) {
        GameListener.super.onBetUpdated(game, bet);
    }

    @Override
    public void onStateChanged(Scene scene, Scene.State status) {
        if (status == Scene.State.DISPOSED) {
            this.game.getBets().removeListener((GameListener)this);
            scene.getActions().removeListener((Scene.StateListener)this);
        }

    }

    @Override
    public void onMessage(Game game, String message) {
        GameListener.super.onMessage(game, message);
    }

    @Override
    public void onBetSettled(Game game, Bet bet) {
        GameListener.super.onBetSettled(game, bet);
    }

    @Override
    public void onRoundEnded(Game game) {
        GameListener.super.onRoundEnded(game);
    }

    @Override
    public RectF computeDrawRect(RectF dstRect, PointF perspectivePoint) {
        super.computeDrawRect(dstRect, perspectivePoint);
        // Until an edge is tracked the difference is hugely negative, so the base rect is kept.
        // E.g. minLeft 100: left 250 keeps it, left 350 swaps in bounds 0..1000 shifted by right
        // edge 1500 minus width 1000, i.e. 500..1500, before perspective.
        if(!(dstRect.left - this.minLeft < 200.0F)) {
            // Too far right of the tracked position: place the rect by the scene bounds instead
            Scene scene = this.getScene();
            dstRect.set(scene.getBounds());
            float rightEdge = this.getScene().getRightEdge();
            dstRect.offset(rightEdge - this.getScene().getBounds().width(), 0.0F);
            this.applyPerspective(dstRect, perspectivePoint);
        }

        return dstRect;
    }

    @Override
    public boolean isEnabled() {
        return (this.finished);
    }

    @Override
    public boolean isInViewPort(RectF viewPort, PointF perspectivePoint) {
        if(locked) {
            return false;
        } else {
            RectF testRect = new RectF();
            super.computeDrawRect(testRect, perspectivePoint);
            if(GeometryUtils.intersects(testRect, viewPort)) {
                // Follow the visible position leftwards, ignoring jumps of 200 or more to the right
                if (testRect.left - this.minLeft < 200.0F) {
                    minLeft = testRect.left;
                }
            }

            // Tests the rect actually drawn, which may be the bounds-based one, rather than the
            // base rect.
            this.computeDrawRect(testRect, perspectivePoint);
            boolean visible = GeometryUtils.intersects(testRect, viewPort);
            if(!locked && !visible) {
                // Once out of view while the scene isn't drawing, hide every instance until the next join
                if(!this.getScene().isDrawing() && this.minLeft < Float.MAX_VALUE) {
                    locked = true;
                }
            }

            return visible;
        }
    }

    @Override
    public void bind(Scene scene, SceneParams sceneParams) {
        super.bind(scene, sceneParams);
        // Listeners are added only when bound in CREATED; a sprite bound in any other state stays
        // unregistered, so the DISPOSED cleanup never reaches it.
        if(scene.getState() == Scene.State.CREATED) {
            scene.getActions().addListener((Scene.StateListener)this);
            this.game.getBets().addListener((GameListener)this);
        }

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
