/*
 * Zero-argument action that BasePortalFragment posts with a 200 ms delay after a portal change
 * event. When run, it clears the fragment's switching flag through the static setter, which lets
 * switcher taps through again.
 */
package app.portal;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ResetSwitchingAction extends Lambda implements Function0 {
    /**
     * Holds the fragment until the delayed action runs.
     */
    final BasePortalFragment fragment;

    ResetSwitchingAction(BasePortalFragment basePortalFragment) {
        super(0);
        this.fragment = basePortalFragment;
    }

    @Override
    public Object invoke() {
        resetSwitching();
        return Unit.INSTANCE;
    }

    public final void resetSwitching() {
        BasePortalFragment.setSwitching(this.fragment, false);
    }
}
