/*
 * Builds a custom ActionBar view in one of two styles and hands out its child views. The
 * constructor fixes the style, falling back to NORMAL when none is given, and initNavigationBar
 * inflates the matching layout and caches its widgets in fields. The setters act only in NORMAL
 * style and only when an ActionBar exists, logging a warning otherwise. The getters return
 * whatever was cached, which is null for widgets the chosen layout does not contain.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar.NavigationBarStyle;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

/**
 * <p>功能：标题导航条<br>
 */
public class NavigationBarHelper {

    Activity activity;

    private final ActionBar actionBar;
    /**
     * Set once in the constructor; it decides which layout was inflated and whether the setters
     * and search getters do anything.
     */
    private NavigationBarStyle style;
    /**
     * Root of the inflated custom view; addCustomView appends child views to it.
     */
    private View navBarView;

    /**
     * These widget fields are filled by initNavigationBar. NORMAL fills leftButton, the three
     * titles and rightButton; SEARCH fills leftButton, searchInput, searchButton and rightButton.
     * All of them stay null when there is no ActionBar.
     */
    private ImageView leftButton;
    private TextView leftTitle;

    private TextView centerTitle;

    private ImageView rightButton;
    private TextView rightTitle;

    private EditText searchInput;
    private ImageView searchButton;

    /**
     * 初始化导航条
     *
     * @param actionBar     actionBar实例
     */
    public NavigationBarHelper(Activity activity, ActionBar actionBar, NavigationBarStyle navigationBar) {

        this.activity = activity;

        this.actionBar = actionBar;

        style = navigationBar == null ? NavigationBarStyle.NORMAL
                : navigationBar;

        // Runs last so that actionBar and style are already set when the layout is chosen.
        initNavigationBar();

    }

    /**
     * 设置图片
     */
    private void setImage(ImageView mImageView, Integer resId) {
        if (mImageView == null) {
            LogUtils.logWarn(getClass(), "method " + "setImgResId(ImageView mImageView, Integer resId)：" + "mImageView is null.");
        }
        // A null resId is passed as 0, and the view is made visible whatever its previous state.
        mImageView.setImageResource(resId == null ? 0 : resId);
        mImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置文本
     */
    private void setText3(TextView mTextView, String text) {
        if (mTextView == null) {
            LogUtils.logWarn(getClass(), "method " + "setText(TextView mTextView, String text)：" + "mTextView is null.");
        }
        // Because the view is shown after the text is set, a call with null or empty text still
        // makes it visible.
        mTextView.setText(text);
        mTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化导航栏
     */
    private void initNavigationBar() {

        // Without an ActionBar every cached widget stays null and all setters below only log a
        // warning.
        if (actionBar == null) {
            return;
        }

        switch (style) {

            case NORMAL://正常模式标题栏

                // setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM alone, so
                // the standard title and home views are hidden and only the custom layout shows.
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.navigation_bar_normal);
                // getCustomView returns the view just inflated from the layout, so the lookups
                // below search only within that layout.
                navBarView = actionBar.getCustomView();
                leftButton = (ImageView) navBarView.findViewById(R.id.navigation_bar_normale_iv_left_btn);
                // In NORMAL style the left button gets a BackButtonListener, and in SEARCH style a
                // CloseButtonListener; both receive this helper.
                leftButton.setOnClickListener(new BackButtonListener(this));
                leftTitle = (TextView) navBarView.findViewById(R.id.navigation_bar_normale_tv_left_title);
                centerTitle = (TextView) navBarView.findViewById(R.id.navigation_bar_normale_tv_center_title);
                rightTitle = (TextView) navBarView.findViewById(R.id.navigation_bar_normale_tv_right_title);
                rightButton = (ImageView) navBarView.findViewById(R.id.navigation_bar_normale_iv_right_btn);

                break;

            case SEARCH://搜索模式

                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.navigation_bar_search);
                navBarView = actionBar.getCustomView();
                leftButton = (ImageView) navBarView.findViewById(R.id.navigation_bar_search_iv_left_btn);
                leftButton.setOnClickListener(new CloseButtonListener(this));
                searchInput = (EditText) navBarView.findViewById(R.id.navigation_bar_search_et_input_search_key);
                searchButton = (ImageView) navBarView.findViewById(R.id.navigation_bar_search_iv_search_btn);
                rightButton = (ImageView) navBarView.findViewById(R.id.navigation_bar_search_tv_right_btn);

                break;

            // Any other style leaves the bar untouched and every widget null.
            default:

                break;

        }

    }

    /**
     * @return 左侧图片按钮控件
     */
    public ImageView getLeftButton() {
        return leftButton;
    }

    /**
     * 向导航条根布局添加自定义控件
     */
    public void addCustomView(View v) {
        // Only a ClassCastException is caught: when the root layout is not a ViewGroup, the view
        // is not added and a warning is logged.
        try {
            ((ViewGroup) navBarView).addView(v);
        } catch (ClassCastException e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), "method " + "addView()：" + "mRootView is not a ViewGroup.");
        }
    }

    /**
     * 设置左侧按钮背景图片
     */
    public void setLeftButtonImage(Integer resId) {
        if (actionBar == null) {
            LogUtils.logWarn(NavigationBarHelper.class, "method " + "setLeftBtnImgResId(Integer resId)：" + "mNavigationBar = "
                    + (actionBar == null ? "null" : actionBar.toString()));
        } else {
            // The left image applies only in NORMAL style; in SEARCH style the call is silently
            // ignored.
            switch (style) {
                case NORMAL:
                    setImage(leftButton, resId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置左侧标题文本
     */
    public void setLeftTitle2(String title) {
        if (actionBar == null) {
            LogUtils.logWarn(NavigationBarHelper.class, "method " + "setLeftTitle(String title)：" + "mNavigationBar = "
                    + (actionBar == null ? "null" : actionBar.toString()));
        } else {
            switch (style) {
                case NORMAL:
                    setText3(leftTitle, title);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @return 左侧按钮文本
     */
    public TextView getLeftTitle() {
        return leftTitle;
    }

    /**
     * 设置右侧图片
     */
    public void setRightButtonImage(Integer resId) {
        if (actionBar == null) {
            LogUtils.logWarn(NavigationBarHelper.class, "method " + "setRightBtnImgResId(Integer resId)：" + "mNavigationBar = "
                    + (actionBar == null ? "null" : actionBar.toString()));
        } else {
            switch (style) {
                case NORMAL:
                    setImage(rightButton, resId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置中间文本
     */
    public void setCenterTitle2(String title) {
        if (actionBar == null) {
            LogUtils.logWarn(NavigationBarHelper.class, "method " + "setCenterTitle(String title)：" + "mNavigationBar = "
                    + (actionBar == null ? "null" : actionBar.toString()));
        } else {
            switch (style) {
                case NORMAL:
                    setText3(centerTitle, title);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @return 中间文本控件
     */
    public TextView getCenterTitle() {
        return centerTitle;
    }

    /**
     * 设置右侧文本
     */
    public void setRightTitle(String title) {
        if (actionBar == null) {
            LogUtils.logWarn(getClass(), "method " + "setLeftTitle(String title)：" + "mNavigationBar = "
                    + (actionBar == null ? "null" : actionBar.toString()));
        } else {
            switch (style) {
                case NORMAL:
                    setText3(rightTitle, title);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @return 右侧按钮控件
     */
    public ImageView getRightButton() {
        return rightButton;
    }

    /**
     * @return 右侧文本控件
     */
    public TextView getRightTitle() {
        return rightTitle;
    }

    /**
     * @return 搜索框
     */
    public EditText getSearchInput() {
        // In NORMAL style the search widgets were never looked up, so this returns null with a
        // warning. In SEARCH style it returns the cached EditText, which is null only when there
        // was no ActionBar.
        if (style != NavigationBarStyle.SEARCH) {
            LogUtils.logWarn(getClass(), "method " + "getInputSearchEditText()：" + "current navigation bar mode is not SEARCH mode, so this method must return null.");
            return null;
        }
        return searchInput;
    }

    /**
     * @return 搜索按钮
     */
    public ImageView getSearchButton() {
        // Same rule as getSearchInput: null unless the bar was built in SEARCH style.
        if (style != NavigationBarStyle.SEARCH) {
            LogUtils.logWarn(getClass(), "method " + "getSearchBtn()：" + "current navigation bar mode is not SEARCH mode, so this method must return null.");
            return null;
        }
        return searchButton;
    }

}
