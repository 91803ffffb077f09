/*
 * Portal fragment whose layout has a title bar above the content. On attach it reads the title bar
 * height as a top inset. The inset shrinks the reported content height and becomes the top margin
 * of page views. After view creation it adds the subclass's content fragment to the content
 * container if none is there yet.
 */
package app.pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.DimenIds;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePortalFragment extends PortalFragment {

    /**
     * Title bar height in pixels, set in onAttach; getContentHeight and getLayoutParams read it,
     * so they need the fragment to be attached first.
     */
    private int topInset;

    public BasePortalFragment() { super(StringIds.fragment_portal); }

    @Override public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        topInset = ResourcesKt.getDimensionPixelSize(
                ContextExtensionsKt.wrapResources(resources),
                DimenIds.title_bar_height);
    }

    @Override public Point getContentSize() {
        return new Point(getRoot().getWidth(), getContentHeight());
    }

    /**
     * Root height minus the title bar, e.g. a 1000 px root with a 56 px bar gives 944.
     */
    public final int getContentHeight() { return getRoot().getHeight() - topInset; }

    public abstract BaseAccountFragment createContentFragment();

    @Override public void addPageView(View pageView, int pageType) {
        Intrinsics.checkNotNullParameter(pageView, "pageView");
        // Inserting at childCount - 2 keeps the last two children of the root drawn above every
        // added page view.
        getRoot().addView(pageView, getRoot().getChildCount() - 2);
    }

    @Override public ViewGroup.LayoutParams getLayoutParams() {
        // -1 is MATCH_PARENT in both directions, and the top margin pushes the page below the
        // title bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.topMargin = topInset;
        return layoutParams;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        // The lookup is by container id, so any fragment already in the content container counts.
        if (fragmentManager.findFragmentById(ViewIds.content) != null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fresh content fragment is added only when none has been restored.
        fragmentTransaction.add(ViewIds.content, createContentFragment());
        fragmentTransaction.commit();
    }

    @Override public void removeView(View pageView) {
        Intrinsics.checkNotNullParameter(pageView, "pageView");
        getRoot().removeView(pageView);
    }
}
