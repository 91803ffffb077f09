/*
 * Part of the host, not of the app: Robolectric's own shadow of ViewAnimator keeps the shown child in a
 * field of its own, which the framework's ViewSwitcher.getNextView does not read, so a TextSwitcher wrote
 * every text into its second child while the shown child alternated (the portal's title bar showed every
 * other page's title). This shadow leaves ViewAnimator to the framework's own code.
 */
package start;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
