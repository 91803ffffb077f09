/*
 * Manages at most one waiting tile inside a root view group. show builds a tile for a timed mode,
 * records it as current and queues a slide-in. clear queues a slide-out and forgets the tile at
 * once. Every transition runs through one TransitionRunner, so adds and removals happen in call
 * order, and each transition reports its end back to that runner so the next one can start.
 * setProgress forwards timer updates to the current tile, and setHeight sizes the root and sets
 * the distance a tile slides in from.
 */
package app.tiles;




import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.zalnovio.GameMode2;
import app.zalnovio.GameModeState;
import app.zalnovio.TileItem;
import app.zalnovio.TimedMode;
import app.zalnovio.MatchGameMode;

import app.bridge.CoreAppKt;

import app.ui.tiles.WaitingCashTile;
import app.ui.tiles.WaitingMatchTile;
import app.ui.tiles.WaitingTileBase;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.fenbeza.views.AnimatedProperty;

import transition.Transition;
import transition.TransitionRunner;

public final class TileManager {
    private final ViewGroup root;
    /**
     * Serializes every slide-in and slide-out; each TileTransition forwards its finish to this
     * runner.
     */
    private final TransitionRunner queue;
    /**
     * Distance in pixels a new tile slides down from; stays 0 until setHeight is called.
     */
    private int height;

    /**
     * The tile shown or about to be shown; null means show may create a new one.
     */
    private WaitingTileBase currentTile;

    public TileManager(ViewGroup root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        // The null arguments with mask 3 go through the defaults constructor, so both leading
        // parameters keep their defaults.
        queue = new TransitionRunner(null, null, 3, null);
    }

    /**
     * Picks the tile type from the mode's runtime class: GameMode2 gives a cash tile and
     * MatchGameMode gives a match tile, and any other TimedMode throws
     * NoWhenBranchMatchedException. The tile is inflated against root, but SlideInTask is what
     * adds its view.
     */
    private final WaitingTileBase createTile(TimedMode mode) {
        WaitingTileBase tile;
        if (mode instanceof GameMode2) {
            final WaitingCashTile tileCash = new WaitingCashTile();
            tile = tileCash;
            tile.inflate(root);

            GameMode2 mode2 = (GameMode2) mode;
            tileCash.bindCashItem(new GameModeState(mode2, 1, true));
        } else if (mode instanceof MatchGameMode) {
            final WaitingMatchTile tileMatch = new WaitingMatchTile();
            tile = tileMatch;
            tile.inflate(root);

            MatchGameMode tourney = (MatchGameMode) mode;
            tileMatch.bindMatchItem(new TileItem(tourney, 1, true));
        } else
            throw new NoWhenBranchMatchedException();

        // Every click unjoins the waiting session. The long argument is ignored.
        final class TileListener extends Lambda implements Function1 {
            TileListener() {
                super(1);
            }

            /**
             * Looks up the lobby services through root's context on every click, not once up
             * front.
             */
            public final void invoke(long time) {
                Context context = root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                CoreAppKt.getServiceLocator(context).getLobbyModule().getPortal2().getModeJoin().unjoin();
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object value) {
                invoke(((Number) value).longValue());
                return Unit.INSTANCE;
            }
        }

        tile.setListener(new TileListener());

        return tile;
    }

    /**
     * Inner rather than static so it can reach the enclosing manager's queue. Each subclass must
     * call complete once it is done, or the runner never moves on.
     */
    public abstract class TileTransition extends Transition {
        public TileTransition() {
            super(new MyFunctionReference(queue));
        }

        static final class MyFunctionReference extends FunctionReferenceImpl implements Function1 {
            MyFunctionReference(Object p) {
                super(1, p, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object p0) {
                invoke((Transition) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Transition transition) {
                Intrinsics.checkNotNullParameter(transition, "p0");
                TransitionRunner runner = (TransitionRunner) receiver;
                runner.onTransitionEnd(transition);
            }
        }
    }

    /**
     * Clearing currentTile before the slide-out runs lets a following show create a new tile
     * straight away. That new tile's slide-in then waits in the queue behind this slide-out, so
     * the old view leaves before the new one enters.
     */
    public final void clear() {
        WaitingTileBase tile = currentTile;
        if (tile == null)
            return;

        if (tile != null)
            queue.enqueue(new SlideOutTask(tile));

        currentTile = null;
    }

    final class SlideOutTask extends TileTransition {
        private final WaitingTileBase tile;

        public SlideOutTask(WaitingTileBase tile) {
            Intrinsics.checkNotNullParameter(tile, "tile");
            this.tile = tile;
        }

        private final void finishTransition() {
            complete();
        }

        @Override // transition.Transition
        public void onStart() {
            // Clears the current reference only if it still points at this tile, so a newer tile
            // set by show is left alone.
            if (currentTile == tile)
                currentTile = null;

            final ViewGroup group = tile.getView();
            // Moves the view up by its own height, for example from 0 to -120 for a 120-pixel
            // tile, which carries it fully above its resting place.
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    group,
                    AnimatedProperty.TRANSLATION_Y.getPropertyName(),
                    0f,
                    -group.getHeight()
            );
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            Intrinsics.checkNotNull(animator);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removes the view before completing, so the next queued slide-in never shares
                    // the root with the outgoing view.
                    getRoot().removeView(group);
                    finishTransition();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });

            animator.start();
        }
    }

    private final class SlideInTask extends TileTransition {
        private final WaitingTileBase tile;
        private final boolean animated;

        public SlideInTask(WaitingTileBase tile, boolean animated) {
            Intrinsics.checkNotNullParameter(tile, "tile");
            this.tile = tile;
            this.animated = animated;
        }

        private final void finishTransition() {
            complete();
        }

        @Override // transition.Transition
        public void onStart() {
            // Without animation the view is added and the transition completes in the same call.
            if (!animated) {
                getRoot().addView(tile.getView());
                finishTransition();
                return;
            }

            final ViewGroup group = tile.getView();
            // Hidden before it is added so it does not show at its resting place before the first
            // animated frame moves it up; onAnimationStart makes it visible again.
            group.setAlpha(0f);
            getRoot().addView(group);
            // Starts at minus the manager's height, not the tile's. With setHeight(150) it slides
            // from -150 to 0, and with the height still at 0 it does not move at all.
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    group,
                    AnimatedProperty.TRANSLATION_Y.getPropertyName(),
                    -getHeight(),
                    0f
            );
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            Intrinsics.checkNotNull(animator);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finishTransition();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    group.setAlpha(1f);
                }
            });

            animator.start();
        }
    }

    /**
     * Does nothing when no tile is current.
     */
    public final void setProgress(long progress, long total) {
        WaitingTileBase tile = currentTile;
        if (tile != null)
            tile.updateTimer(progress, total);
    }

    public final void setHeight(int height) {
        this.height = height;
        // Writes straight into root's existing layout params, so root must already have layout
        // params.
        root.getLayoutParams().height = this.height;
        root.requestLayout();
    }

    /**
     * Ignored while a tile is current, even if the mode differs; clear must come first to show
     * another mode.
     */
    public final void show(TimedMode mode, boolean animated) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        if (currentTile != null)
            return;

        WaitingTileBase tile = createTile(mode);
        currentTile = tile;
        Intrinsics.checkNotNull(tile);
        queue.enqueue(new SlideInTask(tile, animated));
    }

    public final int getHeight() {
        return height;
    }

    public final ViewGroup getRoot() {
        return root;
    }
}
