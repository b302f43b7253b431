/*
 * Shows the message subscription page as a list of toggle rows grouped under separator headers,
 * with checked states taken from a shared NotificationSwitches object. initViews creates that
 * object and the presenter, asks the presenter for both subscription sets, then builds the adapter
 * from the same object, and notifyDataSetChanged rebuilds every row from it. Each toggle's clicks
 * go to a SubscribeMsgToggleClickListener that holds the adapter and the row. updateSubscription
 * sends a change to one or both presenter update methods depending on the row type, and refuses
 * further changes while isSubscribing is set.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.IOSToggleButton.IOSToggleButton;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.entity.NotificationSwitches;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.my.profile.MessageSubscriptionPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息订阅设置
 * 
 */
public class SubscribeMsgActivity extends BaseFragmentActivity {
	/**
	 * SubscribeMsgActivity$$ViewBinder sets and clears this field.
	 */
	@Bind(R.id.common_rl_lv) ListView mListView;
	SubscribeMsgAdapter adapter;
	/**
	 * Guard for updateSubscription, set to true as soon as a change is sent. While it is true,
	 * further changes only show the busy toast. No code in this class sets it back to false.
	 */
	boolean isSubscribing = false;
	/**
	 * Made with this activity and handed to the presenter in initViews.
	 */
	Handler handler = new SubscribeMsgHandler(this);
	private MessageSubscriptionPresenter subscriptionManager;
	/**
	 * The adapter holds this same instance, so changes to it appear after notifyDataSetChanged.
	 */
	NotificationSwitches subscriptionSettings;

	/**
	 * One list row: the toggle type, its label, its checked state and its tips text. Separator
	 * rows have a null label and keep their header text in tips.
	 */
	class SubscribeItem {
		MsgSubscriptionStatusListItemType type;
		String label;
		boolean checked;
		String tips;

		private SubscribeItem() {}
	}

	/**
	 * Each value carries the id string that updateSubscription sends to the presenter. SEPERATOR
	 * marks header rows and has no update case.
	 */
	enum MsgSubscriptionStatusListItemType {
		COMMENT(
				"2"), LIKE("3"), WARN_HAVE_CLASS("5"), SOUND("7"), VIBRATION("8"), DO_NOT_DISTURB_MODE("9"),WARN_HAVE_WEAR_CLASS(
						"11"), IPUSH("10"), SEPERATOR("-1");

		private String id;

		MsgSubscriptionStatusListItemType(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_lv_rl;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper mNavigationBarHelper) {
		mNavigationBarHelper.setCenterTitle2(getString(R.string.msg_management));
	}

	/**
	 * The height is forced to MATCH_PARENT through the list's existing params, which must be
	 * RelativeLayout.LayoutParams. refreshSubscriptions runs before the adapter is built, and the
	 * adapter reads subscriptionSettings when it is constructed, so its first rows show whatever
	 * that object holds at that moment.
	 */
	@Override
	public void initViews() {
		((RelativeLayout.LayoutParams) mListView.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
		mListView.setDividerHeight(0);
		mListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		subscriptionSettings = new NotificationSwitches();
		subscriptionManager = new MessageSubscriptionPresenter(context, handler);
		refreshSubscriptions();
		adapter = new SubscribeMsgAdapter(subscriptionSettings);
		mListView.setAdapter(adapter);
	}

	/**
	 * Rows are not kept between builds; they are rebuilt from settings on construction and on each
	 * notifyDataSetChanged.
	 */
	class SubscribeMsgAdapter extends BaseAdapter {
		final SubscribeMsgActivity activity = SubscribeMsgActivity.this;
		private List<SubscribeItem> items = new ArrayList<>();
		/**
		 * Holds the most recently created toggle for each row type, so setItemChecked can flip the
		 * visible switch. A new row view for a type replaces the earlier entry.
		 */
		private Map<MsgSubscriptionStatusListItemType, IOSToggleButton> toggleButtons = new HashMap<>();
		private LayoutInflater inflater = LayoutInflater.from(context);
		private NotificationSwitches settings;

		public SubscribeMsgAdapter(NotificationSwitches settings) {
			this.settings = settings;
			loadItems();
		}

		/**
		 * Inflates a new row on every call. A null item still returns an unfilled row and only
		 * logs a warning.
		 */
		private View createItemView(SubscribeItem item) {
			View view = inflater.inflate(R.layout.subscribe_msg_item, null);
			if (null != item) {
				((TextView) view.findViewById(R.id.subscribe_msg_item_tv_msg_name)).setText(item.label);
				((TextView) view.findViewById(R.id.subscribe_msg_item_tv_tips)).setText(item.tips);
				IOSToggleButton switchBtn = ((IOSToggleButton) view
						.findViewById(R.id.subscribe_msg_item_iostb_subscribe_btn));
				switchBtn.setChecked(item.checked);
				bindToggleListener(switchBtn, item);
				toggleButtons.put(item.type, switchBtn);
			}
			else {
				LogUtils.logWarn(this.getClass(), "method getNormalView()：item = null.");
			}
			return view;
		}

		/**
		 * A null tips value becomes an empty string, so the tips view always receives text.
		 */
		private SubscribeItem createItem(MsgSubscriptionStatusListItemType type, String label,
				boolean checked, String tips) {
			SubscribeItem item = new SubscribeItem();
			item.type = type;
			item.label = label;
			item.checked = checked;
			item.tips = null == tips ? "" : tips;
			return item;
		}

		/**
		 * The order here is the display order. Unless the user type is "3", a tools section of one
		 * header and three rows comes first; the social and base sections are always added. That
		 * gives 11 rows, or 7 for type "3". Each row's checked value comes from the settings
		 * getter paired with it below.
		 */
		private void loadItems() {
			items.clear();
			if(!"3".equals(AppConfig2.currentUser.getUserType())){
				items.add(createItem(MsgSubscriptionStatusListItemType.SEPERATOR, null, true,
						getString(R.string.subscribe_msg_page_tips_tools)));
				items.add(createItem(MsgSubscriptionStatusListItemType.WARN_HAVE_CLASS, getString(R.string.have_class),
						settings.getBadgeOn(),null));
				items.add(createItem(MsgSubscriptionStatusListItemType.WARN_HAVE_WEAR_CLASS, getString(R.string.have_wear_class),
						settings.getBarOn(),null));
				items.add(createItem(MsgSubscriptionStatusListItemType.IPUSH, getString(R.string.have_score),
						settings.getNotifyOn(),null));
			}
			items.add(createItem(MsgSubscriptionStatusListItemType.SEPERATOR, null, true,
					getString(R.string.subscribe_msg_page_tips_social)));
			items.add(createItem(MsgSubscriptionStatusListItemType.COMMENT, getString(R.string.comment),
					settings.getVibrateOn(),null));
			items.add(createItem(MsgSubscriptionStatusListItemType.LIKE, getString(R.string.like), settings.getLightOn(),null));
			items.add(createItem(MsgSubscriptionStatusListItemType.SEPERATOR, null, true,
					getString(R.string.subscribe_msg_page_tips_base)));
			items.add(createItem(MsgSubscriptionStatusListItemType.SOUND, getString(R.string.sound),
					settings.getAutoSyncOn(),null));
			items.add(createItem(MsgSubscriptionStatusListItemType.VIBRATION, getString(R.string.vibration),
					settings.getAutoLoginOn(),null));
			items.add(createItem(MsgSubscriptionStatusListItemType.DO_NOT_DISTURB_MODE,
					getString(R.string.do_not_disturb_mode), settings.getRememberOn(),
					getString(R.string.subscribe_msg_page_tips_do_not_disturb_mode)));
		}

		private void bindToggleListener(IOSToggleButton mSubscribeStatusBtn, SubscribeItem item) {
			if (null != mSubscribeStatusBtn) {
				mSubscribeStatusBtn.setOnClickListener(new SubscribeMsgToggleClickListener(this, item));
			}
			else {
				LogUtils.logWarn(this.getClass(), "method setSubscribeStatusBtnListener()：mSubscribeStatusBtn = null.");
			}
		}

		/**
		 * Updates the checked flag of every row of this type, and the stored toggle for that type
		 * if one has been created. The next notifyDataSetChanged replaces these states with values
		 * from settings, because loadItems rebuilds the rows.
		 */
		public void setItemChecked(MsgSubscriptionStatusListItemType type, boolean checked) {
			for (SubscribeItem item : items) {
				if (item.type == type) {
					item.checked = checked;
					if (null != toggleButtons.get(item.type)) {
						toggleButtons.get(item.type).setChecked(checked);
					}
				}
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * convertView is returned only for types outside the listed cases. Every known type
		 * inflates a new view, so each call registers the row's toggle in toggleButtons again.
		 */
		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			View itemView = null;
			final SubscribeItem item = items.get(position);
			switch (item.type) {
			case COMMENT:
			case LIKE:
			case WARN_HAVE_CLASS:
			case WARN_HAVE_WEAR_CLASS:
			case IPUSH:
			case SOUND:
			case VIBRATION:
			case DO_NOT_DISTURB_MODE:
				itemView = createItemView(item);
				break;
			case SEPERATOR:
				itemView = inflater.inflate(R.layout.subscribe_msg_seperator_item, null);
				((TextView) itemView).setText(item.tips);
				break;
			default:
				itemView = convertView;
				break;
			}
			return itemView;
		}

		/**
		 * loadItems must run before the base call so that the list reads the rebuilt rows when it
		 * redraws.
		 */
		@Override
		public void notifyDataSetChanged() {
			loadItems();
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Only one change is sent at a time. COMMENT and LIKE go to updateSubscription;
	 * WARN_HAVE_CLASS, WARN_HAVE_WEAR_CLASS and IPUSH go to updateSchoolSubscription; SOUND,
	 * VIBRATION and DO_NOT_DISTURB_MODE go to both. Every case shows a loading dialog, and all
	 * cases except WARN_HAVE_WEAR_CLASS, IPUSH and VIBRATION also count a statistics event.
	 */
	final void updateSubscription(MsgSubscriptionStatusListItemType type, boolean isChecked) {
		if (!isSubscribing) {
			isSubscribing = true;
			switch (type) {
			case COMMENT:
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppRemindResponses);
				subscriptionManager.updateSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			case LIKE:
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppRemindLike);
				subscriptionManager.updateSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			case WARN_HAVE_CLASS:
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppRemindCourse);
				subscriptionManager.updateSchoolSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			case WARN_HAVE_WEAR_CLASS:
				subscriptionManager.updateSchoolSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			case IPUSH:
				subscriptionManager.updateSchoolSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			case SOUND:
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppRemindSound);
				subscriptionManager.updateSubscription(type.getId(), isChecked);
				subscriptionManager.updateSchoolSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			case VIBRATION:
				subscriptionManager.updateSubscription(type.getId(), isChecked);
				subscriptionManager.updateSchoolSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			case DO_NOT_DISTURB_MODE:
				StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.setAppRemindDisturb);
				subscriptionManager.updateSubscription(type.getId(), isChecked);
				subscriptionManager.updateSchoolSubscription(type.getId(), isChecked);
				LoadingDialogUtil.showLoadingDialog(context, false);
				break;
			}
		}
		else {
			// While a change is pending, the new toggle request is dropped and only this toast is
			// shown.
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.busy_subscribing_please_wait));
		}
	}

	@Override
	public void setListener() {}

	@Override
	public String getPageName() {
		return "set_app_remind";
	}

	final void setReminderEnabled(boolean enabled) {
		if (null != context) {
			// Stores whether class alarm receivers may fire; the context null check covers calls after
			// the page is gone.
			UserPreferenceUtils.updateAlarmReceiverAllowFlag(context, enabled);
		}
	}

	/**
	 * Uses the same context guard as setReminderEnabled but stores the separate wear alarm
	 * receiver flag.
	 */
	final void setNotifyEnabled(boolean enabled) {
		if (null != context) {
			UserPreferenceUtils.updateAlarmReceiverWearAllowFlag(context, enabled);
		}
	}

	/**
	 * Asks the presenter for both subscription sets, plain and school; the presenter was built
	 * with this page's handler.
	 */
	private void refreshSubscriptions() {
		subscriptionManager.loadSubscriptions();
		subscriptionManager.loadSchoolSubscriptions();
	}

}
