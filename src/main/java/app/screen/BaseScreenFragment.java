package app.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

public abstract class BaseScreenFragment extends Fragment {

  /**
   * When true, onCreate registers a back callback that forwards to onBackPressed.
   */
  private final boolean handlesBackPress;

  /**
   * Holds only properties that found their view, so onDestroyView resets exactly those. The list is created
   * on first use.
   */
  private ArrayList<ViewIdProperty> viewProperties;

  public BaseScreenFragment() {
    this(0, false);
  }

  public BaseScreenFragment(int contentLayoutId) {
    this(contentLayoutId, false);
  }

  public BaseScreenFragment(int contentLayoutId, boolean handlesBackPress) {
    super(contentLayoutId);
    this.handlesBackPress = handlesBackPress;
  }

  /**
   * Bit 1 of mask leaves the layout id at 0, bit 2 leaves handlesBackPress at false.
   */
  public BaseScreenFragment(int contentLayoutId, boolean handlesBackPress, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0 : contentLayoutId, (mask & 2) == 0 && handlesBackPress);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (handlesBackPress) {
      requireActivity()
          .getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
              onBackPressed();
            }
          });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drop the cached views so they are looked up again on the next view
    if (viewProperties != null) {
      for (var view : viewProperties) {
        view.clearCache();
      }
      viewProperties.clear();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void onBackPressed() {
  }

  @Override
  public String toString() {
    // For example, hashCode 255 gives "@ff".
    return getClass().getSimpleName() + '@' + Integer.toString(hashCode(), 16);
  }

  public static class ViewIdProperty<V extends View> {
    private final int viewId;

    private View cachedView;

    public ViewIdProperty(int viewId) {
      this.viewId = viewId;
    }

    public void clearCache() {
      cachedView = null;
    }

    /**
     * Registers itself only on a successful lookup. After onDestroyView clears the cache it registers again
     * on the next successful lookup.
     */
    private void resolveView(BaseScreenFragment owner) {
      var root = owner.getView();
      cachedView = root != null ? root.findViewById(viewId) : null;
      if (cachedView != null) {
        if (owner.viewProperties == null) {
          owner.viewProperties = new ArrayList<>();
        }
        owner.viewProperties.add(this);
      }
    }

    /**
     * The lookup is retried on every call until it succeeds. Throws IllegalStateException when
     * there is no root view or the id is not found in it.
     */
    @SuppressWarnings("unchecked")
    public V getValue(BaseScreenFragment thisRef, KProperty<?> property) {
      if (cachedView == null) {
        resolveView(thisRef);
      }
      View view = cachedView;
      if (view == null) {
        // Report the resource name, or the hex id if it can't be resolved
        String message;
        try {
          message = thisRef.getResources().getResourceName(viewId);
        } catch (Throwable e) {
          message = Integer.toHexString(viewId);
        }
        throw new IllegalStateException(message);
      }
      return (V) view;
    }
  }
}
