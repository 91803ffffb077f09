/*
 * Sends the social sign-up under the VK_AUTH packet id; SocialAuthOperation writes the body.
 */
package app.auth.operations;

import app.account.UserProfile;
import app.packet3.PacketIds;

/**
 * SocialAuthOperation for a Vk account.
 */
public final class VkAuthOperation extends SocialAuthOperation {
    public VkAuthOperation(UserProfile profile) {
        super(PacketIds.VK_AUTH, profile);
    }
}
