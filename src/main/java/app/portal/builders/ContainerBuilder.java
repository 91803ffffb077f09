/*
 * Base for builders whose element holds children in a ViewGroup. addChild(String) has the view
 * maker create the child element for a tag with this container as parent. It then runs the
 * onBeforeChild, registerChildAttributes and onChildAdded hooks in that order.
 * addChild(ViewElement) runs validateChild, hands the child's view and LayoutBounds to the
 * subclass's addViewWithParams, then passes the view to addView. childContainer must be set
 * through setChildContainer before addView is called, or getChildContainer throws.
 */
package app.portal.builders;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContainerBuilder extends ViewElement {
    public ViewGroup childContainer;

    public ContainerBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder, int layout) {
        super(viewMaker, parentViewBuilder, layout);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
    }

    /**
     * Default-argument constructor: when bit 4 of mask is set the layout argument was omitted and
     * 0 is used.
     */
    public ContainerBuilder(ViewMaker viewMaker, ContainerBuilder parent, int layout, int mask, DefaultConstructorMarker marker) {
        this(viewMaker, parent, (mask & 4) != 0 ? 0 : layout);
    }

    private final void addChildView(ViewElement childBuilder) {
        this.addView(childBuilder.getInflatedView());
    }

    /**
     * Subclasses may override this to place views somewhere other than childContainer.
     */
    public void addView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.getChildContainer().addView(view);
    }

    public final ViewGroup getChildContainer() {
        ViewGroup container = this.childContainer;
        if (container != null) {
            return container;
        }
        // Throws UninitializedPropertyAccessException, so the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("childContainer");
        return null;
    }

    public void addChild(ViewElement childBuilder) {
        Intrinsics.checkNotNullParameter(childBuilder, "childBuilder");
        this.validateChild(childBuilder);
        this.addViewWithParams(childBuilder.getInflatedView(), childBuilder.getStyle());
        this.addChildView(childBuilder);
    }

    /**
     * Hook run last in addChild(String); empty here.
     */
    protected void onChildAdded(ViewElement childBuilder) {
        Intrinsics.checkNotNullParameter(childBuilder, "childBuilder");
    }

    /** Gives a new child the attributes it takes from this container; none here. */
    protected void registerChildAttributes(ViewElement childBuilder) {
    }

    /** Checks a child before it is added; every child is accepted here. */
    protected void validateChild(ViewElement childBuilder) {
    }

    /**
     * Hook run after the child element is created but before its attributes are registered; empty
     * here.
     */
    protected void onBeforeChild() {
    }

    public final void setChildContainer(ViewGroup container) {
        Intrinsics.checkNotNullParameter(container, "<set-?>");
        this.childContainer = container;
    }

    @Override
    public void addChild(String tagName) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        ViewElement childBuilder = this.getViewMaker().createElement(tagName, this);
        this.onBeforeChild();
        this.registerChildAttributes(childBuilder);
        this.onChildAdded(childBuilder);
    }

    public abstract void addViewWithParams(View view, LayoutBounds style);
}
