/*
 * Sends the social sign-up under the GOOGLE_AUTH packet id; SocialAuthOperation writes the body.
 */
package app.auth.operations;

import app.account.UserProfile;
import app.packet3.PacketIds;

/**
 * SocialAuthOperation for a Google account.
 */
public final class GoogleAuthOperation extends SocialAuthOperation {
    public GoogleAuthOperation(UserProfile profile) {
        super(PacketIds.GOOGLE_AUTH, profile);
    }
}
