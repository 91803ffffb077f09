/*
 * Final registration screen. newInstance stores username, password and remember-me in the
 * arguments, and onAttach creates a RegisterProtocol queue that onDetach closes. Confirming, by
 * click or keyboard Done, gives the button a RegisterFunction; when invoked, it runs register,
 * which queues a RegisterRequest whose reply returns through RegisterResultFunction to
 * onRegisterResult. Success clears the lobby module, logs in with the same credentials and signals
 * the worker listener; failure shows the reason. onViewCreated also makes the rules and terms
 * links in the second text clickable.
 */
package app.auth.fragments;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.screen.BaseScreenFragment;

import app.auth2.AuthFlow;

import app.bridge.CoreAppKt;
import app.bridge.StringIds;
import app.bridge.StyleIds;
import app.bridge.ViewIds;

import app.account.RegisterFailure;
import app.account.RegisterRequest;
import app.account.RegisterResult;

import app.core2.AuthSession;
import app.core2.ServiceLocator;
import app.core2.WorkerListener;

import app.network.CommandQueue;
import app.network.LifecycleCallback;
import app.network.RegisterProtocol;

import app.text.span.MarkupParser;

import app.util.BundleBuilder;
import app.util.DimensionKt;
import app.util.GeometryUtils;


import androidx.lifecycle.LifecycleOwner;


import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.fenbeza.coreapp.auth.views.ThinEditText;

import java.util.LinkedList;

/**
 * Last registration step. It takes the typed email, adds the username, password and remember-me
 * flag from the arguments bundle, and queues a RegisterRequest on registerQueue.
 */
public final class RegisterFragment3 extends BaseAuthFragment {
    /**
     * Assigned in onAttach and closed in onDetach; register and onDetach both expect it to be set by then.
     */
    private RegisterProtocol registerQueue;
    /**
     * The getters index delegatedProperties as emailEdit 0, text2 1 and confirmButton 2, so the
     * array must keep that order.
     */
    private final BaseScreenFragment.ViewIdProperty emailEditDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.H);
    private final BaseScreenFragment.ViewIdProperty text2Delegate = new BaseScreenFragment.ViewIdProperty(ViewIds.J);
    private final BaseScreenFragment.ViewIdProperty confirmButtonDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.G);
    /**
     * Set in onPause and cleared at the end of onResume. While it is true, register returns without queuing
     * anything.
     */
    private boolean paused;

    /**
     * Builds new instances and reads back the arguments that ArgsBundleInitializer wrote, using
     * the same keys un, pw and rM. The static Companion field below is created through the public
     * marker constructor.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Each string reader throws a NullPointerException if the arguments or the stored value
         * are missing, so the fragment needs arguments like those newInstance sets.
         */
        private final String readPassword(RegisterFragment3 ui) {
            Bundle bundle = ui.getArguments();
            Intrinsics.checkNotNull(bundle);
            String string = bundle.getString("pw");
            Intrinsics.checkNotNull(string);
            return string;
        }

        private final boolean readRememberMe(RegisterFragment3 ui) {
            Bundle bundle = ui.getArguments();
            Intrinsics.checkNotNull(bundle);
            // getBoolean returns false when rM is absent, so missing arguments mean the
            // credentials are not saved.
            return bundle.getBoolean("rM");
        }

        private final String readUsername(RegisterFragment3 ui) {
            Bundle bundle = ui.getArguments();
            Intrinsics.checkNotNull(bundle);
            String string = bundle.getString("un");
            Intrinsics.checkNotNull(string);
            return string;
        }

        public final RegisterFragment3 newInstance(String username, String password, boolean isRememberMe) {
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(password, "password");
            RegisterFragment3 fragment = new RegisterFragment3();
            // ArgsBundleInitializer fills the bundle, placing the username, password and flag
            // under un, pw and rM.
            fragment.setArguments(BundleBuilder.Companion.build(new ArgsBundleInitializer(username, password, isRememberMe)));
            return fragment;
        }
    }

    public RegisterFragment3() {
        super(StringIds.t, ViewIds.p1);
    }

    private final LoadingButton getConfirmButton() {
        return (LoadingButton) this.confirmButtonDelegate.getValue(this, delegatedProperties[2]);
    }

    private final ThinEditText getEmailEdit() {
        return (ThinEditText) this.emailEditDelegate.getValue(this, delegatedProperties[0]);
    }

    private final TextView getText2() {
        return (TextView) this.text2Delegate.getValue(this, delegatedProperties[1]);
    }

    private final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. The handler behaves like PasswordRecoveryFragment's: it
        // clicks confirm, clears focus 10 ms later and returns false to leave the event
        // unconsumed.
        if (actionId == 6) {
            getConfirmButton().performClick();
            View emailView = getEmailEdit();
            ThinEditText emailEdit = getEmailEdit();
            emailView.postDelayed(() -> emailEdit.clearFocus(), 10L);
        }
        return false;
    }

    /**
     * Nothing is queued here. The button gets a RegisterFunction, and register runs only when the
     * button invokes it.
     */
    private final void bindRegisterAction() {
        hideSnackbar();
        getConfirmButton().showButton(new RegisterFunction(this));
    }

    private final void onRegisterResult(RegisterRequest info, RegisterResult result) {
        // With no result, the button is reset and no message is shown.
        if (result == null) {
            getConfirmButton().showProgress(null);
            return;
        }
        if (result.isSuccess()) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            // On success the lobby module is cleared first, then the session logs in with the
            // username and password the request carried, then the REGISTER event is sent. The
            // button is not reset on this path.
            app.game3.GameServices locator = CoreAppKt.getServiceLocator(requireContext);
            locator.getLobbyModule().clear();
            // When rM is true the session saves with SaveMode.ALL, and when it is false it saves
            // with NONE.
            locator.getAuthSession().loginWithPassword(info.getUsername(), info.getPassword(), Companion.readRememberMe(this) ? AuthSession.SaveMode.ALL : AuthSession.SaveMode.NONE);
            locator.getWorkerListener().onWorkerReady(WorkerListener.Event.REGISTER);
            return;
        }
        getConfirmButton().showProgress(null);
        // Any non-null result that is not a success is cast to RegisterFailure, so another subtype
        // would throw ClassCastException.
        RegisterFailure register3 = (RegisterFailure) result;
        showSnackbar(register3.getRegisterFailReason());
    }

    private final void register() {
        // Between onPause and the end of onResume, an invocation sends nothing and leaves the
        // button as it is.
        if (this.paused) {
            return;
        }
        String email = GeometryUtils.getText(getEmailEdit());
        Companion companion = Companion;
        String username = companion.readUsername(this);
        String password = companion.readPassword(this);
        // The request carries the username and password from the arguments, the typed email, and
        // an empty string as its fourth value.
        RegisterRequest request = new RegisterRequest(username, password, email, "");

        CommandQueue commandQueue = this.registerQueue;
        if (commandQueue == null) {
            // This call throws when onAttach has not run, so enqueue is never reached with a null
            // queue.
            Intrinsics.throwUninitializedPropertyAccessException("registerQueue");
            commandQueue = null;
        }

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");

        // The callback is bound to the owner from getViewLifecycleOwner rather than to the fragment itself.
        commandQueue.enqueue(request, new LifecycleCallback(viewLifecycleOwner, new RegisterResultFunction(this)));
    }


    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        super.onAttach(context);

        // A fresh queue is created on each attach and paired with the close in onDetach.
        registerQueue = new RegisterProtocol(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        CommandQueue commandQueue = this.registerQueue;
        if (commandQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerQueue");
            commandQueue = null;
        }
        // The queue is closed after super.onDetach, and register and onDetach both rely on it
        // having been created in onAttach.
        commandQueue.close();
    }

    @Override
    public void onPause() {
        super.onPause();

        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Every resume sends REGISTER_SCREEN, resets the button and clears paused last, so the
        // queuing path opens only after the reset.
        CoreAppKt.getServiceLocator(context).getWorkerListener().onWorkerReady(WorkerListener.Event.REGISTER_SCREEN);

        getConfirmButton().showProgress(null);
        this.paused = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RegisterFragment3.onConfirmClick(RegisterFragment3.this);
            }
        });

        // The keyboard Done action on the email field leads to the same confirm click as the
        // button.
        ThinEditText emailEdit = getEmailEdit();
        emailEdit.setOnEditorActionListener((textView, i3, keyEvent) -> onEditorAction(textView, i3, keyEvent));

        // The text from StyleIds.n is parsed into spanned text, and the clickable parts get the
        // actions supplied below.
        String string = view.getContext().getResources().getString(StyleIds.n);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        MarkupParser markupParser = new MarkupParser(string, -1, view.getContext());
        // The rules action is added first and the terms action second, and setClickActions
        // receives them in that order. getAuthComponent is read once per action, when the view is
        // created.
        LinkedList linkedList = new LinkedList();
        AuthFlow authFlow = getAuthComponent();
        linkedList.add(new Runnable() {
            @Override
            public final void run() {
                authFlow.openRules();
            }
        });
        AuthFlow authFlow2 = getAuthComponent();
        linkedList.add(new Runnable() {
            @Override
            public final void run() {
                authFlow2.openTerms();
            }
        });
        markupParser.setClickActions(linkedList);
        // LinkMovementMethod is what lets clickable spans in a TextView react to taps.
        getText2().setMovementMethod(LinkMovementMethod.getInstance());
        getText2().setText(markupParser.toSpannedText());
        // A tap on the text itself takes focus away from the email field.
        getText2().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RegisterFragment3.getEmailEditFor(RegisterFragment3.this).clearFocus();
            }
        });
    }

    /**
     * This computes the same inset as PasswordRecoveryFragment: root bottom minus confirm button
     * bottom plus 4 dp. For example, 1920 − 1500 + 12 at density 3 gives 432.
     */
    @Override
    public int calculateContentInset() {
        Rect rect = new Rect();
        getConfirmButton().getGlobalVisibleRect(rect);
        Rect rect2 = new Rect();
        getRootView().getGlobalVisibleRect(rect2);
        return (rect2.bottom - rect.bottom) + DimensionKt.dpToPxInt(4);
    }

    /**
     * The static bridges give the function objects and anonymous listeners access to private
     * members.
     */
    public static final ThinEditText getEmailEditFor(RegisterFragment3 registerFragment3) {
        return registerFragment3.getEmailEdit();
    }

    public static final void onConfirmClick(RegisterFragment3 registerFragment3) {
        registerFragment3.bindRegisterAction();
    }

    public static final void dispatchRegisterResult(RegisterFragment3 registerFragment3, RegisterRequest registerInfo, RegisterResult registerResult) {
        registerFragment3.onRegisterResult(registerInfo, registerResult);
    }

    public static final void invokeRegister(RegisterFragment3 registerFragment3) {
        registerFragment3.register();
    }

    /**
     * Property references named emailEdit, text2 and confirmButton are passed to the delegates'
     * getValue in the getters' index order.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(RegisterFragment3.class, "emailEdit", "getEmailEdit()Lcom/fenbeza/coreapp/auth/views/ThinEditText;", 0)), Reflection.property1(new PropertyReference1Impl(RegisterFragment3.class, "text2", "getText2()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(RegisterFragment3.class, "confirmButton", "getConfirmButton()Lcom/fenbeza/coreapp/auth/views/LoadingButton;", 0))};

    public static final Companion Companion = new Companion(null);
}
