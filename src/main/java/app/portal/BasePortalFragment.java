/*
 * Base fragment that drives a PortalSwitcher between two portals, the RM one at "home" and the PM
 * one at "pm/home". onAttach stores the PortalService and subscribes to "pwb.p.chg" events, and
 * onViewCreated installs the click handler and picks the starting mode; onAttach must run first
 * because every read of portal throws until it is set. A tap sets switching and navigates. The
 * next change event then schedules ResetSwitchingAction to clear the flag 200 ms later. Taps are
 * ignored while the flag is set.
 */
package app.portal;

import kotlin.text.StringsKt;
import app.screen.BaseScreenFragment;

import app.pager.BaseAccountFragment;

import app.markup.PageController;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenbeza.coreapp.view.PortalSwitcher;


import app.portal2.PortalService;

import app.resources3.IdRes;

import app.bridge.CoreAppKt;

public abstract class BasePortalFragment extends BaseAccountFragment {
    /**
     * Assigned in onAttach; each read before that throws UninitializedPropertyAccessException.
     */
    private PortalService portal;
    /**
     * Looks the switcher view up by its id on demand; getSwitcher passes switcherProperties[0] as
     * the property it stands for.
     */
    private final BaseScreenFragment.ViewIdProperty switcherView$delegate;
    /**
     * True from a switcher tap until the delayed ResetSwitchingAction runs; while true, taps are
     * ignored and change events skip selectMode.
     */
    private boolean switching;
    static final KProperty[] switcherProperties = {Reflection.property1(new PropertyReference1Impl(BasePortalFragment.class, "switcher", "getSwitcher()Lcom/fenbeza/coreapp/view/PortalSwitcher;", 0))};

    public BasePortalFragment(int i) {
        super(i);
        this.switcherView$delegate = new BaseScreenFragment.ViewIdProperty(IdRes.switcher);
    }

    /**
     * Static so that ResetSwitchingAction, a separate class in this package, can clear the private
     * flag.
     */
    public static final void setSwitching(BasePortalFragment basePortalFragment, boolean switching) {
        basePortalFragment.switching = switching;
    }

    protected final PortalSwitcher getSwitcher() {
        return (PortalSwitcher) this.switcherView$delegate.getValue(this, switcherProperties[0]);
    }

    /**
     * Requires an exact match, unlike selectMode's prefix test: "pm/home" gives true, but
     * "pm/home/x" gives false here while selectMode would treat it as PM.
     */
    protected final boolean isPmPortal() {
        PortalService portalService = this.portal;
        if (portalService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portal");
            portalService = null;
        }
        return Intrinsics.areEqual(portalService.getPortalUrl(), "pm/home");
    }

    private final void openPmHome() {
        // Navigation happens before the hook, so onPmOpened sees the session already moved to
        // "pm/home".
        getSession().navigate("pm/home");
        onPmOpened();
    }

    private final void openRmHome() {
        // Same order as openPmHome: navigate to "home", then call the onRmOpened hook.
        getSession().navigate("home");
        onRmOpened();
    }

    // Disables the switcher when the path matches neither portal.
    private final void selectMode(String str) {
        PortalSwitcher.Mode mode2 = null;
        // The prefix tests are case-sensitive. The two prefixes cannot both match, because
        // "pm/home" does not start with "home". For example, "home/x" selects RM,
        // "pm/home/tickets" selects PM, and null or "settings" falls through.
        if (str != null && StringsKt.startsWith(str, "home", false)) {
            mode2 = PortalSwitcher.Mode.RM;
        } else if (str != null && StringsKt.startsWith(str, "pm/home", false)) {
            mode2 = PortalSwitcher.Mode.PM;
        }
        if (mode2 != null) {
            getSwitcher().setMode(mode2);
            getSwitcher().setEnabled(true);
        } else {
            getSwitcher().setEnabled(false);
        }
    }

    /**
     * Empty hook for subclasses, called right after navigating to the PM home.
     */
    public void onPmOpened() {
    }

    /**
     * Empty hook for subclasses, called right after navigating to the RM home.
     */
    public void onRmOpened() {
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Must be set before the change handler or onViewCreated read portal.
        this.portal = CoreAppKt.getServiceLocator(context).getPortalSettings();
        final class PortalChangeHandler extends Lambda implements Function1 {
            PortalChangeHandler() {
                super(1);
            }

            public final void invoke(Bundle it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An event that arrives during a switch does not resync the switcher, because the
                // tap already animated it. It only schedules the flag reset, so taps stay blocked
                // for another 200 ms.
                if (BasePortalFragment.this.switching) {
                    // A switch is in progress: only clear the flag after a short delay.
                    Context context = BasePortalFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    CoreAppKt.getServiceLocator(context).getMainThreadDispatcher().postDelayedAction(200L, new ResetSwitchingAction(BasePortalFragment.this));
                    return;
                }
                BasePortalFragment basePortalFragment = BasePortalFragment.this;
                // With no switch pending, the switcher is brought in line with wherever the
                // session now is, for example after navigation started elsewhere.
                basePortalFragment.selectMode(basePortalFragment.getSession().getCurrentPath());
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Bundle) obj);
                return Unit.INSTANCE;
            }
        }
        // The subscription is tied to the fragment itself as owner, not to its view lifecycle as
        // PortalBalanceFragment's subscriptions are.
        CoreAppKt.getServiceLocator(context).getReceiverRegistry().subscribe(this, "pwb.p.chg", new PortalChangeHandler());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final class ModeClickHandler extends Lambda implements Function1 {
            ModeClickHandler() {
                super(1);
            }

            public final void invoke(PortalSwitcher.Mode it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Taps that arrive while a switch is pending are dropped entirely, including the
                // toggle animation.
                if (!BasePortalFragment.this.switching) {
                    final BasePortalFragment basePortalFragment = BasePortalFragment.this;
                    // The flag is raised before navigating, so any change event fired by the
                    // navigation already sees it. It is cleared only through the delayed reset
                    // that such an event schedules.
                    basePortalFragment.switching = true;
                    switch (it) {
                        case RM:
                            basePortalFragment.openRmHome();
                            break;
                        case PM:
                            basePortalFragment.openPmHome();
                            break;
                        default:
                            break;
                    }
                    // This runs for any mode not already switching, even the default branch that
                    // navigates nowhere.
                    BasePortalFragment.this.getSwitcher().animateToggle();
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((PortalSwitcher.Mode) obj);
                return Unit.INSTANCE;
            }
        }
        getSwitcher().setOnModeClick(new ModeClickHandler());
        PortalService value = this.portal;
        PortalService current = null;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portal");
            value = null;
        }
        String path;
        // An empty portal home falls back to the session's home path. For example, "" uses
        // getHomePath(), while "pm/home" is passed straight to selectMode and selects PM.
        if (value.getPortalHome().length() == 0) {
            path = getSession().getHomePath();
        } else {
            PortalService portalService = this.portal;
            if (portalService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portal");
            } else {
                current = portalService;
            }
            path = current.getPortalHome();
        }
        // This sets the initial switcher state. Later changes arrive through the "pwb.p.chg"
        // handler.
        selectMode(path);
    }
}
