/*
 * Keeps one value for a fragment, fetching it through query and refetching it every ttl
 * milliseconds while the fragment is resumed, with all timing on a main-thread Handler. Each fetch
 * hands query a callback that stores a non-null result, stamps loadedAt and schedules the next
 * refetch. The value and its timestamp are read through cache by fragment class name at
 * construction and written through storage when the view is destroyed. The constructor observes
 * the view lifecycle, so the fragment's view must already exist.
 */
package app.ui.state;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DataLoader<T> {
   private final Function2 cache;
   private final boolean clearOnRefresh;
   private final Fragment fragment;
   private final Handler handler;
   /**
    * Set only at view destruction. Once it is true, load and scheduleRefresh do nothing, so no
    * refetch runs after the view is gone.
    */
   private boolean loading;
   /**
    * Wall-clock milliseconds of the last fetch or restore; 0 means nothing has been loaded yet.
    */
   private long loadedAt;
   private final Function0 onInvalidate;
   private final Function1 onLoaded;
   private final Function1 query;
   private final Runnable refreshTask;
   private final long ttl;
   private Object value;

   public DataLoader(final Fragment fragment, Function1 cache, Function2 storage, long ttlMillis, Function1 observer, Function0 onInvalidate, Object value, boolean clearOnRefresh, Function1 query) {
      this.fragment = fragment;
      this.cache = storage;
      this.ttl = ttlMillis;
      this.onLoaded = observer;
      this.onInvalidate = onInvalidate;
      this.clearOnRefresh = clearOnRefresh;
      this.query = query;
      this.value = value;
      long initialLoadedAt;
      if (value == null) {
         initialLoadedAt = 0L;
      } else {
         initialLoadedAt = System.currentTimeMillis();
      }

      this.loadedAt = initialLoadedAt;
      this.refreshTask = () -> {
         runRefresh(this);
      };
      this.handler = new Handler(Looper.getMainLooper());
      String name = fragment.getClass().getName();
      // Restore the value and its timestamp saved when a previous instance was destroyed.
      Pair saved = (Pair)cache.invoke(name);
      if (saved != null) {
         // Goes through applyValue, so onLoaded fires with the restored value before the
         // constructor returns.
         this.applyValue(saved.getFirst());
         this.loadedAt = ((Number)saved.getSecond()).longValue();
      }

      fragment.getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
         @Override
         public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            switch(event) {
            case ON_DESTROY:
               DataLoader.this.loading = true;
               Object cached = DataLoader.this.getValue();
               if (cached != null) {
                  Function2 target = DataLoader.this.getStorage();
                  String key = DataLoader.this.getFragment().getClass().getName();
                  target.invoke(key, TuplesKt.to(cached, DataLoader.this.loadedAt));
               }

               source.getLifecycle().removeObserver(this);
               break;
            case ON_PAUSE:
               DataLoader.this.handler.removeCallbacks(DataLoader.this.refreshTask);
               break;
            case ON_RESUME:
               // Fresh data only waits out its remaining time, while stale data is fetched at
               // once.
               if (DataLoader.this.isFresh()) {
                  DataLoader.this.scheduleRefresh();
               } else {
                  DataLoader.this.load();
               }
               break;
            default:
               break;
            }

         }
      });
   }

   public DataLoader(Fragment fragment, Function1 cache, Function2 storage, long ttlMillis, Function1 observer, Function0 onInvalidate, Object value, boolean clearOnRefresh, Function1 query, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 32 substitutes NoOpInvalidate, bit 64 a null value and bit 128 false for
      // clearOnRefresh. For example, mask 96 gives a no-op invalidate and no starting value.
      this(fragment, cache, storage, ttlMillis, observer, (defaultsMask & 32) != 0 ? NoOpInvalidate.INSTANCE : onInvalidate, (defaultsMask & 64) != 0 ? null : value, (defaultsMask & 128) != 0 ? false : clearOnRefresh, query);
   }

   /** Kotlin's call without clearOnRefresh, which then defaults to false. */
   public DataLoader(Fragment fragment, Function1 cache, Function2 storage, long ttlMillis, Function1<? super T, kotlin.Unit> observer, Function0 onInvalidate, T value, Function1<? super Function1<? super T, kotlin.Unit>, kotlin.Unit> query) {
      this(fragment, cache, storage, ttlMillis, observer, onInvalidate, value, false, query);
   }

   /**
    * A non-null value is pushed to onLoaded; a null value calls onInvalidate instead.
    */
   private final void applyValue(Object value) {
      this.value = value;
      Unit applied;
      if (value != null) {
         this.onLoaded.invoke(value);
         applied = Unit.INSTANCE;
      } else {
         applied = null;
      }

      if (applied == null) {
         this.onInvalidate.invoke();
      }

   }

   private static final void runRefresh(DataLoader loader) {
      loader.load();
   }

   public final T getValue() {
      return (T) this.value;
   }

   public final Fragment getFragment() {
      return this.fragment;
   }

   public final Function2 getStorage() {
      return this.cache;
   }

   /**
    * A fetch runs only while the fragment is visible. A resumed but hidden fragment retries after
    * one ttl, and a fragment that is neither schedules nothing until its next resume.
    */
   private final void load() {
      if (!this.loading) {
         if (this.fragment.isVisible()) {
            final class LoadCallback extends Lambda implements Function1 {
               LoadCallback() {
                  super(1);
               }

               public final void onResult(Object result) {
                  // A null result keeps the old value, yet loadedAt is still stamped, so the next
                  // fetch is a full ttl away.
                  if (result != null) {
                     DataLoader.this.applyValue(result);
                  }

                  DataLoader.this.loadedAt = System.currentTimeMillis();
                  if (DataLoader.this.fragment.isResumed()) {
                     DataLoader.this.scheduleRefresh();
                  }
               }

               @Override
               public Object invoke(Object result) {
                  this.onResult(result);
                  return Unit.INSTANCE;
               }
            }

            this.query.invoke(new LoadCallback());
         } else if (this.fragment.isResumed()) {
            this.handler.postDelayed(this.refreshTask, this.ttl);
         }
      }
   }

   public final boolean isFresh() {
      boolean fresh;
      // For example, loadedAt 1000 with ttl 500 is fresh at 1400 and stale from 1500 on.
      if (System.currentTimeMillis() < this.loadedAt + this.ttl) {
         fresh = true;
      } else {
         fresh = false;
      }

      return fresh;
   }

   /**
    * Drops any pending refetch, clears the value through onInvalidate when clearOnRefresh is set,
    * and posts a fetch at once. That fetch still obeys the visibility and loading checks in load.
    */
   public final void refresh() {
      this.handler.removeCallbacks(this.refreshTask);
      if (this.clearOnRefresh) {
         this.applyValue((Object)null);
      }

      this.handler.post(this.refreshTask);
   }

   private final void scheduleRefresh() {
      if (!this.loading) {
         long lastLoaded = this.loadedAt;
         long base = lastLoaded;
         if (lastLoaded == 0L) {
            base = System.currentTimeMillis();
         }

         long ttl = this.ttl;
         // With loadedAt 0 the base is now, so the wait is a full ttl. Otherwise the wait is the
         // time left: a value loaded 10 s ago with a 30 s ttl waits 20 s, and a stale value gives
         // a negative delay that runs as soon as possible.
         this.handler.postDelayed(this.refreshTask, base + ttl - System.currentTimeMillis());
      }
   }
}
