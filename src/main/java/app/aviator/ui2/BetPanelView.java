package app.aviator.ui2;

import android.view.View;
import android.view.ViewGroup;

import app.resources3.IdRes;

import kotlin.jvm.internal.Intrinsics;

/**
 * The bet panel of the newer layout, chosen by BetController.bindView when the root's tag is the
 * betPanelTag string. It adds a row of amount views that the state transitions show and hide
 * with the bet input.
 */
public final class BetPanelView extends AviatorBetPanel {
    private final ViewGroup amountsLayout;

    public BetPanelView(View root, BetController betHandler) {
        super(root, betHandler);
        View view = root.findViewById(IdRes.amountsLayout);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.amountsLayout = (ViewGroup) view;
    }

    public final ViewGroup getAmountsLayout() {
        return this.amountsLayout;
    }
}
