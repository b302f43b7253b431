/*
 * Full-screen dialog for choosing which kind of post to publish. The layout is inflated once in
 * createContentView, and its four option views are bound to click methods. Each method passes a
 * fixed type code to the listener and closes the dialog. When the dialog is shown, its window
 * background is replaced by a shrunken, blurred capture of the screen.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;

/**
 * 用来选择要发布的帖子类型的对话框。
 */
public class ChoosePostTypeDialog extends AbstractBaseDialog {
    /*******************  属性和字段  ******/
    // 由根布局文件加载的根View对象。
    private View contentView;
    private OnTypeSelectedListener listener;

    /*******************  初始化和准备  ******/
    public ChoosePostTypeDialog(Context context, OnTypeSelectedListener listener) {
        super(context);
        this.listener = listener;
        // contentView must already be inflated when this runs; if it were still null, the listener
        // registration in initView would throw a NullPointerException.
        initView();
    }

    private void initView() {
        resetAnimations();
        setFullScreen();
        // Registers a click listener on the whole root view, separate from the four option
        // listeners.
        contentView.setOnClickListener(new ChoosePostTypeDismissListener(this));
    }
    /*******************  一些帮助方法  ******/
    private void notifyPostTypeChosen(String postType) {
        if(listener != null) {
            listener.onTypeSelected(postType);
        }
        dismiss();
    }

    // 对话框背后模糊：截屏、缩小并模糊后作为窗口背景。
    private void initWindow() {
        // context must be an Activity; otherwise this cast throws ClassCastException.
        Bitmap decorViewBitmap = LoadingDialogUtil.captureScreen((Activity)context);
        Matrix matrix = new Matrix();
        // Scaling each side to one eighth turns a 1080x1920 capture into 135x240, so the blur
        // works on far fewer pixels.
        matrix.postScale(0.125f, 0.125f);

        decorViewBitmap = Bitmap.createBitmap(decorViewBitmap, 0, 0, decorViewBitmap.getWidth(), decorViewBitmap.getHeight(), matrix, true);
        decorViewBitmap = LoadingDialogUtil.blurBitmap(decorViewBitmap, 12);

        getWindow().setBackgroundDrawable(new BitmapDrawable(context.getResources(), decorViewBitmap));
    }


    /*******************  初始化和准备  ******/
    @Override
    protected View createContentView() {
        if(contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.choose_post_type, null);
            ButterKnife.bind(this, contentView);
        }

        return contentView;
    }

    /*******************  事件  ******/

    @OnClick(R.id.choose_post_type_tv_ask)
    void publishAskPost() {
        notifyPostTypeChosen("1");
    }

    @OnClick(R.id.choose_post_type_tv_news)
    void publishNewsPost() {
        notifyPostTypeChosen("3");
    }

    @OnClick(R.id.choose_post_type_tv_date)
    void publishDatePost() {
        notifyPostTypeChosen("2");
    }

    @OnClick(R.id.choose_post_type_tv_funny)
    void publishFunnyPost() {
        notifyPostTypeChosen("4");
    }
    /*******************  对接口父类声明方法的实现  ******/
    @Override
    public void show() {
        super.show();
        // The background is built after super.show(), once the dialog is on screen.
        initWindow();
    }
}
