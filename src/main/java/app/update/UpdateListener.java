/*
 * Callbacks for an install: start, progress as bytes written and total bytes, failure with an
 * UpdateFailure reason, and reset.
 */
package app.update;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface UpdateListener {

	void onUpdateStart();

	void updateProgress(long written, long total);

	void onUpdateFailed(UpdateListener.UpdateFailure failure);

	void onUpdateReset();

	public static enum UpdateFailure {
		LOW_SPACE,
		INSTALL_NOT_ALLOWED,
		PERMISSION_NOT_GRANTED,
		ERROR,
		CANCEL;

		/**
		 * Built once from values(), in declaration order.
		 */
		private static final EnumEntries<UpdateFailure> reasons;

		static {
			UpdateFailure[] failures = values();
			reasons = EnumEntriesKt.enumEntries(failures);
		}
	}
}
