/*
 * Base view holder that keeps its row view, so subclasses can reset the row background as their
 * last binding step.
 */
package app.aviator.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.DrawableRes;

import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

public abstract class BaseRoundHolder extends RecyclerView.ViewHolder {

    private final View rowView;

    public BaseRoundHolder(View view) {
        super(view);
        this.rowView = view;
    }

    // Every row but the one flagged gets the row background.
    protected final void applyBackground(boolean highlight) {
        // The drawable is looked up on each call through a wrapped drawable context. Passing null
        // clears any earlier background, which matters because a recycled row keeps whatever it
        // last showed.
        Drawable drawableOrThrow;
        View view = this.rowView;
        if (!highlight) {
            Context context = view.getContext();
            drawableOrThrow = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.rowBackground);
        } else {
            drawableOrThrow = null;
        }
        view.setBackground(drawableOrThrow);
    }
}
