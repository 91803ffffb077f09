/*
 * Lets the user request password recovery by email and reacts to the server's answer.
 * onViewCreated wires the keyboard Done action and the submit click; a click hides any snackbar
 * and gives the button a SendCommandFunction, and invoking that function runs sendCommand.
 * sendCommand wraps the typed text in an EmailOrPhonePacket and starts a CommandFuture. Its reply,
 * read out by ResultProperty, returns through LifecycleCallback and NotifyResultFunction to
 * notifyRetrievePasswordResult. Success shows a toast and switches to login, and failure shows the
 * message in a snackbar.
 */
package app.auth.fragments;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.screen.BaseScreenFragment;

import app.bridge.StringIds;
import app.bridge.ViewIds;

import app.net.packet.EmailOrPhonePacket;
import app.net.response.PasswordRecoveryResponse;

import app.network.CommandFuture;
import app.network.LifecycleCallback;

import app.util.DimensionKt;
import app.util.GeometryUtils;


import player.UserMessage;


import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbeza.coreapp.auth.views.LoadingButton;

/**
 * The fragment for password recovery.
 *
 * This fragment displays an email input and, on submit, sends a forgot-password command.
 */
public final class PasswordRecoveryFragment extends BaseAuthFragment {
    /**
     * Views are looked up by id through delegates. Each getter passes its own entry of
     * delegatedProperties (emailInput at 0, submitButton at 1), so the array order must match.
     */
    private final BaseScreenFragment.ViewIdProperty emailInputDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.L);
    private final BaseScreenFragment.ViewIdProperty submitButtonDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.K);

    public PasswordRecoveryFragment() {
        super(StringIds.r, ViewIds.y);
    }

    private final EditText getEmailInput() {
        return (EditText) emailInputDelegate.getValue(this, delegatedProperties[0]);
    }

    private final LoadingButton getSubmitButton() {
        return (LoadingButton) submitButtonDelegate.getValue(this, delegatedProperties[1]);
    }

    private final void notifyRetrievePasswordResult(
            EmailOrPhonePacket command,
            UserMessage result) {
        // A null result returns at once, leaving the button and the screen untouched.
        if (result == null) return;

        if (result.isSuccess()) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

            Toast toast = Toast.makeText(context, result.getUserMessage(), Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkNotNullExpressionValue(toast, "apply(...)");

            // Both branches make the same showProgress(null) call that onResume makes before
            // moving on: success leaves for the login screen, and failure stays and shows the
            // message.
            getSubmitButton().showProgress(null);
            getAuthComponent().showLogin();
        } else {
            getSubmitButton().showProgress(null);
            showSnackbar(result.getUserMessage());
        }
    }

    /**
     * Only IME_ACTION_DONE acts. It clicks the submit button, then posts clearFocus 10 ms later so
     * the field gives up focus after the click. Returning false leaves the event unconsumed for
     * the editor's default handling.
     */
    private final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            getSubmitButton().performClick();

            View emailView = getEmailInput();
            final EditText emailInput = getEmailInput();
            emailView.postDelayed(emailInput::clearFocus, 10);
        }

        return false;
    }

    /**
     * Nothing is sent here. The button receives a SendCommandFunction, and the request goes out
     * only when the button invokes it.
     */
    private final void bindSubmitAction() {
        hideSnackbar();

        getSubmitButton().showButton(new SendCommandFunction(this));
    }

    private final void sendCommand() {
        // The raw field text goes into the packet as is, so empty input is sent as an empty
        // string.
        String email = GeometryUtils.getText(getEmailInput());
        EmailOrPhonePacket command = new EmailOrPhonePacket(email);

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        // The future is not kept. Its result reaches this fragment only through the
        // LifecycleCallback bound to the fragment, which wraps NotifyResultFunction, and
        // ResultProperty extracts the result from the PasswordRecoveryResponse.
        new CommandFuture(
                context,
                command,
                PasswordRecoveryResponse.class,
                ResultProperty.INSTANCE,
                new LifecycleCallback(this, new NotifyResultFunction(this)));
    }

    @Override
    public void onResume() {
        super.onResume();

        getSubmitButton().showProgress(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        getEmailInput().setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        getEmailInput().setCursorVisible(true);
        getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PasswordRecoveryFragment.onSubmitClick(PasswordRecoveryFragment.this);
            }
        });
    }

    @Override
    public int calculateContentInset() {
        // Returns the gap between the bottom of the submit button and the bottom of the root view,
        // in screen coordinates, plus 4 dp. For example, a root bottom of 1920 and a button bottom
        // of 1500 at density 3 (4 dp = 12 px) give 432.
        Rect submitButtonRect = new Rect();
        getSubmitButton().getGlobalVisibleRect(submitButtonRect);

        Rect rootRect = new Rect();
        getRootView().getGlobalVisibleRect(rootRect);

        return rootRect.bottom - submitButtonRect.bottom + DimensionKt.dpToPxInt(4);
    }

    /**
     * The static bridges let the function objects and the anonymous click listener reach private
     * methods.
     */
    public static final void onRetrieveResult(PasswordRecoveryFragment passwordRecoveryFragment, EmailOrPhonePacket command, UserMessage result) {
        passwordRecoveryFragment.notifyRetrievePasswordResult(command, result);
    }

    public static final void onSubmitClick(PasswordRecoveryFragment passwordRecoveryFragment) {
        passwordRecoveryFragment.bindSubmitAction();
    }

    public static final void retrievePasswordBridge(PasswordRecoveryFragment passwordRecoveryFragment) {
        passwordRecoveryFragment.sendCommand();
    }

    /**
     * Property references named emailInput and submitButton are passed to the delegates' getValue,
     * in the index order the getters use.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(PasswordRecoveryFragment.class, "emailInput", "getEmailInput()Landroid/widget/EditText;", 0)), Reflection.property1(new PropertyReference1Impl(PasswordRecoveryFragment.class, "submitButton", "getSubmitButton()Lcom/fenbeza/coreapp/auth/views/LoadingButton;", 0))};
}
