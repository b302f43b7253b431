package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.pelnevel.android.lyyd.report.R;

/**
 * 可左滑露出删除按钮的列表项。内容放在左侧，删除按钮（R.id.holder）在右侧屏幕外，
 * 列表把触摸事件通过 onRequireTouchEvent 交给它。
 */
public class SlideViewForMyExam extends LinearLayout {

    /**
     * 状态：收起
     */
    public static final int SLIDE_STATUS_OFF = 0;
    /**
     * 状态：展开
     */
    public static final int SLIDE_STATUS_ON = 1;
    /**
     * 状态：正在滑动
     */
    public static final int SLIDE_STATUS_START_SCROLL = 2;

    private FrameLayout mViewContent;
    private View mHolder;
    private Scroller mScroller;
    private SlideStateListener mOnSlideListener;
    private SlideEditClickListener mOnUpWhenTouchCallBack;

    private int mTouchSlop;
    private int mDownX;
    private int mDownY;
    private int mLastX;
    private boolean mIsSliding;

    public SlideViewForMyExam(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        View.inflate(context, R.layout.examination_slide_view, this);
        mViewContent = (FrameLayout) findViewById(R.id.examination_slide_view_content);
        mHolder = findViewById(R.id.holder);
    }

    /**
     * 设置内容视图
     */
    public void setContentView(View view) {
        mViewContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return mViewContent.getChildAt(0);
    }

    public void setOnSlideListener(SlideStateListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    public void setOnUpWhenTouchCallBack(SlideEditClickListener onUpWhenTouchCallBack) {
        mOnUpWhenTouchCallBack = onUpWhenTouchCallBack;
    }

    /**
     * 平滑收起
     */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
            notifyState(SLIDE_STATUS_OFF);
        }
    }

    /**
     * 立即收起，无动画（列表项复用时用）
     */
    public void shrinkDisappear() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    /**
     * 由列表转交的触摸事件
     */
    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int holderWidth = mHolder.getWidth();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mIsSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastX;
                if (!mIsSliding && Math.abs(x - mDownX) > mTouchSlop
                        && Math.abs(x - mDownX) > Math.abs(y - mDownY) * 2) {
                    mIsSliding = true;
                    notifyState(SLIDE_STATUS_START_SCROLL);
                }
                if (mIsSliding) {
                    int newScrollX = getScrollX() - deltaX;
                    if (newScrollX < 0) {
                        newScrollX = 0;
                    } else if (newScrollX > holderWidth) {
                        newScrollX = holderWidth;
                    }
                    scrollTo(newScrollX, 0);
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (mIsSliding) {
                    // 超过一半则展开，否则收起
                    if (getScrollX() > holderWidth / 2) {
                        smoothScrollTo(holderWidth);
                        notifyState(SLIDE_STATUS_ON);
                    } else {
                        smoothScrollTo(0);
                        notifyState(SLIDE_STATUS_OFF);
                    }
                } else if (Math.abs(x - mDownX) <= mTouchSlop && Math.abs(y - mDownY) <= mTouchSlop) {
                    if (getScrollX() != 0) {
                        // 已展开时点到内容区则收起
                        if (x < getWidth() - holderWidth) {
                            shrink();
                        }
                    } else if (mOnUpWhenTouchCallBack != null) {
                        mOnUpWhenTouchCallBack.onEditClick(this);
                    }
                }
                mIsSliding = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsSliding) {
                    smoothScrollTo(0);
                    notifyState(SLIDE_STATUS_OFF);
                }
                mIsSliding = false;
                break;
            default:
                break;
        }
    }

    private void notifyState(int state) {
        if (mOnSlideListener != null) {
            mOnSlideListener.onSlideStateChanged(this, state);
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 滑动状态变化回调，state 为 1 时表示已展开
     */
    public interface SlideStateListener {
        void onSlideStateChanged(View view, int state);
    }

    /**
     * 未滑动时手指抬起（点击）的回调
     */
    public interface SlideEditClickListener {
        void onEditClick(View view);
    }
}
