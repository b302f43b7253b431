/*
 * Maps ShareUtil.ThirdParty ordinals to switch labels, QQ to 1 and Wechat to 2, filled once when
 * the class loads.
 */
package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;

class BindThirdPartySwitchMap {
  static final int[] $SwitchMap$com$pelnevel$android$lyyd$report$module$common$utils$ShareUtil$ThirdParty = new int[ShareUtil.ThirdParty.values().length];

  static {
    // A NoSuchFieldError for one constant leaves its slot at 0 without blocking the other.
    try {
      $SwitchMap$com$pelnevel$android$lyyd$report$module$common$utils$ShareUtil$ThirdParty[ShareUtil.ThirdParty.QQ.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$pelnevel$android$lyyd$report$module$common$utils$ShareUtil$ThirdParty[ShareUtil.ThirdParty.Wechat.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
