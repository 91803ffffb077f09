/*
 * A BannerLayoutAdapter fixed to DrawableIds.drawableA, with nothing of its own added.
 */
package app.ui;

import app.ads.banner.BannerLayoutAdapter;
import app.resources.DrawableIds;

public final class DefaultToolbarItem extends BannerLayoutAdapter {
     public DefaultToolbarItem() {
          super(DrawableIds.drawableA);
     }
}
