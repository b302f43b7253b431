/*
 * Dialog whose content is a single ListView inflated from common_lv_rl and bound by ButterKnife.
 * The window is 70% of the display width, with a rounded white background and grey dividers.
 * Subclasses supply the adapter and the item click listener.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

/**      
 * <p>标题 : 内容区域只包含一个ListView列表</p>     
 */
public class AbstractOnlyListViewDialog extends AbstractBaseDialog {

	/**     
	* <p>标题 : ListView滚动列表</p>     
	*/
	@Bind(R.id.common_rl_lv)
	protected ListView mDataContainerLV;
	/**     
	* <p>标题 : 对话框内容视图</p>     
	*/
	private View contentView;

	public AbstractOnlyListViewDialog(Context context) {
		super(context);
		
		initViews();
	}

	private void initViews() {
		// Replaces the base 80% width; on a 1080-pixel-wide display this gives 756 pixels.
		setWidthRatio(0.7f);
		
		contentView.setBackgroundResource(R.drawable.dialog_round_corner_white_bg);// 设置窗口背景
		mDataContainerLV.setDivider(new ColorDrawable(context.getResources().getColor(R.color.divider_grey)));
		mDataContainerLV.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
	}

	protected void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		mDataContainerLV.setOnItemClickListener(itemClickListener);
	}
	
	protected void setAdapter(BaseAdapter adapter) {
		mDataContainerLV.setAdapter(adapter);
	}

	@Override
	protected View createContentView() {
		// The null check keeps repeat calls from inflating and binding a second view.
		if (contentView == null) {
			contentView = getLayoutInflater().inflate(R.layout.common_lv_rl, null);
			ButterKnife.bind(this,contentView);
		}
		return contentView;
	}

}
