/*
 * A FrameLayout that keeps one of four views visible: three state views inflated in the
 * constructor, and a content view taken from whatever other child is added. Every addView and
 * every state change runs setView, which shows the view for the current state and sets the rest to
 * GONE.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.report.R;

/**
 * <p>标题 : 多状态视图</p>
 * Shows one of four views: the content (the child given in the layout), a loading view, an error
 * view and an empty view. The three state views come from the common layouts.
 */
public class MultiStateView extends FrameLayout {

	public enum ViewState {
		CONTENT, LOADING, ERROR, EMPTY
	}

	private View mContentView;
	private View mLoadingView;
	private View mErrorView;
	private View mEmptyView;
	/**
	 * Starts at CONTENT, so the content from the layout is shown until a caller switches the
	 * state.
	 */
	private ViewState mViewState = ViewState.CONTENT;

	public MultiStateView(Context context) {
		this(context, null);
	}

	public MultiStateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without attaching, so all three fields are set before the addView calls below.
		// The override compares children against these fields, and an unset field would make a
		// state view count as content.
		mLoadingView = inflater.inflate(R.layout.common_loading_view, this, false);
		mErrorView = inflater.inflate(R.layout.common_error_view, this, false);
		mEmptyView = inflater.inflate(R.layout.common_empty_view, this, false);
		// Every addView variant ends in the overridden addView, so these calls run it too.
		addView(mLoadingView);
		addView(mErrorView);
		addView(mEmptyView);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Any child that is not one of the state views is the content view.
		if (child != mLoadingView && child != mErrorView && child != mEmptyView) {
			// If several other children are added, only the last one is managed; earlier ones keep
			// whatever visibility they had.
			mContentView = child;
		}
		super.addView(child, index, params);
		// Visibility is applied again after each add, so a view added for a state that is not
		// current starts as GONE; for example, content added while LOADING stays hidden.
		setView();
	}

	/**
	 * <p>标题 : 获取某个状态对应的视图</p>
	 */
	public View getView(ViewState state) {
		switch (state) {
		case LOADING:
			return mLoadingView;
		case ERROR:
			return mErrorView;
		case EMPTY:
			return mEmptyView;
		default:
			return mContentView;
		}
	}

	public void setViewState(ViewState state) {
		// Setting the same state again does nothing.
		if (state != mViewState) {
			mViewState = state;
			setView();
		}
	}

	private void setView() {
		for (ViewState state : ViewState.values()) {
			View view = getView(state);
			if (view != null) {
				// Views that do not exist yet, such as the content view before it is added, are
				// skipped.
				view.setVisibility(state == mViewState ? View.VISIBLE : View.GONE);
			}
		}
	}
}
