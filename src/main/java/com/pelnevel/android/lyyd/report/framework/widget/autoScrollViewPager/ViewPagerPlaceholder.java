/*
 * Empty package-private class; it declares no members and holds no state.
 */
package com.pelnevel.android.lyyd.report.framework.widget.autoScrollViewPager;

class ViewPagerPlaceholder {
}
