/*
 * Lifecycle callback created by LifecycleObserverSet.register. On ON_DESTROY it removes its value
 * from the set and then detaches itself from the owner's lifecycle, so it acts at most once.
 */
package app.ui.state;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class RemoveOnDestroyObserver implements LifecycleEventObserver {
   private final LifecycleObserverSet holder;
   private final Object value;

   public RemoveOnDestroyObserver(LifecycleObserverSet holder, Object value) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      this.holder = holder;
      this.value = value;
   }

   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(event, "event");
      // Every other lifecycle event is ignored.
      if (event == Lifecycle.Event.ON_DESTROY) {
         this.holder.removeObserver(this.value);
         // Detaching comes after removeObserver; if that call throws because the value is already
         // gone, this observer stays attached.
         source.getLifecycle().removeObserver(this);
      }

   }
}
