/*
 * Screen for writing a comment on one course, identified by year, semester and course code from
 * the intent, with an emoticon panel that writes into the same text field. Leaving with text in
 * the field asks for confirmation through ConfirmDialog and ScoreCommentPostCallback, while
 * finishDirectly closes without asking. The publish button is the navigation bar's right title,
 * captured in initNavigationBar and given CommentSubmitListener in setListener. Submission goes
 * through a ScoreController handed ScoreCommentPostHandler.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.utils.EmoticonsBuilderFactory;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.score.version3.query.ScoreController;

public class ScoreCommentPostActivity extends BaseFragmentActivity {

    @Bind(R.id.post_publish_bottom_bar_iv_choose_expression_btn)
    ImageView mExpressionBtnIV;
    @Bind(R.id.post_publish_bottom_bar_expressions_layout)
    EmoticonsKeyBoardLayout mExpressionsLayout;
    @Bind(R.id.post_publish_et_input_content)
    EditText mContentET;

    private TextView publishButton;

    String academicYear;
    String semester;
    String courseCode;
    ScoreController commentPublisher;

    Handler handler = new ScoreCommentPostHandler(this);

    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.score3_post_publish;
    }

    @Override
    public void finish() {
        // Whitespace-only text counts as empty, so the screen closes at once; any other text waits
        // for the dialog's answer.
        if (!isContentEmpty()) {
            new ConfirmDialog(context, getString(R.string.is_quit_publish_post),
                    new ScoreCommentPostCallback(this)).show();
        } else {
            super.finish();
        }
    }

    // 跳过退出确认，直接关闭页面
    void finishDirectly() {
        // Calls super.finish, so this class's content check is skipped and the confirmation dialog
        // cannot open again.
        super.finish();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return null;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2("评论");
        navigationBarHelper.setRightTitle("发布");
        // setListener uses this reference, so initNavigationBar must run before setListener or the
        // listener call hits null.
        publishButton = navigationBarHelper.getRightTitle();
        publishButton.setTextColor(context.getResources().getColor(R.color.ybg_blue));
    }

    @Override
    public void initViews() {
        academicYear = (String) getIntent().getSerializableExtra("xn");
        semester = (String) getIntent().getSerializableExtra("xq");
        courseCode = (String) getIntent().getSerializableExtra("kcdm");
        mExpressionsLayout.setBuilder(EmoticonsBuilderFactory.createBuilder(context));
        // Hands the input field to the emoticon layout so that it has a text field to edit.
        mExpressionsLayout.setEditText(mContentET);
        commentPublisher = new ScoreController(context, handler);
    }

    @Override
    public void setListener() {
        publishButton.setOnClickListener(new CommentSubmitListener(this));
    }

    @OnClick(R.id.post_publish_bottom_bar_iv_choose_expression_btn)
    void showChooseExpressionPopup() {
        // Visible panel: hide it, bring back the soft keyboard and reset the icon. Hidden panel:
        // hide the keyboard and let ShowExpressionsRunnable show the panel later.
        if (mExpressionsLayout.getVisibility() == View.VISIBLE) {
            mExpressionsLayout.setVisibility(View.GONE);
            LoadingDialogUtil.showSoftInput(context, mContentET);
            mExpressionBtnIV.setImageResource(R.drawable.school_edit_emotion);
        } else {
            LoadingDialogUtil.hideSoftInput(context);
            // 等软键盘收起后再显示表情盘
            new Handler().postDelayed(new ShowExpressionsRunnable(this), 200);
        }
    }

    boolean isContentEmpty() {
        // Trims before testing, so "   " becomes "" and counts as empty, while " a " does not.
        return TextUtils.isEmpty(mContentET.getText().toString().trim());
    }

}
