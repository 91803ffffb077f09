/*
 * Shows a message dialog with its OK button hidden, so it closes only through onBackPressed.
 * newInstance stores the text under "T" and a flag under "A". onViewCreated reads the flag twice:
 * once to choose the backdrop and once to decide whether dialogContent plays the enter animation.
 * onBackPressed swaps in a fading half-transparent backdrop, plays the exit animation on
 * dialogContent and removes the fragment from its parent manager when that animation ends.
 */
package dialog;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.screen.BaseScreenFragment;




import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.resources3.IdRes;
import app.resources3.LayoutRes;

import app.util.AnimationKt;
import app.util.CallbackAnimationListener;
import app.util.ContextExtensionsKt;

import app.bridge.AttrIds;

import app.ui.loading.FadeInDrawable;

public final class FadeMessageFragment extends BaseScreenFragment {
    /**
     * Entries follow declaration order: 0 rootView, 1 messageText, 2 okButton. The getters below
     * use the same indexes.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(FadeMessageFragment.class, "rootView", "getRootView()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(FadeMessageFragment.class, "messageText", "getMessageText()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(FadeMessageFragment.class, "okButton", "getOkButton()Landroid/view/View;", 0))};
    public static final Factory factory = new Factory(null);
    private final BaseScreenFragment.ViewIdProperty rootView = new BaseScreenFragment.ViewIdProperty(IdRes.dialogRoot);
    private final BaseScreenFragment.ViewIdProperty messageText = new BaseScreenFragment.ViewIdProperty(IdRes.messageText);
    private final BaseScreenFragment.ViewIdProperty okButton = new BaseScreenFragment.ViewIdProperty(IdRes.okButton);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final boolean readAutoDismiss(FadeMessageFragment fadeMessageFragment) {
            // getBoolean returns false when "A" is absent. requireArguments() throws when no
            // arguments were set, so instances must come from newInstance.
            return fadeMessageFragment.requireArguments().getBoolean("A");
        }

        public static final boolean getAutoDismiss(Factory factory, FadeMessageFragment fadeMessageFragment) {
            return factory.readAutoDismiss(fadeMessageFragment);
        }

        private final String readText(FadeMessageFragment fadeMessageFragment) {
            // A missing "T" key reads as "".
            String string = fadeMessageFragment.requireArguments().getString("T", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        public static final String getText(Factory factory, FadeMessageFragment fadeMessageFragment) {
            return factory.readText(fadeMessageFragment);
        }

        public final FadeMessageFragment newInstance(String text, boolean autoDismiss) {
            Intrinsics.checkNotNullParameter(text, "text");
            FadeMessageFragment fadeMessageFragment = new FadeMessageFragment();
            // Example: newInstance("Saved", true) yields T="Saved" and A=true. The content then
            // animates in, and the backdrop is the FadeInDrawable branch.
            fadeMessageFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("T", text), TuplesKt.to("A", autoDismiss)));
            return fadeMessageFragment;
        }
    }

    public FadeMessageFragment() {
        // Passes false where MessageFragment and CashierPromptFragment pass true. It uses the same
        // messageDialog layout as MessageFragment.
        super(LayoutRes.messageDialog, false);
    }

    private final View getRootView() {
        return this.rootView.getValue(this, delegatedProperties[0]);
    }

    private final TextView getMessageText() {
        return (TextView) this.messageText.getValue(this, delegatedProperties[1]);
    }

    private final View getOkButton() {
        return this.okButton.getValue(this, delegatedProperties[2]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Black at about half opacity (alpha 127 of 255). It is used as-is when "A" is false.
        Drawable drawable = new ColorDrawable(Color.argb(127, 0, 0, 0));
        Factory factory2 = factory;
        // With "A" set the backdrop stays clear and the content animates in instead
        view.setBackground(Factory.getAutoDismiss(factory2, this) ? new FadeInDrawable(null, 0L, false, 7, null) : drawable);
        // Set every time, unlike the caption and cashier texts, so an empty "T" clears the view's
        // text.
        getMessageText().setText(Factory.getText(factory2, this));
        // The shared layout's OK button stays in place but is GONE, so no view here triggers
        // dismissal.
        getOkButton().setVisibility(View.GONE);
        // With "A" false, the content appears without an enter animation.
        if (Factory.getAutoDismiss(factory2, this)) {
            View findViewById = view.findViewById(IdRes.dialogContent);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            findViewById.startAnimation(AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.enterAnimation));
        }
    }

    @Override
    public void onBackPressed() {
        // The backdrop is replaced before the content animation starts. This also applies when "A"
        // left it clear in onViewCreated.
        getRootView().setBackground(new FadeInDrawable(new ColorDrawable(Color.argb(127, 0, 0, 0)), 300L, true));
        Context context = getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Animation animation = AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.exitAnimation);
        // Function1 wrapper so the removal can be handed to CallbackAnimationListener. invoke
        // casts its argument to Animation and returns Unit.
        final class DismissOnAnimationEnd extends Lambda implements Function1 {
            DismissOnAnimationEnd() {
                super(1);
            }

            public final void onEnd(Animation animation) {
                // getParentFragmentManager throws if the fragment is no longer attached to a
                // manager when the animation ends.
                FragmentManager manager = FadeMessageFragment.this.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getParentFragmentManager(...)");
                FadeMessageFragment fadeMessageFragment = FadeMessageFragment.this;
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fadeMessageFragment);
                transaction.commit();
            }

            @Override
            public Object invoke(Object argument) {
                onEnd((Animation) argument);
                return Unit.INSTANCE;
            }
        }

        // Attached before startAnimation, as the only non-null callback.
        animation.setAnimationListener(new CallbackAnimationListener(null, new DismissOnAnimationEnd(), null, 5, null));
        // The exit animation runs on dialogContent, the same block that may have animated in. It
        // is found under the view that getRootView returns.
        getRootView().findViewById(IdRes.dialogContent).startAnimation(animation);
    }
}
