/*
 * Builds a tabbed container from a "tabs" element and a "content" element. startElement moves any
 * style padding into contentRect. A "tabs" child pushes a TabsParser; its callback pops the
 * parser, copies its tabs, colors, tab width and position, and only then runs the container's own
 * startElement, once the layout choice is known. A "content" child creates a padded container
 * whose cells are matched one to one with the tabs. endElement then gives the view pager an
 * adapter, links it to the tab strip and selects the requested tab.
 */
package app.portal.builders;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.R;

import com.fenbeza.portal.view.FlexTabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TabBoxBuilder extends ContainerBuilder {
    private FlexTabLayout tabLayout;
    private ViewPager viewPager;
    private List<TabItem> tabs;
    private int backgroundColor;
    private int activeColor;
    private int inactiveColor;
    private int tabPadding;
    /**
     * Taken from the "selected" attribute and zero unless set; it is applied only in endElement.
     */
    private int selectedIndex;
    /**
     * Holds the padding taken from the style in startElement and stays null when the style has
     * none; it is passed to the content container.
     */
    private Rect contentRect;
    private boolean compact;

    public TabBoxBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.tab_box);
        registerAttribute("selected", new Function1() {
            @Override
            public Object invoke(Object obj) {
                selectTab((String) obj);
                return Unit.INSTANCE;
            }
        });
    }

    // Entry point for the function reference handed to the tabs parser.
    public static void access$onTabsParsed(TabBoxBuilder builder, TabsParser handler) {
        builder.onTabsParsed(handler);
    }

    private void onTabsParsed(TabsParser handler) {
        final ViewMaker viewMaker = getViewMaker();
        // Removes the parser pushed in addChild before reading its results.
        viewMaker.popHandler(handler);

        tabs = handler.getTabs();
        backgroundColor = handler.getBgColor();
        activeColor = handler.getActiveColor();
        inactiveColor = handler.getInactiveColor();
        tabPadding = handler.resolveTabWidth(viewMaker.getPageWidth());
        // Any position other than top switches getLayoutResId to the bottom layout.
        compact = handler.getPosition() != Gravity.TOP;

        // The container's own start is deferred until here, after compact has been set.
        super.startElement();
    }

    private void selectTab(String indexString) {
        try {
            // The value must be a decimal integer; anything else is rethrown as
            // IllegalArgumentException carrying the raw string.
            selectedIndex = Integer.parseInt(indexString);
        } catch (Exception e) {
            throw new IllegalArgumentException(indexString);
        }
    }

    @Override
    protected int getLayoutResId() {
        if (!compact)
            return super.getLayoutResId();
        else
            return R.layout.tab_box_bottom;
    }

    @Override
    public void onAfterInflate() {
        final ViewGroup layout = (ViewGroup) getInflatedView();
        tabLayout = layout.findViewById(R.id.tab_layout);
        tabLayout.setBackgroundColor(backgroundColor);
        tabLayout.setImageLoader(getViewMaker().getImageLoader());
        tabLayout.setFontsSource(getViewMaker().getFontsSource());
        viewPager = layout.findViewById(R.id.view_pager);
        setChildContainer(viewPager);
    }

    @Override
    public void addView(View child) {
    }

    @Override
    public void addChild(ViewElement childBuilder) {
        super.addChild(childBuilder);

        PaddedContainerBuilder cellBuilder = (PaddedContainerBuilder) childBuilder;
        int cellCount = cellBuilder.getCellCount();
        // The content must have exactly one cell per tab; for example, three tabs and two cells
        // throw with the message "3 2".
        if (cellCount != tabs.size()) {
            throw new IllegalStateException(tabs.size() + " " + cellCount);
        }

        int tabIndex = 0;
        for (TabItem item : tabs) {
            // Cells are assigned in order, so cell 0 becomes the first tab's page.
            item.setView(cellBuilder.getCell(tabIndex++));
        }
    }

    @Override
    protected void validateChild(ViewElement childBuilder) {
    }

    @Override
    public void addViewWithParams(View child, LayoutBounds bounds) {
    }

    @Override
    public void onBind() {
    }

    @Override
    public void endElement() {
        super.endElement();

        // Needs tabs, which only onTabsParsed sets, so a tabs element must already have been
        // parsed.
        final TabPagerAdapter adapter = new TabPagerAdapter(tabs, inactiveColor, activeColor, tabPadding, true);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Passing false selects the initial tab without a scroll animation.
        viewPager.setCurrentItem(selectedIndex, false);
    }

    @Override
    public void startElement() {
        if (getStyle().hasPadding()) {
            contentRect = getStyle().getPaddingRect(getViewMaker().getPageWidth(), getViewMaker().getPageHeight());
            // The padding is moved, not copied: the style is left with zero padding and the saved
            // rect is handed to the content container.
            getStyle().setPaddingRect(RectSpec.Companion.parse("0"));
        }
    }

    @Override
    public void addChild(String tagName) {
        // Other child tag names are ignored.
        if (tagName.equals("tabs")) {
            final TabsParser handler = new TabsParser(new TabsParsedRef(this));
            getViewMaker().pushHandler(handler);
        } else if (tagName.equals("content")) {
            new PaddedContainerBuilder(getViewMaker(), this, contentRect);
        }
    }
}
