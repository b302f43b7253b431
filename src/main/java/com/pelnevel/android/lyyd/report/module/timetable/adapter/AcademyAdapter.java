/*
 * Supplies the inherited BaseListAdapter with a row count and a title for each Academy in the list
 * passed to the constructor, reading the inherited items field.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.module.common.entity.Academy;
import com.pelnevel.android.lyyd.report.module.timetable.widget.BaseListAdapter;

import java.util.List;

/**
 * 学院列表Adapter
 */
public class AcademyAdapter extends BaseListAdapter<Academy> {

    public AcademyAdapter(Context context, List<Academy> items) {
        super(context, items);
    }

    @Override
    protected int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return null == items ? 0 : items.size();
    }

    @Override
    protected String getItemTitle(int position) {
        // The row title is the academy's name, so position must be below getItemCount.
        return items.get(position).getName();
    }
}
