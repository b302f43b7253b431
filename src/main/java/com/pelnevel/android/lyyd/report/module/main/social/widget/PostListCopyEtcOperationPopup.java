/*
 * Popup offering copy and report actions for a single post. The layout is inflated and bound when
 * the popup is constructed. setPost chooses the target post, and each action uses that post and
 * then dismisses the popup. If no post has been set, both actions only dismiss.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractPopupWindow;
import com.pelnevel.android.lyyd.report.module.main.social.ReportActivity;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

public class PostListCopyEtcOperationPopup extends AbstractPopupWindow{
    /*******************  属性和字段  */
    // 当前被做复制等操作的帖子。
    private Post post;


    /*******************  初始化和准备  */
    public PostListCopyEtcOperationPopup(Context context) {
        super(context);
        initPopup();
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.post_list_copy_etc_operation_popup, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
    }

    /*******************  公开方法  */
    public void setPost(Post post) {
        // Call this before the popup is shown; a later call changes the target used by the next
        // tap.
        this.post = post;
    }

    /*******************  事件  */
    @OnClick(R.id.post_list_copy_etc_operation_tv_copy_btn)
    void copyPostContentToClipboard() {
        if(post != null) {
            LoadingDialogUtil.copyToClipboard(context, post.getContent());
            ToastUtils.showMsg(context, context.getString(R.string.copied));
        }
        // Dismissed on every tap, whether or not a post was set.
        dismiss();
    }

    @OnClick(R.id.post_list_copy_etc_operation_tv_report_btn)
    void jumpToReportActivty() {
        if(post != null) {
            // The report screen receives the post id under the key "postId". context must
            // implement ActivityJumper, or the cast throws ClassCastException.
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("postId", post.getPostId());
            ((ActivityJumper)context).jumpToActivityFromRight(intent);
        }
        dismiss();
    }
}
