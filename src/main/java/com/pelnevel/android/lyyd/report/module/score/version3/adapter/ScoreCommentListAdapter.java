/*
 * Binds a list of comments into rows that slide sideways. Each new row wraps the item layout in a
 * SlideViewForMyExam, and each bind closes the row and attaches fresh slide, touch and click
 * listeners. Those listeners reach back through the package-private controller and open-row
 * fields, so the adapter, CommentSlideListener and CommentClickListener share one record of which
 * row is open. Binding fills the avatar, the reply name, the content and a relative time parsed
 * from the date string.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScoreCommentListAdapter extends BaseAdapter
{
	private List<ScoreComment> mDatas;
	private Context mContext;
	private int itemLayoutId;
	ScoreController mScoreDaoImpl;
	/**
	 * Written by CommentSlideListener when a row reports state 1 and collapsed by
	 * CommentClickListener before a delete; null until the first row opens.
	 */
	SlideViewForMyExam mLastSlideViewWithStatusOn;
	private DisplayImageOptions displayAvatarOptions;
	/**
	 * Only getView uses this formatter; a date string that does not match this pattern makes parse
	 * throw, which is handled below.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public ScoreCommentListAdapter(Context mContext, ScoreController mScoreDaoImpl, List<ScoreComment> mDatas, int itemLayoutId)
	{
		this.mContext = mContext;
		this.mDatas = mDatas;
		this.itemLayoutId = itemLayoutId;
		this.mScoreDaoImpl = mScoreDaoImpl;
		displayAvatarOptions = ImageHelper.createDefaultOptions(true);
	}

	@Override
	public int getCount()
	{
		return mDatas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ScoreComment item = (ScoreComment) getItem(position);
		ViewHolder viewHolder = null;
		if(convertView == null)
		{
			// A fresh row becomes the slide view rather than the inflated layout, so later
			// recycled convertViews can be cast back to SlideViewForMyExam.
			SlideViewForMyExam slideView = new SlideViewForMyExam(mContext);
			viewHolder = ViewHolder.get(mContext, null, parent, itemLayoutId, position);
			slideView.setContentView(viewHolder.getView());
			convertView = slideView;
		}
		else
		{
			// Expects the content view's tag to hold the ViewHolder made for this row.
			viewHolder = (ViewHolder) ((SlideViewForMyExam) convertView).getContentView().getTag();
		}
		item.slideView = (SlideViewForMyExam) convertView;
		// A recycled row may still be slid open from its earlier item, so it is closed before it
		// is rebound.
		item.slideView.shrinkDisappear();
		((SlideViewForMyExam) convertView).setOnSlideListener(new CommentSlideListener(this));
		((SlideViewForMyExam) convertView).setOnUpWhenTouchCallBack(new CommentTouchListener(this));
		// New listeners on each bind make the click act on the item now shown, not on the item the
		// recycled row showed before.
		convertView.findViewById(R.id.holder).setOnClickListener(new CommentClickListener(this, item));
		// With an empty status the avatar is cleared, so a recycled row does not keep the previous
		// comment's avatar.
		ImageView avatarView = (ImageView) viewHolder.findViewById(R.id.score3_detail_comment_image);
		if(!TextUtils.isEmpty(item.getStatus())) ImageHelper.displayImage(item.getStatus(),
				avatarView, displayAvatarOptions);
		else
		{
			ImageLoader.getInstance().cancelDisplayTask(avatarView);
			avatarView.setImageDrawable(null);
		}
		viewHolder.setText(R.id.score3_detail_comment_name, item.getReply());
		viewHolder.setText(R.id.score3_detail_comment_nr, item.getContent());
		try
		{
			// A null or mismatched date makes parse throw; the catch then blanks the time, so a
			// recycled row doesn't show an earlier comment's time.
			viewHolder.setText(R.id.score3_detail_comment_time, DateUtils.formatRelativeDay(sdf.parse(item.getDate())));
		}
		catch(Exception e)
		{
			viewHolder.setText(R.id.score3_detail_comment_time, "");
		}
		return convertView;
	}

	/**
	 * Only swaps the list reference; call notifyDataSetChanged afterwards so the rows show the new
	 * data.
	 */
	public void setDate(List<ScoreComment> Datas)
	{
		mDatas = Datas;
	}
}
