/*
 * Shows the settings page as a list whose rows come from the SettingFunctions enum, with a logout
 * footer below them. The generated binder sends row taps to onFunctionSelect. That method starts
 * an update check, asks whether to clear the cache, or opens a web page or the about screen, and
 * records a statistics event for each. Row type 0 draws a function row with a name, extra text and
 * an arrow; type 1 draws a separator. The handler made at construction goes to the update-check
 * presenter, and the logout and dialog listeners are given this activity.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.AlarmHelper;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.request.ClientPresenter;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.LogoutOrExitAppDialog;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

import java.util.ArrayList;

/**
 * 设置页面
 * 
 */
public class SettingsActivity extends BaseFragmentActivity {
	/**
	 * SettingsActivity$$ViewBinder sets and clears this field and also attaches its item click
	 * listener.
	 */
	@Bind(R.id.settings_page_lv) ListView mListView;
	private TextView logoutButton;// 退出登录按钮
	/**
	 * Made with this activity at construction and handed to the update-check presenter in
	 * initViews.
	 */
	Handler handler = new SettingsUpdateHandler(this);
	/**
	 * Points at the extra-info text of the CLEAR_CACHE row. It is reassigned each time getView
	 * binds that row, so it always tracks the most recently bound view.
	 */
	TextView cacheSizeView;
	/**
	 * Built in initViews with the page handler; only the CHECK_UPDATE row uses it.
	 */
	private ClientPresenter updateChecker;

	@Override
	protected int getLayoutId() {
		return R.layout.settings_page;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper mNavigationBarHelper) {
		mNavigationBarHelper.setCenterTitle2(getString(MyPageFragment.MyPageFunctions.SETTINGS.getNameResId()));
	}

	/**
	 * A divider height of zero leaves the spacing to the separator rows. The footer holding the
	 * logout button is added before setAdapter, because on older Android versions ListView refuses
	 * addFooterView once an adapter is set. setListener later attaches the button's click handler.
	 */
	@Override
	public void initViews() {
		mListView.setDividerHeight(0);
		View view = LayoutInflater.from(context).inflate(R.layout.logout_btn, null);
		logoutButton = (TextView) view.findViewById(R.id.logout_btn);
		mListView.addFooterView(view);
		updateChecker = new ClientPresenter(context, handler);
		mListView.setAdapter(new SettingsAdapter());
	}

	/**
	 * Lists the rows in display order, so reordering the constants reorders the page. Type 0 is a
	 * tappable function row and type 1 is a separator whose text is R.string.empty.
	 * getItemViewType returns this type, so every value must stay below viewTypeCount (2).
	 */
	enum SettingFunctions {
		SEPARATOR_SYSTEM(R.string.empty, 1), CHECK_UPDATE(R.string.check_update, 0), CLEAR_CACHE(
				R.string.clear_cache, 0), FAQ(R.string.common_problem, 0), SEPARATOR_ABOUT(R.string.empty,
				1), PRIVACY(R.string.privacy_title, 0), ABOUT_YBG(R.string.about_ybg, 0);

		private int nameResId;
		private int type;

		SettingFunctions(int nameResId, int type) {
			this.nameResId = nameResId;
			this.type = type;
		}

		public int getNameResId() {
			return nameResId;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * Clicks on the logout footer go to SettingsButtonClickListener, which is given this activity.
	 */
	@Override
	public void setListener() {
		logoutButton.setOnClickListener(new SettingsButtonClickListener(this));
	}

	/**
	 * The row is looked up through the list's adapter, not SettingsAdapter directly. Once a footer
	 * is added, ListView wraps the adapter, and the footer position returns a null item that the
	 * null check skips. Separator rows match no case and do nothing. The Intent is built up front
	 * but only FAQ and PRIVACY use it.
	 */
	@OnItemClick(R.id.settings_page_lv) void onFunctionSelect(AdapterView<?> adapterView, View view,
			int index, long id) {
		SettingFunctions function = (SettingFunctions) adapterView.getAdapter().getItem(index);
		if (null != function) {
			Intent intent = new Intent(context, WebAppActivity.class);
			switch (function) {
			// The version request goes out through the presenter built with this page's handler,
			// and then a loading dialog is shown.
			case CHECK_UPDATE:
				updateChecker.requestLatestVersion();
				LoadingDialogUtil.showLoadingDialog(context);
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppCheckUpdate);
				break;
			// Nothing is cleared until the user answers the dialog; ClearCacheCallback is given
			// this activity so it can act on that answer.
			case CLEAR_CACHE:
				ConfirmDialog cacheDialog = new ConfirmDialog(context, getString(R.string.clear_cache_tips)
						, new ClearCacheCallback(this));
				cacheDialog.show();
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppClearCache);
				break;
			// The FAQ URL is the common_qa_url format string filled with the current user's school
			// id, so AppConfig2.currentUser must be set at this point.
			case FAQ:
				intent.putExtra("navigationBarTitle", getString(R.string.common_problem));
				intent.putExtra("url",
						getString(R.string.common_qa_url, AppConfig2.currentUser.getSchoolId()));
				jumpToActivityFromRight(intent);
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppCommonProblem);
				break;
			case ABOUT_YBG:
				launchActivityFromRight(AboutAppActivity.class);
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppAbout);
				break;
			case PRIVACY:
				intent.putExtra("navigationBarTitle", getString(R.string.privacy_title));
				intent.putExtra("url", getString(R.string.use_agreement_url));
				jumpToActivityFromRight(intent);
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppUserTerms);
				break;
			}
		}
	}

	/**
	 * Adapter over all SettingFunctions values in declaration order. Position n maps to
	 * values()[n], and each item id is its position.
	 */
	private class SettingsAdapter extends BaseAdapter {
		private SettingFunctions[] functions = SettingFunctions.values();
		private class SettingsItemHolder {
			TextView nameView;
			TextView extraInfoView;
			ImageView indicatorView;
		}

		public SettingFunctions getFunction(int position) {
			return functions[position];
		}

		@Override
		public int getCount() {
			return functions.length;
		}

		@Override
		public Object getItem(int index) {
			return getFunction(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		/**
		 * Returns the enum's type, 0 or 1, which picks both the layout to inflate and the binding
		 * branch in getView.
		 */
		@Override
		public int getItemViewType(int position) {
			SettingFunctions function = getFunction(position);
			return function.getType();
		}

		/**
		 * Must equal the number of distinct types in SettingFunctions, because ListView recycles
		 * views per type and needs every type to be below this count.
		 */
		private final int viewTypeCount = 2;

		@Override
		public int getViewTypeCount() {
			return viewTypeCount;
		}

		/**
		 * For a new view, type 0 inflates the function row and keeps its three children in a
		 * holder tag, and type 1 inflates a separator whose root is itself a TextView. Recycled
		 * views are reused as they are, since ListView only passes back a view of the same type.
		 * Binding then fills in the text for each row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			SettingsItemHolder holder;
			if (null == convertView) {
				switch (getItemViewType(position)) {
				case 0:
					holder = new SettingsItemHolder();
					itemView = LayoutInflater.from(context).inflate(R.layout.settings_page_function_item, null);
					holder.nameView = (TextView) itemView.findViewById(R.id.settings_function_item_tv_name);
					holder.extraInfoView = (TextView) itemView
							.findViewById(R.id.settings_function_item_tv_extra_info);
					holder.indicatorView = (ImageView) itemView
							.findViewById(R.id.settings_function_item_iv_jump_indicator);
					itemView.setTag(holder);
					break;
				case 1:
					itemView = LayoutInflater.from(context).inflate(R.layout.settings_page_separator_item, null);
					break;
				default:
					break;
				}
			}
			SettingFunctions function = getFunction(position);
			switch (getItemViewType(position)) {
			case 0:
				holder = (SettingsItemHolder) itemView.getTag();
				holder.nameView.setText(getString(function.getNameResId()));
				switch (function) {
				case CLEAR_CACHE:
					// The rounded size gets a KB suffix, and switches to MB only when it is
					// strictly above 1024. For example, 2048 gives 2048/1024 = 2.0 > 1, so "2MB".
					// 1024 gives 1.0, which is not > 1, so "1024.0KB"; the ".0" comes from joining
					// a double to a string.
					double size = Math.round(FileUtil.getTotalCacheSize());
					if (size / 1024 > 1) {
						holder.extraInfoView.setText(Math.round(size / 1024) + "MB");
					}
					else {
						holder.extraInfoView.setText(size + "KB");
					}
					cacheSizeView = holder.extraInfoView;
					// The cache row has no arrow. ABOUT_YBG shows "V" plus the app version, and
					// every other function row shows blank extra text with the arrow.
					holder.indicatorView.setVisibility(View.GONE);
					break;
				case ABOUT_YBG:
					holder.extraInfoView.setText("V" + DeviceUtils.getAppVersion());
					holder.indicatorView.setVisibility(View.VISIBLE);
					break;
				default:
					holder.extraInfoView.setText("");
					holder.indicatorView.setVisibility(View.VISIBLE);
					break;
				}
				break;
			// The separator's root view is cast to TextView; both separators show R.string.empty.
			case 1:
				((TextView) (itemView)).setText(getString(function.getNameResId()));
				break;
			default:
				break;
			}
			return itemView;
		}
	}

	/**
	 * Shows the logout-or-exit dialog with a SettingsLogoutListener bound to this activity. The
	 * logout event is counted when the dialog opens, not when the user confirms.
	 */
	final void showConfirmDialog() {
		LogoutOrExitAppDialog logoutDialog = new LogoutOrExitAppDialog(context, new SettingsLogoutListener(this));
		logoutDialog.show();
		StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppLogout);
	}

	/**
	 * Reads the stored list of coming exams and gives it to AlarmHelper with a fixed receiver
	 * action string to schedule exam alarms.
	 */
	final void sendExamAlarmBroadcast() {
		ArrayList<ComingExamInfo> list = UserPreferenceUtils.getCommingExamList2(context);
		AlarmHelper.scheduleExamAlarms(context, "com.pelnevel.android.lyyd.report.action.MyExam_ALARM_RECEIVER", list);
	}

	@Override
	public String getPageName() {
		return "set_app";
	}
}
