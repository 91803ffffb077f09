/*
 * Binds a page to the binder and completes at once. If the page's size is unset, it first takes
 * the root view's current size.
 */
package page;

import app.markup.PageView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPageTransition extends BaseTransition {
    private final PageView page;

    public ShowPageTransition(PageViewBinderImpl binder, PageView page) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(page, "page");
        this.page = page;
    }

    @Override
    public void onStart() {
        // Only 0 by 0 counts as unset; a size with one axis set is kept. Example: a 0 by 0 page on
        // a 1080 by 1920 root becomes 1080 by 1920.
        if (this.page.getSize().x == 0 && this.page.getSize().y == 0) {
            this.page.getSize().x = getBinder().getViewSource().getRoot().getWidth();
            this.page.getSize().y = getBinder().getViewSource().getRoot().getHeight();
        }
        getBinder().bindPage(this.page);
        complete();
    }
}
