/*
 * Outbound packet whose body is a single username string.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

import connection.OutboundPacket;
import connection.PacketWriter;

/**
 * Outgoing packet carrying a username.
 */
public final class UsernamePacket extends OutboundPacket {

	private final String username;

	public UsernamePacket(String username) {
		// Uses the same -43 code that ProfilesPacket passes to its superclass.
		super(-43, 0, 2, null);
		Intrinsics.checkNotNullParameter(username, "username");
		this.username = username;
	}

	@Override
	public void writeBody(PacketWriter packetWriter) {
		Intrinsics.checkNotNullParameter(packetWriter, "writer");
		packetWriter.writeString(this.username);
	}

	public final String getUsername() {
		return this.username;
	}

	public String toString() {
		return super.toString();
	}
}
