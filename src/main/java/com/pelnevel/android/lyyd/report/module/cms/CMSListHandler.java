/*
 * Turns the results of a category load, posted to this handler, into the activity's tabbed pager
 * or an error state. Message 154445 carries the category list: one fragment is created per
 * category, then the pager adapter and indicator are attached and the content view is shown. A
 * null or empty list shows the empty view instead. Message 154446 carries failure text. It shows a
 * full-screen network error only when no categories are held yet, and otherwise shows a toast. The
 * handler writes straight into the activity's categories and fragments fields.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAppInfo;
import com.pelnevel.android.lyyd.report.module.cms.fragment.CMSListFragment;

import java.util.ArrayList;
import java.util.List;

class CMSListHandler extends Handler {

    /**
     * Activity whose fields and views every message changes, so messages must be handled on the
     * thread that owns those views.
     */
    final CMSListActivity activity;

    CMSListHandler(CMSListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // ----------------------------- 加载应用栏目相关消息start
            // -----------------------------
            case 154445:
                activity.categories = (List<CMSAppInfo>) msg.obj;
                // Replaced on every load, so pages from an earlier list never mix with the new
                // ones.
                activity.fragments = new ArrayList<>();
                // ArticlePresenter sends a null payload when owner or type is empty; it is treated
                // as an empty list and ends in the empty view.
                if (activity.categories == null) {
                    activity.categories = new ArrayList<>();
                }
                if (activity.categories.size() > 0) {
                    for (CMSAppInfo appInfo : activity.categories) {
                        activity.fragments.add(CMSListFragment.newInstance(appInfo));
                    }
                    activity.mViewPager.setAdapter(activity.new CMSListPagerAdapter(activity.getSupportFragmentManager()));
                    activity.mPagerIndicator.setViewPager(activity.mViewPager);
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;
            case 154446:
                // With no categories already loaded, the whole screen shows the network error.
                // With tabs already shown, only a toast appears and the tabs stay usable.
                if (activity.categories == null || activity.categories.size() <= 0) {
                    activity.showDefaultNetworkError();
                } else {
                    // Falls back to the generic network or service error text when the failure
                    // carried no message.
                    String msg3 = msg.obj != null ? (String) msg.obj : activity.getString(R.string.network_or_service_error);
                    ToastUtils.showMsgIfTopActivity(activity.context, msg3);
                }
                break;
            // ----------------------------- 加载应用栏目相关消息end
            // -----------------------------
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
