/*
 * Holds one tutorial step: a layout to inflate as an overlay and the id of an activity view to
 * highlight. inflate records the anchor view's global visible rectangle. It then sizes and places
 * the overlay's highlight view on that rectangle and fills a step counter from the step's position
 * in its controller's list. getBounds exposes the rectangle afterwards.
 */
package app.tutorial;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.bridge.CoreAppKt;
import app.bridge.StyleIds;
import app.bridge.ViewIds;
import app.util.GeometryUtils;
import app.util.ViewInflater;

public final class TutorialStep {
    private final int anchorId;
    private final int overlayLayoutId;
    private final TutorialController tutorial;
    /**
     * Empty until inflate fills it; getBounds treats emptiness as inflate not having run.
     */
    private Rect bounds = new Rect();

    public TutorialStep(TutorialController tutorial, int overlayLayoutId, int anchorId) {
        Intrinsics.checkNotNullParameter(tutorial, "tutorial");
        this.tutorial = tutorial;
        this.overlayLayoutId = overlayLayoutId;
        this.anchorId = anchorId;
    }

    public final Rect getBounds() {
        if (this.bounds.isEmpty()) {
            throw new IllegalStateException("call inflate first");
        }
        // Returns a copy so callers cannot change the stored rectangle.
        Rect r = new Rect();
        r.set(this.bounds);
        return r;
    }

    public final int getAnchorId() {
        return this.anchorId;
    }

    public final View inflate(ViewGroup root) {
        Intrinsics.checkNotNullParameter(root, "root");
        // contains and indexOf use the identity equality TutorialStep inherits, so this very
        // instance must be in the list.
        if (!this.tutorial.getSteps().contains(this)) {
            throw new IllegalStateException("tutorial does not contain the step");
        }
        Context context = root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        View anchorView = ActivityCompat.requireViewById(CoreAppKt.getServiceLocator(context).getActivity(), this.anchorId);
        Intrinsics.checkNotNullExpressionValue(anchorView, "requireViewById(...)");
        // The rect is in window coordinates and becomes the margins below, so the highlight lines
        // up with the anchor when the overlay root starts at the window origin. An anchor with no
        // visible area leaves bounds empty, and getBounds then throws.
        anchorView.getGlobalVisibleRect(this.bounds);
        View overlayView = ViewInflater.inflate(root, this.overlayLayoutId);
        View highlightView = overlayView.findViewById(ViewIds.tutorialHighlight);
        Intrinsics.checkNotNullExpressionValue(highlightView, "findViewById(...)");
        ViewGroup.MarginLayoutParams mLayoutParams = GeometryUtils.getMarginLayoutParams(highlightView);
        mLayoutParams.width = this.bounds.width();
        mLayoutParams.height = this.bounds.height();
        mLayoutParams.leftMargin = this.bounds.left;
        mLayoutParams.topMargin = this.bounds.top;
        View counterView = overlayView.findViewById(ViewIds.tutorialStepCounter);
        Intrinsics.checkNotNullExpressionValue(counterView, "findViewById(...)");
        ((TextView) counterView).setText(root.getContext().getString(StyleIds.tutorialStepProgress, Integer.valueOf(this.tutorial.getSteps().indexOf(this) + 1), Integer.valueOf(this.tutorial.getSteps().size())));
        return overlayView;
    }
}
