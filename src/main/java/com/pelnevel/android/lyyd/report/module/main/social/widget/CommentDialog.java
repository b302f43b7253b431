/*
 * Bottom-docked dialog for writing a comment or a reply to a comment, with a switchable emoticon
 * panel. The constructor clears the background dimming, fixes the window layout, attaches the text
 * watcher, sets a reply hint when a target comment is given, links the emoticon panel to the input
 * box and raises the keyboard. The emoticon button swaps between keyboard and panel, and the send
 * button forwards the trimmed text to the presenter. The bound view fields must be filled before
 * initView runs, because it uses them directly.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.utils.EmoticonsBuilderFactory;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostActionPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

public class CommentDialog extends AbstractBaseDialog {
    /*******************  属性和字段  ******/
    private PostActionPresenter postActionPresenter;
    // 由根布局文件加载的根View对象。
    private View contentView;
    private Post post;

    /**
     * The comment being replied to. When it is null, no reply hint is set; it is passed to
     * addComment as it is.
     */
    private PostCommentInfo postCommentInfo;

    // 输入框的文本监视器。
    TextWatcher textWatcher  = new CommentTextWatcher(this);


    // 此Dialog所包含的所有UI组件。

    // 表情布局。
    @Bind(R.id.comment_dialog_expressions_layout)
    EmoticonsKeyBoardLayout mExpressionsLayout;

    // 输入要发送的评论内容。
    @Bind(R.id.comment_dialog_et_input_comment)
    EditText mInputCommentET;

    // 展示显示表情区域，或者隐藏它。
    @Bind(R.id.comment_dialog_iv_show_expressions_btn)
    ImageView mShowExpressionsBtnIV;

    // 提交评论内容。
    @Bind(R.id.comment_dialog_tv_submit_comment_btn)
    TextView mSubmitCommentBtnTV;

    /*******************  初始化和准备  ******/

    public CommentDialog(Context context, PostActionPresenter postActionPresenter, Post post, PostCommentInfo postCommentInfo) {
        super(context);
        this.postActionPresenter = postActionPresenter;
        this.post = post;
        this.postCommentInfo = postCommentInfo;
        initView();
    }


    private void initView() {
        // 0. 去掉对话框背后的变暗效果。

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        resetAnimations();
        // Together with bottom gravity, these attributes dock the dialog as a full-width strip
        // along the lower screen edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        // 按内容大小显示。
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 横向占据整个屏幕。
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);

        LogUtils.logWarn(getClass(), "mInputCommentET = " + mInputCommentET);
        LogUtils.logWarn(getClass(), "mTextWatcher = " + textWatcher);
        //1. 监控输入框里的输入信息。
        mInputCommentET.addTextChangedListener(textWatcher);

        //2. 若我要回复的是某人，则在输入框上显示出提示信息。
        if(postCommentInfo != null) {
            // The hint is the reply string followed directly by the nickname, with no separator
            // added here.
            mInputCommentET.setHint(context.getString(R.string.reply) + postCommentInfo.getCommentUserNickname());
        }

        //3. 让输入框的焦点跳到输入框上，并显示出弹出键盘。
        mExpressionsLayout.setBuilder(EmoticonsBuilderFactory.createBuilder(context));
        mExpressionsLayout.setEditText(mInputCommentET);
        LoadingDialogUtil.showSoftInput(context, mInputCommentET, 300);

    }


    @Override
    protected View createContentView() {
        if(contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.comment_dialog, null);
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    /*******************  对评论对话框中的一些组件事件反馈  ******/

    //隐藏评论对话框中的显示表情布局，同时改变图标。
    @OnClick(R.id.comment_dialog_et_input_comment)
    void hideExpressionsLayout() {
        // Only acts when the panel is visible, so tapping the input box while the keyboard is
        // already up changes nothing.
        if (mExpressionsLayout.getVisibility() == View.VISIBLE) {
            mExpressionsLayout.setVisibility(View.GONE);
            mShowExpressionsBtnIV.setImageResource(R.drawable.school_edit_emotion);
        }
    }

    //展示评论对话框中的显示表情布局，同时改变图标。
    @OnClick(R.id.comment_dialog_iv_show_expressions_btn)
    void showExpressionsLayout() {
        //展示表情布局。
        if (mExpressionsLayout.getVisibility() == View.GONE) {
            //1.隐藏软键盘。
            LoadingDialogUtil.hideSoftInput(context, mInputCommentET);
            //2.显示表情布局。
            mExpressionsLayout.setVisibility(View.VISIBLE);
            // The hover icon marks the panel as open, and hideExpressionsLayout restores the
            // normal icon.
            mShowExpressionsBtnIV.setImageResource(R.drawable.school_edit_emotion_hover);
        } else {
            // Reached when the panel is VISIBLE or INVISIBLE. For INVISIBLE, hideExpressionsLayout
            // does nothing, but the keyboard is still shown.
            hideExpressionsLayout();
            //弹出软键盘。
            LoadingDialogUtil.showSoftInput(context, mInputCommentET);

        }
    }

    //点击“发送”按钮，提交评论内容。
    @OnClick(R.id.comment_dialog_tv_submit_comment_btn)
    void submitComment() {

        // Whitespace-only input counts as empty: "  " trims to "" and gets the toast, while " hi "
        // is sent as "hi". On empty input the dialog stays open so the user can keep typing.
        if(! TextUtils.isEmpty(mInputCommentET.getText().toString().trim())) {
            // 1.若输入框非空，则执行addComment来发送评论。
            if(postActionPresenter != null) {
                postActionPresenter.addComment(post, postCommentInfo, mInputCommentET.getText().toString().trim());
            }else {
                // With no presenter, the comment is only logged as missing and is then discarded
                // when the dialog closes below.
                LogUtils.logInfo(getClass(), "method submitComment()：postActionPresenter = null.");
            }
            // 关闭评论对话框。
            dismiss();
        }else {
            // 2.若输入框为空，则提示“用户评论内容不能为空”。
            ToastUtils.showMsg(context, context.getString(R.string.input_can_not_be_empty));
        }

        // Counted on every tap of send, including empty ones that only show the toast.
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.circleSendResponses);
    }



}
