/*
 * Shows the applications page: a grid whose header holds two featured apps and whose cells list
 * the rest, launching an app when the user taps it. initViews inflates the header, builds an
 * AppInfoCache wired to this fragment's handler and shows the loading view; onStart and
 * refreshPage then ask that cache to load the list. bindViews copies firstApp, secondApp and
 * otherApps into the header and grid, then reveals the content. Users of type "3" get an empty
 * view, and no header or loader is created for them. Every launch goes through jumpToAppPage2,
 * which picks the target by app type and then counts the click.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.HeaderGridView;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.module.cms.CMSListActivity;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.apps.data.AppInfoCache;
import com.pelnevel.android.lyyd.report.module.main.apps.adapter.OtherAppsAdapter;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppCodeLists;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用页
 */
public class AppsPageFragment extends BaseSupportFragment implements View.OnClickListener {
	
	/* 应用信息集合 */
	List<AppInfo> allApps = new ArrayList<AppInfo>();
	/**
	 * Apps shown as grid cells below the header; the adapter is built from this list, and a cell's
	 * index in it is its grid position minus one header row.
	 */
	List<AppInfo> otherApps = new ArrayList<AppInfo>();

	/* 第一个应用的View */
	private View firstAppContainer;
	private ImageView firstAppIcon;
	private TextView firstAppName;
	private TextView firstAppDescription;

	/* 第二个应用的View */
	private View secondAppContainer;
	private ImageView secondAppIcon;
	private TextView secondAppName;
	private TextView secondAppDescription;

	/* 其它应用容器 */
	private HeaderGridView gridView;
	/* 第一个应用 */
	AppInfo firstApp;
	/* 第二个应用 */
	AppInfo secondApp;
	/* 图片选项 */
	private DisplayImageOptions imageOptions;
	/* 应用信息缓存加载器 */
	private AppInfoCache appLoader;
	/* 其它应用适配器 */
	private OtherAppsAdapter otherAppsAdapter;
	/* 上次加载应用列表的时间 */
	private long lastClickTime = 0;
	
	/**
	 * Passed to AppInfoCache in initViews, so load results are delivered to this fragment's
	 * AppsFragmentHandler.
	 */
	Handler handler = new AppsFragmentHandler(this);
	
	
	/**
	 * 关联事件源(针对GridView)
	 */
	@OnItemClick(R.id.apps_page_fragment_gv_other_apps_containers)
	void jumpToOtherAppPage(AdapterView<?> parent, View view, int position, long id) {
		// Header cells fill the first row, one position per column, so positions below the column
		// count belong to the header, whose clicks onClick handles. With 4 columns, position 6
		// maps to otherApps index 2.
		int columnNum = gridView.getNumColumns();
		if(position < columnNum) {
			return;
		}
		AppInfo app = otherApps.get(position - columnNum);
		jumpToAppPage2(app);
	}
	
	
	/**
	 * 过滤用户不可用的应用
	 */
	List<AppInfo> filterApps(List<AppInfo> apps) {
		// Keeps every non-base app, but a base app survives only if its id is among the report app
		// codes. A null list is logged and gives an empty list, never null. Example: base apps
		// "grade" and "exam" with only "grade" listed, plus one light app, yield "grade" and the
		// light app.
		List<AppInfo> resultList = new ArrayList<AppInfo>();
		if(apps != null) {
			List<String> reportAppCodes = AppCodeLists.getReportAppCodes();
			for(AppInfo app : apps) {
				if(app.getAppType() == AppType.BASE_APP) {
					if(!reportAppCodes.contains(app.getAppId())) {	// 功能类型的应用是否开通判断
						continue;
					}
				}
				resultList.add(app);
			}
		}else{
			LogUtils.logInfo(getClass(), "method filterOutApps()：appList = null.");
		}
		return resultList;
	}
	
	
	/**
	 * 设置应用页的标题栏
	 */
	private void setupTitleBar() {
		rootView.findViewById(R.id.navigation_bar_normale_iv_left_btn).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.navigation_bar_normale_tv_center_title)).setText(getString(R.string.app));
	}


	@Override
	protected int getLayoutId() {
		return R.layout.apps_page_fragment;
	}


	@Override
	public String getPageName() {
		return "applications";
	}


	/**
	 * 跳转到应用的主页面
	 */
	private void jumpToAppPage2(AppInfo app) {
		if(app == null) {
			LogUtils.logWarn(getClass(), "method jumpToAppPage()：app = null.");
			return;
		}
		// The app id doubles as the intent action. Base apps are reached through an activity
		// declared for that action, while light and CMS apps replace it with ACTION_VIEW and an
		// explicit class. The appInfo extra travels with every type.
		Intent intent = new Intent(app.getAppId());
		intent.putExtra("appInfo", app);
		switch (app.getAppType()) {
		case BASE_APP:
			try {
				jumpToActivityFromRight(intent);
			} catch (ActivityNotFoundException e) {
				// No activity answers the action, so the user sees a toast instead of a crash; the
				// click is still counted below.
				ToastUtils.showMsgIfTopActivity(activity, "程序猿正在加班加点赶功能");
			}
			break;
		case LIGHT_APP:
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClass(activity, LightAppActivity.class);
			intent.putExtra("isNeedUpdateNavigationBarTitle", true);
			intent.putExtra("isOneKeyReturn", true);
			jumpToActivityFromRight(intent);
			break;
		case CMS_APP:
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClass(activity, CMSListActivity.class);
			jumpToActivityFromRight(intent);
			break;
		default:
			break;
		}
		// Counted for every non-null app once the switch ends, including a failed base launch and
		// an unknown type that launches nothing.
		countClickApps2(app);
	}


	@Override
	public void initViews() {
		setupTitleBar();
		gridView = (HeaderGridView) rootView.findViewById(R.id.apps_page_fragment_gv_other_apps_containers);
		setMultiStateView((MultiStateView) rootView.findViewById(R.id.apps_page_fragment_multi_state_view));
		// User type "3" sees the empty view and returns before the header, image options and
		// loader are created, so later code must not assume those fields are set.
		if("3".equals(AppConfig2.currentUser.getUserType())) {
			showEmptyView3(R.drawable.no_report, getString(R.string.no_apps));
			return;
		}
		// 设置GridView的头部布局BEGIN
		View headerView = LayoutInflater.from(activity).inflate(R.layout.apps_page_list_header, null);
		firstAppContainer = headerView.findViewById(R.id.apps_page_list_header_rl_first_app_container);
		firstAppIcon = (ImageView) headerView.findViewById(R.id.apps_page_list_header_iv_first_app_icon);
		firstAppName = (TextView) headerView.findViewById(R.id.apps_page_list_header_tv_first_app_name);
		firstAppDescription = (TextView) headerView.findViewById(R.id.apps_page_list_header_tv_first_app_description);

		secondAppContainer = headerView.findViewById(R.id.apps_page_list_header_rl_second_app_container);
		secondAppIcon = (ImageView) headerView.findViewById(R.id.apps_page_list_header_iv_second_app_icon);
		secondAppName = (TextView) headerView.findViewById(R.id.apps_page_list_header_tv_second_app_name);
		secondAppDescription = (TextView) headerView.findViewById(R.id.apps_page_list_header_tv_second_app_description);
		// With the header added, the grid's first row is header cells, which jumpToOtherAppPage
		// skips past.
		gridView.addHeaderView(headerView);
		// 设置GridView的头部布局END

		// 初始化
		imageOptions = ImageHelper.buildOptions(0, R.drawable.default_app_icon, R.drawable.default_app_icon, R.drawable.default_app_icon, true);
		appLoader = new AppInfoCache(activity, handler);
		// Stays on the loading view until bindViews switches to content.
		showLoadingView3();
	}


	/**
	 * 绑定第一个应用的View
	 */
	private void bindFirstApp() {
		// A missing first app hides its container rather than leaving a stale icon and text.
		if(firstApp != null) {
			ImageHelper.displayImage(firstApp.getIconUrl(), firstAppIcon, imageOptions);
			firstAppName.setText(firstApp.getAppName());
			firstAppDescription.setText(firstApp.getAppDescription());
			firstAppContainer.setVisibility(View.VISIBLE);
		}else {
			firstAppContainer.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 绑定第二个应用的View
	 */
	private void bindSecondApp() {
		// Same rule as the first app: null hides the container.
		if(secondApp != null) {
			ImageHelper.displayImage(secondApp.getIconUrl(), secondAppIcon, imageOptions);
			secondAppName.setText(secondApp.getAppName());
			secondAppDescription.setText(secondApp.getAppDescription());
			secondAppContainer.setVisibility(View.VISIBLE);
		}else{
			secondAppContainer.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 绑定其它应用的View
	 */
	private void bindOtherApps() {
		// The adapter is built once from otherApps, and afterwards only notifyDataSetChanged runs.
		// A new list assigned to otherApps would not reach the adapter, so the list must be
		// changed in place.
		if(otherAppsAdapter == null) {
			otherAppsAdapter = new OtherAppsAdapter(activity, otherApps, R.layout.other_apps_item);
			gridView.setAdapter(otherAppsAdapter);
		}else{
			otherAppsAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Binds both header apps and the grid before switching from the loading view to the content
	 * view.
	 */
	final void bindViews() {
		bindFirstApp();
		bindSecondApp();
		bindOtherApps();
		showContentView();
	}


	@Override
	public void onClick(View v) {
		// setListener registers this fragment on the two header containers; grid cells go through
		// jumpToOtherAppPage instead.
		switch (v.getId()) {
		case R.id.apps_page_list_header_rl_first_app_container:
			jumpToAppPage2(firstApp);
			break;
		case R.id.apps_page_list_header_rl_second_app_container:
			jumpToAppPage2(secondApp);
			break;
		default:
			break;
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		// Skipped for user type "3", whose loader was never created.
		if(!"3".equals(AppConfig2.currentUser.getUserType())) {
			long currentTime = System.currentTimeMillis();
			// Throttles reloads to one per five seconds. lastClickTime starts at 0, so the first
			// start loads; a restart 3000 ms later is skipped, and one 6000 ms later loads again.
			if ((currentTime - lastClickTime) > 5000) {
				lastClickTime = currentTime;
				appLoader.loadAppList();
			}
		}
	}


	@Override
	public void refreshPage() {
		// Reloads unconditionally and leaves lastClickTime untouched, so the next onStart still
		// applies its own five-second window.
		showLoadingView3();
		appLoader.loadAppList();
	}


	@Override
	public void setListener() {
		// The containers stay null when initViews returned early for user type "3", hence the
		// checks.
		if(firstAppContainer != null) {
			firstAppContainer.setOnClickListener(this);
		}
		if(secondAppContainer != null) {
			secondAppContainer.setOnClickListener(this);
		}
	}
	
	
	/**
	 * 应用点击事件次数统计
	 */
	private void countClickApps2(AppInfo app) {
		if(app == null) {
			LogUtils.logWarn(getClass(), "method countClickApps()：app = null.");
			return;
		}
		// Base apps map a fixed set of ids to event constants, and any other id is not counted.
		// Light and CMS apps build the event id from the school and app ids instead.
		String appId = app.getAppId();
		switch (app.getAppType()) {
		case BASE_APP:
			if(appId.equals("library")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsBook);
			}else if(appId.equals("libraryReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsBookReport);
			}else if(appId.equals("bookService")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsBookService);
			}else if(appId.equals("studentContact")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsClassContact);
			}else if(appId.equals("oneCard")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsConsume);
			}else if(appId.equals("oneCardReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsConsumeReport);
			}else if(appId.equals("schedule")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsCourse);
			}else if(appId.equals("exam")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsExam);
			}else if(appId.equals("grade")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsGrade);
			}else if(appId.equals("friendshipService")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsLookForSomeone);
				// This id also starts a timed event, as light and CMS clicks do.
				StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.applicationsLookForSomeone);
			}else if(appId.equals("teacherContact")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsStaffContact);
			}else if(appId.equals("studentBookBorrowReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsStudentBook);
			}else if(appId.equals("studentConsumeReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsStudentConsume);
			}else if(appId.equals("studentGradeReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsStudentGrade);
			}else if(appId.equals("gradeReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsStudyReport);
			}else if(appId.equals("teacherBookBorrowReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsTeacherBook);
			}else if(appId.equals("teacherConsumeReport")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsTeacherConsume);
			}else if(appId.equals("grade2")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsGrade2);
			}else if(appId.equals("gradeReport2")) {
				StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.applicationsStudyReport2);
			}
			break;
		case LIGHT_APP:
			// Example: school id 1001 and app id news give <module>_<click>_light_app_1001_news,
			// where the two placeholders are the module and event-type string values.
			String appEventIdStr = StatisticAnalysisUtil.KeyEventModule.APPLICATIONS.getStringValue() + "_" + StatisticAnalysisUtil.KeyEventType.CLICK.getStringValue() + "_light_app_" +
					AppConfig2.currentUser.getSchoolId() + "_" + appId;
			StatisticAnalysisUtil.countKeyEvent2(activity, appEventIdStr);
			StatisticAnalysisUtil.recordTimedEvent(appEventIdStr);
			break;
		case CMS_APP:
			// Same pattern, with _cms_ in place of _light_app_.
			String cmsEventIdStr = StatisticAnalysisUtil.KeyEventModule.APPLICATIONS.getStringValue() + "_" + StatisticAnalysisUtil.KeyEventType.CLICK.getStringValue() + "_cms_" +
					AppConfig2.currentUser.getSchoolId() + "_" + appId;
			StatisticAnalysisUtil.countKeyEvent2(activity, cmsEventIdStr);
			StatisticAnalysisUtil.recordTimedEvent(cmsEventIdStr);
			break;
		default:
			break;
		}
	}
	
}
