/*
 * Caches one wrapper per SupportMenuItem, so repeated wraps of the same item return the same
 * MenuItemWrapper object. The cache can be emptied or pruned by group or item id. Plain MenuItems
 * and all SubMenus are returned as they are. Maps are created on first wrap, so each removal
 * method first checks for null.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

abstract class MenuWrapperBase {

	final Context context;

	/**
	 * Keys are the original SupportMenuItems and values are their wrappers; the map stays null
	 * until the first SupportMenuItem is wrapped.
	 */
	private SimpleArrayMap menuItemMap;

	private SimpleArrayMap subMenuMap;

	MenuWrapperBase(Context context) {
		this.context = context;
	}

	final MenuItem wrapMenuItem(MenuItem menuItem) {
		if (menuItem instanceof SupportMenuItem) {
			SupportMenuItem shadowMenuItem = (SupportMenuItem) menuItem;
			if (this.menuItemMap == null) {
				this.menuItemMap = new SimpleArrayMap();
			}

			// A miss creates the wrapper and stores it, so later calls for the same key get the
			// cached object.
			MenuItem wrappedItem = (MenuItem) this.menuItemMap.get(shadowMenuItem);
			if (wrappedItem == null) {
				wrappedItem = new MenuItemWrapper(this.context, shadowMenuItem);
				this.menuItemMap.put(shadowMenuItem, wrappedItem);
			}

			return wrappedItem;
		}
		else {
			return menuItem;
		}
	}

	final SubMenu wrapSubMenu(SubMenu subMenu) {
		return subMenu;
	}

	final void clearCaches() {
		if (this.menuItemMap != null) {
			this.menuItemMap.clear();
		}

		if (this.subMenuMap != null) {
			this.subMenuMap.clear();
		}
	}

	final void removeGroup(int groupId) {
		if (this.menuItemMap != null) {
			for (int i = 0; i < this.menuItemMap.size(); ++i) {
				SupportMenuItem item = (SupportMenuItem) this.menuItemMap.keyAt(i);
				if (item.getGroupId() == groupId) {
					this.menuItemMap.removeAt(i);
					// Steps back after removeAt because the following entries shift down one slot;
					// without this, the next entry would be skipped.
					--i;
				}
			}

		}
	}

	final void removeItem(int id) {
		if (this.menuItemMap != null) {
			for (int i = 0; i < this.menuItemMap.size(); ++i) {
				SupportMenuItem item = (SupportMenuItem) this.menuItemMap.keyAt(i);
				if (item.getItemId() == id) {
					this.menuItemMap.removeAt(i);
					// Stops at the first match, so only one entry with this id is removed even if
					// several share it.
					break;
				}
			}

		}
	}
}
