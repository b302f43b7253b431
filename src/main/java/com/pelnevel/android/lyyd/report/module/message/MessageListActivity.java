/*
 * Shows the list of message modules loaded through MessageQueryDao, whose results go to
 * MessageListHandler. While the screen is alive, it listens for the push-update broadcast to stay
 * current. The receiver is registered in initViews and unregistered in onDestroy, and leaving the
 * screen clears the stored unread-message flag.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.content.IntentFilter;
import android.os.Handler;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageQueryDao;
import com.pelnevel.android.lyyd.report.module.message.adapter.SlideAdapter;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;
import com.pelnevel.android.lyyd.report.module.message.widget.ListViewCompat;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseFragmentActivity
{
	// ——————————————————widget—————————————————————————
	@Bind(R.id.message_list_lv_messages_container)
	ListViewCompat mListView;
	SlideAdapter slideAdapter;

	// ——————————————————variable—————————————————————————
	List<Message> messages = new ArrayList<Message>();
	MessageQueryDao messageLoader;
	private UpdateMsgBroadcastReceiver updateReceiver;
	Handler handler = new MessageListHandler(this);

	// ——————————————————override—————————————————————————
	@Override
	protected int getLayoutId()
	{
		return R.layout.message_list;
	}

	@Override
	public void setListener()
	{
	}

	@Override
	public void initViews()
	{
		messageLoader = new MessageQueryDao(context, handler);
		messageLoader.loadModuleList();
		registerUpdateReceiver();
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle()
	{
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBarHelper)
	{
		navigationBarHelper.setCenterTitle2(getString(R.string.message));
	}

	@Override
	public String getPageName()
	{
		return "message_list";
	}

	@Override
	public void finish()
	{
		// 消息查看界面中，现在不存在未读状态了
		UserPreferenceUtils.updateIsHasUnreadMsg2(context, false);
		// The unread flag is cleared before super.finish on every exit through finish, whether or
		// not any message was opened.
		super.finish();
	};

	// ——————————————————logic method—————————————————————————
	private void registerUpdateReceiver()
	{
		IntentFilter filter = new IntentFilter();
		// Only the push-message action is registered, so of the callback's two methods only
		// onPushMessageUpdated can be reached through this receiver.
		filter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_PUSH_MSG");
		updateReceiver = new UpdateMsgBroadcastReceiver(new MessageListUpdateCallback(this));
		registerReceiver(updateReceiver, filter);
	}

	@Override
	protected void onDestroy()
	{
		// This is null when initViews never ran; in that case nothing was registered, and
		// unregisterReceiver would throw.
		if (updateReceiver != null)
			unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}
