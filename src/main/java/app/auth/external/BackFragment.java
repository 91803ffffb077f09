package app.auth.external;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.auth2.AuthFlow;
import app.bridge.AnimatedFragment;
import app.bridge.AttrIds;
import app.bridge.StringIds;
import app.bridge.ViewIds;

import com.fenbeza.coreapp.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackFragment extends AnimatedFragment {
    private AuthFlow navigator;

    public BackFragment() {
        super(StringIds.fragmentBack);
    }

    private final void replaceWithEmptyFragment() {
        // Transaction on the parent fragment manager with no enter animation and fragmentExit as
        // the exit animation, applied to this fragment.
        var parentFragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "getParentFragmentManager(...)");
        var beginTransaction = parentFragmentManager.beginTransaction();
        beginTransaction.setCustomAnimations(0, AttrIds.fragmentExit);
        beginTransaction.remove(this);
        beginTransaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host must be a BaseActivity. Any other host throws ClassCastException here.
        navigator = ((BaseActivity) context).getConnectionController();
    }

    @Override
    public void onResume() {
        super.onResume();
        // navigator is assigned only in onAttach, so this relies on attach having run first.
        var authFlow = navigator;
        if (authFlow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            authFlow = null;
        }
        authFlow.addFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        var closeButton = view.findViewById(ViewIds.forgotPassword);
        Intrinsics.checkNotNullExpressionValue(closeButton, "findViewById(...)");
        var authFlow = navigator;
        if (authFlow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            authFlow = null;
        }
        // Despite the variable name, the forgotPassword view opens the forgot-password flow
        // through the shared navigator.
        closeButton.setOnClickListener(new NavigatorClickListener(authFlow));
        var view2 = view.findViewById(ViewIds.backButton);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BackFragment.onBackClicked(BackFragment.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back action and the back button take the same path.
        replaceWithEmptyFragment();
    }

    public static final void onBackClicked(BackFragment this$0) {
        this$0.replaceWithEmptyFragment();
    }
}
