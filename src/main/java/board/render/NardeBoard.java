/*
 * A classic-style board drawable for the narde game. buildBitmap loads the five tiles that
 * NardeTileSet names and passes them to BoardComposer.Helper.compose, which lays them out and
 * recycles them.
 */
package board.render;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalnovio.GameType;

import app.util.ContextBitmapKt;
import app.util.ContextExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NardeBoard extends BoardDrawable implements BoardComposer {
    public NardeBoard(Context context) {
        super(context, BoardStyle.CLASSIC, GameType.NARDE);
        // By the time this check runs, the superclass has already checked context and may already
        // have called buildBitmap.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public Bitmap buildBitmap(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NardeTileSet tileSet = NardeTileSet.INSTANCE;
        // The tiles are passed in the order bottom, edge, field, mid, top that composeBoard
        // expects. All five share the Bitmap type, so a swap would compile but misplace tiles.
        return this.composeBoard(ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getBottom()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getEdge()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getField()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getMid()), ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(context), tileSet.getTop()));
    }

    public Bitmap composeBoard(Bitmap bottom, Bitmap edge, Bitmap field, Bitmap mid, Bitmap top) {
        return Helper.compose(this, bottom, edge, field, mid, top);
    }

}
