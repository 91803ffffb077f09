/*
 * Fragment that lays out pages inside its container view, keeping them clear of top and right
 * insets read from dimension resources when the view is created. Page views are inserted at offset
 * positions and fill the container with the insets as margins, and the reported content size
 * subtracts the same insets. On first view creation it adds the page fragment and a side fragment
 * as children.
 */
package app.pager;

import app.bridge.DimenIds;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public abstract class PageContainer extends PortalFragment {

    private int topInset;
    private int rightInset;

    public PageContainer() {
        super(StringIds.pageContainer);
    }

    @Override
    public Point getContentSize() {
        // e.g. a 1080 by 1920 container with rightInset 120 and topInset 80 reports 960 by 1840,
        // matching the margins set in getLayoutParams.
        return new Point(
                this.getContainer().getWidth() - this.rightInset,
                this.getContainer().getHeight() - this.topInset
        );
    }

    public abstract Fragment createPageFragment();

    @Override
    public void addPageView(View pageView, int index) {
        Intrinsics.checkNotNullParameter(pageView, "pageView");
        // The first three children of the container are fixed; pages go after them.
        int uiIndex = index + 3;
        // An index at or past the child count becomes -1, which addView treats as append; e.g.
        // with 5 children, index 1 inserts at 4 and index 2 appends.
        if (uiIndex >= this.getContainer().getChildCount()) {
            uiIndex = -1;
        }
        this.getContainer().addView(pageView, uiIndex);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.topMargin = this.topInset;
        params.rightMargin = this.rightInset;
        return params;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Resources resources = view.getContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        // Insets are only read here, so before the view exists getContentSize and getLayoutParams
        // use zero insets.
        this.topInset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.topInset);
        Resources resources2 = view.getContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
        this.rightInset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources2), DimenIds.rightInset);
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // After re-creation the child fragment manager restores its fragments, so this check keeps
        // the page and side fragments from being added twice.
        if (childFragmentManager.findFragmentById(ViewIds.pageContainer) == null) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(ViewIds.pageContainer, this.createPageFragment());
            transaction.add(ViewIds.sideContainer, new PortalSideFragment());
            transaction.commit();
        }
    }

    @Override
    public void removeView(View pageView) {
        Intrinsics.checkNotNullParameter(pageView, "pageView");
        this.getContainer().removeView(pageView);
    }
}
