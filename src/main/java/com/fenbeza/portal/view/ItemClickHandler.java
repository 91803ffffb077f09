package com.fenbeza.portal.view;

import H4.Unit;

import V4.Function1;

import W4.k_2;

import android.view.View;

/**
 * Click callback bound to one ToggleButtons instance. It forwards the clicked view to that
 * instance's onItemClick.
 */
final class ItemClickHandler extends k_2 implements Function1 {
    ItemClickHandler(Object toggleButtons) {
        super(1, toggleButtons, ToggleButtons.class, "onItemClick", "onItemClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object view) {
        handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View view) {
        ToggleButtons.dispatchItemClick((ToggleButtons) this.f, view);
    }
}
