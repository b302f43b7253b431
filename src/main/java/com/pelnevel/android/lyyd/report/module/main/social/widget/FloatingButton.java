/*
 * Image button that slides off the bottom and back by translating on the Y axis, and hides itself
 * 3 seconds after appearing. show and hide both go through toggle, which updates isVisible,
 * computes the target offset and either animates to it or jumps there. Each show that actually
 * changes the state schedules a fresh auto-hide through hide(long), which keeps only the latest
 * pending timer.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮按钮，显示后一段时间自动隐藏。
 */
public class FloatingButton extends ImageView {
    private boolean isVisible;// 标志位。标志butten当前是否处于可视状态。
    private Timer hideTimer;// 无操作后，自动消失的按钮计时器。
    private final int TRANSLATE_DURATION_MILLIS = 200;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    // 3秒后button隐藏。
    private final int AUTO_HIDE_MILLISECOND  = 3000;

    public FloatingButton(Context context) {
        this(context, null);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The timer is created before init, because init may call hide(long), which first cancels
        // the current timer.
        hideTimer = new Timer();
        init();
    }

    /**
     * 获取当前按钮的底部外边距。
     */
    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    //统一初始化。
    private void init(){
        setBackgroundResource(R.drawable.social_page_top_btn_selector);
        setImageResource(R.drawable.top_btna4);
        int padding = DensityUtil.dpToPx(getContext(), 4);
        setPadding(padding, padding,padding,padding);

        // A button that starts visible gets its auto-hide scheduled at once; an invisible one only
        // records its state.
        if (getVisibility() == View.VISIBLE) {
            isVisible = true;
            hide(AUTO_HIDE_MILLISECOND);
        } else {
            isVisible = false;
        }
    }

    //显示状态和隐藏状态的切换。
    final void toggle(boolean terminalStatus,final boolean animate, boolean force) {
        // Does nothing when the button is already in the requested state, unless force is set.
        // isVisible is updated before any deferral, so a repeated call made while waiting for
        // layout is ignored.
        if (isVisible != terminalStatus || force) {
            isVisible = terminalStatus;
            int height = getHeight();
            // Before the first layout the height is 0, so the offset cannot be computed yet. The
            // work is handed to a pre-draw listener and this call returns. If the observer is no
            // longer alive, execution falls through and uses height 0.
            if (height == 0 && !force) {
                final ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ToggleOnPreDrawListener(this, terminalStatus, animate));
                    return;
                }
            }

            int translationY = 0;
            if (terminalStatus) {
                translationY = 0;
            } else {
                // Hiding moves the button down by its height plus its bottom margin; for example,
                // 48 px tall with a 16 px margin gives an offset of 64 px.
                translationY = height + getMarginBottom();
            }

            if (animate) {
                ViewPropertyAnimator.animate(this).setInterpolator(mInterpolator)
                        .setDuration(TRANSLATE_DURATION_MILLIS)
                        .translationY(translationY);
            } else {
                ViewHelper.setTranslationY(this, translationY);
            }

            if(terminalStatus) {
                hide(AUTO_HIDE_MILLISECOND);
            }
        }
    }

    /**
     * 将按钮隐藏到底部（带属性动画）。
     */
    public void hide() {
        hide(true);
    }

    // 在指定的毫秒数之后隐藏按钮。
    public void hide(long AUTO_HIDE_MILLISECOND) {
        // A cancelled Timer cannot take new tasks, so each call replaces it. Only the most recent
        // schedule stays pending, which restarts the countdown on every call.
        hideTimer.cancel();
        hideTimer = new Timer();
        // The timer fires on its background thread and hands the task to the UI thread.
        final HideFloatingButtonTask task = new HideFloatingButtonTask(this);
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(task);
            }
        }, AUTO_HIDE_MILLISECOND);
    }

    // 隐藏按钮，animate决定是否使用属性动画。
    public void hide(boolean animate) {
        // force is false, so the call is skipped if the button is already hidden.
        toggle(false, animate, false);
    }

    /**
     * 将按钮显示出来（带属性动画）。
     */
    public void show() {
        show(true);
    }

    /**
     * 将按钮显示出来，animate决定是否使用属性动画。
     * @param animate
     */
    public void show(boolean animate) {
        toggle(true, animate, false);
    }

}
