/*
 * Binds a List<T> to list rows inflated from one layout: getView fetches a ViewHolder, either new
 * or reused from the recycled row, optionally adjusts the row's top padding, then passes the
 * holder and item to the subclass's convert. The list can be swapped with setDatas. A larger top
 * gap for the first row is turned on through setMarginsBetweenTopAndFirstItem and stays off while
 * that value is negative.
 */
package com.pelnevel.android.lyyd.report.framework.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**      
 * <p>标题 : </p>     
 * @param <T>
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	/**     
	* <p>标题 : 上下文</p>     
	*/
	public Context mContext;
	/**     
	* <p>标题 : 数据集合</p>     
	*/
	public List<T> mDatas;
	/**     
	* <p>标题 : 布局填充器</p>     
	*/
	protected LayoutInflater mInflater;
	/**     
	* <p>标题 : 适配器每条数据的Item布局文件ID</p>     
	*/
	protected final int mItemLayoutId;

	/**
	 * datas may be null; getCount then reports zero rows.
	 */
	public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mDatas = datas;
		mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		// mDatas有可能是null
		return (mDatas == null) ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		// Precondition: position must be below getCount(), which is zero when mDatas is null.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = getViewHolder(position, convertView, parent);
		
		// 为第一条Item预留空间
		if (marginsBetweenTopAndFirstItem >= 0) {
			View view = viewHolder.getView();
			// The first view seen while the gap is on fixes the normal top padding once; every row
			// is assumed to share that layout padding.
			if (originalMarginsBetweenTopAndFirstItem < 0) {
				originalMarginsBetweenTopAndFirstItem = view.getPaddingTop();
			}
			if (position == 0) {
				// 适配器的第一项
				view.setPadding(view.getPaddingLeft(),
						marginsBetweenTopAndFirstItem, view.getPaddingRight(),
						view.getPaddingBottom());
			} else {
				// Restoring matters because a recycled view that once showed row 0 would keep the
				// enlarged padding. Example: gap 20 and layout padding 8 give row 0 a top padding
				// of 20 and every other row 8.
				view.setPadding(view.getPaddingLeft(),
						originalMarginsBetweenTopAndFirstItem,
						view.getPaddingRight(),
						view.getPaddingBottom());
			}
		}
		
		// 设置适配器的显示数据
		convert(viewHolder, getItem(position));

		return viewHolder.getView();
	}

	/**
	 * <p>标题 : 获取每一项的View视图持有者对象</p>
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private ViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
				position);
	}

	/**
	 * <p>标题 : 设置适配器的显示数据</p>
	 * @param viewHolder
	 * @param item
	 */
	public abstract void convert(ViewHolder viewHolder, T item);

	/**
	 * <p>标题 : 设置普通数据集合</p>
	 * @param datas
	 */
	public void setDatas(List<T> datas) {
		// Only the reference changes; the list redraws after notifyDataSetChanged.
		mDatas = datas;
	}
	
	// 为第一条Item预留空间
	private int marginsBetweenTopAndFirstItem = -1;
	/**
	 * Stays -1 until getView first runs with the gap on.
	 */
	private int originalMarginsBetweenTopAndFirstItem = -1;
	
	/**
	 * <p>标题 : 设置顶部和第一条Item之间的间距</p>
	 * @param marginsBetweenTopAndFirstItem
	 */
	protected void setMarginsBetweenTopAndFirstItem(int marginsBetweenTopAndFirstItem) {
		// Setting a negative value later makes getView skip the padding step, so views keep
		// whatever top padding they last got.
		this.marginsBetweenTopAndFirstItem = marginsBetweenTopAndFirstItem;
	}
}
