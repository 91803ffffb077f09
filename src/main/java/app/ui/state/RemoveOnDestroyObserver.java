package app.ui.state;

import W4.n_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties one observer's membership in holder to one lifecycle.
 */
final class RemoveOnDestroyObserver implements LifecycleEventObserver {
   private final LifecycleObserverSet holder;
   private final Object value;

   public RemoveOnDestroyObserver(LifecycleObserverSet holder, Object value) {
      n_2.f(holder, "holder");
      this.holder = holder;
      this.value = value;
   }

   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      n_2.f(source, "source");
      n_2.f(event, "event");
      if (event == Lifecycle.Event.ON_DESTROY) {
         this.holder.removeObserver(this.value);
         source.getLifecycle().removeObserver(this);
      }

   }
}
