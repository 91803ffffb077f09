/*
 * Portal header fragment showing a formatted number from the account's login state, a PM icon or
 * RM symbol with a status badge, an avatar that opens a menu, and a ticket icon that opens the
 * tickets page. The PM or RM layout is chosen by updateMode. It is called from updateAvatar with
 * isPmPortal(), and from "s.p_hc" events with the event's string, so the most recent of the two
 * decides what is shown. onAttach creates the menu launcher. onViewCreated wires clicks and two
 * view-lifecycle subscriptions: one for mode changes and one, "pmf.mh", that re-enables the
 * avatar.
 */
package app.portal;

import app.screen.BaseScreenFragment;

import app.markup.PageController;

import kotlin.Unit;

import app.image.StatusDrawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

import app.core.FontProviderKt;

import app.resources3.IdRes;
import app.resources3.LayoutRes;

import app.core2.ReceiverRegistry;

import app.bridge.CoreAppKt;

import player.PlayerState;

import app.ui.state.UnsignedLong;

import app.bridge.ViewIds;

import app.pager.PortalMenuLauncher;

public class PortalBalanceFragment extends BasePortalFragment {
    /**
     * Each view delegate resolves its view by id when read. The getters below pass the matching
     * viewProperties5 entry.
     */
    private final BaseScreenFragment.ViewIdProperty avatarContainerView$delegate;
    private final BaseScreenFragment.ViewIdProperty markerView$delegate;
    private final BaseScreenFragment.ViewIdProperty moneyValueView$delegate;
    /**
     * Created in onAttach and read only by onAvatarClick; a read before onAttach throws
     * UninitializedPropertyAccessException.
     */
    private PortalMenuLauncher menuShower;
    private final BaseScreenFragment.ViewIdProperty pmIconView$delegate;
    private final BaseScreenFragment.ViewIdProperty rmSymbolView$delegate;
    private final BaseScreenFragment.ViewIdProperty statusView$delegate;
    private final BaseScreenFragment.ViewIdProperty ticketView$delegate;
    /**
     * The index order is fixed: 0 moneyValue, 1 rmSymbol, 2 pmIcon, 3 ticket, 4 avatarContainer, 5
     * marker, 6 status. Each getter hard-codes its index, so reordering this array requires
     * updating the getters.
     */
    static final KProperty[] viewProperties5 = {Reflection.property1(new PropertyReference1Impl(PortalBalanceFragment.class, "moneyValue", "getMoneyValue()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(PortalBalanceFragment.class, "rmSymbol", "getRmSymbol()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(PortalBalanceFragment.class, "pmIcon", "getPmIcon()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(PortalBalanceFragment.class, "ticket", "getTicket()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(PortalBalanceFragment.class, "avatarContainer", "getAvatarContainer()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(PortalBalanceFragment.class, "marker", "getMarker()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(PortalBalanceFragment.class, "status", "getStatus()Landroid/widget/ImageView;", 0))};

    public PortalBalanceFragment() {
        super(LayoutRes.portalBalance);
        this.moneyValueView$delegate = new BaseScreenFragment.ViewIdProperty(ViewIds.moneyValue);
        this.rmSymbolView$delegate = new BaseScreenFragment.ViewIdProperty(IdRes.rmSymbol);
        this.pmIconView$delegate = new BaseScreenFragment.ViewIdProperty(ViewIds.pmIcon);
        this.ticketView$delegate = new BaseScreenFragment.ViewIdProperty(ViewIds.ticket);
        this.avatarContainerView$delegate = new BaseScreenFragment.ViewIdProperty(ViewIds.avatarContainer);
        this.markerView$delegate = new BaseScreenFragment.ViewIdProperty(ViewIds.marker);
        this.statusView$delegate = new BaseScreenFragment.ViewIdProperty(IdRes.status);
    }

    private final View getAvatarContainerView() {
        return this.avatarContainerView$delegate.getValue(this, viewProperties5[4]);
    }

    private final View getMarkerView() {
        return this.markerView$delegate.getValue(this, viewProperties5[5]);
    }

    private final TextView getMoneyValueView() {
        return (TextView) this.moneyValueView$delegate.getValue(this, viewProperties5[0]);
    }

    private final ImageView getPmIconView() {
        return (ImageView) this.pmIconView$delegate.getValue(this, viewProperties5[2]);
    }

    private final TextView getRmSymbolView() {
        return (TextView) this.rmSymbolView$delegate.getValue(this, viewProperties5[1]);
    }

    private final ImageView getStatusView() {
        return (ImageView) this.statusView$delegate.getValue(this, viewProperties5[6]);
    }

    private final ImageView getTicketView() {
        return (ImageView) this.ticketView$delegate.getValue(this, viewProperties5[3]);
    }

    // In PM mode the balance is shown next to the PM icon, otherwise with the RM symbol and status.
    private final void updateMode(boolean pmMode) {
        if (pmMode) {
            getPmIconView().setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
            getRmSymbolView().setVisibility(View.GONE);
            getStatusView().setVisibility(View.GONE);
            // In PM mode the text comes from getBalance(). The login state value is cast straight
            // to PlayerState, so it must hold one when this runs.
            getMoneyValueView().setText(UnsignedLong.formatCount(((PlayerState) getAccount().getLoginState().getValue()).getBalance()));
            Context context = getMoneyValueView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The money text is restyled with the primary color each time the mode is applied, in
            // both branches.
            applyCondition(FontProviderKt.toTypefaceLoader(CoreAppKt.getServiceLocator(context).getFontProvider()), getMoneyValueView(), getPrimaryColor());
            return;
        }
        getPmIconView().setVisibility(View.GONE);
        getRmSymbolView().setVisibility(View.VISIBLE);
        getStatusView().setVisibility(View.VISIBLE);
        // In RM mode the text comes from getPlayerId() instead of getBalance(), formatted the same
        // way by UnsignedLong.formatCount.
        getMoneyValueView().setText(UnsignedLong.formatCount(((PlayerState) getAccount().getLoginState().getValue()).getPlayerId()));
        Context context = getMoneyValueView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        applyCondition(FontProviderKt.toTypefaceLoader(CoreAppKt.getServiceLocator(context).getFontProvider()), getMoneyValueView(), getPrimaryColor());
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.menuShower = new PortalMenuLauncher(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Only the RM symbol gets the secondary color, and only once per view creation. The money
        // value is styled in updateMode.
        applyCondition(FontProviderKt.toTypefaceLoader(CoreAppKt.getServiceLocator(context).getFontProvider()), getRmSymbolView(), getSecondaryColor());
        // Routed through static helpers so the click logic receives this fragment explicitly.
        getAvatarContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                PortalBalanceFragment.onAvatarClick(PortalBalanceFragment.this, clickedView);
            }
        });
        getTicketView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                PortalBalanceFragment.onTicketClick(PortalBalanceFragment.this, clickedView);
            }
        });
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        ReceiverRegistry receiverRegistry = CoreAppKt.getServiceLocator(context2).getReceiverRegistry();
        // Subscriptions use the view lifecycle owner, so they are tied to this view instance
        // rather than to the fragment.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        final class ModeChangeHandler extends Lambda implements Function1 {
            ModeChangeHandler() {
                super(1);
            }

            public final void invoke(Bundle it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The event's own key doubles as the bundle key, with "" as the default. Only an
                // exact "pm/home" selects PM. A missing value or "pm/home/x" selects RM.
                PortalBalanceFragment.this.updateMode(Intrinsics.areEqual(it.getString("s.p_hc", ""), "pm/home"));
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Bundle) obj);
                return Unit.INSTANCE;
            }
        }
        receiverRegistry.subscribe(viewLifecycleOwner, "s.p_hc", new ModeChangeHandler());
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        ReceiverRegistry receiverRegistry2 = CoreAppKt.getServiceLocator(context3).getReceiverRegistry();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
        final class MenuHiddenHandler extends Lambda implements Function1 {
            MenuHiddenHandler() {
                super(1);
            }

            public final void invoke(Bundle it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // This is the only place the avatar is enabled again after onAvatarClick disabled
                // it.
                PortalBalanceFragment.this.getAvatarContainerView().setEnabled(true);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Bundle) obj);
                return Unit.INSTANCE;
            }
        }
        receiverRegistry2.subscribe(viewLifecycleOwner2, "pmf.mh", new MenuHiddenHandler());
    }

    // The avatar stays disabled until the menu reports that it was hidden.
    private static void onAvatarClick(PortalBalanceFragment portalBalanceFragment, View view) {
        portalBalanceFragment.getAvatarContainerView().setEnabled(false);
        PortalMenuLauncher portalMenuLauncher = portalBalanceFragment.menuShower;
        if (portalMenuLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuShower");
            portalMenuLauncher = null;
        }
        // The marker view is what gets passed to the launcher, not the clicked avatar.
        portalMenuLauncher.launch(portalBalanceFragment.getMarkerView());
    }

    private static void onTicketClick(PortalBalanceFragment portalBalanceFragment, View view) {
        PageController session = portalBalanceFragment.getSession();
        String pagePath = "tournamentTickets";
        // Only a home path exactly equal to "home" leads to "tournamentTickets". Any other value,
        // including null (which areEqual handles), leads to "pm/tournamentTickets".
        if (!Intrinsics.areEqual(portalBalanceFragment.getSession().getHomePath(), "home")) {
            pagePath = "pm/tournamentTickets";
        }
        session.navigate(pagePath);
    }

    @Override
    public void updateAvatar(PlayerState accountMetadata) {
        Intrinsics.checkNotNullParameter(accountMetadata, "accountMetadata");
        super.updateAvatar(accountMetadata);
        // The ticket icon is drawn fully opaque when logged in and at half alpha otherwise. It
        // stays clickable either way.
        getTicketView().setAlpha(accountMetadata.isLoggedIn() ? 1.0f : 0.5f);
        // Here the mode comes from the portal URL via isPmPortal, whereas "s.p_hc" events use the
        // bundle string. Whichever runs last wins.
        updateMode(isPmPortal());
        ImageView statusView = getStatusView();
        Context context = getTicketView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        StatusDrawable statusDrawable = new StatusDrawable(context);
        // A new StatusDrawable is built on each update. The status is passed as its enum ordinal,
        // so reordering that enum's constants changes what is drawn.
        statusDrawable.setStatus(accountMetadata.getStatus().ordinal());
        statusView.setImageDrawable(statusDrawable);
    }
}
