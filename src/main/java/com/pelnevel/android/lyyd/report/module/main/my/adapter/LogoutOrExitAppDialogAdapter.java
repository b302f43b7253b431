/*
 * Supplies the rows of a list dialog from two parallel arrays: the row at each position shows the
 * label from the name array and the image from the icon array at the same index. The name array
 * alone sets the row count, so the icon array must be at least as long, or getView throws an index
 * error for the extra rows.
 */
package com.pelnevel.android.lyyd.report.module.main.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

public class LogoutOrExitAppDialogAdapter extends BaseAdapter {
    private String[] nameArray;
    private int[] iconArray;
    Context context;

    public LogoutOrExitAppDialogAdapter(Context context, String[] nameArray, int[] iconArray) {
        this.context = context;
        this.nameArray = nameArray;
        this.iconArray = iconArray;
    }

    @Override
    public int getCount() {
        return nameArray.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the label string itself; getItemId below reuses the position as the id.
        return nameArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.logout_or_exit_app_dialog_item, null);
        TextView nameTxt = (TextView) root.findViewById(R.id.logout_or_exit_app_dialog_tv_name);
        nameTxt.setText(nameArray[position]);

        ImageView icon = (ImageView) root.findViewById(R.id.logout_or_exit_app_dialog_iv_icon);
        icon.setImageResource(iconArray[position]);

        return root;
    }
}
