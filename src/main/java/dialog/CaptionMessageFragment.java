/*
 * Shows the base message dialog with an extra caption line and reports confirmation when OK is
 * tapped. newInstance stores the message under "T" and the caption under "C". The inherited
 * onViewCreated fills the message from "T". This class then fills the caption and swaps the OK
 * listener for an OkClickListener. Back presses still take the inherited animated dismissal.
 */
package dialog;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.screen.BaseScreenFragment;



import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;


import app.resources3.IdRes;

public final class CaptionMessageFragment extends MessageFragment {
    /**
     * Index 0 is the property passed to captionView's getValue. It has its own name, separate from
     * the base class's array of three entries.
     */
    static final KProperty[] delegatedProperties2 = {Reflection.property1(new PropertyReference1Impl(CaptionMessageFragment.class, "captionView", "getCaptionView()Landroid/widget/TextView;", 0))};
    public static final Factory factory2 = new Factory(null);
    private final BaseScreenFragment.ViewIdProperty captionView = new BaseScreenFragment.ViewIdProperty(IdRes.captionText);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final String readCaption(CaptionMessageFragment captionMessageFragment) {
            // requireArguments() throws when the fragment has no arguments, so instances must come
            // from newInstance. A missing "C" key reads as "".
            String string = captionMessageFragment.requireArguments().getString("C", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        public static final String getCaption(Factory factory, CaptionMessageFragment captionMessageFragment) {
            return factory.readCaption(captionMessageFragment);
        }

        public final CaptionMessageFragment newInstance(String caption, String text) {
            Intrinsics.checkNotNullParameter(caption, "caption");
            Intrinsics.checkNotNullParameter(text, "text");
            CaptionMessageFragment captionMessageFragment = new CaptionMessageFragment();
            // Example: newInstance("Note", "Saved") stores T="Saved" and C="Note", so the base
            // class shows "Saved" and this class shows "Note".
            captionMessageFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("T", text), TuplesKt.to("C", caption)));
            return captionMessageFragment;
        }
    }

    private final TextView getCaptionView() {
        return (TextView) this.captionView.getValue(this, delegatedProperties2[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Factory factory3 = factory2;
        // With an empty caption, the captionText view keeps whatever text the layout gave it.
        if (Factory.getCaption(factory3, this).length() > 0) {
            getCaptionView().setText(Factory.getCaption(factory3, this));
        }
        // Replaces the plain dismiss listener set by the base class
        getOkButton().setOnClickListener(new OkClickListener(view, this));
    }
}
