package app.auth.external;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.auth2.AuthFlow;
import app.bridge.AnimatedFragment;
import app.bridge.AttrIds;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.util.BundleBuilder;

import com.fenbeza.coreapp.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a title and a message taken from its arguments. Create it through factory.newInstance so
 * that both are present.
 */
public final class MessageFragment extends AnimatedFragment {
    /**
     * These keys must match the literals that BundleArgsInitializer writes. If only one side is
     * renamed, the reads find no value.
     */
    private static final String KEY_TEXT = "key.text";
    private static final String KEY_TITLE = "key.title";
    private AuthFlow navigator;
    public static final ArgsFactory factory = new ArgsFactory((DefaultConstructorMarker) null);

    /**
     * Fragments are rebuilt through the no-argument constructor, so title and text travel in the
     * arguments Bundle rather than as constructor parameters.
     */
    public MessageFragment() {
        super(StringIds.fragmentMessage);
    }

    private final void replaceWithEmptyFragment() {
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
        // Requires a BaseActivity host. Any other context throws ClassCastException.
        navigator = ((BaseActivity) context).getConnectionController();
    }

    @Override
    public void onResume() {
        super.onResume();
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
        var title = (TextView) view.findViewById(ViewIds.messageTitle);
        // Both texts are read from the arguments each time the view is created.
        title.setText(ArgsFactory.titleOf(factory, this));
        var messageText = (TextView) view.findViewById(ViewIds.messageText);
        messageText.setText(ArgsFactory.textOf(factory, this));
        var closeButton = view.findViewById(ViewIds.messageClose);
        Intrinsics.checkNotNullExpressionValue(closeButton, "findViewById(...)");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageFragment.onCloseClicked(MessageFragment.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press runs the same transaction as the close button.
        replaceWithEmptyFragment();
    }

    /**
     * Static holder for creating the fragment and reading its arguments. The marker constructor
     * only forwards to the private one.
     */
    public static final class ArgsFactory {
        public ArgsFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private ArgsFactory() {
        }

        public static final String textOf(ArgsFactory argsFactory, MessageFragment messageFragment) {
            return argsFactory.readText(messageFragment);
        }

        public static final String titleOf(ArgsFactory argsFactory, MessageFragment messageFragment) {
            return argsFactory.readTitle(messageFragment);
        }

        /**
         * Both strings must be non-null. They are written into a fresh Bundle under key.title and
         * key.text.
         */
        public final MessageFragment newInstance(String title, String text) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            var messageFragment = new MessageFragment();
            messageFragment.setArguments(BundleBuilder.Companion.build(new BundleArgsInitializer(title, text)));
            return messageFragment;
        }

        /**
         * Expects arguments that hold KEY_TITLE. A fragment made without newInstance has none to
         * read.
         */
        private final String readTitle(MessageFragment messageFragment) {
            var arguments = messageFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            var string = arguments.getString(MessageFragment.KEY_TITLE);
            Intrinsics.checkNotNull(string);
            return string;
        }

        private final String readText(MessageFragment messageFragment) {
            Bundle arguments = messageFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            var string = arguments.getString(MessageFragment.KEY_TEXT);
            Intrinsics.checkNotNull(string);
            return string;
        }
    }

    public static final void onCloseClicked(MessageFragment this$0) {
        this$0.replaceWithEmptyFragment();
    }
}
