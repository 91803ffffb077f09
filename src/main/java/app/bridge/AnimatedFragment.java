/*
 * Base fragment that dims or fades in its background when resumed and reports visibility through
 * the receiver registry. trackShown dispatches "pf.a_s" and trackHidden dispatches "pf.a_h", each
 * carrying the "pf.p_id" value that FragmentArgs writes into the arguments. onResume posts a check
 * 300 ms later that may install the fade-in and then reports shown. onPause reports hidden and
 * sets contentShown, which stops any later check from installing the fade-in.
 */
package app.bridge;


import kotlin.TuplesKt;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.screen.BaseScreenFragment;
import app.ui.loading.FadeInDrawable;
import app.util.BundleBuilder;

public abstract class AnimatedFragment extends BaseScreenFragment {

    public static final FragmentArgs args = new FragmentArgs();
    /**
     * Nothing here assigns it, so it stays false and shouldSkipAnimation returns false unless a
     * subclass overrides that method.
     */
    private boolean skipAnimation;
    /**
     * trackShown sets it and nothing clears it, so onPause adds a shown event only if none has
     * ever been sent.
     */
    private boolean animShown;
    /**
     * Starts true. onAttach replaces it with the "pf.anim" bundle value when a bundle is present, and
     * setAnimEnabled can change it later.
     */
    private boolean animEnabled = true;
    private boolean contentShown;

    protected boolean shouldSkipAnimation() {
        return skipAnimation;
    }

    public final boolean isAnimEnabled() {
        return animEnabled;
    }

    protected final boolean isContentShown() {
        return contentShown;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            animEnabled = bundle.getBoolean("pf.anim", animEnabled);
        }
    }

    public void clearBackground() {
        View view = getView();
        if (view != null) {
            view.setBackground(null);
        }
        trackHidden();
    }

    /**
     * A shown event goes out first if none has been sent, so hidden never comes before shown. Each
     * path then sends hidden once, either directly or through clearBackground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (!animShown) {
            trackShown();
        }

        if (shouldSkipAnimation()) {
            trackHidden();
        } else {
            contentShown = true;
            clearBackground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldSkipAnimation()) {
            trackShown();
        } else {
            if (!animEnabled) {
                View view = getView();
                if (view != null) {
                    // Alpha 76 of 255 is about 30% black. With animations off, the delayed check
                    // below installs nothing, so this background stays until clearBackground
                    // removes it.
                    view.setBackground(new ColorDrawable(Color.argb(76, 0, 0, 0)));
                }
            }

            View view = getView();
            if (view != null) {
                // Re-check after 300 ms whether the fade-in background is still needed
                view.postDelayed(new Runnable() {

                    @Override
                    public final void run() {
                        // Checked when the runnable runs, not when it is posted. If onPause ran within
                        // the 300 ms, no fade-in is installed.
                        if (!isContentShown() && isAnimEnabled()) {
                            View fragmentView = getView();
                            if (fragmentView != null) {
                                fragmentView.setBackground(new FadeInDrawable(null, 0L, false, 7, null));
                            }
                        }

                        if (isVisible()) {
                            trackShown();
                        }
                    }
                }, 300L);
            }
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this and
     * trackShown may only run while it is attached.
     */
    protected final void trackHidden() {
        CoreAppKt.getServiceLocator(requireContext()).getReceiverRegistry().dispatch("pf.a_h", BundleKt.bundleOf(TuplesKt.to("pf.p_id", args.getProcessId(this))));
    }

    protected final void trackShown() {
        CoreAppKt.getServiceLocator(requireContext()).getReceiverRegistry().dispatch("pf.a_s", BundleKt.bundleOf(TuplesKt.to("pf.p_id", args.getProcessId(this))));
        animShown = true;
    }

    public final void setAnimEnabled(boolean value) {
        animEnabled = value;
    }

    public AnimatedFragment() {
        this(0);
    }

    public AnimatedFragment(int layoutId) {
        super(layoutId, true);
    }

    /** Stamps the fragment with process id 0 and returns it. */
    public static BaseScreenFragment prepare(BaseScreenFragment fragment) {
        return args.attachProcessId(fragment, 0);
    }

    public static final class FragmentArgs {

        /**
         * Returns 0 when there are no arguments or no "pf.p_id" entry, the same as an explicit 0.
         */
        public final int getProcessId(BaseScreenFragment f) {
            Bundle bundle = f.getArguments();
            return bundle != null ? bundle.getInt("pf.p_id", 0) : 0;
        }

        /**
         * Bit 2 of mask replaces processId with 0, and marker is ignored. For example, mask 2 with
         * processId 5 attaches 0, while mask 1 attaches 5.
         */
        public static BaseScreenFragment attachProcessIdDefault(FragmentArgs instance, BaseScreenFragment fragment, int processId, int mask, Object marker) {
            if ((mask & 2) != 0) {
                processId = 0;
            }
            return instance.attachProcessId(fragment, processId);
        }

        public final BaseScreenFragment attachProcessId(BaseScreenFragment f, int processId) {
            // ProcessIdSetter puts processId under "pf.p_id", the key that getProcessId and both
            // track methods read.
            f.setArguments(BundleBuilder.Companion.buildInto(f.getArguments(), new ProcessIdSetter(processId)));
            return f;
        }

        private FragmentArgs() {
        }

    }
}
