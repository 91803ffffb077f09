package progress;

/**
 * The connecting dialog of the sign-in screen: auth.ConnectingFragment with its layout, which
 * holds the "auth_connecting_host" text.
 */
public final class ConnectingFragment extends auth.ConnectingFragment {
    public ConnectingFragment() {
        super(com.fenbeza.smartbackgammon.R.layout.auth_connecting);
    }
}
