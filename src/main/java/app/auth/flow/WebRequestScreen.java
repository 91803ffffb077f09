/*
 * Fetches text for a request and shows it in a message dialog as one auth transition. The app type
 * is read from the service locator at construction, and the language at onStart. launchAppRequest
 * sends both, ContentCallback posts a MessageDialogSupplier to the main-thread dispatcher, and
 * that supplier adds the dialog and completes the screen. The child hooks stay the base no-ops, so
 * child fragment changes never complete it.
 */
package app.auth.flow;

import app.auth2.AuthFlow;
import app.auth2.ScreenResources;
import app.bridge.AttrIds;
import app.bridge.CoreAppKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebRequestScreen extends AuthScreenBase {
    private final String title;
    private final String request;
    private final String session;

    public WebRequestScreen(AuthFlow authNavigator, String title, String request) {
        super(authNavigator, new ScreenResources(AttrIds.dialogEnter, 0, 2, null));
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(request, "request");

        this.title = title;
        this.request = request;
        // getNavigator() can be used here because the super constructor has already stored the
        // activity.
        this.session = CoreAppKt.getServiceLocator(getNavigator()).getAppConfig().getAppType();
    }

    public static final void finishFlow(WebRequestScreen webRequestScreen) {
        webRequestScreen.complete();
    }

    public static final String getTitle(WebRequestScreen webRequestScreen) {
        return webRequestScreen.title;
    }

    @Override
    public void onStart() {
        final class ContentCallback extends Lambda implements Function1 {
            ContentCallback() {
                super(1);
            }

            public final void onContent(String content) {
                // A null reply becomes an empty message, so the supplier still runs and the screen
                // still completes.
                String value = content == null ? "" : content;

                CoreAppKt.getServiceLocator(WebRequestScreen.this.getNavigator()).getMainThreadDispatcher().post(new MessageDialogSupplier(WebRequestScreen.this, value));
            }

            @Override
            public Object invoke(Object object) {
                onContent((String) object);
                return Unit.INSTANCE;
            }
        }
        AppRequestHelper.launchAppRequest(this.session, this.request, CoreAppKt.getServiceLocator(getNavigator()).getEnvironment().getLanguage(), new ContentCallback());
    }
}
