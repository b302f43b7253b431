/*
 * Receives list messages on the handler's thread and writes the results into AppsPageFragment's
 * fields. A message whose what is 7489956 carries a List<AppInfo>. That list is filtered, split
 * into first, second and remaining apps, and then the views are bound. An empty or null list shows
 * the no-apps view instead. A message whose what is 7489957 shows the network error only when no
 * apps were loaded before, so a list already on screen survives a failed refresh.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import java.util.List;

class AppsFragmentHandler extends Handler {

    final AppsPageFragment fragment;

    AppsFragmentHandler(AppsPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 应用列表加载成功（缓存或网络），显示列表
        if (msg.what == 7489956) {
            List<AppInfo> apps = (List<AppInfo>) msg.obj;
            if (apps != null && apps.size() > 0) {
                fragment.allApps = fragment.filterApps(apps);
                // App列表总数
                int size = fragment.allApps.size();
                fragment.firstApp = fragment.allApps.get(0);
                // Example: five filtered apps give firstApp = index 0, secondApp = index 1, and
                // otherApps = indices 2 to 4.
                if (size > 1) {
                    fragment.secondApp = fragment.allApps.get(1);
                    if (size > 2) {
                        fragment.otherApps.clear();
                        fragment.otherApps
                                .addAll(fragment.allApps.subList(2, size));
                    }
                }

                fragment.bindViews();
            } else {
                fragment.showEmptyView3(R.drawable.no_report, fragment.getString(R.string.no_apps));
            }
        }
        // 数据从网络获取失败，判断本地数据是否已经成功加载，否则就显示无网界面
        else if (msg.what == 7489957) {
            if (fragment.allApps.size() <= 0) {
                fragment.showDefaultNetworkError();
            }
        }
        super.handleMessage(msg);
    }
}
