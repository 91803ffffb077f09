/*
 * Sends a device command's payload to the devices service of the AppComponent found from the held
 * context, once for each send call; a null command throws.
 */
package app.commands;

import kotlin.jvm.internal.Intrinsics;
import app.requests.DeviceCommand;


import android.content.Context;

import app.connection2.AppComponent;

public final class DeviceCommandRunner {
    private final Context context;

    public DeviceCommandRunner(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void send(DeviceCommand command) {
        Intrinsics.checkNotNullParameter(command, "command");
        AppComponent.from(this.context).getDevices().execute(command.getPayload());
    }
}
