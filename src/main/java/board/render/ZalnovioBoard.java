/*
 * A classic-style board drawable for the zalnovio game. buildBitmap turns the five ZalnovioTileSet
 * tile resources into bitmaps, and BoardComposer.Helper.compose lays them out into one board
 * image, recycling the tiles.
 */
package board.render;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalnovio.GameType;

import app.util.ContextBitmapKt;
import app.util.ContextExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ZalnovioBoard extends BoardDrawable implements BoardComposer {
    public ZalnovioBoard(Context context) {
        super(context, BoardStyle.CLASSIC, GameType.ZALNOVIO);
        // The superclass constructor has already checked context, and may already have built the
        // board, before this check runs.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public Bitmap buildBitmap(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ZalnovioTileSet tileSet = ZalnovioTileSet.INSTANCE;
        // The tiles are decoded fresh on each call, and a call happens only on a BoardDrawable
        // cache miss. The argument order bottom, edge, field, mid, top must match composeBoard's
        // parameters.
        return this.composeBoard(ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getBottom()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getEdge()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getField()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getMid()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getTop()));
    }

    public Bitmap composeBoard(Bitmap bottom, Bitmap edge, Bitmap field, Bitmap mid, Bitmap top) {
        return Helper.compose(this, bottom, edge, field, mid, top);
    }
}
