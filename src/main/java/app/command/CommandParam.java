package app.command;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for command parameters. Subclasses reach the private constructor only through the marker
 * one.
 */
public abstract class CommandParam {
    public /* synthetic */ CommandParam(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private CommandParam() {
    }
}
