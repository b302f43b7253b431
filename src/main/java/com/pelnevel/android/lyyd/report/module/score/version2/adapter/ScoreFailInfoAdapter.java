/*
 * Binds one row per score range, showing how many students failed in that range overall and how
 * many failed in the class.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.FailInfo;

import java.util.List;

/**
 * 学生各分数段未通过情况适配器
 */

public class ScoreFailInfoAdapter extends CommonAdapter<FailInfo> {

    /**
     * 初始化
     *
     * @param mContext  上下文
     * @param data      条目数据源
     * @param itemResId 条目布局资源id
     */
    public ScoreFailInfoAdapter(Context mContext, List<FailInfo> data, int itemResId) {
        super(mContext, data, itemResId);
    }

    @Override
    public void convert(ViewHolder holder, FailInfo item) {
        // The range text gets a "分" suffix, so "60-69" becomes "60-69分"; both counts are formatted
        // into string resources.
        holder.setText(R.id.score_detail_fail_item_tv_score_ranges, item.getScoreRanges() + "分");
        holder.setText(R.id.score_detail_fail_item_tv_total_fail_count, mContext.getString(R.string.total_xx_people, item.getTotalFailCount()));
        holder.setText(R.id.score_detail_fail_item_tv_class_fail_count, mContext.getString(R.string.class_total_xx_people, item.getClassFailCount()));
        ProgressBar customProgressBar = (ProgressBar) holder.findViewById(R.id.score_detail_fail_item_pb_class_fail_count);
        // The bar's maximum is the overall fail count and its progress is the class count. With 40
        // failing overall and 10 in the class, the bar is a quarter full.
        customProgressBar.setMax(item.getTotalFailCount());
        customProgressBar.setProgress(item.getClassFailCount());
    }
}
