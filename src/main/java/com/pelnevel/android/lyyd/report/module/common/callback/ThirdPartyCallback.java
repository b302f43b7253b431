/*
 * Callback for a third-party step, which ends with a ThirdPartyInfo result, an error message or a
 * cancel.
 */
package com.pelnevel.android.lyyd.report.module.common.callback;

import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;

/**
 * @desc 第三方回调
 */
public interface ThirdPartyCallback {

    void onThirdPartyInfo(ThirdPartyInfo thirdPartyInfo);

    void onError(String errorMsg);

    void onCancel();
}
