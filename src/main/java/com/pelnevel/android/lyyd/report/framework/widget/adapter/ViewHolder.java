package com.pelnevel.android.lyyd.report.framework.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**      
 * <p>标题 : 万能的ViewHolder</p>
 */
public class ViewHolder {
	/**
	 * <p>标题 : 适配器的每一项的位置</p>
	 */
	private int position;
	/**
	 * <p>标题 : 控件的集合</p>
	 * <p>说明 : SparseArray数组类型的HashMap，功能和HashMap配置，效率更好，适合数据量不多的场景使用。</p>
	 */
	private final SparseArray<View> views;
	/**     
	* <p>标题 : 适配器每一项的视图</p>     
	*/
	private View convertView;

	/**
	 * Inflated with attachToRoot false so the parent's layout params apply without adding the view
	 * twice; the tag links the view back to this holder.
	 */
	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * <p>标题 : 获取每一项的View视图持有者对象</p>
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 * @return
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		} else {
			// A recycled view keeps the holder made for it; its position is updated to the row
			// now shown.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}

	/**
	 * <p>标题 : 获得控件适配器的每一项视图</p>
	 * @return
	 */
	public View getView() {
		return convertView;
	}

	/**
	 * <p>标题 : 获得控件适配器的每一项中的具体控件对象</p>
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			// Looked up once per id and cached; an id missing from the layout caches null and is
			// searched again next time.
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// Unchecked cast: a wrong type surfaces as ClassCastException at the caller's assignment.
		return (T) view;
	}
	
	/**     
	 * <p>标题 : 直接操作具体控件：设置图片</p>
	 * @param viewId
	 * @param drawableId
	 * @return
	 */
	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = findViewById(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	/**     
	 * <p>标题 : 直接操作具体控件：设置文本</p>
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, String text) {
		TextView view = findViewById(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * <p>标题 : 获取视图在适配器中的位置</p>
	 * @return
	 */
	public int getPosition() {
		return position;
	}

}
