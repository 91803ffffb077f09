/*
 * Loads a bitmap resource as a drawable that repeats horizontally and, on bind, sizes it to the
 * scene's full width at the bitmap's own height, so one image tiles across the scene.
 */
package app.scene2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import app.scene.Scene;
import app.scene.SceneParams;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

public final class TiledBitmapDrawable extends DrawableNode {

    private final BitmapDrawable drawable;

    public TiledBitmapDrawable(Context context, int resId) {
        // The cast throws if the resource is not a BitmapDrawable.
        this.drawable = (BitmapDrawable)DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), resId);
        this.getDrawable().setTileModeX(Shader.TileMode.REPEAT);
    }

    @Override
    public void bind(Scene scene, SceneParams sceneParams) {
        super.bind(scene, sceneParams);
        this.getDrawable().setBounds(new Rect(0, 0, (int)sceneParams.getBounds().width(), this.getDrawable().getIntrinsicHeight()));
    }

    @Override
    protected BitmapDrawable getDrawable() {
        return this.drawable;
    }
}
