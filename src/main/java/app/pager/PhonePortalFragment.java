package app.pager;

import app.portal.PortalBalanceFragment;

/**
 * The centre (portal) screen on a phone: the server's pages under the title bar, with the balance
 * header as its content fragment.
 */
public final class PhonePortalFragment extends BasePortalFragment {

    @Override public BaseAccountFragment createContentFragment() { return new PortalBalanceFragment(); }
}
