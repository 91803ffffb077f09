package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * ViewPager2 fragment adapter whose subclasses name their pages by getItem and count them by
 * getCount.
 */
public abstract class PagerAdapterBase extends FragmentStateAdapter {

    public PagerAdapterBase(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    @Override
    public final Fragment createFragment(int position) {
        return getItem(position);
    }

    @Override
    public final int getItemCount() {
        return getCount();
    }
}
