/*
 * Returns the combobox's current selected key on each call; ComboboxBuilder registers it with the
 * page under the element's id, so reads reflect later picks.
 */
package app.portal.builders;

import com.fenbeza.portal.view.Combobox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectedValueSupplier extends Lambda implements Function0 {
    final Combobox combobox;

    SelectedValueSupplier(Combobox combobox) {
        super(0);
        this.combobox = combobox;
    }

    @Override
    public final String invoke() {
        return combobox.getSelected();
    }
}
