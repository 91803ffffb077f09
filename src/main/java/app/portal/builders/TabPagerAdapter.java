/*
 * Feeds a ViewPager from a list of TabItem entries whose views are already built. It also hands
 * the tab strip each tab's caption and layout settings. No page is ever inflated here.
 * instantiateItem adds the stored view to the container and returns that same view as the page
 * key. isViewFromObject can then match by identity, and destroyItem removes the view found again
 * by position. The list is used as given, so each element must be a TabItem with its view set.
 */
package app.portal.builders;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends PagerAdapter {
   private final List tabs;
   private final int tabSize;
   private final int tabGravity;
   private final int tabPadding;
   private final boolean fillWidth;

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(object, "object");
      // The view is looked up by position rather than taken from the object argument, which works
      // because the object is that same view.
      container.removeView(((TabItem)this.tabs.get(position)).getView());
   }

   @Override
   public int getCount() {
      return this.tabs.size();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Intrinsics.checkNotNullParameter(container, "container");
      // getView throws if setView was never called for this tab.
      View view = ((TabItem)this.tabs.get(position)).getView();
      container.addView(view);
      return view;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(object, "object");
      return view == object;
   }

   public final String iconAt(int position) {
      // Null for a tab built from text, since only one caption field is set by the factories.
      return ((TabItem)this.tabs.get(position)).getCaption().getIcon();
   }

   public String textAt(int position) {
      // Null for a tab built from an icon.
      return ((TabItem)this.tabs.get(position)).getCaption().getText();
   }

   public final View viewAt(int position) {
      return ((TabItem)this.tabs.get(position)).getView();
   }

   public final int getTabPadding() {
      return this.tabPadding;
   }

   public final int getTabGravity() {
      return this.tabGravity;
   }

   public final int getTabSize() {
      return this.tabSize;
   }

   public TabPagerAdapter(List tabs, int tabSize, int tabGravity, int tabPadding, boolean fillWidth) {
      super();
      Intrinsics.checkNotNullParameter(tabs, "tabs");
      this.tabs = tabs;
      this.tabSize = tabSize;
      this.tabGravity = tabGravity;
      this.tabPadding = tabPadding;
      this.fillWidth = fillWidth;
   }
}
