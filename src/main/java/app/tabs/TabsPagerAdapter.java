/*
 * Feeds a ViewPager2 and its tab strip from the OptionsPresenter fetched from the service locator
 * at construction: page count and titles come from the presenter, and each page is a new
 * PageTabFragment for its position.
 */
package app.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.zalnovio.screens.OptionsPresenter;
import app.bridge.CoreAppKt;
import com.fenbeza.coreapp.views.PagerTabStrip;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabsPagerAdapter extends FragmentStateAdapter implements PagerTabStrip.TabTitleSource {
    private final OptionsPresenter tabsSource;

    public TabsPagerAdapter(Fragment fragment) {
        super(fragment);
        // requireContext throws if the fragment is not attached, so the adapter must be built
        // after attachment.
        Context context = fragment.requireContext();
        OptionsPresenter presenter = CoreAppKt.getServiceLocator(context).getOptionTabs();
        this.tabsSource = presenter;
    }

    @Override
    public Fragment createFragment(int position) {
        return new PageTabFragment().withPage(position);
    }

    @Override
    public String getTabTitle(int position) {
        return this.tabsSource.getTab(position).getCategoryName();
    }

    @Override
    public int getItemCount() {
        return this.tabsSource.getTabCount();
    }
}
