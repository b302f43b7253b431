/*
 * Handles messages posted to the activity's handler, which is the same handler given to
 * ClassContactLoader. It refills the shared userList, creates or refreshes the list adapter,
 * writes the head count, and switches between the content, empty and network-error views. It
 * handles three message codes and ignores any other.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.adapter.ContactListAdapter;

import java.util.List;

class ClassContactHandler extends Handler {
    final ClassContactListActivity activity;

    ClassContactHandler(ClassContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2905372:
                // A non-empty list replaces the current contacts. An empty list shows the empty
                // view. A null list shows a no-data toast.
                List<UserInfo> userList = (List<UserInfo>) msg.obj;
                if (userList != null && userList.size() > 0) {
                    // The list is refilled in place, so the object passed to the adapter when it
                    // was created is the one that changes before notifyDataSetChanged.
                    activity.userList.clear();
                    activity.userList.addAll((List<UserInfo>) msg.obj);

                    activity.showContentView();
                    // The adapter is created on the first non-empty result and reused for every
                    // later one.
                    if (activity.adapter == null) {
                        activity.adapter = new ContactListAdapter(activity.context, activity.userList);
                        activity.mExpandListView.setAdapter(activity.adapter);//为列表绑定数据源
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }

                    // For example, 35 loaded users show as "35人".
                    activity.mPeopleNumTV.setText(activity.userList.size() + "人");
                    activity.showContentView();
                } else if (userList != null && userList.size() <= 0) {
                    activity.showDefaultEmptyView();
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_data));
                }
                break;
            case 2905374:
                // Only a non-empty list changes anything in this case; a null or empty list leaves
                // the current contacts and views as they are.
                if (msg.obj != null && ((List) msg.obj).size() > 0) {
                    activity.userList.clear();
                    activity.userList.addAll((List<UserInfo>) msg.obj);


                    activity.showContentView();
                    if (activity.adapter == null) {
                        activity.adapter = new ContactListAdapter(activity.context, activity.userList);
                        activity.mExpandListView.setAdapter(activity.adapter);//为列表绑定数据源
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }

                    activity.mPeopleNumTV.setText(activity.userList.size() + "人");
                }
                break;
            case 2905375:
                activity.showDefaultNetworkError();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
