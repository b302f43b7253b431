/*
 * Records an analytics key event when a social pager tab is clicked: tab 0 counts circleTalk, tab
 * 1 counts circleMarket, and any other position records nothing.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.TabPageIndicator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class SocialPagerTabListener implements TabPageIndicator.OnTabClickListener {
  final SocialPagerFragment fragment;

  SocialPagerTabListener(SocialPagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onTabClick(int position) {
    switch (position) {
      case 0:
        StatisticAnalysisUtil.countKeyEvent2(fragment.getActivity(), StatisticAnalysisUtil.circleTalk);
        break;
      case 1:
        StatisticAnalysisUtil.countKeyEvent2(fragment.getActivity(), StatisticAnalysisUtil.circleMarket);
        break;
    }
  }
}
