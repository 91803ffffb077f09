/*
 * Reuses the whole update screen and, after the base view setup, shows the update logo drawable in
 * the logo view.
 */
package app.update.logo;

import android.os.Bundle;
import android.view.View;

import app.drawables.DrawableRes;
import app.update.UpdateFragment;

public final class UpdateLogoFragment extends UpdateFragment {
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.getLogo2().setImageResource(DrawableRes.updateLogo);
	}
}
