package options;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Observer given to disabled options (the server's); each index change stores the option's id and
 * new index in the app preferences and sends them to the server.
 */
final class PreferenceSaver extends Lambda implements Function1 {
    final android.content.Context context;

    PreferenceSaver(android.content.Context context) {
        super(1);
        this.context = context;
    }

    public final void save(Option it) {
        Intrinsics.checkNotNullParameter(it, "it");
        app.core2.GuestPreferences prefs = app.bridge.CoreAppKt.getServiceLocator(context).getGuestPreferences();
        prefs.putInt(it.getId(), it.getIndex());
        // A server's option: the change goes to the server too (65), whose answer updates the row.
        app.bridge.CoreAppKt.getServiceLocator(context).getOptionTabs().setOptionValue(it.getId(), it.getIndex());
    }

    @Override
    public Object invoke(Object o) {
        save((Option) o);
        return Unit.INSTANCE;
    }
}
