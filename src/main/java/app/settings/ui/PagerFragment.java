/*
 * Hosts option pages in a ViewPager2 with a tab strip, while a subclass supplies the page adapter.
 * onAttach takes the settings services from the ServiceLocator, and onViewCreated needs them.
 * onViewCreated links the strip to the pager and restores the last tab from the "OPTION_TAB"
 * preference. It stores each newly selected tab back there and hides the strip when there is only
 * one tab. A resume that follows a pause sends an "OPTIONS_R" broadcast after a short delay so the
 * pages can redraw.
 */
package app.settings.ui;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;


import com.fenbeza.coreapp.views.PagerTabStrip;

import app.bridge.CoreAppKt;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.core2.GuestPreferences;
import app.core2.OptionTabs;
import app.core2.ServiceLocator;
import app.core2.SoundVibroSettings;
import app.screen.BaseScreenFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import ui.screen.GameFragment;
import ui.screen.ScreenInfo;

public abstract class PagerFragment extends GameFragment<ScreenInfo> {
    public static final Companion companion = new Companion(null);
    /**
     * The getters index into this array: index 0 is the view pager and index 1 is the tab strip,
     * so the order must match.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(PagerFragment.class, "viewPager", "getViewPager()Landroidx/viewpager2/widget/ViewPager2;", 0)), Reflection.property1(new PropertyReference1Impl(PagerFragment.class, "tabStrip", "getTabStrip()Lcom/fenbeza/coreapp/views/PagerTabStrip;", 0))};
    /**
     * Looks up the pager view by its id on each read, through the base fragment's delegate.
     */
    private final BaseScreenFragment.ViewIdProperty viewPagerDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.viewPager);
    private final BaseScreenFragment.ViewIdProperty tabStripDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.tabStrip);
    private SoundVibroSettings preferences;
    private OptionTabs optionsManager;
    private GuestPreferences persistentSettings;
    // Set in onPause() so that the next onResume() asks the option pages to refresh
    private boolean pendingOptionsRefresh;

    /**
     * Each onViewCreated call builds a new adapter from this.
     */
    protected abstract FragmentStateAdapter createAdapter();

    public PagerFragment() {
        // Passes the pager layout id to the base screen fragment, which inflates it.
        super(StringIds.pagerLayout);
    }

    private final PagerTabStrip getTabStrip() {
        return (PagerTabStrip) this.tabStripDelegate.getValue(this, delegatedProperties[1]);
    }

    private final ViewPager2 getViewPager() {
        return (ViewPager2) this.viewPagerDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // onViewCreated reads persistentSettings and optionsManager, and only this method assigns them.
        ServiceLocator serviceLocator = CoreAppKt.getServiceLocator(context);
        this.preferences = serviceLocator.getSoundSettings();
        this.persistentSettings = serviceLocator.getGuestPreferences();
        this.optionsManager = serviceLocator.getOptionTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pendingOptionsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is still false on the first resume after creation, so the broadcast only
        // follows a real pause. It is cleared before posting, so each pause gives one broadcast.
        if (this.pendingOptionsRefresh) {
            this.pendingOptionsRefresh = false;
            // Each RecyclerFragment registers for "OPTIONS_R" in its own onResume. Android does not
            // deliver a broadcast to a receiver that registers after it is sent.
            getViewPager().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // viewPagerOf lets this anonymous class reach the private getter, and the
                    // broadcast is sent from the pager view's context.
                    PagerFragment.viewPagerOf(PagerFragment.this).getContext().sendBroadcast(new Intent("OPTIONS_R"));
                }
            }, 200L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter has to be on the pager before the strip is linked, because the strip reads
        // its pages from the pager.
        getViewPager().setAdapter(createAdapter());
        getTabStrip().setViewPager(getViewPager());
        GuestPreferences guestPreferences = null;
        // If onAttach has not run, this field is still null and the branch below throws
        // UninitializedPropertyAccessException.
        GuestPreferences settings = this.persistentSettings;
        if (settings != null) {
            guestPreferences = settings;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("persistentSettings");
        }
        // A missing preference gives 0, which is already the pager's first item, so only other
        // values jump. For example, a saved 2 opens the third tab with no scroll animation.
        int page = guestPreferences.getInt("OPTION_TAB", 0);
        if (page != 0) {
            getViewPager().setCurrentItem(page, false);
        }
        // The callback is registered after the restore, so the restore jump is not written back
        // through it.
        getViewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Remembers the shown tab for the next time
            @Override
            public void onPageSelected(int position) {
                // The services are looked up again from the pager view's context rather than read
                // from the fields.
                Context context = PagerFragment.viewPagerOf(PagerFragment.this).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                CoreAppKt.getServiceLocator(context).getGuestPreferences().putInt("OPTION_TAB", position);
            }
        });
        OptionTabs options = null;
        OptionTabs optionTabs = this.optionsManager;
        if (optionTabs != null) {
            options = optionTabs;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("optionsManager");
        }
        // Only an exact count of one hides the strip. INVISIBLE keeps the strip's layout space, so
        // the pages do not shift up.
        if (options.getTabCount() == 1) {
            getTabStrip().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds no members. The public constructor with the marker argument only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * A static bridge so the anonymous classes above can reach the private getViewPager.
     */
    public static final ViewPager2 viewPagerOf(PagerFragment pagerFragment) {
        return pagerFragment.getViewPager();
    }
}
