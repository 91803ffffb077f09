/*
 * Lets a subclass supply the list adapter, while this class handles the tab lookup, view setup and
 * receiver lifetime. onAttach resolves the OptionTabs service and the tab, and getTabInfo needs
 * both. onViewCreated sets a linear layout, a themed divider and then the adapter. onResume and
 * onPause register and unregister the receiver as a pair. onDestroyView detaches the listener from
 * the tab.
 */
package app.settings.ui;





import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.CoreAppKt;
import app.bridge.DrawableIds;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.core2.OptionTabs;
import app.screen.BaseScreenFragment;
import app.util.BundleBuilder;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import options.OptionsTab;

/**
 * Shows one OptionsTab as a divided vertical list. The tab comes from the "page" argument set by
 * withPage. The list redraws on each "OPTIONS_R" broadcast received while registered, from onResume
 * until onPause.
 */
public abstract class RecyclerFragment extends BaseScreenFragment {
    public static final Companion companion = new Companion(null);
    /**
     * This class has one delegated property, at index 0, which getItemsContainer reads.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(RecyclerFragment.class, "itemsContainer", "getItemsContainer()Landroidx/recyclerview/widget/RecyclerView;", 0))};
    private final BaseScreenFragment.ViewIdProperty itemsContainerDelegate = new BaseScreenFragment.ViewIdProperty(ViewIds.itemsContainer);
    private OptionTabs optionsManager;
    /**
     * Protected so subclasses can read the tab, but getTabInfo throws if it is read before
     * onAttach sets it.
     */
    protected OptionsTab tabInfo;
    // Redraws the option list when the options were changed
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter is null until onViewCreated sets it, and a broadcast that arrives then is ignored.
            RecyclerView.Adapter adapter = RecyclerFragment.itemsContainerOf(RecyclerFragment.this).getAdapter();
            if (adapter != null) {
                // Rebinds every row, because the broadcast carries nothing about which option
                // changed.
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Called on every onViewCreated, so a recreated view gets a fresh adapter.
     */
    public abstract OptionsAdapter createAdapter();

    public RecyclerFragment() {
        super(StringIds.recyclerLayout, false, 2, null);
    }

    private final RecyclerView getItemsContainer() {
        return (RecyclerView) this.itemsContainerDelegate.getValue(this, delegatedProperties[0]);
    }

    protected final void setTabInfo(OptionsTab optionsTab) {
        Intrinsics.checkNotNullParameter(optionsTab, "<set-?>");
        this.tabInfo = optionsTab;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        OptionTabs optionTabs = CoreAppKt.getServiceLocator(context).getOptionTabs();
        this.optionsManager = optionTabs;
        // A null from the service locator throws UninitializedPropertyAccessException, naming
        // optionsManager.
        if (optionTabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsManager");
            optionTabs = null;
        }
        // If getArguments() returns null, this throws IllegalStateException. withPage writes the "page" key
        // read here.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without "page" reads as 0, which selects the first tab. After withPage(3),
            // getTab receives 3.
            setTabInfo(optionTabs.getTab(arguments.getInt("page")));
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getTabInfo needs tabInfo, which onAttach assigns.
        getTabInfo().setListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This must pair with the registration in onResume. Android throws IllegalArgumentException when
        // a receiver that is not registered is unregistered.
        requireContext().unregisterReceiver(this.receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers on the fragment's context. The matching unregister in onPause
        // keeps registrations from piling up across resume cycles.
        ContextCompat.registerReceiver(requireContext(), this.receiver, new IntentFilter("OPTIONS_R"), 4);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView itemsContainer = getItemsContainer();
        // The layout manager is built from the view's context, with its default orientation.
        itemsContainer.setLayoutManager(new LinearLayoutManager(view.getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(view.getContext(), 1);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The divider drawable is resolved through the wrapped context and replaces the
        // decoration's default drawable.
        divider.setDrawable(DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.divider));
        itemsContainer.addItemDecoration(divider);
        // The adapter is set last. A broadcast handled before this finds no adapter and does
        // nothing.
        itemsContainer.setAdapter(createAdapter());
    }

    protected final OptionsTab getTabInfo() {
        OptionsTab optionsTab = this.tabInfo;
        // Throws UninitializedPropertyAccessException when onAttach has not yet assigned the tab.
        if (optionsTab != null) {
            return optionsTab;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabInfo");
        return null;
    }

    /**
     * Returns this for chaining. It must be called before onAttach, which reads "page".
     */
    public final RecyclerFragment withPage(int page) {
        RecyclerFragment recyclerFragment = this;
        // setArguments replaces any earlier arguments, so calling withPage twice keeps only the
        // last page.
        recyclerFragment.setArguments(BundleBuilder.Companion.build(new Function1() {
            @Override
            public Object invoke(Object builder) {
                // Unboxes the builder to its Bundle and writes the "page" key into it.
                fillBundle(((BundleBuilder) builder).unbox());
                return Unit.INSTANCE;
            }

            public final void fillBundle(Bundle $this$bundle) {
                Intrinsics.checkNotNullParameter($this$bundle, "$this$bundle");
                BundleBuilder.putInt($this$bundle, "page", page);
            }
        }));
        return this;
    }

    /**
     * Holds no members. The marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * A static bridge that gives the receiver access to the private getItemsContainer.
     */
    public static final RecyclerView itemsContainerOf(RecyclerFragment recyclerFragment) {
        return recyclerFragment.getItemsContainer();
    }
}
