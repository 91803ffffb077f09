package app.portal.builders;

import app.markup.PageView;

import V4.l_2;

import W4.o_2;

final class SelectionListener extends o_2 implements l_2 {
    final String $path;
    final PageView $page;

    SelectionListener(PageView $page, String $path) {
        super(1);
        this.$page = $page;
        this.$path = $path;
    }

    /**
     * Every change navigates to the same fixed path; the new index is not used.
     */
    public final void onSelected(int index) {
        this.$page.navigate(this.$path);
    }

    @Override // V4.l_2
    public Object o(Object value) {
        onSelected(((Number) value).intValue());
        return H4.x_2.a;
    }
}
