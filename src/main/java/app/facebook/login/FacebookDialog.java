/*
 * Builds the web dialog URI for an action and hands it to the base dialog through setUrl. The
 * shared nested UrlBuilder chooses the path from the action name.
 */
package app.facebook.login;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Bundle;

import sdkcore.SdkConfig;

public final class FacebookDialog extends WebDialogBase {

  public static final UrlBuilder urlBuilder = new UrlBuilder(null);

  public FacebookDialog(String action, Bundle bundle) {
    super(action, bundle);
    Intrinsics.checkNotNullParameter(action, "action");
    Bundle params = bundle;
    // A null bundle is replaced with an empty one, so the builder always receives query parameters
    // to encode.
    if (bundle == null) {
      params = new Bundle();
    }

    setUrl(urlBuilder.build(action, params));
  }

  public static final class UrlBuilder {

    /**
     * The static urlBuilder is created through this constructor with a null marker, which only
     * delegates to the private one.
     */
    public UrlBuilder(DefaultConstructorMarker marker) {
      this();
    }

    private UrlBuilder() {
    }

    public final Uri build(String action, Bundle bundle) {
      Intrinsics.checkNotNullParameter(action, "action");

      // Only the exact action "oauth" gets the fixed path oauth/authorize with no API version. Any
      // other action such as "share" becomes the API version followed by "/dialog/share".
      if (Intrinsics.areEqual(action, "oauth")) {
        return UriUtility.buildUri(ServerEndpoints.getDialogAuthority(), "oauth/authorize", bundle);
      } else {
        return UriUtility.buildUri(ServerEndpoints.getDialogAuthority(), SdkConfig.getApiVersion() + "/dialog/" + action, bundle);
      }
    }
  }
}
