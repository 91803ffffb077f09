package app.core2;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts the logins of this locator's activity. The sign-in form reports the LOGIN event only while
 * the count is 0, and opens registration only while it is below 5. Kept in memory, so it starts at
 * 0 with every activity.
 */
public final class LoginAttempts implements GuestModule {
    private int count;

    public final int getCount() {
        return this.count;
    }

    public final void increment() {
        this.count++;
    }

    @Override
    public String[] getServiceNames() {
        return GuestModule.DefaultImpls.noServices(this);
    }

    @Override
    public void initialize(Context context, List list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public void onReset() {
        this.count = 0;
    }
}
