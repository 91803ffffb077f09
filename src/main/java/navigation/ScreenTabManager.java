/*
 * Keeps an ordered list of tabs in three sections, top pinned, center and bottom pinned; only
 * center tabs can be added, removed or replaced. It tracks the selected index, the previously
 * selected screen and the screens of removed or replaced tabs. Each mutator updates this state at
 * once and returns an action. Running that action dispatches the matching listener event through
 * the navigator's portal settings and, for removals and replacements, finishes the cleanup.
 * setTabLocked is the exception: it dispatches at once.
 */
package navigation;

import app.portal2.ScreenNavigator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import ui.screen.ConcatList;
import ui.screen.ScreenInfo;
import ui.screen.ScreenState;

public final class ScreenTabManager {

    /**
     * Supplies a ScreenState whose screen becomes currentScreen when the current screen's tab is
     * disabled.
     */
    private final Function0 defaultPreviousScreenProvider;
    /**
     * Screens of removed or replaced tabs whose returned action has not yet run; each action takes
     * its screen out again.
     */
    private final ArrayList removedScreens;
    private final ScreenNavigator screenSwitcher;
    /**
     * Index into tabs of the selected tab. The tab at this index is the one marked pending.
     */
    private int selectedIndex;
    /**
     * Screen of the tab that was left on the latest selectTab; it starts empty and follows
     * removals, replacements and disables.
     */
    private ScreenInfo currentScreen;
    private ConcatList tabs;

    public ScreenTabManager(
            ScreenNavigator screenSwitcher,
            List<ScreenState> topPinnedItems,
            List<ScreenState> bottomPinnedItems,
            Function0 defaultPreviousScreenProvider) {

        Intrinsics.checkNotNullParameter(screenSwitcher, "screenSwitcher");
        Intrinsics.checkNotNullParameter(topPinnedItems, "topPinnedItems");
        Intrinsics.checkNotNullParameter(bottomPinnedItems, "bottomPinnedItems");
        Intrinsics.checkNotNullParameter(defaultPreviousScreenProvider, "defaultPreviousScreenProvider");

        this.screenSwitcher = screenSwitcher;
        this.defaultPreviousScreenProvider = defaultPreviousScreenProvider;

        // The center section starts empty. Marking tab 0 pending matches selectedIndex 0, which
        // selectTab requires.
        tabs = new ConcatList(topPinnedItems, CollectionsKt.emptyList(), bottomPinnedItems);
        removedScreens = new ArrayList();

        currentScreen = ScreenInfo.Companion.empty();
        ((ScreenState) tabs.get(0)).setPending(true);
    }

    /**
     * Static accessors that the returned actions use to reach this instance's fields.
     */
    public static final ArrayList getRemovedScreens(ScreenTabManager manager) {
        return manager.removedScreens;
    }

    public static final ScreenNavigator getScreenSwitcher(ScreenTabManager manager) {
        return manager.screenSwitcher;
    }

    public final Function0 addTab(ScreenState tab) {

        Intrinsics.checkNotNullParameter(tab, "tab");
        int index;
        tabs = tabs.plusCenterItem(tab);

        // Keeps selectedIndex on the same tab when the new tab lands at or before it. Example:
        // selected 3 and the new tab at 2 make selected 4.
        if ((index = CollectionsKt.indexOf(tabs, tab)) <= selectedIndex)
            ++selectedIndex;

        // The index captured here is the one the tab had when it was added, not at the time the
        // action runs.
        return () -> {
            getScreenSwitcher(this).getPortalSettings().dispatch(listener -> {
                listener.onScreenPopped(index, tab.getScreenInfo());
                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
        };
    }

    public final Sequence<ScreenInfo> getScreens() {

        Iterable tabList = tabs;
        Collection screenList;

        // Copies the screens at call time, so later tab changes do not show in the returned
        // sequence.
        screenList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        Iterator iterator = tabList.iterator();

        while (iterator.hasNext())
            screenList.add(((ScreenState) iterator.next()).getScreenInfo());

        return CollectionsKt.asSequence(screenList);
    }

    public final boolean isTabMovable(int index) {
        // True unless tabs reports the index as outside its center section.
        return !tabs.isOutsideCenter(index);
    }

    public final ScreenState getTab(int index) {
        return (ScreenState) tabs.get(index);
    }

    public final int getTabCount() {
        return tabs.size();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final ScreenInfo getSelectedScreen() {
        return ((ScreenState) tabs.get(selectedIndex)).getScreenInfo();
    }

    public final int findNextMovableIndex(int currentIndex) {

        // The scan stops before the last index, so only indices from currentIndex + 1 up to count
        // − 2 are checked. Example: count 6 and current 2 check 3 and 4.
        int index = currentIndex + 1, size = getTabCount() - 1;

        while (index < size) {
            if (getTab(index).isActive() && !tabs.isOutsideCenter(index))
                return index;

            ++index;
        }

        // When no active center tab follows, the index before currentIndex is returned, which can
        // be −1.
        return currentIndex - 1;
    }

    /**
     * The screen of the selected tab.
     */
    public final ScreenInfo current() {
        return getSelectedScreen();
    }

    public final ScreenInfo getCurrentScreen() {
        return currentScreen;
    }

    public final int indexOfFirstTab(Function1 predicate) {

        Intrinsics.checkNotNullParameter(predicate, "predicate");

        Iterator iterator = tabs.iterator();
        int index = 0;

        while (iterator.hasNext()) {

            Object next = iterator.next();

            // Guards against the int counter wrapping negative on a very long iteration.
            if (index < 0)
                CollectionsKt.throwIndexOverflow();

            if ((Boolean) predicate.invoke(((ScreenState) next).getScreenInfo()))
                return index;

            ++index;

        }

        return -1;
    }

    public final int indexOfScreen(ScreenInfo screenInfo) {

        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");

        Iterator iterator = tabs.iterator();
        int index = 0;

        Object next = null;

        for (;; ++index) {

            if (!iterator.hasNext()) {
                index = -1;
                break;
            } else {

                next = iterator.next();

                if (index < 0)
                    CollectionsKt.throwIndexOverflow();

                if (Intrinsics.areEqual(((ScreenState) next).getScreenInfo(), screenInfo))
                    break;
            }
        }

        // An exact match wins even if an earlier grouping tab also contains the screen.
        if (index >= 0)
            return index;

        // Otherwise look for a grouping tab whose screens contain the given one.
        iterator = tabs.iterator();
        index = 0;

        while (iterator.hasNext()) {

            next = iterator.next();

            if (index < 0)
                CollectionsKt.throwIndexOverflow();

            if (((ScreenState) next).getScreenInfo() instanceof Iterable &&
                    CollectionsKt.contains((Iterable) ((ScreenState) next).getScreenInfo(), screenInfo))
                return index;

            ++index;
        }

        return -1;
    }

    public final boolean wasRemoved(ScreenInfo screenInfo) {

        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        // True only between removeTab or replaceTab and the run of its returned action.
        return removedScreens.contains(screenInfo);
    }

    public final Iterator<ScreenInfo> screenIterator() {

        Iterable tabList = tabs;
        Collection screenList;

        screenList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        Iterator iterator = tabList.iterator();

        while (iterator.hasNext())
            screenList.add(((ScreenState) iterator.next()).getScreenInfo());

        // A snapshot iterator, like getScreens, so it does not see later tab changes.
        return ((ArrayList) screenList).iterator();
    }

    public final Function0 selectTab(int index) {

        ScreenState nextTab;
        ScreenState currentTab;

        // The tab being left must be the pending one; its screen becomes currentScreen. Selecting
        // the already selected index passes both checks, because its flag is cleared first.
        if (!(currentTab = (ScreenState) tabs.get(selectedIndex)).isPending())
            throw new IllegalArgumentException(currentTab.toString());

        currentTab.setPending(false);
        currentScreen = currentTab.getScreenInfo();

        // The target must not already be pending, so at most one tab carries the flag.
        if ((nextTab = (ScreenState) tabs.get(index)).isPending())
            throw new IllegalArgumentException(nextTab.toString());

        nextTab.setPending(true);
        selectedIndex = index;

        return () -> {
            getScreenSwitcher(this).getPortalSettings().dispatch(listener -> {
                listener.onScreenPushed(index, nextTab.getScreenInfo());
                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
        };
    }

    public final Function0 removeTab(int index) {

        ScreenState currentTab = (ScreenState) tabs.get(index);
        tabs = tabs.minusCenterItem(index);

        // Removing a tab at or before the selection shifts it down by one. Removing the selected
        // tab itself moves the selection to the tab before it. Example: selected 3 and removed 1
        // give 2.
        if (index <= selectedIndex)
            --selectedIndex;

        if (Intrinsics.areEqual(currentScreen, currentTab.getScreenInfo()))
            currentScreen = ScreenInfo.Companion.empty();

        // The screen stays listed here until the returned action runs, so wasRemoved reports it in
        // the meantime.
        removedScreens.add(currentTab.getScreenInfo());

        return () -> {

            // Unlike replaceTab, disposal of the removed tab waits until the action runs.
            currentTab.dispose();

            getScreenSwitcher(this).getPortalSettings().dispatch(listener -> {
                listener.onScreenResumed(index, currentTab.getScreenInfo());
                return Unit.INSTANCE;
            });

            getRemovedScreens(this).remove(currentTab.getScreenInfo());

            return Unit.INSTANCE;
        };
    }

    public final Function0 replaceTab(int index, ScreenState newTab) {

        Intrinsics.checkNotNullParameter(newTab, "newTab");

        ScreenState currentTab = (ScreenState) tabs.get(index);
        tabs = tabs.withCenterItemAt(index, newTab);

        // The new tab inherits the pending and active flags, so the selection and enabled state
        // carry over unchanged.
        newTab.setPending(currentTab.isPending());
        newTab.setActive(currentTab.isActive());

        if (Intrinsics.areEqual(currentScreen, currentTab.getScreenInfo()))
            currentScreen = newTab.getScreenInfo();

        // The old tab is disposed at once; only the notification and the removedScreens cleanup
        // wait for the action.
        currentTab.dispose();
        removedScreens.add(currentTab.getScreenInfo());

        return () -> {

            getScreenSwitcher(this).getPortalSettings().dispatch(listener -> {
                listener.onScreenHidden(index, newTab.getScreenInfo());
                return Unit.INSTANCE;
            });

            getRemovedScreens(this).remove(currentTab.getScreenInfo());

            return Unit.INSTANCE;
        };
    }

    public final Function0 setTabEnabled(ScreenInfo screenInfo, boolean enabled) {

        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");

        int index = indexOfScreen(screenInfo);
        ScreenState tab = getTab(index);

        // indexOfScreen can return a grouping tab that only contains the screen; this check throws
        // unless the found tab's own screen is the given one.
        if (!Intrinsics.areEqual(tab.getScreenInfo(), screenInfo))
            throw new IllegalArgumentException("Failed requirement.");

        // No state change means nothing to dispatch, so a no-op action is returned.
        if (tab.isActive() == enabled)
            return () -> Unit.INSTANCE;

        tab.setActive(enabled);

        // Disabling the screen stored as currentScreen replaces it with the screen from
        // defaultPreviousScreenProvider.
        if (!enabled && Intrinsics.areEqual(screenInfo, currentScreen))
            currentScreen = ((ScreenState) defaultPreviousScreenProvider.invoke()).getScreenInfo();

        return () -> {

            getScreenSwitcher(this).getPortalSettings().dispatch(listener -> {

                // Enabling dispatches onScreenRemoved and disabling dispatches onScreenShown, with
                // the index found when the call was made.
                if (enabled)
                    listener.onScreenRemoved(index, screenInfo);
                else listener.onScreenShown(index, screenInfo);

                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
        };
    }

    public final void setTabLocked(ScreenInfo screenInfo, boolean locked) {

        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");

        int index = indexOfScreen(screenInfo);

        if (index < 0) {
            throw new IllegalArgumentException(screenInfo + " " + tabs);
        }

        ScreenState tab = (ScreenState) tabs.get(index);
        int tabIndex = index;

        // Nothing is stored here: the locked flag only travels to listeners, and the dispatch
        // happens at once instead of through a returned action.
        screenSwitcher.getPortalSettings().dispatch(listener -> {
            listener.onScreenReplaced(tabIndex, tab.getScreenInfo(), locked);
            return Unit.INSTANCE;
        });
    }

    public String toString() {

        return super.toString();
    }
}
