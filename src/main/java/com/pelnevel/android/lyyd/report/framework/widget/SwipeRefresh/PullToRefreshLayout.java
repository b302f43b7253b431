/*
 * Extends SwipeRefreshLayout with pull-up loading and scroll-direction callbacks, all driven from
 * dispatchTouchEvent. That method watches each gesture and then passes it on unchanged, so
 * pull-down refresh still works. Lifting the finger after an upward drag longer than the touch
 * slop starts a load when canLoadMore allows it. canLoadMore requires loading to be enabled, more
 * data, no load or refresh in progress, a listener, and the content at its bottom. The caller ends
 * each load with setLoading(false), which clears the flag and removes the list footer; until then
 * no new load starts.
 */
package com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pelnevel.android.lyyd.report.module.main.social.widget.OnDialogActionListener;

/**
 * <p>标题 : 下拉刷新、上拉加载更多的布局</p>
 * Pull down refreshes (SwipeRefreshLayout); lifting the finger after pulling up while the content
 * cannot scroll further down loads more, until setHasNoMoreData(true). While loading more, a list
 * content shows a progress footer.
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

	/**
	 * <p>标题 : 下拉刷新、上拉加载的回调</p>
	 */
	public interface OnPullToRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
		void onLoadMore();
	}

	private OnPullToRefreshListener mListener;
	/**
	 * Told of the scroll direction: onConfirm when the content scrolls down (finger moving up),
	 * onCancel when it scrolls up.
	 */
	private OnDialogActionListener mScrollListener;
	private boolean mPullUpToLoadEnable;
	private boolean mHasNoMoreData;
	/**
	 * True from the start of a load until setLoading(false), and blocks any further load.
	 */
	private boolean mLoading;
	private final int mTouchSlop;
	private float mDownY;
	/**
	 * 0 before the first move past the slop in a gesture, 1 after the finger moves up, -1 after it
	 * moves down; the callbacks fire only when this value changes.
	 */
	private int mScrollDirection;
	/**
	 * The progress footer while loading, null otherwise, so repeated setLoading calls add or
	 * remove it only once.
	 */
	private View mFooterView;
	/** The refresh circle, added by the constructor; refreshing brings it to the front. */
	private final View mCircle;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Relies on the SwipeRefreshLayout constructor having already added its circle as the
		// first child; children from the layout are added later.
		mCircle = getChildAt(0);
	}

	public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
		mListener = listener;
		setOnRefreshListener(listener);
	}

	public void setOnScrollUpOrDownListener(OnDialogActionListener listener) {
		mScrollListener = listener;
	}

	/**
	 * <p>标题 : 设置是否允许上拉加载</p>
	 */
	public void setPullUpToLoadEnable(boolean enable) {
		mPullUpToLoadEnable = enable;
	}

	/**
	 * <p>标题 : 设置是否已没有更多数据（为true时不再上拉加载）</p>
	 */
	public void setHasNoMoreData(boolean hasNoMoreData) {
		mHasNoMoreData = hasNoMoreData;
	}

	/**
	 * <p>标题 : 设置加载更多的状态</p>
	 */
	public void setLoading(boolean loading) {
		mLoading = loading;
		View target = getTarget();
		// Content that is not a ListView only gets the flag; no footer is shown.
		if (!(target instanceof ListView)) {
			return;
		}
		ListView listView = (ListView) target;
		if (loading && mFooterView == null) {
			mFooterView = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
			// Added as not selectable, so it cannot be clicked like an item.
			listView.addFooterView(mFooterView, null, false);
			// Scrolls to the last position, which is the new footer, so the spinner comes into
			// view.
			listView.setSelection(listView.getCount() - 1);
		} else if (!loading && mFooterView != null) {
			listView.removeFooterView(mFooterView);
			mFooterView = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mScrollDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured from the touch-down point, not from the previous move.
			float dy = ev.getY() - mDownY;
			if (mScrollListener != null && Math.abs(dy) > mTouchSlop) {
				// A negative dy means the finger moved up and the content scrolls down, which
				// gives 1.
				int direction = dy < 0 ? 1 : -1;
				if (direction != mScrollDirection) {
					mScrollDirection = direction;
					if (direction > 0) {
						mScrollListener.onConfirm();
					} else {
						mScrollListener.onCancel();
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at y 500 and up at 470 with a slop of 16 is a 30-pixel pull up, which
			// is enough to try loading.
			if (mDownY - ev.getY() > mTouchSlop && canLoadMore()) {
				// The footer and flag are set before the listener runs.
				setLoading(true);
				mListener.onLoadMore();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean canLoadMore() {
		View target = getTarget();
		// canScrollVertically(1) is false when the content cannot move further toward its end,
		// which means it is at the bottom.
		return mPullUpToLoadEnable && !mHasNoMoreData && !mLoading && !isRefreshing() && mListener != null
				&& target != null && !target.canScrollVertically(1);
	}

	/**
	 * The content view: the child that is not the refresh circle (which a refresh moves to the end).
	 */
	private View getTarget() {
		// The circle can be at any index, so it is found by identity rather than by position.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != mCircle) {
				return getChildAt(i);
			}
		}
		return null;
	}
}
