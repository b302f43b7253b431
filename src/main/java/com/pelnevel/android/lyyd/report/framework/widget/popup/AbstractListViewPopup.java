/*
 * Popup whose content is a ListView built in code with a transparent background, no fading edge,
 * grey dividers and a grey pressed selector. The constructor runs the subclass's initPopup, then
 * sets the list as content and registers the popup as the item click listener. Subclasses
 * therefore implement onItemClick and later attach a CommonAdapter and width through
 * setListViewAdapter.
 */
package com.pelnevel.android.lyyd.report.framework.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;

/**      
 * <p>标题 : 一个泛型，来自数据适配器的数据类型，可以是abstract关键字修饰的类、接口或者普通类</p>
 * @param <T>
 */
public abstract class AbstractListViewPopup<T> extends AbstractPopupWindow implements AdapterView.OnItemClickListener {

	/**     
	* <p>标题 : 列表控件</p>     
	*/
	public ListView listView;
	/**     
	* <p>标题 : 数据适配器</p>     
	*/
	protected CommonAdapter<?> adapter;

	public AbstractListViewPopup(Context context) {
		super(context);
		
		listView = new ListView(context);
		listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		listView.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		listView.setFadingEdgeLength(0);// 去掉边框反光特效
		listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.divider_grey)));
		listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
		listView.setSelector(R.drawable.normal_keep_intact_bg_hover_grey_bg_selector);
		listView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		
		// Runs before the subclass constructor body and field initialisers, so subclass fields are
		// not set yet; listView already exists.
		initPopup();
		
		// 设置下拉列表主布局
		setContentView(listView);

		listView.setOnItemClickListener(this);
	}
	
	/**     
	* <p>标题 : 初始化一些必要的数据</p>     
	*/
	protected abstract void initPopup();

	/**     
	* <p>标题 : 设置ListView的数据适配器和ListView的宽度</p>     
	* @param listViewAdapter
	* @param listViewWidth
	*/
	protected void setListViewAdapter(CommonAdapter<?> listViewAdapter, int listViewWidth) {
		this.adapter = listViewAdapter;

		// adapter is assigned before this check, so passing null clears the stored adapter while
		// the list keeps its previous one.
		if (listView == null || adapter == null) {
			LogUtils.logInfo(getClass(), "method setListViewAdapter()：" + "mListView = null or adapter = null.");
			return;
		}

		listView.setAdapter(adapter);
		// The width applies to the popup window, not to the list view.
		setWidth(listViewWidth);
	}

}
