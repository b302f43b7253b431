/*
 * Builds a table from ShareUtil.ThirdParty ordinals to switch labels once at class load: QQ gets
 * 1, Wechat gets 2 and any other constant stays 0.
 */
package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;

class BindYBGAccountSwitchMap {
  static final int[] $SwitchMap$com$pelnevel$android$lyyd$report$module$common$utils$ShareUtil$ThirdParty = new int[ShareUtil.ThirdParty.values().length];

  static {
    // Each entry has its own try, so a NoSuchFieldError on one constant leaves the other set.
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
