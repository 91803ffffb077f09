package dialog;

import app.screen.BaseScreenFragment;

import H4.TuplesKt;

import W4.DefaultConstructorMarker;
import W4.Intrinsics;
import W4.PropertyReference1Impl;
import W4.Reflection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import c5.KProperty;

import app.resources3.IdRes;

/**
 * Message dialog with an extra caption line. It inherits the layout, backdrop and enter animation
 * from MessageFragment, so captionText must exist in that layout.
 */
public final class CaptionMessageFragment extends MessageFragment {
    static final KProperty[] delegatedProperties2 = {Reflection.g(new PropertyReference1Impl(CaptionMessageFragment.class, "captionView", "getCaptionView()Landroid/widget/TextView;", 0))};
    public static final Factory factory2 = new Factory(null);
    private final BaseScreenFragment.ViewIdProperty captionView = new BaseScreenFragment.ViewIdProperty(IdRes.captionText);

    /**
     * This nested Factory hides MessageFragment.Factory inside this class. The base readText still
     * reads "T", which newInstance here also writes.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final String readCaption(CaptionMessageFragment captionMessageFragment) {
            String string = captionMessageFragment.V1().getString("C", "");
            Intrinsics.e(string, "getString(...)");
            return string;
        }

        public static final String getCaption(Factory factory, CaptionMessageFragment captionMessageFragment) {
            return factory.readCaption(captionMessageFragment);
        }

        public final CaptionMessageFragment newInstance(String caption, String text) {
            Intrinsics.f(caption, "caption");
            Intrinsics.f(text, "text");
            CaptionMessageFragment captionMessageFragment = new CaptionMessageFragment();
            captionMessageFragment.d2(BundleKt.a(TuplesKt.a("T", text), TuplesKt.a("C", caption)));
            return captionMessageFragment;
        }
    }

    private final TextView getCaptionView() {
        return (TextView) this.captionView.getValue(this, delegatedProperties2[0]);
    }

    @Override
    public void r1(View view, Bundle savedInstanceState) {
        Intrinsics.f(view, "view");
        super.r1(view, savedInstanceState);
        Factory factory3 = factory2;
        // An empty caption leaves the caption view's layout text as it is.
        if (Factory.getCaption(factory3, this).length() > 0) {
            getCaptionView().setText(Factory.getCaption(factory3, this));
        }
        // Replaces the plain dismiss listener set by the base class
        getOkButton().setOnClickListener(new OkClickListener(view, this));
    }
}
