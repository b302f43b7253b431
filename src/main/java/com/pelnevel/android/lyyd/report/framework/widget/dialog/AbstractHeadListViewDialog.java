/*
 * Full-width dialog with a header of two text views above a ListView, inflated from
 * common_head_lv_ll and bound by ButterKnife. Subclasses set the header texts, the list adapter
 * and the click listeners through protected setters that act on the bound views. These views exist
 * as soon as the base constructor has called createContentView.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

/**      
 * <p>标题 : 编程后的顶部附带一个文本按钮container的ListView子类视图</p>     
 */
public class AbstractHeadListViewDialog extends AbstractBaseDialog {
	
	/**     
	* <p>标题 : 左上角文本显示控件</p>     
	*/
	@Bind(R.id.common_head_name)
	protected TextView mHeadNameTV;
	/**     
	* <p>标题 : 右上角文本按钮控件</p>     
	*/
	@Bind(R.id.common_trail_name)
	protected TextView mTrailNameTV;
	/**     
	* <p>标题 : ListView滚动列表</p>     
	*/
	@Bind(R.id.common_rl_lv)
	protected ListView mDataContainerLV;
	/**     
	* <p>标题 : 内容主体布局控件</p>     
	*/
	@Bind(R.id.common_ll)
	protected LinearLayout mCommon_ll;
	/**     
	* <p>标题 : 对话框内容视图</p>     
	*/
	private View contentView;

	public AbstractHeadListViewDialog(Context context) {
		super(context);
		
		// Runs after the base constructor, so the bound views and the window exist. It widens the
		// window from the base 80% to the full display width.
		initViews();
	}
	
	private void initViews() {
		setWidthRatio(1.0f);
		
		contentView.setBackgroundResource(R.drawable.dialog_round_corner_white_bg);// 设置窗口背景
		mDataContainerLV.setDivider(new ColorDrawable(context.getResources().getColor(R.color.divider_grey)));
		mDataContainerLV.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
	}
	
	protected void setTrailClickListener(View.OnClickListener clickListener) {
		mTrailNameTV.setOnClickListener(clickListener);
	}

	protected void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		mDataContainerLV.setOnItemClickListener(itemClickListener);
	}
	
	protected void setAdapter(BaseAdapter adapter) {
		mDataContainerLV.setAdapter(adapter);
	}

	@Override
	protected View createContentView() {
		// This works only because contentView has no field initialiser; one would run after the
		// base constructor returns and clear the view set here.
		if (contentView == null) {
			// Inflated with a null parent because the dialog itself attaches it as content.
			contentView = getLayoutInflater().inflate(R.layout.common_head_lv_ll, null);
	        // ButterKnife注解，绑定布局文件中的所有界面元素，这种方式持有了内容视图的引用
			ButterKnife.bind(this,contentView);
		}
		return contentView;
	}

	protected void setHeadAndTrailNames(String headName, String trailName) {
		mHeadNameTV.setText(headName);
		mTrailNameTV.setText(trailName);
	}

}
