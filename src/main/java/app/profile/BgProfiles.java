/*
 * Immutable value that pairs a short and a long profile, either of which may be null, and compares
 * by value.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.BgProfile;

/**
 * Pair of short and long profiles.
 */
public final class BgProfiles {

	private final BgProfile longProfile;
	private final BgProfile shortProfile;

	/**
	 * The first argument becomes the short profile and the second the long one. ProfilesPacket
	 * passes them in the order it reads them.
	 */
	public BgProfiles(BgProfile bgProfile, BgProfile bgProfile2) {
		this.shortProfile = bgProfile;
		this.longProfile = bgProfile2;
	}

	public final BgProfile getLongProfile() {
		return this.longProfile;
	}

	public final BgProfile getShortProfile() {
		return this.shortProfile;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof BgProfiles)) {
			return false;
		}

		BgProfiles bgProfiles = (BgProfiles) other;
		if (!Intrinsics.areEqual(this.shortProfile, bgProfiles.shortProfile)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.longProfile, bgProfiles.longProfile)) {
			return false;
		}

		return true;
	}

	/**
	 * A null profile counts as 0, so a short hash of 2 with a null long profile gives 2 * 31 + 0 =
	 * 62. This agrees with equals, which compares both fields null-safely.
	 */
	public int hashCode() {
		BgProfile bgProfile = this.shortProfile;
		int result = (bgProfile == null ? 0 : bgProfile.hashCode()) * 31;
		BgProfile bgProfile2 = this.longProfile;
		return result + (bgProfile2 != null ? bgProfile2.hashCode() : 0);
	}

	public String toString() {
		return "BgProfiles(short=" + this.shortProfile + ", long=" + this.longProfile + ')';
	}
}
