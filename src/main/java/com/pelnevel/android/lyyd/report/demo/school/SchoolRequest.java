/*
 * Loads the school list. The URL config is built once per instance, and each loadSchools call
 * starts a parallel list task whose result reaches the constructor's handler through
 * SchoolCallback.
 */
package com.pelnevel.android.lyyd.report.demo.school;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class SchoolRequest extends HttpRequester {
    /** 学校请求URL参数 */
    private SchoolApiConfig config;

    /**
     * 创建一个新实例 SchoolRequest.
     */
    public SchoolRequest(Context context, Handler handler) {
        super(context, handler);
        this.config = new SchoolApiConfig();
    }

    /**
     * 加载学校列表
     */
    public void loadSchools() {
        requestList(config.buildSchoolRequest(), new SchoolCallback(this));
    }
}
