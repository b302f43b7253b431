/*
 * Handles the academy list response for SchoolPresenter. Each record becomes an Academy, and the
 * list is posted to the presenter's handler under code 154544; failures go out under 154545
 * carrying the error text.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class AcademyListCallback implements ListCallback
{
    final SchoolPresenter presenter;

    AcademyListCallback(SchoolPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg)
    {
        presenter.sendHandlerMessageWhat(presenter.handler, 154545, errorMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list)
    {
        List<Academy> academyList = new ArrayList<Academy>();
        
        // Keeps the server's order; an empty list still posts success, with an empty result.
        for (Map<String, Object> map : list)
        {
            Academy academy = new Academy();
            // Missing keys are left to JsonUtils.getMapString; no record is skipped.
            academy.setAcademyId(JsonUtils.getMapString(map, "bmdm"));
            academy.setName(JsonUtils.getMapString(map, "bmmc"));
            academyList.add(academy);
        }
        
        presenter.sendHandlerMessageWhat(presenter.handler, 154544, academyList);
    }
}
