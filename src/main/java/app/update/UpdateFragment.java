/*
 * Shows update details from the host ApkInstallActivity and moves an UpdateButton through idle,
 * updating and progress states as UpdateListener callbacks arrive. onAttach casts the context to
 * ApkInstallActivity, stores it and registers this fragment with that activity's event queue.
 * onViewCreated then reads the update info from the stored activity, makes a button click start
 * the install and keeps the description above the button. Views are looked up through
 * ViewIdProperty delegates, each read with its entry from the property references built in the
 * static block. Back press relaunches through the core application launcher.
 */
package app.update;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.account.UpdateInfo;
import app.resources3.IdRes;
import app.resources3.LayoutRes;
import app.screen.BaseScreenFragment;
import app.ui.state.FontStyle;
import app.util.GeometryUtils;

import com.fenbeza.coreapp.CoreApplication;
import com.fenbeza.coreapp.auth.views.UpdateButton;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class UpdateFragment extends BaseScreenFragment implements UpdateListener {

	/**
	 * Index 0 describes the logo and index 1 the update button; each getter passes its entry to
	 * its delegate.
	 */
	private static final KProperty[] propertyRefs;
	public static final SizeFormatter sizeFormatter;
	private final ViewIdProperty logoDelegate;
	private final ViewIdProperty updateButtonDelegate;
	private ApkInstallActivity updateActivity;

	public UpdateFragment() {
		super(LayoutRes.fragmentUpdate, true);
		this.logoDelegate = new ViewIdProperty(IdRes.logo);
		this.updateButtonDelegate = new ViewIdProperty(IdRes.updateButton);
	}

	protected final ImageView getLogo2() {
		return (ImageView) this.logoDelegate.getValue(this, propertyRefs[0]);
	}

	private final UpdateButton getUpdateButton2() {
		return (UpdateButton) this.updateButtonDelegate.getValue(this, propertyRefs[1]);
	}

	// Pads the content container by the top inset.
	private static final WindowInsetsCompat applyInsets(View $view, View viewx, WindowInsetsCompat insets) {
		View cont = $view.findViewById(IdRes.contentContainer);
		cont.setPadding(cont.getPaddingLeft(), insets.getSystemWindowInsetTop(), cont.getPaddingRight(), cont.getPaddingBottom());
		// Returns the insets unconsumed, so other listeners and children still receive them.
		return insets;
	}

	private void resetUpdateButton() {
		// Shared by failure and reset: it undoes onUpdateStart by returning the button to idle and
		// making it clickable again.
		this.getUpdateButton2().animateToIdle();
		this.getUpdateButton2().setClickable(true);
	}

	@Override
	public void onUpdateStart() {
		// Disables clicks before showing the updating state, so a tap during the update does not
		// start another install.
		this.getUpdateButton2().setClickable(false);
		this.getUpdateButton2().showUpdating();
	}

	@Override
	public void onUpdateFailed(UpdateListener.UpdateFailure fail) {
		// Every failure reason is handled the same way; the reason is not inspected.
		this.resetUpdateButton();
	}

	@Override
	public void onUpdateReset() {
		this.resetUpdateButton();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException for any other context type; onViewCreated reads
		// updateActivity, so attach must run before it.
		ApkInstallActivity activity = (ApkInstallActivity) context;
		this.updateActivity = activity;
		activity.getEventQueue().register(this, this);
	}

	@Override
	public void updateProgress(long written, long total) {
		// Both values are converted from bytes to megabytes; for example, a total of 5,767,168
		// bytes gives 5.5.
		this.getUpdateButton2().setMaxSize(SizeFormatter.toMegabytes(sizeFormatter, total));
		this.getUpdateButton2().setCurrentSize(SizeFormatter.toMegabytes(sizeFormatter, written));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ApkInstallActivity activity = this.updateActivity;
		UpdateInfo info = activity.getUpdateInformation();
		this.getUpdateButton2().setOnClickListener((v) -> activity.startInstall());
		View descriptionContainer = view.findViewById(IdRes.descriptionContainer);
		ViewGroup.MarginLayoutParams descParams = GeometryUtils.getMarginLayoutParams(descriptionContainer);
		ViewGroup.MarginLayoutParams updateParams = GeometryUtils.getMarginLayoutParams(this.getUpdateButton2());
		// The description's bottom margin becomes the button's layout height plus its bottom
		// margin, so the text ends above the button; for example, a height of 48 and a margin of
		// 16 give 64.
		descParams.bottomMargin = updateParams.height + updateParams.bottomMargin;
		((TextView) view.findViewById(IdRes.description)).setText(info.getDescription());
		((TextView) view.findViewById(IdRes.updateUrl)).setText(info.getUpdateUrl());
		((TextView) view.findViewById(IdRes.lightText)).setTypeface(Typeface.create("sans-serif-light", FontStyle.NORMAL.ordinal()));
		// The listener runs on each insets dispatch, so the top padding follows the current system
		// window inset.
		ViewCompat.setOnApplyWindowInsetsListener(view, (view1, insets) -> applyInsets(view, view1, insets));
	}

	@Override
	public void onBackPressed() {
		CoreApplication.IntentLauncher launcher = CoreApplication.launcher;
		// requireContext throws IllegalStateException when the fragment is not attached.
		Context context = this.requireContext();
		// Mask 12 leaves the last two parameters at their defaults.
		CoreApplication.IntentLauncher.relaunchWithSessionDefaults(launcher, context, true, null, null, 12, null);
	}

	static {
		// The order of these references must match the indices used by the two getters.
		KProperty[] refs = new KProperty[]{
			Reflection.property1(new PropertyReference1Impl(UpdateFragment.class, "logo", "getLogo()Landroid/widget/ImageView;", 0)),
			Reflection.property1(new PropertyReference1Impl(UpdateFragment.class, "updateButton", "getUpdateButton()Lcom/fenbeza/coreapp/auth/views/UpdateButton;", 0))
		};
		propertyRefs = refs;
		sizeFormatter = new SizeFormatter();
	}

	public static final class SizeFormatter {

		private final float bytesToMegabytes(long bytes) {
			// Adds whole megabytes to the remainder's whole kilobytes divided by 1024, dropping
			// leftover bytes; for example, 1,573,888 bytes is 1 MB plus 525,312 bytes, which gives
			// 513 KB, so the result is 1 + 513/1024 ≈ 1.501.
			return (float) (bytes / ((long) 1048576))
				+ (float) ((bytes - (long) 1048576 * (bytes / ((long) 1048576))) / (long) 1024) / (float) 1024;
		}

		/**
		 * Static entry point that calls the private conversion on the given instance.
		 */
		public static final float toMegabytes(SizeFormatter $this, long bytes) {
			return $this.bytesToMegabytes(bytes);
		}

		private SizeFormatter() {
		}
	}
}
