/*
 * Handles the department list response for SchoolPresenter. Only the "bmmc" value of each record
 * is kept, as a list of strings posted under code 46798. A failure posts the raw error message
 * under 46799.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class DepartmentListCallback implements ListCallback
{
    final SchoolPresenter presenter;
    
    DepartmentListCallback(SchoolPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg)
    {
        // 获取科室列表失败
        presenter.sendHandlerMessageWhat(presenter.handler, 46799, errorMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list)
    {
        List<String> totalDepartment = new ArrayList<String>();
        for (Map<String, Object> map : list)
        {
            // Keeps the server's order and any duplicate names; an empty response posts an empty
            // list.
            totalDepartment.add(JsonUtils.getMapString(map, "bmmc"));
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 46798, totalDepartment);
    }
}
