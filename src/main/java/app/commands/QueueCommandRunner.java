package app.commands;

import app.requests.Command;

import app.queue.QueueCommand;

import W4.Intrinsics;

import android.content.Context;

import app.connection2.AppComponent;

public final class QueueCommandRunner {
    private final Context context;

    public QueueCommandRunner(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
    }

    /**
     * Resolves the AppComponent from the stored context on every call, then enqueues a new
     * QueueCommand.
     */
    public void send(Command command) {
        Intrinsics.f(command, "command");
        AppComponent.from(this.context).getQueue().enqueue(new QueueCommand());
    }
}
