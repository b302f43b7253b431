/*
 * Shows the messages of one module type, opens each message's target screen on tap, and lets a
 * long press enter a multi-select mode for deleting. The module type comes from the launching
 * intent and drives the title, the page name and the load through MessageQueryDao. All three DAOs
 * are built with the same MessageDetailHandler. Selection is kept in each Message's isSelected
 * flag plus selectedCount, and is shown by the adapter's select buttons, the selection popup and
 * the delete bar; clearSelection resets all of these together.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.apps.LightAppActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.LightApp;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageQueryDao;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageRemoteDao;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageStatusDao;
import com.pelnevel.android.lyyd.report.module.message.adapter.MessageDetailListAdapter;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;
import com.pelnevel.android.lyyd.report.module.message.widget.MessageDetailSelectPopup;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailListActivity extends BaseFragmentActivity
{
	// ——————————————————widget—————————————————————————
	@Bind(R.id.message_detail_list_navigation_bar)
	View mNavigationBar;
	@Bind(R.id.navigation_bar_normale_iv_left_btn)
	View mGoBackBtn;
	@Bind(R.id.navigation_bar_normale_tv_center_title)
	TextView mTitleTV;
	@Bind(R.id.message_detail_list_lv)
	ListView mListView;
	@Bind(R.id.message_detail_list_ll_delete_btn_container)
	View mDeleteBtnContainer;
	@Bind(R.id.message_detail_list_tv_delete_btn)
	TextView mDeleteBtnTV;

	// ——————————————————variable—————————————————————————
	List<Message> messages = new ArrayList<Message>();
	// 当前选中的数量
	int selectedCount = 0;
	// 模块类型
	private String moduleType;
	MessageDetailListAdapter adapter;
	private MessageStatusDao messageDeleter;
	private MessageRemoteDao readReporter;
	private MessageQueryDao messageLoader;
	Handler handler = new MessageDetailHandler(this);
	/**
	 * Created on the first long press; whether it is showing is what marks selection mode.
	 */
	MessageDetailSelectPopup selectionPopup;

	// ——————————————————override—————————————————————————
	@Override
	protected int getLayoutId()
	{
		return R.layout.message_detail_list;
	}

	@Override
	public void setListener()
	{
		mGoBackBtn.setOnClickListener(new MessageDetailBackListener(this));
	}

	@Override
	public void initViews()
	{
		// 从之前的界面取得模块类型
		moduleType = getIntent().getStringExtra("messageModuleType");
		// 使之显示在导航条上
		String title = getString(R.string.detail);
		if ("society".equals(moduleType))
		{
			title = getString(R.string.social_dynamic);
		} else if ("lamp".equals(moduleType))
		{
			title = getString(R.string.light_recommend);
		} else if ("alert".equals(moduleType))
		{
			title = getString(R.string.warm_tip);
		} else if ("weekReport".equals(moduleType))
		{
			title = getString(R.string.personal_week_report);
		} else if ("report".equals(moduleType))
		{
			title = getString(R.string.report_noun);
		} else if ("system".equals(moduleType))
		{
			title = getString(R.string.system);
		}
		mTitleTV.setText(title);

		messageDeleter = new MessageStatusDao(context, handler);
		readReporter = new MessageRemoteDao(context, handler);
		messageLoader = new MessageQueryDao(context, handler);
		messageLoader.loadModuleMessages(moduleType);
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle()
	{
		return null;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBarHelper)
	{

	}

	@Override
	public String getPageName()
	{
		// These are statistics page names. The report, system and any other type give null, while
		// Infograph has a page name but keeps the generic title in initViews.
		if ("society".equals(moduleType))
		{
			return "circle_message";
		} else if ("lamp".equals(moduleType))
		{
			return "lamp_message";
		} else if ("alert".equals(moduleType))
		{
			return "reminder";
		} else if ("weekReport".equals(moduleType))
		{
			return "weekly_report";
		} else if ("Infograph".equals(moduleType))
		{
			return "school_message";
		}
		return null;
	}

	@OnClick(R.id.message_detail_list_tv_delete_btn)
	void deleteChosenMessages()
	{
		// 如果当前有选中的消息项，则执行删除动作
		if (selectedCount > 0)
		{
			List<Message> deletingMessages = new ArrayList<Message>();
			for (Message msg : messages)
			{
				if (msg.isSelected)
				{
					deletingMessages.add(msg);
				}
			}
			// 删除数据库相关数据
			messageDeleter.deleteMessages(deletingMessages);
			// 删除显示相关数据
			messages.removeAll(deletingMessages);
		}
		// This runs after removeAll, so its notifyDataSetChanged redraws the list without the
		// deleted rows. It also zeroes selectedCount, which would otherwise still count the
		// removed messages.
		clearSelection();
	}

	@OnItemClick(R.id.message_detail_list_lv)
	void onListViewItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Message message = messages.get(position);
		// 如果是多选消息状态,则改变该条的选中状态
		if (selectionPopup != null && selectionPopup.isShowing())
		{
			// In selection mode a tap toggles the flag and moves selectedCount the same way: with
			// 2 selected, tapping an unselected row gives 3, and tapping it again gives 2. Nothing
			// is opened or marked read in this mode.
			message.isSelected = !message.isSelected;
			if (message.isSelected)
			{
				selectedCount++;
			} else
			{
				selectedCount--;
			}
			selectionPopup.setSelectedCount(selectedCount);
			adapter.notifyDataSetChanged();
		}
		// 如果是正常消息列表状态
		else
		{
			// 若是社交动态消息
			if ("society".equals(message.moduleType))
			{
				// Society and lamp messages both open PostDetailActivity with dataId as postId;
				// they differ only in the statistics key.
				Intent intent = new Intent(context, PostDetailActivity.class);
				intent.putExtra("postId", message.dataId);
				jumpToActivityFromRight(intent);
				// 统计分析
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.circleMessageDetail);
			}
			// 如果是路灯消息
			else if ("lamp".equals(message.moduleType))
			{
				Intent intent = new Intent(context, PostDetailActivity.class);
				intent.putExtra("postId", message.dataId);
				jumpToActivityFromRight(intent);
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.lampMessageDetail);
			}
			else if ("alert".equals(message.moduleType))
			{
				// For alerts, the message's module string is used as an intent action, so the
				// target is whatever activity handles it. If none does, the exception is swallowed
				// and the event is still counted.
				Intent intent = new Intent(message.module);
				try
				{
					jumpToActivityFromRight(intent);
				} catch (ActivityNotFoundException e)
				{
					// 没有能处理该提醒的界面时忽略
				}
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.reminderDetail);
			}
			else if ("weekReport".equals(message.moduleType))
			{
				Intent intent = new Intent(context, LightAppActivity.class);
				// 设置周报请求url
				LightApp app = new LightApp();
				app.setAppName(context.getString(R.string.week_report));
				app.setUrl(SchoolUrls.getServiceBaseUrl() + "/mobileapi/service/weekReport/get-MyWeekReport");
				// 设置周报请求参数
				String year; //学年
				String term; //学期
				String weeknum; //周次
				// socialActionType carries year, term and week number separated by &, and each
				// missing part gets a default. For example, "a&b" gives year a, term b and weeknum
				// 1; a value with no parts falls back to the year from Time.
				String[] args = message.socialActionType.split("&");
				try
				{
					year=args[0];
				}catch(IndexOutOfBoundsException e)
				{
					e.printStackTrace();
					LogUtils.logWarn(getClass(), e.toString());
					// 设置默认值
					Time time=new Time();
					time.setToNow();
					year=time.year+"";
				}
				try
				{
					term=args[1];
				}catch(IndexOutOfBoundsException e)
				{
					e.printStackTrace();
					LogUtils.logWarn(getClass(), e.toString());
					term="1";
				}
				try
				{
					weeknum=args[2];
				}catch(IndexOutOfBoundsException e)
				{
					e.printStackTrace();
					LogUtils.logWarn(getClass(), e.toString());
					weeknum="1";
				}
				// 设置周报请求参数
				app.setParams("c_session_key=" + AppConfig2.currentUser.getSchoolSessionKey() + "&userID=" + AppConfig2.currentUser.getUserId() + "&userType="
						+ AppConfig2.currentUser.getUserType() + "&weekNum=" + weeknum + "&xn=" + year + "&xq=" + term);
				// The parameters above map year to xn and term to xq. The request goes by POST,
				// and the LightApp is passed under appInfo.
				app.setUrlRequestType("post");
				intent.putExtra("appInfo", app);
				jumpToActivityFromRight(intent);

				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.weeklyReportDetail);
			}
			// 校园说（学校资讯）
			else if ("Infograph".equals(message.moduleType))
			{
				// School news opens SchoolTalkActivity, which reads these url and title extras to
				// load its page.
				Intent intent = new Intent(context, SchoolTalkActivity.class);
				intent.putExtra("url", message.url);
				intent.putExtra("title", message.title);
				jumpToActivityFromRight(intent);
				
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.schoolMessageDetail);
			}
			// 只有未真实阅读过的才标记为已阅读
			if (!message.isTrueRead)
			{
				// Read marking runs for every module type in normal mode, including unknown types
				// that open nothing. It is applied locally through messageDeleter, then reported
				// through readReporter with the fixed argument xinge. Messages already truly read
				// skip both steps.
				messageDeleter.markReadById(message.msgId);
				readReporter.requestRead(message.msgId, "xinge");
			}
		}
	}

	@OnItemLongClick(R.id.message_detail_list_lv)
	boolean onListViewItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// The popup and its dismiss listener are built once and reused for later long presses.
		if (selectionPopup == null)
		{
			selectionPopup = new MessageDetailSelectPopup(context, new MessageDetailSelectAllListener(this));
			selectionPopup.setOnDismissListener(new MessageDetailDismissListener(this));
		}
		// A long press while already in selection mode changes nothing. Otherwise, the pressed row
		// is selected and counted before the popup opens.
		if (!isSelectionPopupShowing())
		{
			messages.get(position).isSelected = true;
			selectedCount++;
			selectionPopup.setSelectedCount(selectedCount);
			enterSelectionMode();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// 如果列表正处于选择模式，则将选择模式关闭
			if (selectionPopup != null && selectionPopup.isShowing())
			{
				selectionPopup.dismiss();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ——————————————————logic method—————————————————————————
	/**
	 * 进入选择模式
	 * 
	 */
	private void enterSelectionMode()
	{
		// 改变适配器状态
		adapter.setIsShowSelectBtn(true);
		// The popup is then shown with a y offset of minus its own height, which moves it up by
		// that height from its usual place under mNavigationBar.
		adapter.notifyDataSetChanged();
		// 显示选择弹出窗口
		selectionPopup.showAsDropDown(mNavigationBar, 0, -selectionPopup.getHeight());
		// 显示删除按钮
		mDeleteBtnContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 清除选择,退出选择模式
	 * 
	 */
	final void clearSelection()
	{
		// 改变适配器状态
		adapter.setIsShowSelectBtn(false);
		adapter.notifyDataSetChanged();
		// 取消所有条目的选择状态
		for (Message message : messages)
		{
			message.isSelected = false;
		}
		selectedCount = 0;
		// 取消弹出窗口
		if (selectionPopup != null)
		{
			// The count is reset after dismissing, so the popup shows 0 the next time it opens.
			if (selectionPopup.isShowing())
			{
				selectionPopup.dismiss();
			}
			// 重置选择提示为0
			selectionPopup.setSelectedCount(selectedCount);
		}
		// 隐藏删除按钮
		mDeleteBtnContainer.setVisibility(View.GONE);
	}

	private boolean isSelectionPopupShowing()
	{
		return selectionPopup != null && selectionPopup.isShowing();
	}
}
