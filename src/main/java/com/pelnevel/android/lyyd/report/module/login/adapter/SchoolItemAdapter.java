/*
 * Binds each SchoolInfo row of the school chooser list. The name always goes into the name view.
 * The extra-info view shows the state description only for schools in state 1, and is blank for
 * states 0 and 2.
 */
package com.pelnevel.android.lyyd.report.module.login.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.login.data.SchoolInfo;

import java.util.List;

/**
 * 学校item
 */
public class SchoolItemAdapter extends CommonAdapter<SchoolInfo> {

    public SchoolItemAdapter(Context context, List<SchoolInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SchoolInfo data) {
        holder.setText(R.id.choose_school_tv_school_name, data.getSchoolName());

        // Other state values match no case, so the extra-info view is not touched for them. States
        // 0 and 2 write an empty string instead of skipping, so text set in an earlier bind does
        // not remain.
        switch (data.getSchoolState()) {
            case 0:  //可用
            case 2:  //未搜索到学校
                holder.setText(R.id.choose_school_tv_extra_info, "");
                break;
            case 1:  //维护中
                holder.setText(R.id.choose_school_tv_extra_info, data.getStateDescription());
                break;
        }
    }
}
