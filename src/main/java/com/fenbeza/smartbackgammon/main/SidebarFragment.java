/*
 * Chooses the row layout for each sidebar entry from the entry's kind, falling back to the base
 * screen's choice for kinds it does not list.
 */
package com.fenbeza.smartbackgammon.main;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.screens.infos.NavigateEvent;
import navigation.NavigationScreens;

import app.prefs.BoolOption;
import app.prefs.IntLongPair;

import app.resources.DrawableIds;

import ui.screen.ScreenInfo;

import app.sidebar2.SidebarScreen;

public final class SidebarFragment extends SidebarScreen {

    @Override
    public int getScreenLayoutRes(ScreenInfo screenInfo) {
        // The default-screen equality test runs before the type tests, so that screen gets its own
        // layout even if it is also one of the listed types; the first match wins.
        if (Intrinsics.areEqual(screenInfo, NavigationScreens.INSTANCE.getDefaultScreen()))
            return DrawableIds.defaultItem;
        else if (screenInfo instanceof NavigateEvent)
            return DrawableIds.navigateItem;
        else if (screenInfo instanceof BoolOption)
            return DrawableIds.boolOptionItem;
        else if (screenInfo instanceof IntLongPair)
            return DrawableIds.intLongPairItem;
        else
            return super.getScreenLayoutRes(screenInfo);
    }
}
