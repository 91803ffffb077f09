/*
 * Abstract base fragment that passes two fixed layout ids, a three-slot view id array and a copy
 * of the caller's banner layout ids up to LogoAnimationFragment.
 */
package app.ads.banner;

import kotlin.jvm.internal.Intrinsics;
import app.auth2.LogoAnimationFragment;

import adbanner.LayoutIds;
import adbanner.ViewIds;


import java.util.Arrays;

public abstract class BannerLayoutAdapter extends LogoAnimationFragment {
  public BannerLayoutAdapter(int... bannerLayoutIds) {
    super(
        LayoutIds.primaryLayout,
        LayoutIds.secondaryLayout,
        new int[]{ViewIds.firstSlot, ViewIds.secondSlot, ViewIds.thirdSlot},
        Arrays.copyOf(bannerLayoutIds, bannerLayoutIds.length)
    );
    Intrinsics.checkNotNullParameter(bannerLayoutIds, "bannerLayoutIds");
  }
}
