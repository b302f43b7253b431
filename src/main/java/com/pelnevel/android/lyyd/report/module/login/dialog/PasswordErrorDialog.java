/*
 * Dialog shown after a login password problem, working in one of two modes fixed at construction.
 * In input mode it shows QQ and phone fields, and its sure button uses SubmitClickListener, which
 * requires at least one value. In tips mode, showTips hides both fields, shows an icon, text and a
 * custom button label, and swaps in ConfirmClickListener. In both modes the click listeners read
 * the package-private listener, qqInput and phoneInput fields at click time, and the delete icon
 * closes without reporting.
 */
package com.pelnevel.android.lyyd.report.module.login.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;

/**
 * 密码错误对话框
 * <pre>
 * {@link #PasswordErrorDialog(Context, OnInputListener)} 用于密码错误的情况
 * {@link #PasswordErrorDialog(Context, int, String, String, OnInputListener)} 用于其他情况
 * </pre>
 */
public class PasswordErrorDialog extends AbstractBaseDialog {

    /**
     * 用于密码错误的情况，带有输入框和删除按钮
     */
    public PasswordErrorDialog(Context context, OnInputListener listener) {
        // -1 marks input mode, so no tips are applied and the fields stay visible.
        this(context, -1, "", "", listener);
    }

    /**
     * 用于其他情况，根据具体tips判断是否需要使用
     */
    public PasswordErrorDialog(Context context, int drawableId, String tips, String okText, OnInputListener listener) {
        super(context);
        // Stored before initViews, though the click listeners only read it when clicked. A null
        // listener just means clicks dismiss without reporting.
        this.listener = listener;
        initViews();
        // Any drawable id other than -1 switches the dialog to tips mode.
        if (drawableId != -1) {
            //其他情况，如果需要使用，不允许输入，只给出提示语
            showTips(drawableId, tips, okText);
        }
    }

    private ImageView deleteIcon;
    private ImageView logoTips;
    private LinearLayout qqLayout;
    private LinearLayout phoneLayout;
    private TextView contentText;
    /**
     * Package-private so the click listener classes can read the typed text.
     */
    EditText qqInput;
    EditText phoneInput;
    private TextView sureButton;
    /**
     * Package-private for the same reason; it may be null.
     */
    OnInputListener listener;

    private void initViews() {
        deleteIcon = (ImageView) findViewById(R.id.iv_deleteicon);
        logoTips = (ImageView) findViewById(R.id.iv_logotips);
        qqLayout = (LinearLayout) findViewById(R.id.linear_input_qq);
        phoneLayout = (LinearLayout) findViewById(R.id.linear_input_phone);
        contentText = (TextView) findViewById(R.id.tv_content);
        qqInput = (EditText) findViewById(R.id.et_input_qq);
        phoneInput = (EditText) findViewById(R.id.et_input_phonenumber);
        sureButton = (TextView) findViewById(R.id.dialog_custom_content_tv_sure_btn);

        //删除按钮
        deleteIcon.setOnClickListener(new DismissClickListener(this));

        //点击确认按钮
        sureButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * 隐藏输入框，只显示图标、提示语和确认按钮
     */
    private void showTips(int drawableId, String tips, String okText) {
        qqLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);
        logoTips.setImageResource(drawableId);
        // Null tips or a null label become empty text.
        contentText.setText(tips == null ? "" : tips);
        sureButton.setText(okText == null ? "" : okText);
        // Replaces the SubmitClickListener set in initViews, so the empty-input check does not
        // apply in tips mode.
        sureButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.loginpassworderrortipsdialog, null);
    }

    public interface OnInputListener {

        void onInput(String qq, String phone);
    }
}
