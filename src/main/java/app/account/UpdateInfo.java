package app.account;

import android.os.Bundle;
import app.util.BundleBuilder;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * Information about an available application update.
 */
public final class UpdateInfo {

	@NotNull
	private final String updateUrl;

	@NotNull
	private final String description;

	private final boolean mandatory;

	public UpdateInfo(
		@NotNull String updateUrl,
		@NotNull String description,
		boolean mandatory
	) {
		this.updateUrl = updateUrl;
		this.description = description;
		this.mandatory = mandatory;
	}

	@NotNull
	public final String getDescription() {
		return description;
	}

	/**
	 * Whether this update is present, i.e. this is not an empty instance.
	 */
	public final boolean isPresent() {
		// Any UpdateInfo("", "", false), including one from fromBundle on an empty bundle or a
		// restored empty update, counts as not present.
		return this != EMPTY && (mandatory || !updateUrl.isEmpty() || !description.isEmpty());
	}

	@NotNull
	public final String getUpdateUrl() {
		return updateUrl;
	}

	/**
	 * Whether this update is mandatory.
	 */
	public final boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Serializes this instance into a [Bundle].
	 *
	 * @return a new [Bundle] containing all fields
	 */
	@NotNull
	public final Bundle toBundle() {
		// The keys "u", "d" and "m" must match the ones read in fromBundle.
		return BundleBuilder.Companion.build((builder) -> {
			final Bundle bundle = builder.unbox();
			BundleBuilder.putString(bundle, "u", updateUrl);
			BundleBuilder.putString(bundle, "d", description);
			BundleBuilder.putBoolean(bundle, "m", mandatory);
			return Unit.INSTANCE;
		});
	}

	public static final class Factory {

		private Factory() {}

		/**
		 * Returns an empty [UpdateInfo] instance.
		 */
		public final UpdateInfo getEmpty() {
			// Returns the shared instance, whose isPresent is false.
			return UpdateInfo.EMPTY;
		}

		/**
		 * Creates an [UpdateInfo] instance from a [Bundle].
		 *
		 * @param bundle the bundle previously created by [toBundle]
		 * @return a populated [UpdateInfo] instance
		 */
		@NotNull
		public final UpdateInfo fromBundle(@NotNull Bundle bundle) {
			// Missing keys fall back to "", "" and false. This never returns EMPTY itself, but an
			// all-empty result reports isPresent false.
			final String url = bundle.getString("u", "");
			final String desc = bundle.getString("d", "");
			final boolean mandatory = bundle.getBoolean("m", false);
			return new UpdateInfo(url, desc, mandatory);
		}
	}

	@NotNull
	public static final Factory FACTORY = new Factory();

	@NotNull
	private static final UpdateInfo EMPTY = new UpdateInfo("", "", false);
}
