/*
 * Screen fragment that passes 0 and false to its base constructor and adds nothing more.
 */
package com.fenbeza.coreapp.rm.slot;

import app.screen.BaseScreenFragment;

public final class SlotConfig extends BaseScreenFragment {
    public SlotConfig() {
        super(0, false);
    }
}
