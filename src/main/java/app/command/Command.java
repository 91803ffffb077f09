package app.command;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An outgoing request made of a type, a URL, the response packet to fill and a list of parameters.
 */
public abstract class Command {
    private final ResponseCommand callback;
    private final boolean dedupe;
    private final ArrayList<CommandParam> params;
    private final CommandType type;
    private final String url;

    public Command(CommandType commandId, String url, ResponseCommand callbackCommand, boolean dedupe) {
        Intrinsics.checkNotNullParameter(commandId, "commandId");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callbackCommand, "callbackCommand");
        this.type = commandId;
        this.url = url;
        this.callback = callbackCommand;
        this.dedupe = dedupe;
        this.params = new ArrayList<>();
    }

    public final ResponseCommand getCallback() {
        return this.callback;
    }

    public final CommandType getType() {
        return this.type;
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect buildQuery.
     */
    public final List<CommandParam> getParams() {
        return this.params;
    }

    /**
     * Only NameValueParam entries are included, in list order. Names are written raw and values
     * are URL-encoded as UTF-8. For example, (a, "x y") and (b, "1") give "a=x+y&b=1", and no
     * parameters give "".
     */
    public final String buildQuery() {
        var query = new StringBuilder();
        var arrayList = this.params;
        Collection arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (obj instanceof NameValueParam) {
                arrayList2.add(obj);
            }
        }
        Iterable<NameValueParam> iter = (List) arrayList2;
        for (NameValueParam param : iter) {
            query.append(param.getName());
            query.append('=');
            try {
                Result.Companion companion = Result.Companion;
                query.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                // Result.constructor-impl(query) stood here: an identity whose value was unused.
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                ResultKt.createFailure(th);
            }
            query.append('&');
        }
        if (query.length() > 0) {
            // Drops the trailing '&' after the last pair.
            query.deleteCharAt(query.length() - 1);
        }
        var sb = query.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isParamsEmpty() {
        return this.params.isEmpty();
    }

    public final boolean checkParams() {
        ArrayList<CommandParam> arrayList = this.params;
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            for (CommandParam commandParam : arrayList) {
            }
        }
        return true;
    }

    public final boolean isDedupe() {
        return this.dedupe;
    }

    public /* synthetic */ Command(CommandType commandType, String str, ResponseCommand responseCommand, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 of the mask means dedupe was omitted, so it defaults to false.
        this(commandType, str, responseCommand, (i & 8) != 0 ? false : z);
    }

    protected final void addParams(List<? extends CommandParam> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        CollectionsKt.addAll(this.params, params);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
