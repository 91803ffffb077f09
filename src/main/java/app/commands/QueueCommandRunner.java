/*
 * Turns each send call into a new QueueCommand placed on the queue of the AppComponent found from
 * the held context. The command passed in is only checked for null.
 */
package app.commands;

import kotlin.jvm.internal.Intrinsics;
import app.requests.Command;

import app.queue.QueueCommand;


import android.content.Context;

import app.connection2.AppComponent;

public final class QueueCommandRunner {
    private final Context context;

    public QueueCommandRunner(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void send(Command command) {
        Intrinsics.checkNotNullParameter(command, "command");
        AppComponent.from(this.context).getQueue().enqueue(new QueueCommand());
    }
}
