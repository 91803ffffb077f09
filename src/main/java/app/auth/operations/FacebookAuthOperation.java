/*
 * Sends the social sign-up under the FACEBOOK_AUTH packet id; SocialAuthOperation writes the body.
 */
package app.auth.operations;

import app.account.UserProfile;
import app.packet3.PacketIds;

/**
 * SocialAuthOperation for a Facebook account.
 */
public final class FacebookAuthOperation extends SocialAuthOperation {
    public FacebookAuthOperation(UserProfile profile) {
        super(PacketIds.FACEBOOK_AUTH, profile);
    }
}
