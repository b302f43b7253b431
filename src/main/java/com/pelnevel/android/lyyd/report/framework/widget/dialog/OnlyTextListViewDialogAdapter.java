/*
 * CommonAdapter for strings that shows each string directly in the row view.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;

import java.util.List;

public class OnlyTextListViewDialogAdapter extends CommonAdapter<String> {

	public OnlyTextListViewDialogAdapter(Context context, List<String> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, String item) {
		// The row view itself is cast, so the item layout's root must be a TextView or this throws
		// ClassCastException.
		TextView tv = (TextView) viewHolder.getView();
		tv.setText(item);
	}

}
