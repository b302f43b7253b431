/*
 * Passes each click on a comment list item, with its parent, view, position and id, to
 * PostDetailActivity.comment.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;

class PostCommentItemClickListener implements AdapterView.OnItemClickListener
{
    final PostDetailActivity$$ViewBinder binder;
    final PostDetailActivity activity;

    PostCommentItemClickListener(PostDetailActivity$$ViewBinder binder, PostDetailActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.comment(parent, view, position, id);
    }
}
