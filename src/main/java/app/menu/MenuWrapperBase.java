package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import t.g_2;

abstract class MenuWrapperBase {

	final Context context;

	private g_2 menuItemMap;

	private g_2 subMenuMap;

	MenuWrapperBase(Context context) {
		this.context = context;
	}

	final MenuItem wrapMenuItem(MenuItem menuItem) {
		if (menuItem instanceof C.b_2) {
			C.b_2 shadowMenuItem = (C.b_2) menuItem;
			// The map is created on first use, so clearCaches and the removals must tolerate null.
			if (this.menuItemMap == null) {
				this.menuItemMap = new g_2();
			}

			// Caching makes repeated calls for one item return the same wrapper instance.
			MenuItem wrappedItem = (MenuItem) this.menuItemMap.get(shadowMenuItem);
			if (wrappedItem == null) {
				wrappedItem = new MenuItemWrapper(this.context, shadowMenuItem);
				this.menuItemMap.put(shadowMenuItem, wrappedItem);
			}

			return wrappedItem;
		}
		else {
			// Items of any other type are returned as they are.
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
				C.b_2 item = (C.b_2) this.menuItemMap.i(i);
				if (item.getGroupId() == groupId) {
					this.menuItemMap.k(i);
					// Steps back because removing entry i shifts the later entries down by one.
					--i;
				}
			}

		}
	}

	final void removeItem(int id) {
		if (this.menuItemMap != null) {
			for (int i = 0; i < this.menuItemMap.size(); ++i) {
				C.b_2 item = (C.b_2) this.menuItemMap.i(i);
				if (item.getItemId() == id) {
					this.menuItemMap.k(i);
					// Stops at the first match, so only one entry with this id is removed.
					break;
				}
			}

		}
	}
}
