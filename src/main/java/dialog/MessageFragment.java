/*
 * Base message dialog that shows text over a half-transparent backdrop with an OK button.
 * CaptionMessageFragment extends it. newInstance stores the text under "T". onViewCreated fades
 * the backdrop in, fills the message, makes OK call onBackPressed and plays the enter animation on
 * dialogContent. onBackPressed swaps in a fading backdrop, plays the exit animation on that block
 * and removes the fragment once it ends. OK and back therefore share the animated path unless a
 * subclass replaces the OK listener.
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

public class MessageFragment extends BaseScreenFragment {
    /**
     * Entries follow declaration order: 0 rootView, 1 messageText, 2 okButton, matching the
     * getters below.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(MessageFragment.class, "rootView", "getRootView()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(MessageFragment.class, "messageText", "getMessageText()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(MessageFragment.class, "okButton", "getOkButton()Landroid/view/View;", 0))};
    /**
     * The subclass reads "T" through this factory too, since getText accepts any MessageFragment.
     */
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

        private final String readText(MessageFragment messageFragment) {
            // requireArguments() throws when no arguments were set. A missing "T" reads as "".
            String string = messageFragment.requireArguments().getString("T", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        public static final String getText(Factory factory, MessageFragment messageFragment) {
            return factory.readText(messageFragment);
        }

        public final MessageFragment newInstance(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            // Always builds the base class; CaptionMessageFragment has its own newInstance.
            MessageFragment messageFragment = new MessageFragment();
            messageFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("T", text)));
            return messageFragment;
        }
    }

    public MessageFragment() {
        // The messageDialog layout is shared with FadeMessageFragment and inherited by
        // CaptionMessageFragment.
        super(LayoutRes.messageDialog, true);
    }

    private final View getRootView() {
        return this.rootView.getValue(this, delegatedProperties[0]);
    }

    private final TextView getMessageText() {
        return (TextView) this.messageText.getValue(this, delegatedProperties[1]);
    }

    /**
     * Protected so a subclass can replace the click listener set in onViewCreated.
     */
    protected final View getOkButton() {
        return this.okButton.getValue(this, delegatedProperties[2]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Half-opacity black (alpha 127 of 255) with 0L and false. onBackPressed uses 300L and
        // true over the same colour.
        view.setBackground(new FadeInDrawable(new ColorDrawable(Color.argb(127, 0, 0, 0)), 0L, false, 6, null));
        // Set even when empty, so a missing "T" clears the view's text.
        getMessageText().setText(Factory.getText(factory, this));
        // Subclasses call super.onViewCreated first, so this listener is set before theirs. A listener set
        // later replaces this one.
        getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MessageFragment.this.onBackPressed();
            }
        });
        View findViewById = view.findViewById(IdRes.dialogContent);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The context is wrapped before the enterAnimation attribute is loaded. onBackPressed does
        // the same with exitAnimation.
        findViewById.startAnimation(AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.enterAnimation));
    }

    @Override
    public void onBackPressed() {
        // The backdrop is replaced before the exit animation starts, so both fades run together.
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
                FragmentManager manager = MessageFragment.this.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getParentFragmentManager(...)");
                MessageFragment messageFragment = MessageFragment.this;
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(messageFragment);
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
        getRootView().findViewById(IdRes.dialogContent).startAnimation(animation);
    }
}
