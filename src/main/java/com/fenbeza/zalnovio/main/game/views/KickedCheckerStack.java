/*
 * A highlighted checker stack for kicked checkers that limits a stack to five checkers. It
 * replaces the layout transition set by its parent class with one that has types 0 to 3 disabled,
 * so adding and removing checkers is not animated and neither are the shifts of the remaining
 * checkers.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;

public final class KickedCheckerStack extends HighlightedCheckerStack {
    private final int maxCheckers;

    public KickedCheckerStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxCheckers = 5;
        LayoutTransition transition = new LayoutTransition();
        transition.disableTransitionType(0);
        transition.disableTransitionType(1);
        transition.disableTransitionType(2);
        transition.disableTransitionType(3);
        setLayoutTransition(transition);
    }

    @Override
    protected int getMaxCheckersInStack() {
        return this.maxCheckers;
    }
}
