/*
 * Enumerates the ten action kinds, such as PAGE, HTTP, LOGOUT and SMS, that
 * ActionHandler.doRequest takes as its first argument.
 */
package app.markup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Types of action that can be requested.
 */
public enum ActionType {
    PAGE,
    IMAGE,
    ICON,
    HTTP,
    HTTP_BUILTIN,
    CLOSE_SESSION,
    LOGOUT,
    QUIT,
    APP,
    SMS;

    private static final EnumEntries lookup;

    private ActionType() {
    }

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }
}
