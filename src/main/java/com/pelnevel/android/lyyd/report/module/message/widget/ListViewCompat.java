/*
 * ListView for the message list that forwards touches to the touched row's SlideView and turns
 * quick taps into navigation. ACTION_DOWN remembers the SlideView of the Message under the finger,
 * and every later event goes to it until ACTION_UP clears it. An ACTION_UP within 200 ms counts as
 * a tap: it opens the module list or a private chat, marks that module's rows read in ybg_m_msg,
 * zeroes the unread count and refreshes the adapter. The normal ListView handling runs afterwards
 * in every case.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.message.MessageDetailListActivity;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

public class ListViewCompat extends ListView {
	Context context;

	private SlideView mFocusedItemView;
	/**
	 * Time of the last ACTION_DOWN in milliseconds; ACTION_UP compares against it to tell a tap
	 * from a slide.
	 */
	private long startTime = 0l;

	public ListViewCompat(Context context) {
		this(context, null);
	}

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startTime = System.currentTimeMillis();
			int x = (int) ev.getX();
			int y = (int) ev.getY();

			int position = pointToPosition(x, y);
			if (position != INVALID_POSITION) {
				// The adapter's items are cast to Message, so this list works only with an adapter
				// of Message items, such as SlideAdapter.
				Message data = (Message) getItemAtPosition(position);

				mFocusedItemView = data.mSlideView;
			}
			break;

		case MotionEvent.ACTION_UP:
			long intervalTime = System.currentTimeMillis() - startTime;
			// Only elapsed time decides a tap, and movement is not checked. Example: a down at
			// 1000 ms and an up at 1150 ms gives 150, which counts as a tap, while 250 would not.
			if (intervalTime < 200) {
				position = pointToPosition((int) ev.getX(), (int) ev.getY());

				// Off any row the position is INVALID_POSITION, and getItemAtPosition returns null
				// for it. The break then skips the database update but not the forwarding after
				// the switch.
				Message message = (Message) getItemAtPosition(position);

				if (message == null) {
					LogUtils.logWarn(getClass(), "method onTouchEvent()：message = null.");
					break;
				}

				SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
				ContentValues cv = new ContentValues();

				String msgModule = message.moduleType;
				// Built-in modules open MessageDetailListActivity. Every other type is a private chat
				// (moduleType is the other user's chatId), opened here; it also has its read counters reset.
				if ("lamp".equals(msgModule) || "alert".equals(msgModule) || "report".equals(msgModule)
						|| "society".equals(msgModule) || "system".equals(msgModule) || "weekReport".equals(msgModule)||"Infograph".equals(msgModule)) {
					if ("lamp".equals(msgModule)) {
						StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.messageListLampMessage);
					}
					if ("alert".equals(msgModule)) {
						StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.messageListReminder);
					}
					if ("report".equals(msgModule)) {
					}
					if ("society".equals(msgModule)) {
						StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.messageListCircleMessage);
					}
					if ("system".equals(msgModule)) {
					}
					if ("weekReport".equals(msgModule)) {
						StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.messageListWeeklyReport);
					}
					if("Infograph".equals(msgModule)){
						StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.messageListSchoolMessage);
					}

					// 跳转到消息模块界面
					Intent intent = new Intent(context, MessageDetailListActivity.class);
					intent.putExtra("messageModuleType", message.moduleType);
					// Uses the host's right-side jump when the context implements ActivityJumper;
					// otherwise the failed cast falls back to a plain startActivity.
					try {
						((ActivityJumper) context).jumpToActivityFromRight(intent);
					} catch (ClassCastException e) {
						e.printStackTrace();
						LogUtils.logWarn(getClass(), e.toString());
						context.startActivity(intent);
					}
					cv.put("isRead", "1");
				} else {
					ChatManager.startPrivateChat(context, message.moduleType, message.name);
					cv.put("isRead", "1");
					cv.put("isReadNet", "1");
					//清空未读消息数量
					cv.put("msg_mis_count", "0");
					StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.messageListChat);
					StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.messageListChat);
				}

				// One call updates every row for the current user and this module, so all of the
				// module's messages get the new flags.
				db.update("ybg_m_msg", cv, "receiver_id=? and msg_module=?", new String[] { PushLinkManager.userKey(AppConfig2.currentUser), message.moduleType });
				message.unreadNum = 0;
				// 刷新列表界面的显示
				if (getAdapter() != null) {
					// Only a BaseAdapter can be told to refresh; any other adapter type just logs
					// a warning.
					try {
						((BaseAdapter) getAdapter()).notifyDataSetChanged();
					} catch (ClassCastException e) {
						e.printStackTrace();
						LogUtils.logWarn(getClass(), e.toString());
					}
				}
			}
			break;

		default:
			break;
		}

		// Every action is forwarded, including the tap's ACTION_UP, so the row's SlideView sees
		// the whole gesture.
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			mFocusedItemView = null;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * getChildAt counts visible children, not adapter positions. With adapter item 5 first on
	 * screen, shrinkListItem(0) closes item 5. Children that are not SlideViews are skipped.
	 */
	public void shrinkListItem(int position) {
		View item = getChildAt(position);

		if (item != null) {
			try {
				((SlideView) item).shrink();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}
}
