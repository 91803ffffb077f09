/*
 * Navigation history of page paths, newest last, where two paths name the same page when they
 * match up to the first '?'. pushPage either appends a new page or, if the page is already
 * present, replaces it and drops everything above it. removePages takes entries out from the top
 * down, and getPreviousPage reads the entry just below the newest.
 */
package app.markup;

import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageStack {
    /**
     * The matcher holds no state, so one static instance serves every stack.
     */
    public static final PagePathMatcher pathMatcher = new PagePathMatcher(null);
    private final List<String> pages = new ArrayList();

    public static final class PagePathMatcher {
        private PagePathMatcher() {
        }

        public PagePathMatcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Example: "shop/list?id=3" gives "shop/list"; a path with no '?' comes back unchanged.
         */
        private final String stripQuery(String path) {
            int queryStart = StringsKt.indexOf(path, '?', 0, false);
            if (queryStart == -1) {
                return path;
            }
            String strSubstring = path.substring(0, queryStart);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
            return strSubstring;
        }

        public final boolean matchesPage(String page1Path, String page2Path) {
            Intrinsics.checkNotNullParameter(page1Path, "page1Path");
            Intrinsics.checkNotNullParameter(page2Path, "page2Path");
            return Intrinsics.areEqual(stripQuery(page1Path), stripQuery(page2Path));
        }
    }

    public final void clear() {
        this.pages.clear();
    }

    /**
     * Each given name removes at most one entry: the newest one whose query-stripped path equals
     * it. Names are compared as given, so a name that still carries a query never matches.
     * Example: stack [a, b?x, a?y] with {"a"} removes only a?y, leaving [a, b?x]; {"a","a"} would
     * remove both a entries.
     */
    public final void removePages(String[] pages) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        int length = pages.length;
        // strArr marks which names are still unused. A name is set to null once it has removed an
        // entry, and names that were null from the start are skipped.
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = pages[i];
        }
        // Walking from the top down means a removal never shifts the entries not yet visited.
        for (int size = this.pages.size() - 1; size >= 0; size--) {
            String str = this.pages.get(size);
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                if (strArr[i2] != null && Intrinsics.areEqual(pathMatcher.stripQuery(str), pages[i2])) {
                    strArr[i2] = null;
                    this.pages.remove(size);
                    break;
                }
                i2++;
            }
        }
    }

    public final String getPreviousPage() {
        // With fewer than two entries there is no previous page, so null is returned.
        if (this.pages.size() < 2) {
            return null;
        }
        List<String> list = this.pages;
        return list.get(list.size() - 2);
    }

    /**
     * Example: with [a, b, c], pushing "b?q=2" gives [a, b?q=2] and returns false; pushing "d"
     * gives [a, b, c, d] and returns true.
     */
    public final boolean pushPage(String pagePath) {
        Intrinsics.checkNotNullParameter(pagePath, "pagePath");
        String strStripQuery = pathMatcher.stripQuery(pagePath);
        int size = this.pages.size();
        for (int i = 0; i < size; i++) {
            String str = this.pages.get(i);
            if (Intrinsics.areEqual(pathMatcher.stripQuery(str), strStripQuery)) {
                // The stored entry takes the new query, and every entry above it is cut.
                this.pages.set(i, pagePath);
                List<String> list = this.pages;
                list.subList(i + 1, list.size()).clear();
                return false;
            }
        }
        this.pages.add(pagePath);
        return true;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
