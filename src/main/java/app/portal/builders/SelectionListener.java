/*
 * Selection-change callback for a toggle. Whatever index is chosen, it navigates the page to the
 * single path captured from the onValueChanged attribute; invoke unboxes the index from any Number
 * and returns Unit.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.markup.PageView;



final class SelectionListener extends Lambda implements Function1 {
    final String $path;
    final PageView $page;

    SelectionListener(PageView $page, String $path) {
        super(1);
        this.$page = $page;
        this.$path = $path;
    }

    public final void onSelected(int index) {
        this.$page.navigate(this.$path);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        onSelected(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
