/*
 * Rotating banner that inflates a set of layouts into a ViewSwitcher and advances to the next one
 * every 8 seconds. Layouts come from setBanners and are inflated only the first time the view
 * becomes visible with no children, so they must be set before that. Becoming visible restarts the
 * rotation, while going GONE or being detached stops the timer. A click advances at once and
 * restarts the full 8-second wait.
 */
package com.fenbeza.coreapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import app.util.ViewInflater;

public final class BannerView extends ViewSwitcher {

    /**
     * Layout resource ids; empty by default, which leaves the switcher with no children.
     */
    private int[] banners;
    private final Runnable advanceRunnable;

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.banners = new int[0];
        // This runs the override below before advanceRunnable is assigned. With no children yet,
        // its GONE branch does not touch the runnable.
        setVisibility(View.GONE);
        setAnimateFirstView(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (BannerView.this.getChildCount() > 1) {
                    BannerView.this.showNext();
                    BannerView view1 = BannerView.this;
                    // Removing the callback before posting keeps a single pending advance, so
                    // manual and timed switches don't stack.
                    view1.removeCallbacks(BannerView.access$getAdvanceRunnable$p(view1));
                    BannerView view2 = BannerView.this;
                    view2.postDelayed(BannerView.access$getAdvanceRunnable$p(view2), 8000L);
                }
            }
        });
        this.advanceRunnable = new Runnable() {
            @Override
            public void run() {
                BannerView.this.showNext();
                // The runnable reposts itself only while there is more than one banner, so with
                // one banner the chain stops after this run.
                if (BannerView.this.getChildCount() > 1) {
                    BannerView bannerView = BannerView.this;
                    bannerView.postDelayed(this, 8000L);
                }
            }
        };
    }

    public static final Runnable access$getAdvanceRunnable$p(BannerView bannerView) {
        return bannerView.advanceRunnable;
    }

    public final int[] getBanners() {
        return this.banners;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting runnable so it doesn't keep firing for a detached view.
        removeCallbacks(this.advanceRunnable);
    }

    public final void setBanners(int[] banners) {
        this.banners = banners;
    }

    @Override
    public void setVisibility(int visibility) {
        int[] iArr;
        super.setVisibility(visibility);
        if (getVisibility() == View.VISIBLE) {
            // Inflate the banner layouts the first time the view becomes visible.
            if (getChildCount() == 0 && (iArr = this.banners).length != 0) {
                for (int layoutResId : iArr) {
                    addView(ViewInflater.inflate(this, layoutResId));
                }
            }
            // Each time the view becomes visible, the switcher is reset and stepped once, so the
            // rotation begins afresh.
            reset();
            showNext();
            if (getChildCount() > 1) {
                removeCallbacks(this.advanceRunnable);
                postDelayed(this.advanceRunnable, 8000L);
            }
        }
        if (getVisibility() == View.GONE && getChildCount() > 0) {
            removeCallbacks(this.advanceRunnable);
        }
    }
}
