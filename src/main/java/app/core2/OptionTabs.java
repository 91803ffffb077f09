/*
 * Keeps the ordered list of option tabs for a session and routes options into them. setOption adds
 * an option straight to a registered tab, or queues it by tab id until setTabs registers that tab.
 * setTabs merges tabs whose id is already present, and attaches and adds new ones, which needs the
 * context from onAttach. Lookups walk the list in its sorted order. Subclasses decide how a value
 * is applied and when work may run.
 */
package app.core2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.ui.state.IndexedArrayMap;
import options.Option;
import options.OptionsTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class OptionTabs extends BaseSession {
    private Context context;
    /**
     * Kept sorted with TabComparator after each setTabs call that adds a tab.
     */
    private final List tabs = new ArrayList();
    // options added for tabs that are not registered yet, keyed by tab id
    private final IndexedArrayMap pendingOptions = new IndexedArrayMap();
    public static final Helper helpers = new Helper(null);

    /**
     * Subclasses store or act on a new value; setOptionValue calls this without first checking
     * that the option exists.
     */
    protected abstract void applyOption(String str, int i);

    public abstract void runWhenReady(Function0 supplier);

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Tab ids are matched with areEqual against getCategoryId, and the first match in list order
     * receives the option.
     */
    public final void setOption(String tabId, Option option) {
        Unit unit = null;
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        Intrinsics.checkNotNullParameter(option, "option");
        Object found = null;
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (Intrinsics.areEqual(((OptionsTab) next).getCategoryId(), tabId)) {
                found = next;
                break;
            }
        }
        OptionsTab optionsTab = (OptionsTab) found;
        if (optionsTab != null) {
            optionsTab.extendOptions(option);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ((Collection) this.pendingOptions.getOrPut(tabId, OptionSetFactory.instance)).add(option);
        }
    }

    /**
     * For each incoming tab, an existing tab with the same id absorbs it through mergeFrom and the
     * incoming object is dropped. A new tab is attached, receives and clears its queued options,
     * and is appended.
     */
    public final void setTabs(List newTabs) {
        Intrinsics.checkNotNullParameter(newTabs, "newTabs");
        Iterator it = newTabs.iterator();
        boolean z = false;
        while (it.hasNext()) {
            OptionsTab optionsTab = (OptionsTab) it.next();
            Object found = null;
            Iterator it2 = this.tabs.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (Intrinsics.areEqual(((OptionsTab) next).getCategoryId(), optionsTab.getCategoryId())) {
                    found = next;
                    break;
                }
            }
            OptionsTab optionsTab2 = (OptionsTab) found;
            Unit unit = null;
            if (optionsTab2 != null) {
                optionsTab2.mergeFrom(optionsTab);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Context context = this.context;
                // New tabs need the context from onAttach; calling setTabs before attach throws
                // here.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context = null;
                }
                optionsTab.attach(context);
                if (this.pendingOptions.containsKey(optionsTab.getCategoryId())) {
                    Object obj = this.pendingOptions.remove(optionsTab.getCategoryId());
                    Intrinsics.checkNotNull(obj);
                    Set set = (Set) obj;
                    Option[] optionArr = (Option[]) set.toArray(new Option[0]);
                    // Queued options are handed over in the order they were added.
                    optionsTab.extendOptions(Arrays.copyOf(optionArr, optionArr.length));
                }
                this.tabs.add(optionsTab);
                z = true;
            }
        }
        // Sorting is skipped when only merges happened or a single tab exists.
        if (z && this.tabs.size() > 1) {
            CollectionsKt.sortWith(this.tabs, new TabComparator());
        }
    }

    /**
     * Returns the option from the first tab, in sorted order, that has it, and throws
     * NoSuchElementException when no tab does.
     */
    public final Option findOption(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            OptionsTab optionsTab = (OptionsTab) it.next();
            if (optionsTab.hasOption(optionId)) {
                return optionsTab.findOption(optionId);
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * The index follows the sorted order, so it can change after setTabs adds a tab.
     */
    public final OptionsTab getTab(int i) {
        return (OptionsTab) this.tabs.get(i);
    }

    /**
     * Throws NoSuchElementException when no tab has this id.
     */
    public final OptionsTab getTabById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            OptionsTab optionsTab = (OptionsTab) it.next();
            if (Intrinsics.areEqual(optionsTab.getCategoryId(), id)) {
                return optionsTab;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final int getTabCount() {
        return this.tabs.size();
    }

    /**
     * Returns the first tab in sorted order that holds the option, or throws
     * NoSuchElementException.
     */
    public final OptionsTab findTabByOption(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            OptionsTab optionsTab = (OptionsTab) it.next();
            if (optionsTab.hasOption(optionId)) {
                return optionsTab;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final void setOptionValue(String optionId, int i) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        applyOption(optionId, i);
    }

    public static final class Helper {
        private Helper() {
        }

        public Helper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
