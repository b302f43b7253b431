/*
 * Binds each rank row: a trophy image chosen by rank, the score with a "分" suffix, the user name,
 * and like and unyielding buttons. The text and colours of each button reflect the item's counts
 * and flags. Each button gets its own listener holding this adapter and the row's RankInfo, and
 * the listeners read the presenter and course id fields below when they send an operation.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.RankInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.presenter.ScorePresenter;

import java.util.List;

/**
 * 排名列表适配器
 */

public class ScoreRankAdapter extends CommonAdapter<RankInfo> {

    /**
     * The rank listeners call this presenter to send like and unyielding operations; it is
     * package-private so they can reach it.
     */
    ScorePresenter scoreOperationDaoImpl;
    /**
     * The course id passed with every operation sent from this list.
     */
    String courseId;

    /**
     * 初始化
     *
     * @param mContext  上下文
     * @param data      条目数据源
     * @param itemResId 条目布局资源id
     */
    public ScoreRankAdapter(Context mContext, ScorePresenter scoreOperationDaoImpl, String courseId, List<RankInfo> data, int itemResId) {
        super(mContext, data, itemResId);
        this.scoreOperationDaoImpl = scoreOperationDaoImpl;
        this.courseId = courseId;
    }

    @Override
    public void convert(ViewHolder holder, RankInfo item) {
        // Ranks 1 and 2 get their own trophies. Rank 3 and every other value, including zero or
        // negative ones, get the third trophy.
        switch (item.getRank()) {
            case 1:
                holder.setImageResource(R.id.score_detail_rank_item_iv_rank, R.drawable.trophy_rank1);
                break;
            case 2:
                holder.setImageResource(R.id.score_detail_rank_item_iv_rank, R.drawable.trophy_rank2);
                break;
            case 3:
                holder.setImageResource(R.id.score_detail_rank_item_iv_rank, R.drawable.trophy_rank3);
                break;
            default:
                holder.setImageResource(R.id.score_detail_rank_item_iv_rank, R.drawable.trophy_rank3);
                break;
        }
        holder.setText(R.id.score_detail_rank_item_tv_score, item.getScore() + "分");
        holder.setText(R.id.score_detail_rank_item_tv_user_name, item.getUserName());

        // 点赞按钮
        TextView likeBtn = (TextView) holder.findViewById(R.id.score_detail_rank_item_tv_like_btn);
        // A count of zero or less shows only the label. Otherwise the count follows after four
        // spaces, so 5 likes shows the label, four spaces, then "5".
        likeBtn.setText(item.getLikeCount() <= 0 ? mContext.getString(R.string.like) : mContext.getString(R.string.like) + "    " + item.getLikeCount());
        // Both branches set text colour and background, since a recycled row may carry the other
        // state.
        if (item.isLiked()) {
            likeBtn.setTextColor(mContext.getResources().getColor(R.color.ybg_white));
            likeBtn.setBackgroundResource(R.drawable.score_detail_like_btn_hover_bg);
        } else {
            likeBtn.setTextColor(mContext.getResources().getColorStateList(R.color.score_detail_like_btn_text_selector));
            likeBtn.setBackgroundResource(R.drawable.score_detail_like_btn_bg);
        }
        // A new listener is made on each bind, so a tap acts on this row's current item.
        likeBtn.setOnClickListener(new RankLikeClickListener(this, item));

        // 坚守按钮
        TextView unyieldingBtn = (TextView) holder.findViewById(R.id.score_detail_rank_item_tv_unyielding_btn);
        // Same rule as the like button, but with a single space before the count.
        unyieldingBtn.setText(item.getUnyieldingCount() <= 0 ? mContext.getString(R.string.unyielding) : mContext.getString(R.string.unyielding) + " " + item.getUnyieldingCount());
        if (item.isUnyielding()) {
            unyieldingBtn.setTextColor(mContext.getResources().getColor(R.color.ybg_white));
            unyieldingBtn.setBackgroundResource(R.drawable.score_detail_unyielding_btn_hover_bg);
        } else {
            unyieldingBtn.setTextColor(mContext.getResources().getColorStateList(R.color.score_detail_unyielding_btn_text_selector));
            unyieldingBtn.setBackgroundResource(R.drawable.score_detail_unyielding_btn_bg);
        }
        unyieldingBtn.setOnClickListener(new RankUnyieldingClickListener(this, item));
    }
}
