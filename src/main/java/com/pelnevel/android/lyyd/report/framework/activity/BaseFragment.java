/*
 * Abstract base for android.app fragments. onCreateView inflates the getLayoutId() layout once,
 * caches it as rootView, binds ButterKnife, then calls the subclass's initViews() and
 * setListener(). The lifecycle hooks pair StatisticAnalysisUtil startPage and endPage calls with
 * resume, pause, show and hide. The navigation helpers start activities with a slide-in-from-right
 * animation.
 */
package com.pelnevel.android.lyyd.report.framework.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.interfaces.PageNameProvider;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * FragMent 基类
 * 
 */
public abstract class BaseFragment extends Fragment implements ViewInitializer, PageNameProvider, ActivityJumper{
	
	/** 所依附的activity */
	protected Activity activity;
	/** 根视图 */
	protected View rootView;
	private MultiStateView multiStateView;
	
	/**
	 * 获得布局ID
	 * @return
	 */
	protected abstract int getLayoutId();

	@Override
	public void jumpToActivityForResult(Intent intent, int requestCode) {
		// Started through the fragment, so the result is delivered to this fragment's
		// onActivityResult().
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void jumpToActivityForResultFromRight(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
		// Must follow the start call so the custom enter and exit animations apply to that
		// transition; activity is null before onAttach().
		activity.overridePendingTransition(  R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little );
	}
	
	@Override
	public void jumpToActivityFromRight(Intent intent) {
		startActivity(intent);
		activity.overridePendingTransition(  R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little );
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getLayoutId() > 0) {
			View view = null;
			// Inflates only while rootView is null; later calls reuse the cached view.
			if (rootView == null) {
				view = inflater.inflate(getLayoutId(), container, false);
				if (view instanceof MultiStateView) {
					multiStateView = (MultiStateView) view;
				}
			}
			// Binds to the fresh view on first creation, else rebinds to the cached rootView.
			ButterKnife.bind(this, rootView == null ? view :  rootView);
			// Runs after binding so bound fields are set, and only for a newly inflated root.
			if (rootView == null) {
				rootView = view;
				initViews();
				setListener();
			}
		}
		// Returns null when getLayoutId() is zero or negative and nothing was inflated before.
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls LoadingDialogUtil.release() and clears ButterKnife bindings when the fragment is
		// destroyed.
		LoadingDialogUtil.release();
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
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
			StatisticAnalysisUtil.startPage(activity, getPageName());
		}
	}
	
	@Override
	public void onPause() {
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
	
}
