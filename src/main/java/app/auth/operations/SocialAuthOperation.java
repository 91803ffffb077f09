package app.auth.operations;

import app.account.UserProfile;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sign-up through a social account with the nickname chosen on the name screen: string nickname,
 * string token, string email. The server answers with InSocialRegisterCommand.
 */
public abstract class SocialAuthOperation extends OutboundPacket {
    private final UserProfile profile;

    public SocialAuthOperation(int id, UserProfile profile) {
        super(id);
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.profile = profile;
    }

    public final UserProfile getProfile() {
        return this.profile;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeString(this.profile.getUsername());
        writer.writeString(this.profile.getAccessToken());
        writer.writeString(this.profile.getEmail());
    }
}
