/*
 * Immutable ScreenInfo that carries one boolean. Two instances are equal exactly when their flags
 * match, and hashCode uses Boolean.hashCode, so equal values hash alike.
 */
package app.prefs;

import ui.screen.ScreenInfo;

public final class BoolOption implements ScreenInfo {
    private final boolean enabled;

    public BoolOption(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BoolOption)) {
            return false;
        }
        return this.enabled == ((BoolOption) obj).enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        // Returns Object's default identity text, not the flag.
        return super.toString();
    }
}
