/*
 * Handles messages for MainActivity and picks the action by message code. Depending on the code,
 * it stores notification switches, course sections, or launch and sign-in dates through
 * UserPreferenceUtils, or shows an update dialog when the version carried in the message is newer
 * than the installed one. Other codes show either the weak-password tip or the privacy settings
 * dialog, or schedule the guide popup. Payloads arrive in msg.obj and are cast according to the
 * code, so each sender must use the type its code expects. Each dialog it opens gets listener
 * objects that hold this handler and reach the activity through its activity field.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.entity.MessageItem;
import com.pelnevel.android.lyyd.report.module.common.entity.NotificationSwitches;
import com.pelnevel.android.lyyd.report.module.common.widget.UpdateConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.PrivacySettingsDialog;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import java.util.Map;

@SuppressWarnings("rawtypes")
class MainHandler extends Handler {

	/**
	 * The owning activity; its context and date caches are read here, and the listener and task
	 * classes reach it through this field.
	 */
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 8582983:
				NotificationSwitches settings = (NotificationSwitches) msg.obj;
				// A null payload or a missing context skips the update; the badge flag sets the
				// alarm receiver flag and the bar flag sets the wear flag.
				if (settings != null && activity.context != null) {
					UserPreferenceUtils.updateAlarmReceiverAllowFlag(activity.context, settings.getBadgeOn());
					UserPreferenceUtils.updateAlarmReceiverWearAllowFlag(activity.context, settings.getBarOn());
				}
				break;
			case 134:
				if (msg.obj != null) {
					MessageItem messageItem = (MessageItem) msg.obj;
					// Numeric comparison of each dot-separated part, so "1.10" ranks after "1.9".
					if (DeviceUtils.compareVersions(DeviceUtils.getAppVersion(), messageItem.getContent()) < 0) {
						YBGApplication application = YBGApplication.getApplication();
						// Prefers the foremost activity as the dialog's context, falling back to
						// this activity's context when none is reported.
						Context topActivity = application.getTopActivity();
						Context context = topActivity;
						if (context == null) {
							context = activity.context;
						}
						UpdateConfirmDialog dialog = new UpdateConfirmDialog(context, messageItem, new UpdateOpenUrlListener(this));
						// Any dismissal, whether or not the user accepted, records today's month
						// and day as the last update check.
						dialog.setOnDismissListener(new UpdateDismissListener(this));
						dialog.show();
					}
				}
				break;
			case 78941:
				UserPreferenceUtils.updateLastAppLaunchDate2(activity.context,
						activity.currentDateCache);
				break;
			case 47984:
				// Any payload other than the exact string "false", including null, takes this
				// branch.
				if (!"false".equals(msg.obj)) {
					UserPreferenceUtils.updateRankFlags(activity.context, false);
					if ("1".equals(AppConfig2.currentUser.getWeakPassTip())
							|| "3".equals(AppConfig2.currentUser.getWeakPassTip())) {
						String showMessage = null;
						// A value of "1" appends the second stock tip string; any other value is
						// appended to the first string as text itself.
						if ("1".equals(AppConfig2.currentUser.getPasswAlterTip())) {
							showMessage = activity.context.getResources().getString(R.string.weakpasswordtips_info1)
									+ activity.context.getResources().getString(R.string.weakpasswordtips_info2);
						} else {
							showMessage = activity.context.getResources().getString(R.string.weakpasswordtips_info1)
									+ AppConfig2.currentUser.getPasswAlterTip();
						}
						PasswordErrorDialog dialog = new PasswordErrorDialog(activity.context,
								R.drawable.weakpasswordtips, showMessage,
								activity.context.getResources().getString(R.string.weakpasswordtips_yes),
								new WeakPassTipRetryListener(this));
						dialog.show();
						// Clearing the tip and saving the user keeps the next message with this
						// code from showing the dialog again.
						AppConfig2.currentUser.setWeakPassTip("");
						UserPreferenceUtils.updateCurUserInfo2(activity.context,
								AppConfig2.currentUser);
					}
				} else {
					// The privacy settings dialog appears only when no weak-password tip ("1" or
					// "3") is pending; otherwise the tip wins and the rank flags are left
					// unchanged.
					if (!"1".equals(AppConfig2.currentUser.getWeakPassTip())
							&& !"3".equals(AppConfig2.currentUser.getWeakPassTip())) {
						PrivacySettingsDialog dialog = new PrivacySettingsDialog(activity.context);
						dialog.show();
						UserPreferenceUtils.updateRankFlags(activity.context, false);
					} else {
						String showMessage = null;
						if ("1".equals(AppConfig2.currentUser.getPasswAlterTip())) {
							showMessage = activity.context.getResources().getString(R.string.weakpasswordtips_info1)
									+ activity.context.getResources().getString(R.string.weakpasswordtips_info2);
						} else {
							showMessage = activity.context.getResources().getString(R.string.weakpasswordtips_info1)
									+ AppConfig2.currentUser.getPasswAlterTip();
						}
						PasswordErrorDialog dialog = new PasswordErrorDialog(activity.context,
								R.drawable.weakpasswordtips, showMessage,
								activity.context.getResources().getString(R.string.weakpasswordtips_yes),
								new WeakPassTipOkListener(this));
						dialog.show();
						AppConfig2.currentUser.setWeakPassTip("");
						UserPreferenceUtils.updateCurUserInfo2(activity.context,
								AppConfig2.currentUser);
					}
				}
				break;
			case 41466:
				if (msg.obj != null) {
					// Only the exact string "true" schedules the guide popup; the sign-in date
					// below is saved in every case, including a null payload.
					if ("true".equals(msg.obj)) {
						postDelayed(new DelayedRefreshTask(this), 1500); // 延时1.5秒
					}
				}
				UserPreferenceUtils.updateLastSignInDate2(activity.context,
						activity.currentDate);
				break;
			case 937812239:
				// Unchecked cast: the payload for this code must be a section-number-to-OptionItem map.
				Map<Integer, OptionItem> resultMap = (Map<Integer, OptionItem>) msg.obj;
				UserPreferenceUtils.updateCourseSectionInfo2(activity.context,
						resultMap);
				break;
			default:
				break;
		}
		// Runs after every case, including the default for unknown codes.
		super.handleMessage(msg);
	}

}
