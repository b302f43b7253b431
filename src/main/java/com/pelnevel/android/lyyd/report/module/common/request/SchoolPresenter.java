/*
 * Entry points for the school department and academy lists. Both send a list request built by
 * SchoolRequest through requestList and differ only in the request type and the callback. Results
 * arrive as handler messages posted by that callback.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class SchoolPresenter extends HttpRequester
{
    private SchoolRequest schoolRequest = new SchoolRequest();
    
    public SchoolPresenter(Context context, Handler handler)
    {
        super(context, handler);
    }

    /**
     * 切入点：获取科室列表
     */
    public void requestDepartmentList()
    {
        requestList(schoolRequest.createDepartmentListRequest(), new DepartmentListCallback(this));
    }
    
    /**
     * 切入点：获取学院列表
     */
    public void requestAcademyList()
    {
        requestList(schoolRequest.createAcademyListRequest(), new AcademyListCallback(this));
    }
}
