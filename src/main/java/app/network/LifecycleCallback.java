/*
 * Wraps a two-argument callback so it runs at most once, and never after its lifecycle owner is
 * destroyed. The constructor registers a lifecycle observer that clears the active flag on
 * ON_DESTROY. invoke forwards to the delegate only while the flag is set and then clears it.
 */
package app.network;




import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallback<A, B> implements Function2<A, B, Unit> {
  private final Function2 delegate;
  private boolean active;

  public LifecycleCallback(LifecycleOwner lifecycleOwner, Function2<? super A, ? super B, ?> callback) {
    Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.delegate = callback;
    this.active = true;
    lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
      @Override
      public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_DESTROY) {
          setActive(false);
        }
        // The observer also removes itself on the first lifecycle event after a one-time invoke,
        // because active is already false by then.
        if (!isActive()) {
          source.getLifecycle().removeObserver(this);
        }
      }
    });
  }

  private boolean isActive() { return this.active; }
  private void setActive(boolean value) { this.active = value; }

  @Override
  public Unit invoke(A p1, B p2) {
    if (this.active) {
      this.delegate.invoke(p1, p2);
    }
    // Cleared after every call, so a second invoke is a no-op. If the delegate throws, this line
    // is not reached and the flag stays set.
    this.active = false;
    return Unit.INSTANCE;
  }
}
