/*
 * Holds observers in a CopyOnWriteArrayList without duplicates. Adding and removing run under a
 * lock on the list, while the dispatch methods walk a snapshot, so observers can be added or
 * removed during a dispatch. register ties an observer's removal to a LifecycleOwner through
 * RemoveOnDestroyObserver. onEmpty is a one-shot callback: it runs when a removal or clearAll
 * leaves the list empty and is then cleared, and within this class it is only read and cleared.
 */
package app.ui.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleObserverSet {
   private final String name;
   /**
    * Membership uses equals, so two equal objects count as the same observer.
    */
   private final CopyOnWriteArrayList observers;
   private Function0 onEmpty;

   public LifecycleObserverSet() {
      this(null);
   }

   public LifecycleObserverSet(String name) {
      this.name = name;
      this.observers = new CopyOnWriteArrayList();
   }

   public LifecycleObserverSet(String name, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : name);
   }

   // Adds the observer and removes it again when the owner is destroyed.
   public final void register(LifecycleOwner lifecycleOwner, Object value) {
      Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
      // The observer is added first, so a duplicate throws before any lifecycle observer is
      // attached.
      this.addObserver(value);
      lifecycleOwner.getLifecycle().addObserver(new RemoveOnDestroyObserver(this, value));
   }

   public final void removeObserver(Object value) {
		synchronized (observers) {
			// Removing an observer that is not present throws IllegalStateException, including the
			// ON_DESTROY removal of an observer already removed by hand.
			if (!this.observers.remove(value)) {
				throw new IllegalStateException("Check failed.");
			}
			if (this.observers.isEmpty()) {
				Function0 onEmpty = this.onEmpty;
				if (onEmpty != null) {
					onEmpty.invoke();
					this.onEmpty = null;
				}

			}
		}
	}

   public final void addObserver(Object value) {
    synchronized (this.observers) {
      // The check and the add share one lock, so two threads cannot both add the same observer.
      if (this.observers.contains(value)) {
        throw new IllegalArgumentException("Failed requirement.");
      }
      this.observers.add(value);
    }
	}

   /**
    * addObserver under the name the views call.
    */
   public final void addListener(Object value) {
      this.addObserver(value);
   }

   /**
    * removeObserver under the name the views call.
    */
   public final void removeListener(Object value) {
      this.removeObserver(value);
   }

   public final void clearAll() {
      // Unlike the removal methods, this runs onEmpty even when the list was already empty.
      this.observers.clear();
      Function0 onEmpty = this.onEmpty;
      if (onEmpty != null) {
         onEmpty.invoke();
         this.onEmpty = null;
      }
   }

   public final void forEachObserver(Function1 event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // The iterator works on the list as it was at this call, so changes made by event are not
      // seen in this pass.
      Iterator iterator = this.observers.iterator();

		while(iterator.hasNext()) {
			event.invoke(iterator.next());
		}
   }

   /** Game command handlers call forEachObserver under this name. */
   public final void notifyListeners(Function1 event) {
      forEachObserver(event);
   }

   /** forEachObserver for the game command handlers' UnaryFunction callbacks. */
   public final void dispatch(Function1 event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Iterates a snapshot in the same way as forEachObserver.
      for (Object observer : this.observers) {
         event.invoke(observer);
      }
   }

   public final void forEachMatching(Function1 predicate, Function1 consumer) {
      Intrinsics.checkNotNullParameter(predicate, "predicate");
      Intrinsics.checkNotNullParameter(consumer, "consumer");
      for (Object observer : this.observers) {
         // The predicate's result is cast to Boolean and unboxed, so a null result throws
         // NullPointerException.
         if ((Boolean) predicate.invoke(observer)) {
            consumer.invoke(observer);
         }
      }
   }

   // Removes the first observer whose mapped value equals the key.
   public final void removeMatching(Object key, Function1 mapper) {
		Intrinsics.checkNotNullParameter(mapper, "mapper");
		synchronized (this.observers) {
			Iterator iterator = this.observers.iterator();
			Object match = null;
			while (iterator.hasNext()) {
				Object observer = iterator.next();
				// Example: with observers A and B that mapper turns into 1 and 2, key 2 removes B.
				// areEqual also accepts null on either side.
				if (Intrinsics.areEqual(mapper.invoke(observer), key)) {
					match = observer;
					break;
				}
			}
			if (match == null) {
				// No match throws, and the message joins the key with mapper's string form.
				throw new NoSuchElementException(key + " " + mapper);
			}
			// Removing by equals takes the first equal element, which is match because duplicates
			// are rejected on add.
			this.observers.remove(match);
			if (this.observers.isEmpty()) {
				Function0 onEmpty = this.onEmpty;
				if (onEmpty != null) {
					onEmpty.invoke();
					this.onEmpty = null;
				}
			}
		}
	}

   public final EventQueue createView() {
      // Returns a new EventQueue bound to this set on every call.
      return new EventQueue(this);
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
