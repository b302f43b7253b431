/*
 * Abstract base for support-library fragments with the same once-only inflation, ButterKnife
 * binding, analytics pairing and slide animations as the framework fragment base. onCreateView
 * also captures the root as the state view when it is a MultiStateView. showEmptyView3,
 * showNetworkErrorView, showLoadingView3 and showContentView switch that view's state, logging a
 * warning when none is set. Clicking the error view calls refreshPage(), which subclasses
 * override.
 */
package com.pelnevel.android.lyyd.report.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.interfaces.PageNameProvider;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView.ViewState;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * FragMent 基类
 * 
 */
public abstract class BaseSupportFragment extends Fragment implements ViewInitializer, PageNameProvider, ActivityJumper {
	/** 所依附的activity */
	public Activity activity;
	/** 根视图 */
	protected View rootView;

	private MultiStateView multiStateView;

	/**
	 * Lets a subclass supply the state view when its layout root is not a MultiStateView.
	 */
	protected void setMultiStateView(MultiStateView multiStateView) {
		this.multiStateView = multiStateView;
	}

	/**
	 * 显示空视图
	 * @param resId
     * @param msg
     */
	public void showEmptyView3(Integer resId, String msg) {
		if (multiStateView == null) {
			LogUtils.logWarn(getClass(), "method showEmptyView()：mMultiStateView = null.");
		} else {
			// Null arguments keep the current image or text; showDefaultEmptyView() passes both as
			// null.
			if (resId != null)
				((ImageView) multiStateView.getView(ViewState.EMPTY).findViewById(R.id.empty_view_iv_empty_photo)).setImageResource(resId);
			if (msg != null)
				((TextView) multiStateView.getView(ViewState.EMPTY).findViewById(R.id.empty_view_tv_text_tips)).setText(msg);
			multiStateView.setViewState(ViewState.EMPTY);
		}
	}

	/**
	 * 显示网络错误视图
	 * 
	 * @param msg		要在网络错误视图中显示的文本提示，如果为空，则不改变文本
	 */
	protected void showNetworkErrorView(String msg){
		if(multiStateView == null){
			LogUtils.logWarn(getClass(), "method showEmptyView()：showNetworkErrorView = null.");
		}else{
			// A null or empty msg keeps the current error text.
			if(!TextUtils.isEmpty(msg))
				((TextView)multiStateView.getView(ViewState.ERROR).findViewById(R.id.error_view_tv_text_tips)).setText(msg);
			multiStateView.setViewState(ViewState.ERROR);
			// A new listener is set on each call; clicking anywhere on the error view calls
			// refreshPage().
			multiStateView.getView(ViewState.ERROR).setOnClickListener(new FragmentRefreshListener(this));
		}
	}
	
	/**
	 * 获得布局ID
	 * 
	 * @return
	 */
	protected abstract int getLayoutId();

	/**
	 * 显示加载视图
	 */
	protected void showLoadingView3(){
		if(multiStateView == null){
			LogUtils.logWarn(getClass(), "method showLoadingView()：mMultiStateView = null.");
		}else{
			multiStateView.setViewState(ViewState.LOADING);
		}
	}

	/**
	 * 显示默认的空视图
	 */
	public void showDefaultEmptyView(){
		showEmptyView3(null, null);
	}
	/**
	 * 显示默认的网络错误视图
	 */
	public void showDefaultNetworkError(){
		showNetworkErrorView(null);
	}
	/**
	 * 显示内容视图
	 */
	public void showContentView(){
		if(multiStateView == null){
			LogUtils.logWarn(getClass(), "method showEmptyView()：mMultiStateView = null.");
		}else{
			multiStateView.setViewState(ViewState.CONTENT);
		}
	}

	public void jumpToActivity(Intent intent) {
		startActivity(intent);
	}

	public void jumpToActivity(Class<?> clazz) {
		// Uses the activity saved in onAttach() as the Intent context, so it must not be called
		// before the fragment is attached.
		Intent intent = new Intent(activity, clazz);
		startActivity(intent);
	}

	/**
	 * 带跳转回调
	 *
	 * @param requestCode
	 */
	@Override
	public void jumpToActivityForResult(Intent intent, int requestCode) {
		// The result returns to this fragment's onActivityResult().
		startActivityForResult(intent, requestCode);
	}

	public void jumpToActivityForResult(Class<?> clazz, int requestCode){
		Intent intent = new Intent(activity, clazz);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void jumpToActivityForResultFromRight(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
		// Applied right after the start call so the slide-in and shrink animations replace the
		// default transition.
		activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
	}

	public void jumpToActivityForResultFromRight(Class<?> clazz, int requestCode) {
		Intent intent = new Intent(activity, clazz);
		startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
	}

	@Override
	public void jumpToActivityFromRight(Intent intent) {
		startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
	}

	public void jumpToActivityFromRight(Class<?> clazz) {
		Intent intent = new Intent(activity, clazz);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores getActivity() for the navigation helpers and the analytics calls.
		this.activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getLayoutId() > 0) {
			View view = null;
			// Inflates only while rootView is null; when the view is recreated later, the cached
			// rootView is returned instead of a new inflation.
			if (rootView == null) {
				view = inflater.inflate(getLayoutId(), container, false);
				if (view instanceof MultiStateView) {
					multiStateView = (MultiStateView) view;
				}
			}
			// Rebinding is needed because onDestroyView() unbinds, so a reused rootView must be
			// bound again.
			ButterKnife.bind(this, rootView == null ? view :  rootView);
			// initViews() and setListener() run after binding, and only for a newly inflated root.
			if (rootView == null) {
				rootView = view;
				initViews();
				setListener();
			}
		}
		// Null when getLayoutId() is zero or less and no view was cached.
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LoadingDialogUtil.release();
		ButterKnife.unbind(this);
	}

	/**
	 * 视图销毁时解除ButterKnife绑定
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the bind in onCreateView(), which rebinds the same cached rootView when the
		// view returns.
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// 统计分析
		if(hidden){
			if(isResumed()){
				// 隐藏时若处于resume状态，记录页面结束
				StatisticAnalysisUtil.endPage(activity, getPageName());
			}
		}else{
			// Becoming visible opens a page record; hiding while resumed closes it.
			StatisticAnalysisUtil.startPage(activity, getPageName());
		}
	}
	
	@Override
	public void onPause() {
		// Only a visible fragment closes its page on pause; for a hidden one, onHiddenChanged()
		// handles the record.
		if(!isHidden()){
			// 统计分析
			StatisticAnalysisUtil.endPage(activity, getPageName());
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment opens no page on resume; onHiddenChanged(false) opens it when the
		// fragment is shown.
		if(!isHidden()){
			// 统计分析
			StatisticAnalysisUtil.startPage(activity, getPageName());
		}
	}

	/**
	 * 刷新页面，点击刷新按钮，会触发此方法.子类重写此方法以达到不同的结果。
	 */
	public void refreshPage(){}
}
