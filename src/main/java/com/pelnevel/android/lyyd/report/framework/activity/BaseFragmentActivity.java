/*
 * Abstract base activity whose onCreate sets up each screen in a fixed order: register with the
 * application, set the getLayoutId() layout, pick up a MultiStateView root, bind ButterKnife,
 * initViews(), configure the navigation bar when an action bar exists, then setListener(). That
 * MultiStateView, or one given through setMultiStateView(), backs the methods that switch between
 * loading, empty, error and content states. Each of those methods logs a warning and does nothing
 * when no state view is set. Launches and finish use slide animations, and resume and pause record
 * analytics page start and end.
 */
package com.pelnevel.android.lyyd.report.framework.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.interfaces.PageNameProvider;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView.ViewState;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

public abstract class BaseFragmentActivity extends FragmentActivity implements FinishableActivity, INavigationBar, PageNameProvider, ActivityJumper{

	/**
	 * Set to this activity in onCreate(); null before that.
	 */
	public Context context;
	
	private YBGApplication application;

	private ActionBar actionBar;
	
	private MultiStateView multiStateView;
	
	/**
	 * 获得布局ID
	 * @return
	 */
	protected abstract int getLayoutId();

	/**
	 * Lets a subclass supply the state view when the content root is not itself a MultiStateView.
	 */
	protected void setMultiStateView(MultiStateView multiStateView) {
		this.multiStateView = multiStateView;
	}
	
	/**
	 * Replaces all four paddings of the content view, so left, right and bottom become zero.
	 */
	public void setTopPadding(int topPadding) {
		View myView = LoadingDialogUtil.getContentView(this);
		myView.setPadding(0, topPadding, 0, 0);
	}

	/**
	 * 启动intent
	 */
	public void startIntent(Intent intent){
		startActivity(intent);
	}
	
	/**
	 * 启动Activity
	 */
	public void launchActivity(Class<?> activity){
		Intent intent = new Intent(this, activity);
		 
		startActivity(intent);
	}
	
	/**
	 * 显示空视图
	 * 
	 * @param resId		要在空视图中显示的图片id，如果为null，则不改变图片
	 * @param msg		要在空视图中显示的文本提示，如果为null，则不改变文本
	 */
	public void showEmptyView(Integer resId, String msg){
		if(multiStateView == null){
			LogUtils.logWarn(getClass(), "method showEmptyView()：mMultiStateView = null.");
		}else{
			// A null resId or msg keeps the image or text already in the empty view;
			// showDefaultEmptyView() passes both as null.
			if(resId != null)
				((ImageView)multiStateView.getView(ViewState.EMPTY).findViewById(R.id.empty_view_iv_empty_photo)).setImageResource(resId);
			if(msg != null)
				((TextView)multiStateView.getView(ViewState.EMPTY).findViewById(R.id.empty_view_tv_text_tips)).setText(msg);
			multiStateView.setViewState(ViewState.EMPTY);
		}
	}
	
	/**
	 * 显示网络错误视图
	 * 
	 * @param msg		要在网络错误视图中显示的文本提示，如果为空，则不改变文本
	 */
	public void onFailure(String msg){
		if(multiStateView == null){
			LogUtils.logWarn(getClass(), "method showEmptyView()：showNetworkErrorView = null.");
		}else{
			// Null and empty messages both keep the current error text.
			if(!TextUtils.isEmpty(msg))
				((TextView)multiStateView.getView(ViewState.ERROR).findViewById(R.id.error_view_tv_text_tips)).setText(msg);
			multiStateView.setViewState(ViewState.ERROR);
			// The listener goes on the whole error view, so a click anywhere on it calls retry();
			// a new listener is attached on every call.
			multiStateView.getView(ViewState.ERROR).setOnClickListener(new ActivityRetryListener(this));
		}
	}
	
	/**
	 * 显示加载视图
	 */
	public void showLoadingView(){
		if(multiStateView == null){
			LogUtils.logWarn(getClass(), "method showLoadingView()：mMultiStateView = null.");
		}else{
			multiStateView.setViewState(ViewState.LOADING);
		}
	}
	
	/**
	 * Activity from Right
	 */
	public void launchActivityFromRight(Class<?> activity){
		Intent intent = new Intent(this, activity);
		startActivity(intent);
		this.overridePendingTransition(  R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little );
	}
	
	
	/**
	 * 显示默认的空视图
	 */
	public void showDefaultEmptyView(){
		showEmptyView(null, null);
	}
	
	/**
	 * 显示默认的网络错误视图
	 */
	public void showDefaultNetworkError(){
		onFailure(null);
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
	
	/**
	 * 错误重试，点击错误页面的重新加载按钮，会触发此方法.子类重写此方法以达到不同的结果。
	 */
	public void retry(){
		
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so this exit animation replaces the default one; every
		// finish() call, including finishActivity(true), gets it.
		overridePendingTransition(R.anim.activity_fade_in_and_scale_from_little_to_normal, R.anim.activity_pop_out_to_right );
	}

	@Override
	public void finishActivity(boolean fromRight) {
		// True plays the pop-out-to-right animation through the overridden finish(); false calls
		// the platform finish() with the default transition.
		if(fromRight){
			finish();
		}else{
			super.finish();
		}
	}
	
	@Override
	public void jumpToActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void jumpToActivityForResultFromRight(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
		overridePendingTransition(  R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little );
	}
	
	@Override
	public void jumpToActivityFromRight(Intent intent) {
		startActivity(intent);
		overridePendingTransition(  R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little );
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregisterActivity() in onDestroy().
		application = YBGApplication.getApplication();
		context = BaseFragmentActivity.this;
		application.registerActivity(this);
		
		// A layout id of zero or less skips setContentView and leaves multiStateView null unless
		// setMultiStateView() is called.
		if(getLayoutId() > 0){
			setContentView(getLayoutId());
			View view = LoadingDialogUtil.getContentView(this);
			if (view instanceof MultiStateView) {
				multiStateView = (MultiStateView) view;
			}
		}
		// Binding comes before initViews() so ButterKnife-injected fields are ready when the
		// subclass initializes its views.
		ButterKnife.bind(this);
		initViews();

		actionBar = this.getActionBar();
		// The navigation bar is built, and the content pushed down by the divider height, only
		// when an action bar exists.
		if (actionBar != null) {
			initNavigationBar(new NavigationBarHelper(this, actionBar, getNavigationBarStyle()));
			setTopPadding(getResources().getDimensionPixelOffset(R.dimen.navigation_bar_normal_divider_height));
		}
		// Listeners are attached last, after the views and the navigation bar exist.
		setListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoadingDialogUtil.release();
		application.unregisterActivity(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 统计分析
		StatisticAnalysisUtil.endPage(this, getPageName());
	}
	
	@Override
	protected void onResume() {
		// Paired with endPage in onPause(), so each visible period of the activity is recorded as
		// one page.
		super.onResume();
		// 统计分析
		StatisticAnalysisUtil.startPage(this, getPageName());
	}

}
