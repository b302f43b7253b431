/*
 * Handles the result messages of a paged user-list request on the main thread and writes the
 * outcome into the owning activity's list, adapter and views. Two message codes deliver a page of
 * users and two report a failed load. Any message, known or not, ends by stopping both the refresh
 * and the load-more spinners of the activity's refresh layout.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.adapter.BookUserListAdapter;

import java.util.List;

class BookUserHandler extends Handler {
    final BookUserActivity activity;

    BookUserHandler(BookUserActivity activity) {
        this.activity = activity;
    }

    /**
     * Needed because msg.obj is cast to a raw List and then added wholesale to the activity's
     * typed list.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            /*** 获取用户列表成功***/
            case 13474848:
            case 789665611:
                List users = (List) msg.obj;
                if (null != users && users.size() > 0) {
                    // Page 1 replaces what is listed and later pages append; the adapter is built
                    // over activity.users itself, so notifyDataSetChanged is enough to show
                    // appended rows.
                    if (activity.pageIndex == 1) {
                        activity.users.clear();
                    }
                    activity.users.addAll(users);
                    if (activity.adapter == null) {
                        activity.adapter = new BookUserListAdapter(activity.context, activity.users, R.layout.base_user_info_item, activity.userType);
                        activity.mListView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.showContentView();
                } else {
                    // An empty page while items are already shown means the end was reached; with
                    // nothing listed at all, the empty view is shown instead.
                    if (activity.users == null || activity.users.size() > 0) {
                        activity.mRefreshLayout.setHasNoMoreData(true);
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
                    } else
                        activity.showDefaultEmptyView();
                }
                break;
            /*** 获取用户列表失败***/
            case 13474849:
            case 789665612:
                // Undoes the increment made by load-more: a failed page 3 takes pageIndex back to
                // 2, so the next load-more asks for page 3 again.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                if (activity.users == null || activity.users.size() > 0)
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                else
                    activity.showDefaultNetworkError();
                break;
            default:
                break;
        }
        activity.mRefreshLayout.setRefreshing(false);
        activity.mRefreshLayout.setLoading(false);
        super.handleMessage(msg);
    }
}
