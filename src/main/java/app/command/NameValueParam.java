package app.command;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Name and value must both be non-null. buildQuery writes the name as given and URL-encodes only
 * the value, so names must already be query-safe.
 */
public final class NameValueParam extends CommandParam {
    private final String name;
    private final String value;

    public NameValueParam(String name, String value) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
