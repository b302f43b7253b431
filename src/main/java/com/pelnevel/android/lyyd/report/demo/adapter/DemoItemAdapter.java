/*
 * Binds a list of School objects to rows of the given layout through CommonAdapter. Each row shows
 * only the school's name.
 */
package com.pelnevel.android.lyyd.report.demo.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.demo.school.School;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;

import java.util.List;

/**
 * The constructor passes its arguments to CommonAdapter unchanged, and this class adds only how
 * each School fills its row.
 */
public class DemoItemAdapter extends CommonAdapter<School> {
    /**
     * 构造
     *
     * @param context  上下文
     * @param datas    数据集合
     * @param layoutId 布局ID
     */
    public DemoItemAdapter(Context context, List<School> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, School item) {
        // The row layout is expected to hold a text view with this id. Code and address are not
        // shown in the row.
        helper.setText(R.id.choose_school_tv_school_name, item.getName());
    }


}
