package app.command;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Command identifiers whose codes are handed out in declaration order.
 */
public enum CommandType {
    /**
     * Every constant passes flag 1, so the 0 is ignored and nextId supplies the code. Starting
     * from the counter's -1000, HTTP_PING gets -1000 and GET_TERMS gets -982 if nothing moved the
     * counter first. Reordering or inserting constants changes the codes.
     */
    HTTP_PING(0, 1, (DefaultConstructorMarker) null),
    GET_CONNECTION_PLAN(0, 1, (DefaultConstructorMarker) null),
    FB_ACCESS_TOKEN(0, 1, (DefaultConstructorMarker) null),
    FB_POST_PHOTO(0, 1, (DefaultConstructorMarker) null),
    FB_WALL_POST(0, 1, (DefaultConstructorMarker) null),
    FB_AUTH_ERROR(0, 1, (DefaultConstructorMarker) null),
    REPORT_APP_EVENT(0, 1, (DefaultConstructorMarker) null),
    SEND_CRASH_REPORT(0, 1, (DefaultConstructorMarker) null),
    VK_GET_UPLOAD_SERVER(0, 1, (DefaultConstructorMarker) null),
    VK_WALL_POST(0, 1, (DefaultConstructorMarker) null),
    VK_POST_PHOTO(0, 1, (DefaultConstructorMarker) null),
    VK_SAVE_TO_WALL(0, 1, (DefaultConstructorMarker) null),
    VK_AUTH_ERROR(0, 1, (DefaultConstructorMarker) null),
    VK_AUTH_RECEIVED(0, 1, (DefaultConstructorMarker) null),
    GOOGLE_AUTH_ERROR(0, 1, (DefaultConstructorMarker) null),
    TW_CALLBACK_RECEIVED(0, 1, (DefaultConstructorMarker) null),
    GET_IP(0, 1, (DefaultConstructorMarker) null),
    GET_FILE_SIZE(0, 1, (DefaultConstructorMarker) null),
    GET_TERMS(0, 1, (DefaultConstructorMarker) null);
    
    private static final EnumEntries<CommandType> lookup = EnumEntriesKt.enumEntries(values());
    private final int code;

    private CommandType(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }

    private CommandType(int code, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i selects the counter over the explicit code.
        this(((i & 1) != 0 ? nextId() : code));
    }

    // Hands out the counter's current value and advances it by one.
    private static final int nextId() {
        var nextId = IdCounter.getNextId();
        IdCounter.setNextId(nextId + 1);
        return nextId;
    }
}
