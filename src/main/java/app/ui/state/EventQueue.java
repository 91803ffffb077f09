/*
 * Delivers events to a LifecycleObserverSet strictly in order, one event at a time, and lets
 * callers change that set's observers through notifyStart and notifyStop.
 */
package app.ui.state;

import kotlin.jvm.functions.Function1;
import java.util.ArrayDeque;
import java.util.Objects;

public final class EventQueue {
   private final LifecycleObserverSet observable;
   private final ArrayDeque pending;

   public EventQueue(LifecycleObserverSet observable) {
      this.observable = observable;
      this.pending = new ArrayDeque();
   }

   // Delivers queued events one at a time; events queued during delivery wait their turn.
   private final void drainQueue() {
      if (!this.pending.isEmpty()) {
         Function1 event = (Function1)this.pending.getFirst();
         LifecycleObserverSet target = this.observable;
         target.forEachObserver(event);
         // The head is removed only after delivery and must still be the delivered event;
         // otherwise an IllegalStateException is thrown.
         if (!Objects.equals((Function1)this.pending.pop(), event)) {
            throw new IllegalStateException("Check failed.");
         }

         this.drainQueue();
      }

   }

   public final void enqueue(Function1 event) {
      this.pending.add(event);
      // Only the call that makes the queue non-empty starts draining; later calls just append.
      if (this.pending.size() == 1) {
         this.drainQueue();
      }

   }

   public final void notifyStart(Object value) {
      this.observable.removeObserver(value);
   }

   public final void notifyStop(Object value) {
      this.observable.addObserver(value);
   }
}
