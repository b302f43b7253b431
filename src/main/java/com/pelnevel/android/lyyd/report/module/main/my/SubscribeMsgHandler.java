/*
 * Handler that applies subscription and reminder switch data to SubscribeMsgActivity, with
 * activity.subscriptionSettings as the shared state. Two query results copy server switches into
 * it, and a save result updates the one switch that was saved. The adapter mirrors those settings,
 * while setReminderEnabled and setNotifyEnabled mirror the badge and bar flags. On save, badge
 * (WARN_HAVE_CLASS) and bar (WARN_HAVE_WEAR_CLASS) are kept exclusive: turning one on turns the
 * other off in settings, activity and adapter, while turning one off leaves the other as it is.
 * Only the two save branches dismiss the loading dialog and clear isSubscribing.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.NotificationSwitches;
import com.pelnevel.android.lyyd.report.module.main.my.SubscribeMsgActivity.MsgSubscriptionStatusListItemType;
import com.pelnevel.android.lyyd.report.module.main.my.entity.SwitchItem;

/**
 * 用途：消息订阅处理器
 */
class SubscribeMsgHandler extends Handler {

    final SubscribeMsgActivity activity;

    SubscribeMsgHandler(SubscribeMsgActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            //查询订阅开关成功
            case 8582981: {
                // The subscription query result carries NotificationSwitches in obj; a null result
                // leaves subscriptionSettings as it was.
                NotificationSwitches notificationSwitches = (NotificationSwitches) msg.obj;
                if (notificationSwitches != null) {
                    // These six copies cover vibrate, sound, light, auto-sync, auto-login and
                    // remember; popup, badge, bar, preview and notify come from the reminder query
                    // branch instead.
                    activity.subscriptionSettings.setVibrateOn(notificationSwitches.getVibrateOn());
                    activity.subscriptionSettings.setSoundOn(notificationSwitches.getSoundOn());
                    activity.subscriptionSettings.setLightOn(notificationSwitches.getLightOn());
                    activity.subscriptionSettings.setAutoSyncOn(notificationSwitches.getAutoSyncOn());
                    activity.subscriptionSettings.setAutoLoginOn(notificationSwitches.getAutoLoginOn());
                    activity.subscriptionSettings.setRememberOn(notificationSwitches.getRememberOn());
                }

                // The adapter is refreshed even when obj was null, which just redraws the existing
                // settings.
                activity.adapter.notifyDataSetChanged();
                break;
            }
            // A failed subscription query only shows a toast and leaves the loading dialog and
            // isSubscribing untouched.
            case 8582982: {
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                break;
            }
            //查询提醒开关成功
            case 8582983: {
                // The reminder query result has the same shape, and a null result again leaves the
                // settings unchanged.
                NotificationSwitches notificationSwitches = (NotificationSwitches) msg.obj;
                if (notificationSwitches != null) {
                    activity.subscriptionSettings.setPopupOn(notificationSwitches.getPopupOn());
                    activity.subscriptionSettings.setBadgeOn(notificationSwitches.getBadgeOn());
                    // The badge and bar values are also pushed to the activity, so
                    // setReminderEnabled and setNotifyEnabled stay in step with
                    // subscriptionSettings.
                    activity.setReminderEnabled(notificationSwitches.getBadgeOn());
                    activity.subscriptionSettings.setBarOn(notificationSwitches.getBarOn());
                    activity.setNotifyEnabled(notificationSwitches.getBarOn());
                    activity.subscriptionSettings.setPreviewOn(notificationSwitches.getPreviewOn());
                    activity.subscriptionSettings.setNotifyOn(notificationSwitches.getNotifyOn());
                }

                // As in the subscription query branch, the list is refreshed whether or not obj
                // was null.
                activity.adapter.notifyDataSetChanged();
                break;
            }
            // A failed reminder query is handled like a failed subscription query: toast only.
            case 8582984: {
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                break;
            }
            //保存订阅设置成功
            case 113912:{
                //数据项
                SwitchItem dataItem = (SwitchItem) msg.obj;
                // The saved item's label is compared with each MsgSubscriptionStatusListItemType
                // id, and only the first match is applied, each to one field plus its adapter
                // check: COMMENT sets vibrateOn, LIKE lightOn, WARN_HAVE_CLASS badgeOn,
                // WARN_HAVE_WEAR_CLASS barOn, IPUSH notifyOn, SOUND autoSyncOn, VIBRATION
                // autoLoginOn and DO_NOT_DISTURB_MODE rememberOn. For example, saving
                // WARN_HAVE_CLASS as checked while bar is on sets badgeOn true and barOn false,
                // and unchecks WARN_HAVE_WEAR_CLASS. A label that matches no id changes nothing
                // but still reaches the dismiss and flag reset below.
                if(dataItem != null) {
                    //数据项标识
                    String dataItemId = dataItem.getLabel();
                    //选择状态
                    boolean isChecked = dataItem.isSelected();
                    //逐项设置
                    if (MsgSubscriptionStatusListItemType.COMMENT.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setVibrateOn(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.COMMENT, isChecked);
                    } else if (MsgSubscriptionStatusListItemType.LIKE.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setLightOn(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.LIKE, isChecked);
                    } else if (MsgSubscriptionStatusListItemType.WARN_HAVE_CLASS.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setBadgeOn(isChecked);
                        //设置角标状态
                        activity.setReminderEnabled(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.WARN_HAVE_CLASS, isChecked);
                        //两项互斥，开启一项时关闭另一项
                        if (isChecked) {
                            //直接设置状态
                            activity.subscriptionSettings.setBarOn(!isChecked);
                            //设置通知状态
                            activity.setNotifyEnabled(!isChecked);
                            //更改适配器数据
                            activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.WARN_HAVE_WEAR_CLASS, !isChecked);
                        }
                    } else if (MsgSubscriptionStatusListItemType.WARN_HAVE_WEAR_CLASS.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setBarOn(isChecked);
                        //设置通知状态
                        activity.setNotifyEnabled(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.WARN_HAVE_WEAR_CLASS, isChecked);
                        //两项互斥，开启一项时关闭另一项
                        if (isChecked) {
                            //直接设置状态
                            activity.subscriptionSettings.setBadgeOn(!isChecked);
                            //设置角标状态
                            activity.setReminderEnabled(!isChecked);
                            //更改适配器数据
                            activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.WARN_HAVE_CLASS, !isChecked);
                        }
                    } else if (MsgSubscriptionStatusListItemType.IPUSH.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setNotifyOn(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.IPUSH, isChecked);
                    } else if (MsgSubscriptionStatusListItemType.SOUND.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setAutoSyncOn(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.SOUND, isChecked);
                    } else if (MsgSubscriptionStatusListItemType.VIBRATION.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setAutoLoginOn(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.VIBRATION, isChecked);
                    } else if (MsgSubscriptionStatusListItemType.DO_NOT_DISTURB_MODE.getId().equals(dataItemId)) {
                        //直接设置状态
                        activity.subscriptionSettings.setRememberOn(isChecked);
                        //更改适配器数据
                        activity.adapter.setItemChecked(MsgSubscriptionStatusListItemType.DO_NOT_DISTURB_MODE, isChecked);
                    }
                }else {
                    // A null save result only asks the user to try again, and no switch changes.
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.please_try_again));
                }

                // The dialog is dismissed and the flag cleared after both a non-null and a null
                // save result.
                LoadingDialogUtil.dismiss();
                activity.isSubscribing = false;
                break;
            }
            //保存订阅设置失败
            case 113913:{
                // A failed save also clears isSubscribing and dismisses the dialog, but leaves
                // every switch as it was.
                activity.isSubscribing = false;
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                LoadingDialogUtil.dismiss();
                break;
            }
        }
        // The base handleMessage runs for every code, including ones not listed.
        super.handleMessage(msg);
    }
}
