/*
 * Keeps one category of options in an androidx SortedList ordered by descending priority. The
 * list's callback binds each inserted or changed option and invokes the tab's listener after every
 * change. Binding does nothing until attach supplies a Context; attach, allowed once, binds the
 * options already present, and later ones are bound as they arrive, so disabled options get a
 * PreferenceSaver observer. Each option's requirement, checked against its master option's current
 * index, decides visibility: iterator, getOption and size see only visible options, while
 * getOptionAt, getOptions, hasOption and findOption see all.
 */
package options;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.SequencesKt;
import android.content.Context;

import androidx.recyclerview.widget.SortedList;


import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class OptionsTab implements Iterable<Option>, KMappedMarker {
    private final String categoryId;
    private final String categoryName;
    private final int order;

    /**
     * Stays null until attach, and while it is null attachOption leaves options unbound.
     */
    private Context context;
    // Ids of the options that other options depend on
    private final Set<String> enabledIds;
    private final SortedList.Callback diffCallback;
    private final SortedList options;
    private Function0 listener;

    public OptionsTab(String categoryId, String categoryName, int order, List<Option> baseOptions) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(baseOptions, "baseOptions");
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.order = order;

        this.diffCallback = new SortedList.Callback() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareOptions((Option) o1, (Option) o2);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return sameContents((Option) oldItem, (Option) newItem);
            }

            @Override
            public boolean areItemsTheSame(Object item1, Object item2) {
                return sameItem((Option) item1, (Option) item2);
            }

            // Higher priority first
            public int compareOptions(Option o1, Option o2) {
                Intrinsics.checkNotNullParameter(o1, "o1");
                Intrinsics.checkNotNullParameter(o2, "o2");
                // Priorities 90 and 10 give -80, so the 90 option sorts first; a tie returns 0,
                // and SortedList then asks sameItem whether the two are the same entry.
                return o2.getPriority() - o1.getPriority();
            }

            public boolean sameContents(Option oldItem, Option newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Option defines no equals, so unless a subclass does, this is an identity check:
                // a different object with the same id counts as changed.
                return Intrinsics.areEqual(oldItem, newItem);
            }

            public boolean sameItem(Option item1, Option item2) {
                Intrinsics.checkNotNullParameter(item1, "item1");
                Intrinsics.checkNotNullParameter(item2, "item2");
                // Compares ids, so two Option objects with the same id count as the same item.
                return Intrinsics.areEqual(item1.getId(), item2.getId());
            }

            @Override
            public void onRemoved(int position, int count) {
                Function0 supplier = listener;
                if (supplier != null) {
                    supplier.invoke();
                }
            }

            @Override
            public void onChanged(int position, int count) {
                // A same-id option from mergeFrom or extendOptions replaces the held one, so it is
                // bound like an inserted one.
                for (int i = position, max = position + count; i < max; i++) {
                    OptionsTab.bindOption(OptionsTab.this, getOptionAt(i));
                }

                Function0 supplier = listener;
                if (supplier != null) {
                    supplier.invoke();
                }
            }

            @Override
            public void onInserted(int position, int count) {
                // Binds each newly inserted position; before attach this has no effect, because
                // attachOption returns at once without a Context.
                int i = position;
                int max = count + position;

                while (i < max) {
                    Option option = getOptionAt(i++);
                    OptionsTab.bindOption(OptionsTab.this, option);
                }

                Function0 supplier = listener;
                if (supplier != null) {
                    supplier.invoke();
                }
            }

            @Override
            public void onMoved(int oldPosition, int newPosition) {
                Function0 supplier = listener;
                if (supplier != null) {
                    supplier.invoke();
                }
            }
        };

        // Created before enabledIds and before the base options are added; those insertions run
        // onInserted, which binds nothing yet because context is still null.
        this.options = new SortedList(Option.class, this.diffCallback);
        this.enabledIds = new LinkedHashSet();
        this.options.addAll(baseOptions);
    }

    public static final void bindOption(OptionsTab optionsTab, Option option) {
        optionsTab.attachOption(option);
    }

    private final void attachOption(Option option) {
        // Only once a Context exists does binding record the requirement's master id and give a
        // disabled option a PreferenceSaver; a disabled Option object that already holds an
        // observer makes setObserver throw, so each object can be bound only once.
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

    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // attach may run only once; a second call throws before anything changes.
        if (this.context != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        else {
            this.context = context;
            // Walks every option, visible or not, because hidden options still need binding.
            Iterator iterator = OptionSequences.asIterator(this.options);

            while (iterator.hasNext()) {
                this.attachOption((Option)iterator.next());
            }
        }
    }

    public final void updateOption(Option option) {
        Intrinsics.checkNotNullParameter(option, "option");
        // Finds the held option with the same id, throwing NoSuchElementException if there is
        // none, and copies into that object instead of replacing it, so the list order stays as it
        // is.
        Option currentOption = (Option) OptionSequences.findFirst(this.options, new SameIdMatcher(option));

        currentOption.copyFrom(option);
        // The listener runs even when nothing changed; an index change also fires the option's own
        // observer inside copyFrom.
        Function0 supplier = this.listener;
        if (supplier != null) {
            supplier.invoke();
        }
    }

    public final void mergeFrom(OptionsTab newOptionsTab) {
        Intrinsics.checkNotNullParameter(newOptionsTab, "newOptionsTab");

        // Only tabs of the same category can merge; every option of the other tab, hidden ones
        // included, is first copied into a list and then added in one batch.
        if (!Intrinsics.areEqual(this.categoryId, newOptionsTab.categoryId)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            Iterator newIterator = OptionSequences.asIterator(newOptionsTab.options);
            this.options.addAll(SequencesKt.toList(SequencesKt.asSequence(newIterator)));
        }
    }

    public final boolean hasOption(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        Iterator iterator = SequencesKt.asSequence(OptionSequences.asIterator(this.options)).iterator();

        Option option;
        do {
            // Checks every option, hidden ones too, and returns on the first id match; an empty
            // tab gives false.
            if (!iterator.hasNext()) return false;
            option = (Option)iterator.next();
        } while (!Intrinsics.areEqual(option.getId(), optionId));

        return true;
    }

    public final void extendOptions(Option... extendedOptions) {
        Intrinsics.checkNotNullParameter(extendedOptions, "extendedOptions");
        // With mayModifyInput set to true, SortedList may sort and dedupe the caller's array in
        // place, so the array's order is not kept.
        this.options.addAll(extendedOptions, true);
    }

    public final Option getOption(int index) {
        // The index counts visible options only: with A shown, B hidden and C shown, getOption(1)
        // returns C while getOptionAt(1) returns B, and an index past the last visible option
        // throws.
        return SequencesKt.elementAt(SequencesKt.asSequence(this.iterator()), index);
    }

    public final Option findOption(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Searches all options, hidden ones included, and throws NoSuchElementException when the
        // id is absent.
        return (Option) OptionSequences.findFirst(this.options, new IdMatcher(id));
    }

    public final Option getOptionAt(int index) {
        Object element = this.options.get(index);
        Intrinsics.checkNotNullExpressionValue(element, "get(...)");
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

    public final Function0 getListener() {
        return this.listener;
    }

    public final void setListener(Function0 listener) {
        this.listener = listener;
    }


    public final SortedList getOptions() {
        return this.options;
    }

    public final boolean isVisible(Option option) {
        Intrinsics.checkNotNullParameter(option, "<this>");
        Option.Requirement requirement = option.getRequirement();
        if (requirement != null) {
            String masterId = requirement.getOptionId();
            // The master must be in this tab, or findOption throws; for example, a requirement on
            // X with {1, 2} shows the option when X's index is 2 and hides it at 0.
            Option master = this.findOption(masterId);
            return requirement.allows(master.getIndex());
        } else {
            return true;
        }
    }

    public final void notifyChanged() {
        Function0 supplier = this.listener;
        if (supplier != null) {
            supplier.invoke();
        }
    }

    public final int size() {
        int count = 0;

        for (Iterator iterator = SequencesKt.asSequence(OptionSequences.asIterator(this.options)).iterator(); iterator.hasNext();) {
            Option option = (Option) iterator.next();
            // Counts only visible options, so the result can be smaller than getOptions().size();
            // the negative check guards against counting past Integer.MAX_VALUE.
            if (this.isVisible(option) && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    public String toString() {
        return super.toString();
    }

    public Iterator<Option> iterator() {
        // Skips options whose requirement is not met
        final class OptionIterator implements Iterator<Option>, KMappedMarker {
            private int index;

            public boolean hasNext() {
                // Skips hidden options, leaving index on the next visible option or at the end.
                while (this.index < OptionsTab.this.getOptions().size()) {
                    Object element = OptionsTab.this.getOptions().get(this.index);
                    Intrinsics.checkNotNullExpressionValue(element, "get(...)");

                    if (!OptionsTab.this.isVisible((Option) element)) {
                        ++this.index;
                    } else {
                        break;
                    }
                }

                return this.index < OptionsTab.this.getOptions().size();
            }

            public Option next() {
                // Returns whatever sits at index, so it relies on a preceding hasNext to have
                // skipped hidden options.
                return (Option)OptionsTab.this.getOptions().get(this.index++);
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new OptionIterator();
    }
}
