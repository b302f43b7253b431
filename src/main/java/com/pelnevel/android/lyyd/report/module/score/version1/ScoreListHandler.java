/*
 * Receives grade loading results for ScoreListActivity and updates its list and view state on this
 * handler's thread.
 */
package com.pelnevel.android.lyyd.report.module.score.version1;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.score.version1.adapter.ScoreExpandableAdapter;
import com.pelnevel.android.lyyd.report.module.score.version1.data.SemesterScore;

import java.util.List;

class ScoreListHandler
        extends Handler {
    final ScoreListActivity activity;

    ScoreListHandler(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 3123 carries a List of SemesterScore on success, and 3124 marks a failure; any other
        // code only reaches the base handler.
        switch (msg.what) {
            // 成绩获取成功
            case 3123:
                // A null or empty list shows the no_score empty view instead of the list.
                if (msg.obj != null
                        && ((List<SemesterScore>) msg.obj).size() > 0) {
                    // Appends to the list the adapter already holds, so a later success adds to
                    // the earlier groups rather than replacing them.
                    activity.groups.addAll((List<SemesterScore>) msg.obj);
                    // The adapter and the header listener are created only once; later results
                    // just notify the existing adapter.
                    if (activity.adapter == null) {
                        // 构造扩展适配器
                        activity.adapter = new ScoreExpandableAdapter(activity.context,
                                activity.groups);
                        // 设置适配器
                        activity.mPinnedHeaderExpandlv.setAdapter(activity.adapter);
                        // 设置固定分组头部监听器
                        activity.mPinnedHeaderExpandlv.setOnHeaderUpdateListener(activity.new PinnedHeaderListener());
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Expands every group after each update, including groups that were added
                    // earlier.
                    for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                        // 实现扩展分组全部展开
                        activity.mPinnedHeaderExpandlv.expandGroup(i);
                    }
                    activity.showContentView();
                } else {
                    activity.showEmptyView(R.drawable.no_score,
                            activity.getString(R.string.no_score));
                }
                break;
            // 成绩获取失败
            case 3124:
                activity.showDefaultNetworkError();
                break;
        }
        // Every message, handled or not, is also passed on to Handler.handleMessage.
        super.handleMessage(msg);
    }
}
