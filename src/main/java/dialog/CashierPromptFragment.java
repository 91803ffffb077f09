/*
 * Shows a deposit prompt over a half-transparent backdrop, with a close button and a deposit
 * button. newInstance stores the message under "T". onViewCreated keeps the root view, fills the
 * message when it is non-empty, fades the backdrop in, animates the promptContent block in and
 * wires both buttons. Close runs onBackPressed, which fades the backdrop out, plays the exit
 * animation on the same block and removes the fragment once that animation ends. Deposit goes to
 * DepositClickListener, which removes the prompt at once and opens the deposit portal.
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

/**
 * Deposit prompt whose root view is kept in a plain field instead of a view-id property. That
 * field is set only in onViewCreated, so s2 depends on onViewCreated having run.
 */
public final class CashierPromptFragment extends BaseScreenFragment {
    /**
     * The single entry is the property reference passed to messageText's getValue.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(CashierPromptFragment.class, "messageText", "getMessageText()Landroid/widget/TextView;", 0))};
    public static final Factory factory = new Factory(null);
    private final BaseScreenFragment.ViewIdProperty messageText = new BaseScreenFragment.ViewIdProperty(IdRes.messageText);
    private View rootView;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Arguments are optional here; a missing text reads as empty
        private final String readText(CashierPromptFragment cashierPromptFragment) {
            String string;
            Bundle arguments = cashierPromptFragment.getArguments();
            // Both a null bundle and a null string collapse to "". The other dialogs here call
            // requireArguments() with no null check.
            return (arguments == null || (string = arguments.getString("T", "")) == null) ? "" : string;
        }

        public static final String getText(Factory factory, CashierPromptFragment cashierPromptFragment) {
            return factory.readText(cashierPromptFragment);
        }

        public final CashierPromptFragment newInstance(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            CashierPromptFragment cashierPromptFragment = new CashierPromptFragment();
            // Only "T" is stored.
            cashierPromptFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("T", text)));
            return cashierPromptFragment;
        }
    }

    public CashierPromptFragment() {
        // Passes true, as MessageFragment does, where FadeMessageFragment passes false.
        super(LayoutRes.cashierPromptDialog, true);
    }

    private final TextView getMessageText() {
        return (TextView) this.messageText.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Stored first, because onBackPressed reaches the view only through this field.
        this.rootView = view;
        Factory factory2 = factory;
        // With empty text the layout's own message is kept. The text is read from the bundle
        // twice.
        if (Factory.getText(factory2, this).length() > 0) {
            getMessageText().setText(Factory.getText(factory2, this));
        }
        // Black at about half opacity (alpha 127 of 255). onBackPressed reuses the same colour for
        // the fade-out.
        ColorDrawable drawable = new ColorDrawable(Color.argb(127, 0, 0, 0));
        // Entry uses 0L and false. Exit in onBackPressed uses 300L and true over the same colour.
        view.setBackground(new FadeInDrawable(drawable, 0L, false, 6, null));
        View findViewById = view.findViewById(IdRes.promptContent);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The context is wrapped before the enterAnimation attribute is loaded. onBackPressed does
        // the same with exitAnimation.
        findViewById.startAnimation(AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.enterAnimation));
        View findViewById2 = view.findViewById(IdRes.closeButton);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // Close goes through onBackPressed, so it does nothing in the case where that method
        // returns early.
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                CashierPromptFragment.this.onBackPressed();
            }
        });
        View findViewById3 = view.findViewById(IdRes.depositButton);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        // The listener gets the root view for its context and this fragment so it can remove it.
        findViewById3.setOnClickListener(new DepositClickListener(view, this));
    }

    @Override
    public void onBackPressed() {
        // Returns early when getParentFragment() returns null, before rootView is read or any animation starts.
        if (getParentFragment() == null) {
            return;
        }
        View view2 = this.rootView;
        View view3 = null;
        // rootView is unset until onViewCreated runs, and each read routes that case to Intrinsics.throwUninitializedPropertyAccessException.
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            view2 = null;
        }
        // This backdrop replaces the one set in onViewCreated before the exit animation starts.
        view2.setBackground(new FadeInDrawable(new ColorDrawable(Color.argb(127, 0, 0, 0)), 300L, true));
        View view4 = this.rootView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            view4 = null;
        }
        Context context = view4.getContext();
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
                FragmentManager manager = CashierPromptFragment.this.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getParentFragmentManager(...)");
                CashierPromptFragment cashierPromptFragment = CashierPromptFragment.this;
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(cashierPromptFragment);
                // commit() only schedules the removal. The fragment is detached once the manager
                // runs its pending transactions.
                transaction.commit();
            }

            @Override
            public Object invoke(Object argument) {
                onEnd((Animation) argument);
                return Unit.INSTANCE;
            }
        }

        // The dismissal is the only non-null callback passed. It is attached before
        // startAnimation, so the end of this run reaches it.
        animation.setAnimationListener(new CallbackAnimationListener(null, new DismissOnAnimationEnd(), null, 5, null));
        View view5 = this.rootView;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        } else {
            view3 = view5;
        }
        // Targets promptContent, not dialogContent as in the other dialogs, matching the view
        // animated in onViewCreated.
        view3.findViewById(IdRes.promptContent).startAnimation(animation);
    }
}
