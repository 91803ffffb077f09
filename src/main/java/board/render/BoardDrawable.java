/*
 * A board drawable whose constructor fetches or builds the whole board bitmap once. draw paints
 * that bitmap at the origin, and the intrinsic size is the bitmap's size. Subclasses supply
 * buildBitmap. Built bitmaps are shared across instances through a static two-entry LRU cache
 * keyed by style and game type.
 */
package board.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.zalnovio.GameType;
import app.zalnovio.screens.ServiceLocatorKt;
import app.ui.loading.BaseDrawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.LruCache;

public abstract class BoardDrawable extends BaseDrawable {

    public static final Companion Companion;
    private static final LruCache cache;

    private final Context context;

    private final BoardStyle style;
    private final GameType gameType;

    private final Bitmap bitmap;

    public BoardDrawable(Context context, BoardStyle style, GameType gameType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(gameType, "gameType");
        this.context = context;
        this.style = style;
        this.gameType = gameType;

        // This runs inside the superclass constructor, so a subclass buildBitmap runs before any
        // subclass fields are assigned and must not depend on them.
        bitmap = loadCachedBitmap();
    }

    private final Bitmap loadCachedBitmap() {
        // one cache entry per style and game type
        int key = style.ordinal() * 10 + gameType.ordinal();
        // With CLASSIC (ordinal 0) and a game type of ordinal 1, the key is 1. Keys stay distinct
        // only while game type ordinals are below 10.
        Bitmap cached = (Bitmap) cache.get(key);
        if (cached == null) {
            if (ServiceLocatorKt.serviceLocator(context).getEnvironment().isLowRam()) {
                // On a low-RAM device a miss first drops every cached board, so only the newly
                // built one is kept.
                cache.evictAll();
            }

            Bitmap bitmap = buildBitmap(context);
            cache.put(key, bitmap);
            cached = bitmap;
        }
        return cached;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
    }

    public abstract Bitmap buildBitmap(Context context);

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
        cache = new LruCache(2);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
