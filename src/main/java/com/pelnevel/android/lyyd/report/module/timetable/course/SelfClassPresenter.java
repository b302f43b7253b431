/*
 * Saves a user-defined course. SelfClassRequests turns a WeekRange into a request, requestMap
 * sends it, and SelfClassCallback reports the outcome to the handler given here.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.module.timetable.entity.WeekRange;

/**
 * 保存自定义课程
 */
public class SelfClassPresenter extends HttpRequester {
    SelfClassRequests requestFactory = new SelfClassRequests();

    public SelfClassPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    public boolean saveSelfClass(WeekRange weekRange) {
        // A true return means only that the request was issued. A null range sends nothing and
        // returns false.
        if (weekRange == null) {
            return false;
        }

        requestMap(requestFactory.createSaveSelfClassRequest(weekRange), new SelfClassCallback(this));
        return true;
    }
}
