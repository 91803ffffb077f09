package app.ui.state;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.w_2;

/**
 * Loads a value through query and reloads it after ttl milliseconds while the fragment is resumed.
 * It saves the value in storage, keyed by fragment class name, so fragments of the same class
 * share one entry.
 */
public final class DataLoader {
   private final V4.p_2 cache;
   private final boolean clearOnRefresh;
   private final Fragment fragment;
   private final Handler handler;
   private boolean loading;
   private long loadedAt;
   private final V4.a_2 onInvalidate;
   private final V4.l_2 onLoaded;
   private final V4.l_2 query;
   private final Runnable refreshTask;
   private final long ttl;
   private Object value;

   public DataLoader(final Fragment fragment, V4.l_2 cache, V4.p_2 storage, long ttlMillis, V4.l_2 observer, V4.a_2 onInvalidate, Object value, boolean clearOnRefresh, V4.l_2 query) {
      this.fragment = fragment;
      // The field named cache holds the storage argument; the cache argument is read only in this
      // constructor.
      this.cache = storage;
      this.ttl = ttlMillis;
      this.onLoaded = observer;
      this.onInvalidate = onInvalidate;
      this.clearOnRefresh = clearOnRefresh;
      this.query = query;
      this.value = value;
      long initialLoadedAt;
      // A value given up front counts as loaded now. A null value leaves loadedAt at 0, so isFresh
      // is false and the first resume loads.
      if (value == null) {
         initialLoadedAt = 0L;
      } else {
         initialLoadedAt = System.currentTimeMillis();
      }

      this.loadedAt = initialLoadedAt;
      this.refreshTask = () -> {
         runRefresh(this);
      };
      // Refresh runs are posted to the main thread.
      this.handler = new Handler(Looper.getMainLooper());
      String name = fragment.getClass().getName();
      // Restore the value and its timestamp saved when a previous instance was destroyed.
      H4.n_2 saved = (H4.n_2)cache.o(name);
      if (saved != null) {
         this.applyValue(saved.c());
         this.loadedAt = ((Number)saved.d()).longValue();
      }

      fragment.y0().G().a(new s_2() {
         @Override
         public void f(w_2 source, m_2.a_2 event) {
            switch(event) {
            case ON_DESTROY:
               // Blocks any later load or refresh scheduling once destroyed; nothing shown ever
               // clears it.
               DataLoader.this.loading = true;
               Object cached = DataLoader.this.getValue();
               if (cached != null) {
                  V4.p_2 target = DataLoader.this.getStorage();
                  String key = DataLoader.this.getFragment().getClass().getName();
                  target.l(key, H4.t_2.a(cached, DataLoader.this.loadedAt));
               }

               source.G().e(this);
               break;
            case ON_PAUSE:
               // No timer runs while paused; resume either reschedules or loads.
               DataLoader.this.handler.removeCallbacks(DataLoader.this.refreshTask);
               break;
            case ON_RESUME:
               // A fresh value waits out the rest of ttl; a stale one loads at once.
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

   public DataLoader(Fragment fragment, V4.l_2 cache, V4.p_2 storage, long ttlMillis, V4.l_2 observer, V4.a_2 onInvalidate, Object value, boolean clearOnRefresh, V4.l_2 query, int defaultsMask, W4.g_2 marker) {
      // Bit 32 defaults onInvalidate to a no-op, bit 64 defaults value to null, and bit 128
      // defaults clearOnRefresh to false.
      this(fragment, cache, storage, ttlMillis, observer, (defaultsMask & 32) != 0 ? NoOpInvalidate.INSTANCE : onInvalidate, (defaultsMask & 64) != 0 ? null : value, (defaultsMask & 128) != 0 ? false : clearOnRefresh, query);
   }

   /**
    * Stores the value first. A non-null value goes to onLoaded; null triggers onInvalidate
    * instead.
    */
   private final void applyValue(Object value) {
      this.value = value;
      H4.x_2 applied;
      if (value != null) {
         this.onLoaded.o(value);
         applied = H4.x_2.a;
      } else {
         applied = null;
      }

      if (applied == null) {
         this.onInvalidate.a();
      }

   }

   private static final void runRefresh(DataLoader loader) {
      loader.load();
   }

   public final Object getValue() {
      return this.value;
   }

   public final Fragment getFragment() {
      return this.fragment;
   }

   public final V4.p_2 getStorage() {
      return this.cache;
   }

   private final void load() {
      if (!this.loading) {
         if (this.fragment.K0()) {
            final class LoadCallback extends W4.o_2 implements V4.l_2 {
               LoadCallback() {
                  super(1);
               }

               public final void onResult(Object result) {
                  // A null result keeps the old value but still counts as a load, so the next
                  // reload waits a full ttl.
                  if (result != null) {
                     DataLoader.this.applyValue(result);
                  }

                  DataLoader.this.loadedAt = System.currentTimeMillis();
                  DataLoader.this.scheduleRefresh();
               }

               @Override
               public Object o(Object result) {
                  this.onResult(result);
                  return H4.x_2.a;
               }
            }

            this.query.o(new LoadCallback());
         }
      }
   }

   public final boolean isFresh() {
      boolean fresh;
      // E.g. loaded at 1000 with ttl 5000, the value is fresh up to 5999.
      if (System.currentTimeMillis() < this.loadedAt + this.ttl) {
         fresh = true;
      } else {
         fresh = false;
      }

      return fresh;
   }

   /**
    * Cancels any pending timer and posts one load. With clearOnRefresh, the value is dropped
    * first, so onInvalidate runs.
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
         // A loadedAt of 0 means nothing has loaded yet, so a full ttl is waited from now. E.g.
         // loadedAt 1000, ttl 5000 and now 4000 give a 2000 delay.
         if (lastLoaded == 0L) {
            base = System.currentTimeMillis();
         }

         long ttl = this.ttl;
         this.handler.postDelayed(this.refreshTask, base + ttl - System.currentTimeMillis());
      }
   }
}
