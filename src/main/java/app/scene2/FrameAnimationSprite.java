/*
 * Plays a 40-frame animation once after a round stops, timed from the multiplier's stop time. The
 * constructor loads every frame up front. Each onAttach checks the phase, derives the current
 * frame from elapsed scene time, and ends playback when that index leaves the frame list. It also
 * centers the bounds on a point a third of the way across the parent. drawInScene draws only while
 * active, and getDrawable supplies the frame chosen in onAttach.
 */
package app.scene2;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.game.Game;
import app.resources3.DrawableRes;
import app.scene.Scene;
import app.scene.SceneParams;

import game.state.RoundPhase;

import com.fenbeza.views.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class FrameAnimationSprite extends DrawableNode {
    private boolean active;
    private int frameIndex;
    private final Game game;
    /**
     * 54 ms per frame, so the 40 frames span 2160 ms.
     */
    private final long frameIntervalMs;
    private final List<Drawable> frames;

    public FrameAnimationSprite(Context context, Game game) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(game, "game");
        this.game = game;
        this.frameIntervalMs = 54L;
        setForceDraw(true);
        Integer[] frameIds = {DrawableRes.postRoundFrame01, DrawableRes.postRoundFrame02, DrawableRes.postRoundFrame03,
                DrawableRes.postRoundFrame04, DrawableRes.postRoundFrame05, DrawableRes.postRoundFrame06,
                DrawableRes.postRoundFrame07, DrawableRes.postRoundFrame08, DrawableRes.postRoundFrame09,
                DrawableRes.postRoundFrame10, DrawableRes.postRoundFrame11, DrawableRes.postRoundFrame12,
                DrawableRes.postRoundFrame13, DrawableRes.postRoundFrame14, DrawableRes.postRoundFrame15,
                DrawableRes.postRoundFrame16, DrawableRes.postRoundFrame17, DrawableRes.postRoundFrame18,
                DrawableRes.postRoundFrame19, DrawableRes.postRoundFrame20, DrawableRes.postRoundFrame21,
                DrawableRes.postRoundFrame22, DrawableRes.postRoundFrame23, DrawableRes.postRoundFrame24,
                DrawableRes.postRoundFrame25, DrawableRes.postRoundFrame26, DrawableRes.postRoundFrame27,
                DrawableRes.postRoundFrame28, DrawableRes.postRoundFrame29, DrawableRes.postRoundFrame30,
                DrawableRes.postRoundFrame31, DrawableRes.postRoundFrame32, DrawableRes.postRoundFrame33,
                DrawableRes.postRoundFrame34, DrawableRes.postRoundFrame35, DrawableRes.postRoundFrame36,
                DrawableRes.postRoundFrame37, DrawableRes.postRoundFrame38, DrawableRes.postRoundFrame39,
                DrawableRes.postRoundFrame40};
        // Every frame must load; a null drawable stops construction at the null check.
        ArrayList<Drawable> loaded = new ArrayList<>(40);
        for (int i = 0; i < 40; i++) {
            Drawable drawable = ViewUtils.loadDrawable(context, frameIds[i].intValue());
            Intrinsics.checkNotNull(drawable);
            loaded.add(drawable);
        }
        this.frames = loaded;
    }

    @Override
    protected void onAttach(ComponentNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RoundPhase phase = this.game.getPhase();
        // Any phase other than POST_ROUND deactivates the animation. POST_ROUND turns it on, and
        // the range check below may turn it off again within the same call.
        switch (phase) {
            case POST_ROUND:
                if (!this.active) {
                    this.active = true;
                }
                break;
            default:
                this.active = false;
                break;
        }
        if (this.active) {
            long resultTime = this.game.getMultiplier().getStoppedAt();
            Scene scene = getScene();
            Intrinsics.checkNotNull(scene);
            // The frame index is the whole number of 54 ms intervals since the stop time; for
            // example, 540 ms elapsed gives frame 10.
            this.frameIndex = (int) (float) Math.floor((float) (scene.getLastTickTime() - resultTime) / this.frameIntervalMs);
            // An index past the last frame (2160 ms or more elapsed) or before the stop time
            // resets to frame 0 and stops drawing, so the animation does not loop.
            if (this.frameIndex > CollectionsKt.getLastIndex(this.frames) || this.frameIndex < 0) {
                this.frameIndex = 0;
                this.active = false;
            }
            // The parent must be a SceneNode; missing parent bounds fall back to an empty
            // rectangle at the origin.
            SceneNode parentNode = (SceneNode) parent;
            SceneParams sceneParams = getSceneParams();
            if (sceneParams != null) {
                RectF bounds = sceneParams.getBounds();
                if (bounds != null) {
                    SceneParams parentParams = parentNode.getSceneParams();
                    RectF parentBounds;
                    if (parentParams == null || (parentBounds = parentParams.getBounds()) == null) {
                        parentBounds = new RectF();
                    }
                    // The target center sits one third across the parent and at its vertical
                    // center; the bounds keep their size and are centered there.
                    float centerX = parentBounds.left + parentBounds.width() / 3;
                    float centerY = parentBounds.centerY();
                    float width = bounds.width();
                    float half = 2;
                    bounds.offsetTo(centerX - width / half, centerY - bounds.height() / half);
                }
            }
        }
    }

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        if (this.active) {
            super.drawInScene(canvas, viewPort, perspectivePoint);
        }
    }

    @Override
    protected Drawable getDrawable() {
        // Returns the frame picked by the last onAttach; frameIndex stays inside the list because
        // out-of-range values are reset to 0.
        return this.frames.get(this.frameIndex);
    }
}
