/*
 * Keeps a SeekBarView and an observable long value in step through a ValueSteps adapter. An
 * incoming value becomes a bar position through computeLevel, and a user drag becomes a value
 * again through scale, which is then pushed to the owner. bindAdapter has to run before any value
 * arrives, since the adapter field is assigned only there.
 */
package app.aviator.ui2;

import app.aviator.ui.ValueSteps;
import app.observable.ObservableValue;
import app.observable.ValueChangeListener;

import com.fenbeza.coreapp.view.SeekBarView;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarController extends ValueChangeListener {
    private final SeekBarView seekBar;
    private ValueSteps adapter;
    
    public final void bindAdapter(ValueSteps adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        // The capacity is the adapter's getValue narrowed to int, so any bits beyond the int range
        // are dropped.
        this.seekBar.setCapacity((int) adapter.getValue());
        this.seekBar.setOnPositionChangedListener(new SeekBarPositionListener(this));
    }
    
    public void showPosition(long value) {
        this.seekBar.setPosition(this.adapter.computeLevel(value));
    }
    
    private final void onSeekBarPositionChanged(int position) {
        ObservableValue owner = this.getOwner();
        if (owner != null) {
            // Updates only when an owner is attached, naming this controller as the first argument
            // of update.
            owner.update(this, this.adapter.scale(position));
        }
    }
    
    public static final void handleSeek(SeekBarController controller, int position) {
        controller.onSeekBarPositionChanged(position);
    }
    
    public SeekBarController(SeekBarView seekBar) {
        super();
        this.seekBar = seekBar;
    }
    
    @Override
    public void onValueSet(Object newVal) {
        this.showPosition(((Number) newVal).longValue());
    }
}
