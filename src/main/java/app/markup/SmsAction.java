/*
 * Holds the four strings of an SMS request as final fields, read back through getters; the point
 * given to PointedAction is fixed at (0, 0).
 */
package app.markup;

import android.graphics.Point;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link PointedAction} carrying the data of an SMS request: the destination phone number, the
 * message body and the URLs for the done and failure actions.
 */
public final class SmsAction extends PointedAction {
    private final String phoneNumber;
    private final String body;
    private final String doneActionUrl;
    private final String failureActionUrl;

    public final String getBody() {
        return this.body;
    }

    public final String getDoneActionUrl() {
        return this.doneActionUrl;
    }

    public final String getFailureActionUrl() {
        return this.failureActionUrl;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Gives Object's default class-and-hash string, because PointedAction does not override
     * toString; none of the SMS fields appear in it.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Each argument is checked for null before any field is set, so a null argument makes the
     * constructor throw; empty strings are accepted.
     */
    public SmsAction(String phoneNumber, String body, String doneActionUrl, String failureActionUrl) {
        super(new Point(0, 0), null);
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(doneActionUrl, "doneActionUrl");
        Intrinsics.checkNotNullParameter(failureActionUrl, "failureActionUrl");
        this.phoneNumber = phoneNumber;
        this.body = body;
        this.doneActionUrl = doneActionUrl;
        this.failureActionUrl = failureActionUrl;
    }
}
