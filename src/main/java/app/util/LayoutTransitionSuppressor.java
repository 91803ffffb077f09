/*
 * Runs a block on a ViewGroup with layout animations switched off, then puts the group's own
 * LayoutTransition back.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

final class LayoutTransitionSuppressor {
    public static final LayoutTransitionSuppressor INSTANCE = new LayoutTransitionSuppressor();
    /**
     * One shared transition with CHANGE_APPEARING, CHANGE_DISAPPEARING, APPEARING and DISAPPEARING
     * disabled, installed on whichever group is passed in.
     */
    private static final LayoutTransition disabledTransition;

    private LayoutTransitionSuppressor() {
    }

    static {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(0);
        layoutTransition.disableTransitionType(1);
        layoutTransition.disableTransitionType(2);
        layoutTransition.disableTransitionType(3);
        disabledTransition = layoutTransition;
    }

    public final void withoutLayoutTransition(ViewGroup viewGroup, Function1<? super ViewGroup, Unit> block) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(block, "block");
        LayoutTransition transition = viewGroup.getLayoutTransition();
        viewGroup.setLayoutTransition(disabledTransition);
        block.invoke(viewGroup);
        // Restores the previous transition, which may be null. The restore is not in a finally
        // block, so if block throws, the disabled transition stays installed.
        viewGroup.setLayoutTransition(transition);
    }
}
