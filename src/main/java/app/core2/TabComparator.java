/*
 * OptionTabs sorts its tabs with this; swapping the arguments to compareValues turns orders 1, 5,
 * 3 into 5, 3, 1.
 */
package app.core2;

import kotlin.comparisons.ComparisonsKt;
import options.OptionsTab;

import java.util.Comparator;

// orders tabs by descending order value
public final class TabComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((OptionsTab) obj2).getOrder(), ((OptionsTab) obj).getOrder());
    }
}
