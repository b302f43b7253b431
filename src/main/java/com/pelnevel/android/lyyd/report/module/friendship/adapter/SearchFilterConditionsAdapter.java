/*
 * Adapter listing search filter conditions, each row showing one KeyValueItem's key and value in
 * two text views.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;

import java.util.List;

public class SearchFilterConditionsAdapter extends CommonAdapter<KeyValueItem> {

    public SearchFilterConditionsAdapter(Context context, List<KeyValueItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, KeyValueItem keyValueItem) {
        // Both fields are set on every bind, so a reused row shows only the current item's pair
        // rather than a leftover from an earlier one.
        holder.setText(R.id.friendship_search_filter_conditions_item_tv_key, keyValueItem.key);
        holder.setText(R.id.friendship_search_filter_conditions_item_tv_value, keyValueItem.value);
    }

}
