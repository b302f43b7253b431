/*
 * Shows each stored search keyword as a list row, and when a clear callback was supplied, wires
 * the row's clear button so a tap reports that row's keyword back through the callback.
 */
package com.pelnevel.android.lyyd.report.module.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;

import java.util.List;

public class SearchHistoryListAdapter extends CommonAdapter<String> {
    /**
     * Package-private so ClearHistoryClickListener can read it; when null, convert sets no click
     * listener on the clear button.
     */
    ClearHistoryCallback mClearHistoryCallback;

    public SearchHistoryListAdapter(Context context, List<String> data, int layoutId, ClearHistoryCallback clearHistoryCallback) {
        super(context, data, layoutId);
        mClearHistoryCallback = clearHistoryCallback;
    }

    @Override
    public void convert(ViewHolder holder, String historyKey) {
        TextView tvSearchKey = (TextView) holder.findViewById(R.id.search_history_item_tv_search_key);
        tvSearchKey.setText(historyKey);
        if (mClearHistoryCallback != null) {
            // A fresh listener on each bind ties the clear button to the keyword this row shows
            // now, not to an item the recycled view held earlier.
            holder.findViewById(R.id.search_history_item_iv_clear_btn).setOnClickListener(new ClearHistoryClickListener(this, historyKey));
        }
    }
    
    public interface ClearHistoryCallback {
        void onClear(Object historyKey);
    }
}
