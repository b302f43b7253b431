/*
 * Implemented by screens that set up their navigation bar through a helper and declare either a
 * normal or a search style.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

/**
 * 导航栏
 */

public interface INavigationBar {

    void initNavigationBar(NavigationBarHelper helper);
    NavigationBarStyle getNavigationBarStyle();

    enum NavigationBarStyle {
        NORMAL,
        SEARCH
    }
}
