/*
 * Holds the fields of one push message aimed at Apple devices as a serializable bean. It carries
 * alert text, localized alert keys and arguments, a badge count, a silent-push flag, custom string
 * params and a sound name. It has no logic: getters return each field as stored, and setters keep
 * caller-supplied arrays and maps by reference.
 */
package cn.com.obvetra.push;

import java.io.Serializable;
import java.util.Map;

public class ApplePayload implements Serializable {
	private static final long serialVersionUID = -6684301658796261993L;
	private String alert;
	private String alertActionLocKey;
	private String alertBody;
	/**
	 * The same array is stored and returned, so later changes the caller makes to it show through
	 * the getter.
	 */
	private String[] alertLocArgs;
	private String alertLocKey;
	/**
	 * Wrapper types here and for contentAvailable allow null, so an unset value stays distinct
	 * from zero.
	 */
	private Integer badge;
	/** content-available
	 *	1:静默推送
	 *	0(或不设置):正常推送
	 */
	private Integer contentAvailable;
	private Map<String, String> params;
	/**
	 * Starts as "default.caf", so a payload built without setSound still names a sound;
	 * setSound(null) clears it.
	 */
	private String sound = "default.caf";
	
	public String getAlert() {
		return alert;
	}
	public String getAlertActionLocKey() {
		return alertActionLocKey;
	}
	public String getAlertBody() {
		return alertBody;
	}
	public String[] getAlertLocArgs() {
		return alertLocArgs;
	}
	public String getAlertLocKey() {
		return alertLocKey;
	}
	public Integer getBadge() {
		return badge;
	}
	public Integer getContentAvailable() {
		return contentAvailable;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public String getSound() {
		return sound;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public void setAlertActionLocKey(String alertActionLocKey) {
		this.alertActionLocKey = alertActionLocKey;
	}
	public void setAlertBody(String alertBody) {
		this.alertBody = alertBody;
	}
	public void setAlertLocArgs(String[] alertLocArgs) {
		this.alertLocArgs = alertLocArgs;
	}
	public void setAlertLocKey(String alertLocKey) {
		this.alertLocKey = alertLocKey;
	}
	public void setBadge(Integer badge) {
		this.badge = badge;
	}
	public void setContentAvailable(Integer contentAvailable) {
		this.contentAvailable = contentAvailable;
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}
	
}
