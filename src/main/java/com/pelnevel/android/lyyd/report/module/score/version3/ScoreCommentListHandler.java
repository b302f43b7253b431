/*
 * Applies background results to the comment list page on this Handler's thread: it merges paged
 * comment groups into the activity's commentList, shows toasts or empty and error views, removes a
 * deleted comment and reports a failed delete. Whatever message arrives, the refresh layout's
 * refreshing and loading states are cleared at the end, so every reply stops the spinner.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreCommentGroup;

class ScoreCommentListHandler extends Handler {

    final ScoreCommentListActivity activity;

    ScoreCommentListHandler(ScoreCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 87648:
                if (msg.obj != null) {
                    // The page comes in arg1; page 1 clears the list and re-enables load-more, so
                    // a refresh replaces the items, while arg1 2 keeps the earlier items and
                    // appends.
                    activity.pageNumber = msg.arg1;
                    if (activity.pageNumber == 1) {
                        activity.commentList.clear();
                        activity.mRefreshLayout.setHasNoMoreData(false);
                    }
                    activity.commentGroup = (ScoreCommentGroup) msg.obj;
                    activity.commentList.addAll(activity.commentGroup.getItems());
                    activity.updateAdapter();
                    activity.notifyListChanged();
                } else {
                    // A null group means no data: with items already shown it marks the end of
                    // paging, with none it shows the empty view.
                    if (activity.commentList.size() > 0) {
                        activity.mRefreshLayout.setHasNoMoreData(true);
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
                    } else activity.showDefaultEmptyView();
                    activity.notifyListChanged();
                }
                break;
            case 87618:
                // An error only toasts when there is content to keep; an empty list is replaced by
                // the network error view.
                if (activity.commentList.size() > 0)
                    ToastUtils.showErrorMsg(activity.context, (String) msg.obj);
                else activity.showDefaultNetworkError();
                break;
            case 87348:
                if (msg.obj != null) {
                    ScoreComment comment = (ScoreComment) msg.obj;
                    // List.remove matches by equals, so the deleted comment must equal its entry
                    // in the list.
                    activity.commentList.remove(comment);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                break;
            case 87318:
                if (!"true".equals((String) msg.obj)) {
                    ToastUtils.showErrorMsg(activity.context, "删除失败");
                }
                break;
            default:
                break;
        }
        activity.mRefreshLayout.setRefreshing(false);
        activity.mRefreshLayout.setLoading(false);
    }
}
