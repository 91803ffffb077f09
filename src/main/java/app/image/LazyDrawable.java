/*
 * Wraps a drawable that is either given up front, decoded from image bytes, or loaded from a
 * resource id on first use, and hands out sized versions of it. The backing drawable is resolved
 * once through a Kotlin lazy, so a resource is loaded only when createDrawable is first called.
 * Each call then mutates the resolved drawable and sets the caller's bounds. The companion's three
 * factories choose which input is set, and fromBytes returns null when the bytes don't decode to a
 * bitmap.
 */
package app.image;

import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class LazyDrawable implements DrawableSource {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final Drawable drawable;
    private final Lazy lazyDrawable;
    private final int resId;

    private final Drawable resolveDrawable() {
        return (Drawable) this.lazyDrawable.getValue();
    }

    @Override
    public Drawable createDrawable(int width, int height) {
        // Framework drawables return themselves from mutate, so repeated calls hand out that same
        // object with new bounds; a type such as BrokenImageDrawable returns a new copy each time.
        Drawable mutate = resolveDrawable().mutate();
        Intrinsics.checkNotNullExpressionValue(mutate, "mutate(...)");
        mutate.setBounds(0, 0, width, height);
        return mutate;
    }

    private LazyDrawable(Context context, int resId, Drawable drawable) {
        this.context = context;
        this.resId = resId;
        this.drawable = drawable;
        // Uses the given drawable, or loads the resource on first access
        final class DrawableResolver extends Lambda implements Function0 {
            DrawableResolver() {
                super(0);
            }

            @Override
            public final Drawable invoke() {
                // A supplied drawable takes precedence; otherwise the context and resource id are
                // used, and a null context throws here.
                Drawable resolved = LazyDrawable.this.drawable;
                if (resolved == null) {
                    Context resolveContext = LazyDrawable.this.context;
                    Intrinsics.checkNotNull(resolveContext);
                    resolved = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(resolveContext), LazyDrawable.this.resId);
                }
                return resolved;
            }
        }
        // Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still
        // resolve the drawable only once.
        this.lazyDrawable = LazyKt.lazy(new DrawableResolver());
    }

    /**
     * Default-argument bridge: mask bit 2 replaces resId with -1 and bit 4 replaces drawable with
     * null; fromResource passes 4, which keeps its resId.
     */
    LazyDrawable(Context context, int resId, Drawable drawable, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? -1 : resId, (mask & 4) != 0 ? null : drawable);
    }

    public LazyDrawable(Context context, int resId, Drawable drawable, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, resId, drawable);
    }

    public static LazyDrawable fromResource(Context context, int resId) {
        return Companion.fromResource(context, resId);
    }

    public static LazyDrawable fromDrawable(Drawable drawable) {
        return Companion.fromDrawable(drawable);
    }

    public static DrawableSource fromBytes(byte[] data) {
        return Companion.fromBytes(data);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final LazyDrawable fromResource(Context context, int resId) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new LazyDrawable(context, resId, null, 4, null);
        }

        public final LazyDrawable fromDrawable(Drawable drawable) {
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            // No context is stored, and the -1 resId is never read, because the drawable is
            // non-null.
            return new LazyDrawable(null, -1, drawable, null);
        }

        public final DrawableSource fromBytes(byte[] data) {
            Bitmap decodeByteArray;
            Intrinsics.checkNotNullParameter(data, "data");
            // Decodes immediately, unlike fromResource; BitmapFactory returns null for bytes it
            // can't decode, and that becomes a null source.
            decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (decodeByteArray != null) {
                return new LazyDrawable(null, -1, new BitmapDrawable(null, decodeByteArray));
            }
            return null;
        }
    }
}
