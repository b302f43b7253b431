/*
 * Describes what happens when a user taps an offline notification. actionType picks one of the
 * ActionType codes, and the field comments tie activity to ACTIVITY, url and confirmOnUrl to
 * BROWSER, and action to INTENT. The class itself never checks which fields are filled or whether
 * they agree with actionType; it only stores them for serialization.
 */
package cn.com.obvetra.push;

import java.io.Serializable;

/**
 * <b>功能描述：</b>&nbsp;离线消息点击响应动作
 */
public class ClickAction implements Serializable {
	private static final long serialVersionUID = 7061324292277520206L;
	/**
	 * Interface constants are implicitly public static final ints. actionType accepts any int, and
	 * it defaults to 0, which matches none of these codes.
	 */
	public interface ActionType{
		int ACTIVITY = 1;
		int BROWSER = 2;
		int INTENT = 3;
	}
	/** 对应actionType */
	private int actionType;
	/** 对应ACTIVITY */
	private String activity;
	/** 对应BROWSER*/
	private String url;
	/** 为true时弹出确认框*/
	private boolean confirmOnUrl;
	/** 对应INTENT */
	private String action;
	/** 自定义Intent标志 */
	private int atyAttrIntentFlag;
	/** 自定义PendingIntent标志 */
	private int atyAttrPendingIntentFlag;
	/** 包名*/
	private String packageName;
	/** 下载地址*/
	private String packageDownloadUrl;
	/** 为true时弹出确认框*/
	private boolean confirmOnPackageDownloadUrl;
	public String getAction() {
		return action;
	}
	public int getActionType() {
		return actionType;
	}
	public String getActivity() {
		return activity;
	}
	public int getAtyAttrIntentFlag() {
		return atyAttrIntentFlag;
	}
	public int getAtyAttrPendingIntentFlag() {
		return atyAttrPendingIntentFlag;
	}
	public String getPackageDownloadUrl() {
		return packageDownloadUrl;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * Both confirm flags default to false, so no confirmation is asked for unless a setter turns
	 * it on.
	 */
	public boolean isConfirmOnPackageDownloadUrl() {
		return confirmOnPackageDownloadUrl;
	}
	public boolean isConfirmOnUrl() {
		return confirmOnUrl;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	/**
	 * Intent flags are plain ints that default to 0 when never set and are passed through without
	 * any check.
	 */
	public void setAtyAttrIntentFlag(int atyAttrIntentFlag) {
		this.atyAttrIntentFlag = atyAttrIntentFlag;
	}
	public void setAtyAttrPendingIntentFlag(int atyAttrPendingIntentFlag) {
		this.atyAttrPendingIntentFlag = atyAttrPendingIntentFlag;
	}
	public void setConfirmOnPackageDownloadUrl(boolean confirmOnPackageDownloadUrl) {
		this.confirmOnPackageDownloadUrl = confirmOnPackageDownloadUrl;
	}
	public void setConfirmOnUrl(boolean confirmOnUrl) {
		this.confirmOnUrl = confirmOnUrl;
	}
	public void setPackageDownloadUrl(String packageDownloadUrl) {
		this.packageDownloadUrl = packageDownloadUrl;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
