/*
 * Binds a list of AppInfo items to rows of a caller-supplied layout. For each item it loads the
 * icon from the item's URL into the row's icon view and writes the app name into the row's text
 * view, while CommonAdapter holds the list and supplies the ViewHolder.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class OtherAppsAdapter extends CommonAdapter<AppInfo>{

    /**
     * Built once per adapter instance and reused by the image load of every row.
     */
    private DisplayImageOptions appIconOptions = ImageHelper.buildOptions(0 , R.drawable.default_app_icon , R.drawable.default_app_icon , R.drawable.default_app_icon , true);

    public OtherAppsAdapter (Context context , List<AppInfo> listData , int itemLayoutId){
        super(context , listData , itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, AppInfo item) {
        ImageHelper.displayImage(item.getIconUrl(), (ImageView)viewHolder.findViewById(R.id.other_apps_item_iv_app_icon), appIconOptions);
        viewHolder.setText(R.id.other_apps_item_tv_app_name , item.getAppName());
    }
}
