package app.commands;

import app.requests.DeviceCommand;

import W4.Intrinsics;

import android.content.Context;

import app.connection2.AppComponent;

public final class DeviceCommandRunner {
    private final Context context;

    public DeviceCommandRunner(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
    }

    /**
     * Only the command's payload is passed on, resolved through the AppComponent on each call.
     */
    public void send(DeviceCommand command) {
        Intrinsics.f(command, "command");
        AppComponent.from(this.context).getDevices().execute(command.getPayload());
    }
}
