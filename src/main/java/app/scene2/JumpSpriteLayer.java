/*
 * Spawns a jump effect at an anchor derived from the parent camera sprite each time a bet is
 * updated, draws the effects, and removes each one 3000 ms after it starts. The live effects are
 * kept in jumps. When the scene is disposed, their start time, point and coefficients are stored
 * in the game's events under KEY_JUMPS, and on play they are recreated with their original start
 * times. Bet updates arrive only between play and pause, since the layer registers with the game's
 * bets on PLAYING and unregisters on PAUSED.
 */
package app.scene2;




import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.game.Game;
import app.game.GameListener;
import app.scene.Scene;
import app.scene.SceneParams;

import game.state.Bet;
import game.state.Deadline;
import game.state.Notice;
import game.state.Seat;

import kotlin.random.Random;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class JumpSpriteLayer extends SceneNode implements Scene.StateListener, GameListener {
    /**
     * Key under which saveJumps stores, and restoreJumps takes back, the list of jump snapshots in
     * the game's events.
     */
    private static final String KEY_JUMPS = "key_jmprs";
    public static final Companion COMPANION = new Companion(null);
    /**
     * Spawn point for new jumps, recomputed from the parent's bounds on every onAttach.
     */
    private final PointF anchor;
    private final Game game;
    private final LinkedList<JumpEffectNode> jumps;
    /**
     * Scratch list of expired jumps, filled and emptied within a single onAttach.
     */
    private final List<JumpEffectNode> pendingJumps;

    public JumpSpriteLayer(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        this.game = game;
        this.anchor = new PointF();
        this.jumps = new LinkedList<>();
        this.pendingJumps = new ArrayList<>();
    }

    /**
     * The coefficients are copied before the node receives them, so later changes to the caller's
     * array do not reach the jump.
     */
    private final void spawnJump(long startTime, PointF jumpPoint, float... coefficients) {
        JumpEffectNode.Companion companion = JumpEffectNode.COMPANION;
        Scene scene = getScene();
        Intrinsics.checkNotNull(scene);
        Context context = scene.getContext();
        float[] coefficientsCopy = Arrays.copyOf(coefficients, coefficients.length);
        JumpEffectNode jump = new JumpEffectNode(context, startTime, jumpPoint, coefficientsCopy);
        // The effect rectangle is 90 by 103.2 (75 and 86 scaled by 1.2), offset so its bottom
        // center lands on jumpPoint.
        RectF rect = new RectF(0.0f, 0.0f, 75 * 1.2f, 86 * 1.2f);
        rect.offset(jumpPoint.x - (rect.width() / 2), jumpPoint.y - rect.height());
        Scene scene2 = getScene();
        Intrinsics.checkNotNull(scene2);
        jump.bind(scene2, new SceneParams(rect, 0.0f, 12));
        // Added both as a child component and to jumps, which drawInScene and the expiry pass in
        // onAttach walk.
        addComponent(jump);
        this.jumps.add(jump);
    }

    private final void saveJumps() {
        Iterable<JumpEffectNode> source = this.jumps;
        // Each jump becomes a Triple of start time, point and coefficients, in list order.
        Collection snapshots = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (JumpEffectNode jump : source) {
            snapshots.add(new Triple(jump.getStartTime(), jump.getJumpPoint(), jump.getCoefficients()));
        }
        this.game.getEvents().put(KEY_JUMPS, snapshots);
    }

    // Paused: the layer stops taking bet updates until restoreJumps registers it again on play.
    private final void detachListener() {
        this.game.getBets().removeListener(this);
    }

    private final void restoreJumps() {
        this.game.getBets().addListener(this);
        // Removing the entry means a saved set is respawned at most once. Anything that is not a
        // List, and any element that is not a Triple, is ignored.
        Object jumpsEvent = this.game.getEvents().remove(KEY_JUMPS);
        if (jumpsEvent != null) {
            Iterable iterable = jumpsEvent instanceof List ? (List) jumpsEvent : null;
            if (iterable != null) {
                ArrayList snapshots = new ArrayList();
                for (Object element : iterable) {
                    if (element instanceof Triple) {
                        snapshots.add(element);
                    }
                }
                for (Triple snapshot : (ArrayList<Triple>) snapshots) {
                    long startTime = ((Number) snapshot.component1()).longValue();
                    PointF jumpPoint = (PointF) snapshot.component2();
                    float[] coefficients = (float[]) snapshot.component3();
                    // Respawned with its stored start time, so the 3000 ms expiry still counts
                    // from when the jump first began.
                    spawnJump(startTime, jumpPoint, Arrays.copyOf(coefficients, coefficients.length));
                }
            }
        }
    }

    /**
     * The GameListener callbacks other than onBetUpdated only pass through to the interface
     * defaults.
     */
    @Override // app.game.GameListener
    public void onTick(Game game, long timeMs) {
        GameListener.GameListenerDefaults.onTick(this, game, timeMs);
    }

    @Override // app.game.GameListener
    public void onJoined(Game game) {
        GameListener.GameListenerDefaults.onJoined(this, game);
    }

    @Override // app.game.GameListener
    public void onBetResult(Game game, Seat seat, Notice result) {
        GameListener.GameListenerDefaults.onBetResult(this, game, seat, result);
    }

    @Override // app.game.GameListener
    public void onBetAdded(Game game, Bet bet) {
        GameListener.GameListenerDefaults.onBetAdded(this, game, bet);
    }

    @Override // app.game.GameListener
    public void onGameChanged(Game game) {
        GameListener.GameListenerDefaults.onGameChanged(this, game);
    }

    @Override // app.game.GameListener
    public void onAutoStopSet(Game game, Seat seat, Deadline deadline) {
        GameListener.GameListenerDefaults.onAutoStopSet(this, game, seat, deadline);
    }

    @Override // app.game.GameListener
    public void onBetUpdated(Game game, Bet bet) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(bet, "bet");
        Random random = Random.Default;
        // coeff is drawn from 10 to 14 and stars from 4 to 8; both reach the node as floats.
        int coeff = random.nextInt(5) + 10;
        int stars = random.nextInt(5) + 4;
        Scene scene = getScene();
        Intrinsics.checkNotNull(scene);
        long lastTime = scene.getLastTickTime();
        // A copy of the anchor, so later anchor moves in onAttach leave this jump where it
        // spawned.
        PointF jumpPoint = new PointF(this.anchor.x, this.anchor.y);
        spawnJump(lastTime, jumpPoint, coeff, stars);
    }

    @Override
    public void onStateChanged(Scene scene, Scene.State status) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(status, "status");
        // PLAYING re-registers for bets and restores saved jumps, PAUSED unregisters, and DISPOSED
        // saves the live jumps; other states are ignored.
        switch (status) {
            case PLAYING:
                restoreJumps();
                return;
            case PAUSED:
                detachListener();
                return;
            case DISPOSED:
                saveJumps();
                return;
            default:
                return;
        }
    }

    @Override // app.game.GameListener
    public void onMessage(Game game, String message) {
        GameListener.GameListenerDefaults.onMessage(this, game, message);
    }

    @Override // app.game.GameListener
    public void onBetSettled(Game game, Bet bet) {
        GameListener.GameListenerDefaults.onBetSettled(this, game, bet);
    }

    @Override // app.game.GameListener
    public void onRoundEnded(Game game) {
        GameListener.GameListenerDefaults.onRoundEnded(this, game);
    }

    @Override
    protected void onAttach(ComponentNode parent) {
        RectF bounds;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent must be a CameraFollowSprite; missing bounds fall back to an empty rectangle
        // at the origin.
        SceneParams camParams = ((CameraFollowSprite) parent).getSceneParams();
        if (camParams == null || (bounds = camParams.getBounds()) == null) {
            bounds = new RectF();
        }
        RectF camBounds = bounds;
        // The anchor sits a third of the way across and two fifths of the way down the parent's
        // bounds; for example, bounds (0, 0, 300, 200) give (100, 80).
        this.anchor.set(camBounds.left + (camBounds.width() / 3), camBounds.top + ((camBounds.height() / 5) * 2));
        Iterable<JumpEffectNode> source = this.jumps;
        Collection<JumpEffectNode> expired = this.pendingJumps;
        // Expired jumps are first gathered into pendingJumps and removed in a second pass, because
        // removing from the LinkedList while iterating it would throw
        // ConcurrentModificationException.
        for (JumpEffectNode jump : source) {
            // A jump expires once the last tick is at least 3000 ms past its start.
            long milestone = jump.getStartTime() + 3000;
            Scene scene = getScene();
            Intrinsics.checkNotNull(scene);
            if (milestone <= scene.getLastTickTime()) {
                expired.add(jump);
            }
        }
        for (JumpEffectNode jump : this.pendingJumps) {
            this.jumps.remove(jump);
            removeComponent(jump);
        }
        this.pendingJumps.clear();
    }

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        // Each jump is drawn directly with the same viewport and perspective point as this layer.
        Iterator<JumpEffectNode> it = this.jumps.iterator();
        while (it.hasNext()) {
            JumpEffectNode jump = it.next();
            jump.drawInScene(canvas, viewPort, perspectivePoint);
        }
    }

    /**
     * Reports visible for every viewport, so checks that use this never exclude the layer.
     */
    @Override
    public boolean isInViewPort(RectF viewPort, PointF point) {
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(point, "point");
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
