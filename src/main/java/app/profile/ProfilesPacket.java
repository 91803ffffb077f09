/*
 * Decodes a profiles payload at construction: a string key, then a short profile and a long
 * profile read from the same reader.
 */
package app.profile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.ProfileReader;

import connection.Packet;

/**
 * Incoming packet carrying a key followed by the short and long profiles.
 */
public final class ProfilesPacket extends Packet {

	public static final Companion Companion = new Companion(null);
	private final String profileKey;
	private final BgProfiles profiles;

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}

	public ProfilesPacket(byte[] packet) {
		// The payload goes to Packet first, so getReader() is ready for the reads below.
		super(-43, packet, false, 4, null);
		Intrinsics.checkNotNullParameter(packet, "packet");
		this.profileKey = getReader().readString();
		// Arguments are evaluated left to right, so the first profile read becomes the short one;
		// the reads must follow the payload order.
		this.profiles = new BgProfiles(ProfileReader.readBgProfile(getReader()), ProfileReader.readBgProfile(getReader()));
	}

	public final BgProfiles getProfiles() {
		return this.profiles;
	}

	public String toString() {
		return super.toString();
	}
}
