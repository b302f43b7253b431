/*
 * Reports the custom-course save to SelfClassPresenter's handler. Success posts an empty string
 * with 878994167 and ignores the response body; failure posts the error text with 878994168.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;

import java.util.Map;

/**
 * 保存自定义课程结果的回调
 */
class SelfClassCallback implements MapCallback {
    final SelfClassPresenter owner;

    SelfClassCallback(SelfClassPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String errorMsg) {
        owner.sendHandlerMessageWhat(owner.handler, 878994168, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> resultMap) {
        owner.sendHandlerMessageWhat(owner.handler, 878994167, "");
    }
}
