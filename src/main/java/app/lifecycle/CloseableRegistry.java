/*
 * Holds AutoCloseables under string keys until closeAll closes them; anything handed over after
 * closeAll is closed at once instead of being kept.
 */
package app.lifecycle;



import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CloseableRegistry {
  private final LockObject lock = new LockObject();
  private final Map closeables = new LinkedHashMap();
  private final Set closeableSet = new LinkedHashSet();
  private volatile boolean closed;

  private final void closeQuietly(AutoCloseable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (Exception e) {
      // Failures are ignored, so one failing close does not stop the rest of closeAll.
    }
  }

  public final void addCloseable(String key, AutoCloseable closeable) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(closeable, "closeable");
    if (closed) {
      closeQuietly(closeable);
      return;
    }
    AutoCloseable prev = null;
    synchronized (lock) {
      // Checked again under the lock because closeAll may set the flag between the first read and
      // this synchronized block.
      if (closed) {
        prev = closeable;
      } else {
        // Replacing a key returns the previous closeable, which is closed below, outside the lock.
        prev = (AutoCloseable) closeables.put(key, closeable);
      }
    }
    closeQuietly(prev);
  }

  public final void closeAll() {
    if (closed) {
      return;
    }
    // Set before taking the lock so that addCloseable calls racing with this one close their
    // argument rather than store it.
    closed = true;
    synchronized (lock) {
      // Keyed closeables stay in the map; only the unkeyed set is cleared
      Collection values = closeables.values();
      for (Object value : values) {
        AutoCloseable closeable = (AutoCloseable) value;
        closeQuietly(closeable);
      }
      Iterable unkeyed = closeableSet;
      for (Object element : unkeyed) {
        AutoCloseable closeable = (AutoCloseable) element;
        closeQuietly(closeable);
      }
      closeableSet.clear();
      Unit unit = Unit.INSTANCE;
    }
  }

  /**
   * Returns null for an unknown key; after closeAll the stored, already closed object is still
   * returned.
   */
  public final AutoCloseable getCloseable(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    synchronized (lock) {
      return (AutoCloseable) closeables.get(key);
    }
  }
}
