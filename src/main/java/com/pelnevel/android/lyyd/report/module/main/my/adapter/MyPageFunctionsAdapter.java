/*
 * Binds each MyPageFunctions entry to a row of the my-page menu, drawing the icon and the name
 * string from the resource ids the entry carries, and showing or hiding a gap view according to
 * which entry it is.
 */
package com.pelnevel.android.lyyd.report.module.main.my.adapter;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment.MyPageFunctions;

import java.util.List;

public class MyPageFunctionsAdapter extends CommonAdapter<MyPageFunctions> {
    public MyPageFunctionsAdapter(Context context, List<MyPageFunctions> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MyPageFunctions item) {
        holder.setImageResource(R.id.my_page_function_item_iv_icon, item.getIconResId());
        holder.setText(R.id.my_page_function_item_tv_name, mContext.getString(item.getNameResId()));

        // Account info and share-app rows show the gap; every other row hides it and blanks its
        // extra-info text. Both branches set the gap's visibility, so a row's gap never depends on
        // what was bound to it before.
        switch (item) {
            case ACCOUNT_INFO:
            case SHARE_APP:
                holder.findViewById(R.id.my_page_function_item_gap).setVisibility(View.VISIBLE);
                break;
            default:
                holder.findViewById(R.id.my_page_function_item_gap).setVisibility(View.GONE);
                holder.setText(R.id.my_page_function_item_tv_extra_info, "");
                break;
        }
    }
}
