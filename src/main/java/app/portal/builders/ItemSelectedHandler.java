/*
 * Runs when an item is picked in a combobox that has an onValueChanged action. It disables the
 * combobox so it takes no more input, then asks the page to navigate to the action. The picked
 * value itself is only null-checked.
 */
package app.portal.builders;

import app.markup.PageView;

import com.fenbeza.portal.view.Combobox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemSelectedHandler extends Lambda implements Function1 {
    final Combobox combobox;
    final PageView page;
    final String action;

    ItemSelectedHandler(Combobox combobox, PageView page, String action) {
        super(1);
        this.combobox = combobox;
        this.page = page;
        this.action = action;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        combobox.setEnabled(false);
        page.navigate(action);
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }
}
