/*
 * Single-argument function bound to a SeekBarController. invoke unboxes the position to an int and
 * forwards it through handleSeek to the private onSeekBarPositionChanged, and bindAdapter installs
 * the listener on the seek bar.
 */
package app.aviator.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SeekBarPositionListener extends FunctionReferenceImpl implements Function1 {
    SeekBarPositionListener(Object p0) {
        super(1, p0, SeekBarController.class, "onSeekBarPositionChanged", "onSeekBarPositionChanged(I)V", 0);
    }
    
    public final void invoke(int p1) {
        SeekBarController.handleSeek((SeekBarController) this.receiver, p1);
    }
    
    @Override
    public Object invoke(Object p1) {
        this.invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}
