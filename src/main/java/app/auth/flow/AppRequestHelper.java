/*
 * Sends a terms request for an app type and request string in a chosen language, then passes the
 * reply text to a callback. launchAppRequest turns the language into a locale tag, builds a
 * TermsRequest and hands it to CommandRunnerKt.dispatch; ResultCallback unwraps the result.
 */
package app.auth.flow;

import app.command.CommandRunnerKt;
import app.request.TermsRequest;
import app.requests.GetTermsRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import options.Language;

public abstract class AppRequestHelper {
    public static final void launchAppRequest(String appType, String request, Language language, Function1 callback) {
        Intrinsics.checkNotNullParameter(appType, "appType");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Adapts the one-argument result from dispatch to the caller's callback. The result is
        // cast to GetTermsRequest, so any other type fails with ClassCastException, and only
        // getResponseText() is passed on.
        final class ResultCallback extends Lambda implements Function1 {
            ResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                onResult((GetTermsRequest) object);
                return Unit.INSTANCE;
            }

            public final void onResult(GetTermsRequest it) {
                Intrinsics.checkNotNullParameter(it, "it");

                callback.invoke(it.getResponseText());
            }
        }
        // Polish is requested as English.
        String locale = (language == Language.PL ? Language.EN : language).getLocaleTag();
        CommandRunnerKt.dispatch(new TermsRequest(appType, request, locale), new ResultCallback());
    }
}
