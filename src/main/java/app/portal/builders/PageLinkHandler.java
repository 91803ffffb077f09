/*
 * Takes a link target string, rejects null and passes it to the held page's navigate; invoke
 * returns Unit so the handler can be used wherever a one-argument Kotlin function is expected.
 */
package app.portal.builders;

import app.markup.PageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PageLinkHandler implements Function1<String, Unit>
{
    private final PageView page;
    
    public PageLinkHandler(final PageView page) {
        Intrinsics.checkNotNullParameter(page, "page");
        this.page = page;
    }
    
    public void handle(final String s) {
        Intrinsics.checkNotNullParameter(s, "p1");
        this.page.navigate(s);
    }
    
    @Override
    public Unit invoke(final String o) {
        this.handle(o);
        return Unit.INSTANCE;
    }
}
