package app.facebook.login;

import W4.g_2;
import W4.n_2;

import android.net.Uri;
import android.os.Bundle;

import sdkcore.SdkConfig;

public final class FacebookDialog extends WebDialogBase {

  public static final UrlBuilder urlBuilder = new UrlBuilder(null);

  public FacebookDialog(String action, Bundle bundle) {
    super(action, bundle);
    n_2.f(action, "action");
    Bundle params = bundle;
    if (bundle == null) {
      params = new Bundle();
    }

    // A null bundle becomes an empty one, so build() always gets a non-null parameter set.
    setUrl(urlBuilder.build(action, params));
  }

  public static final class UrlBuilder {

    public UrlBuilder(g_2 marker) {
      this();
    }

    private UrlBuilder() {
    }

    public final Uri build(String action, Bundle bundle) {
      n_2.f(action, "action");

      // "oauth" uses the fixed "oauth/authorize" path with no API version. Any other action gets
      // "<apiVersion>/dialog/<action>", for example "feed" gives "<apiVersion>/dialog/feed".
      if (n_2.a(action, "oauth")) {
        return UriUtility.buildUri(ServerEndpoints.getDialogAuthority(), "oauth/authorize", bundle);
      } else {
        return UriUtility.buildUri(ServerEndpoints.getDialogAuthority(), SdkConfig.getApiVersion() + "/dialog/" + action, bundle);
      }
    }
  }
}
