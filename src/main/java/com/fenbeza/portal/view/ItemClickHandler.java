/*
 * Adapts ToggleButtons.onItemClick into a one-argument Kotlin function used as a click handler.
 * invoke casts its argument to View and forwards it through the static dispatchItemClick, since
 * onItemClick is private, then returns Unit.
 */
package com.fenbeza.portal.view;




import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.view.View;

final class ItemClickHandler extends FunctionReferenceImpl implements Function1 {
    ItemClickHandler(Object toggleButtons) {
        super(1, toggleButtons, ToggleButtons.class, "onItemClick", "onItemClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object view) {
        handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View view) {
        ToggleButtons.dispatchItemClick((ToggleButtons) this.receiver, view);
    }
}
