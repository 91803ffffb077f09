package options;

import I4.p_2;

import android.content.Context;

import androidx.recyclerview.widget.SortedList;

import d5.j_2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One category of options, kept in a SortedList in descending priority; iteration and size skip
 * options whose requirement is not met.
 */
public final class OptionsTab implements Iterable<Option>, X4.a_2 {
    private final String categoryId;
    private final String categoryName;
    private final int order;

    private Context context;
    // Ids of the options that other options depend on
    private final Set<String> enabledIds;
    private final SortedList.Callback diffCallback;
    private final SortedList options;
    private V4.a_2 listener;

    public OptionsTab(String categoryId, String categoryName, int order, List<Option> baseOptions) {
        W4.n_2.f(categoryId, "categoryId");
        W4.n_2.f(categoryName, "categoryName");
        W4.n_2.f(baseOptions, "baseOptions");
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.order = order;

        this.diffCallback = new SortedList.Callback() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareOptions((Option) o1, (Option) o2);
            }

            @Override
            public boolean e(Object oldItem, Object newItem) {
                return sameContents((Option) oldItem, (Option) newItem);
            }

            @Override
            public boolean f(Object item1, Object item2) {
                return sameItem((Option) item1, (Option) item2);
            }

            // Higher priority first
            public int compareOptions(Option o1, Option o2) {
                W4.n_2.f(o1, "o1");
                W4.n_2.f(o2, "o2");
                // E.g. priorities 90 and 10 give 80, so the 90 option comes first.
                return o2.getPriority() - o1.getPriority();
            }

            public boolean sameContents(Option oldItem, Option newItem) {
                W4.n_2.f(oldItem, "oldItem");
                W4.n_2.f(newItem, "newItem");
                return W4.n_2.a(oldItem, newItem);
            }

            public boolean sameItem(Option item1, Option item2) {
                W4.n_2.f(item1, "item1");
                W4.n_2.f(item2, "item2");
                // Compares identity, so two Option objects with the same id count as different
                // items.
                return item1 == item2;
            }

            @Override
            public void a(int position, int count) {
                V4.a_2 supplier = listener;
                if (supplier != null) {
                    supplier.a();
                }
            }

            @Override
            public void b(int position, int count) {
                V4.a_2 supplier = listener;
                if (supplier != null) {
                    supplier.a();
                }
            }

            @Override
            public void c(int position, int count) {
                // Binds every option in the affected range before the listener runs; e.g. position
                // 2, count 3 binds 2, 3 and 4.
                int i = position;
                int max = count + position;

                while (i < max) {
                    Option option = getOptionAt(i++);
                    OptionsTab.bindOption(OptionsTab.this, option);
                }

                V4.a_2 supplier = listener;
                if (supplier != null) {
                    supplier.a();
                }
            }

            @Override
            public void h(int oldPosition, int newPosition) {
                V4.a_2 supplier = listener;
                if (supplier != null) {
                    supplier.a();
                }
            }
        };

        this.options = new SortedList(Option.class, this.diffCallback);
        this.enabledIds = new LinkedHashSet();
        // Context is still null here, so any bind during this add does nothing; attach() binds
        // these options later.
        this.options.a(baseOptions);
    }

    public static final void bindOption(OptionsTab optionsTab, Option option) {
        optionsTab.attachOption(option);
    }

    /**
     * Does nothing until a context is attached. It records the master id of a requirement and
     * gives disabled options a PreferenceSaver, so their index changes are stored. setObserver
     * throws if the option already has an observer.
     */
    private final void attachOption(Option option) {
        Context context = this.context;
        if (context != null) {
            Option.Requirement requirement = option.getRequirement();
            if (requirement != null) {
                this.enabledIds.add(requirement.getOptionId());
            }

            if (!option.isEnabled()) {
                option.setObserver(new PreferenceSaver(context));
            }
        }
    }

    /**
     * Allowed only once; a second call throws. Binds every stored option, hidden ones too, because
     * asIterator ignores requirements.
     */
    public final void attach(Context context) {
        W4.n_2.f(context, "context");
        if (this.context != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        else {
            this.context = context;
            Iterator iterator = OptionSequences.asIterator(this.options);

            while (iterator.hasNext()) {
                this.attachOption((Option)iterator.next());
            }
        }
    }

    /**
     * Throws NoSuchElementException if no option shares the id. It copies into the held instance
     * so that instance's observer fires.
     */
    public final void updateOption(Option option) {
        W4.n_2.f(option, "option");
        Option currentOption = (Option) OptionSequences.findFirst(this.options, new SameIdMatcher(option));

        currentOption.copyFrom(option);
        V4.a_2 supplier = this.listener;
        if (supplier != null) {
            supplier.a();
        }
    }

    /**
     * Categories must match or this throws. Options are read from the raw list, so hidden ones are
     * merged too.
     */
    public final void mergeFrom(OptionsTab newOptionsTab) {
        W4.n_2.f(newOptionsTab, "newOptionsTab");

        if (!W4.n_2.a(this.categoryId, newOptionsTab.categoryId)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            Iterator newIterator = OptionSequences.asIterator(newOptionsTab.options);
            this.options.a(j_2.u(j_2.c(newIterator)));
        }
    }

    /**
     * Looks at every stored option, not only visible ones; returns false on an empty tab.
     */
    public final boolean hasOption(String optionId) {
        W4.n_2.f(optionId, "optionId");
        Iterator iterator = j_2.c(OptionSequences.asIterator(this.options)).iterator();

        Option option;
        do {
            if (!iterator.hasNext()) return false;
            option = (Option)iterator.next();
        } while (!W4.n_2.a(option.getId(), optionId));

        return true;
    }

    public final void extendOptions(Option... extendedOptions) {
        W4.n_2.f(extendedOptions, "extendedOptions");
        this.options.b(extendedOptions, true);
    }

    /**
     * Goes through iterator(), so index counts only visible options; getOptionAt indexes all
     * stored options.
     */
    public final Option getOption(int index) {
        return (Option) j_2.j(j_2.c(this.iterator()), index);
    }

    /**
     * Throws NoSuchElementException when no option has this id, hidden or not.
     */
    public final Option findOption(String id) {
        W4.n_2.f(id, "id");
        return (Option) OptionSequences.findFirst(this.options, new IdMatcher(id));
    }

    public final Option getOptionAt(int index) {
        Object element = this.options.get(index);
        W4.n_2.e(element, "get(...)");
        return (Option)element;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final int getOrder() {
        return this.order;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final V4.a_2 getListener() {
        return this.listener;
    }

    public final void setListener(V4.a_2 listener) {
        this.listener = listener;
    }


    public final SortedList getOptions() {
        return this.options;
    }

    /**
     * An option without a requirement is always visible. Otherwise its master must be in this tab,
     * or findOption throws.
     */
    public final boolean isVisible(Option option) {
        W4.n_2.f(option, "<this>");
        Option.Requirement requirement = option.getRequirement();
        if (requirement != null) {
            String masterId = requirement.getOptionId();
            Option master = this.findOption(masterId);
            return requirement.allows(master.getIndex());
        } else {
            return true;
        }
    }

    public final void notifyChanged() {
        V4.a_2 supplier = this.listener;
        if (supplier != null) {
            supplier.a();
        }
    }

    /**
     * Counts visible options only, so the result can be less than getOptions().size().
     */
    public final int size() {
        int count = 0;

        for (Iterator iterator = j_2.c(OptionSequences.asIterator(this.options)).iterator(); iterator.hasNext();) {
            Option option = (Option) iterator.next();
            if (this.isVisible(option) && ++count < 0) {
                p_2.s();
            }
        }
        return count;
    }

    public String toString() {
        return super.toString();
    }

    /**
     * next() does not skip hidden options itself, so it must follow hasNext(); called alone it can
     * return a hidden option or run past the end.
     */
    public Iterator<Option> iterator() {
        // Skips options whose requirement is not met
        final class OptionIterator implements Iterator<Option>, X4.a_2 {
            private int index;

            public boolean hasNext() {
                // Size is re-read on each pass, so options added during iteration are seen.
                while (this.index < OptionsTab.this.getOptions().size()) {
                    Object element = OptionsTab.this.getOptions().get(this.index);
                    W4.n_2.e(element, "get(...)");

                    if (!OptionsTab.this.isVisible((Option) element)) {
                        ++this.index;
                    } else {
                        break;
                    }
                }

                return this.index < OptionsTab.this.getOptions().size();
            }

            public Option next() {
                return (Option)OptionsTab.this.getOptions().get(this.index++);
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new OptionIterator();
    }
}
