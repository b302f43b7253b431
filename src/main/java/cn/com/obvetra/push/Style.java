/*
 * Describes how a notification appears on the device: builder id, notification number, icons,
 * sound, vibration, lights and whether it can be cleared. Constructors chain from fewest to most
 * arguments, and each one fills the missing ones with defaults. The icons and ringRaw are only set
 * through setters.
 */
package cn.com.obvetra.push;

import java.io.Serializable;

/**
 * <b>功能描述：</b>&nbsp;通知栏样式
 */
public class Style implements Serializable {
	private static final long serialVersionUID = 5299007277915288032L;
	private int builderId;
	/** 通知编号*/
	private int nId;
	/** 角标icon*/
	private String smallIcon;
	/** 通知icon*/
	private String iconRes;
	/** 是否声音 */
	private boolean ring;
	/** 自定义声音文件*/
	private String ringRaw;
	/** 是否振动 */
	private boolean vibrate;
	/** 是否闪灯 */
	private boolean lights;
	/** 是否可清除 */
	private boolean clearable = true;
	/**
	 * Every constructor ends by assigning clearable, so the field default of true is always
	 * overwritten. For example, new Style(5) goes through Style(5, 0) and then Style(5, false,
	 * false, false, 0). It ends with clearable, ring, vibrate and lights all false and nId 0. Use
	 * the six-argument constructor or setClearable(true) to keep it clearable.
	 */
	public Style(int builderId) {
		this(builderId, 0);
	}
	public Style(int builderId, int nId) {
		this(builderId, false, false, false, nId);
	}
	public Style(int builderId, boolean ring, boolean vibrate, boolean clearable, int nId) {
		this(builderId, ring, vibrate, clearable, nId, false);
	}
	public Style(int builderId, boolean ring, boolean vibrate, boolean clearable, int nId, boolean lights) {
		this.builderId = builderId;
		this.ring = ring;
		this.vibrate = vibrate;
		this.clearable = clearable;
		this.nId = nId;
		this.lights = lights;
	}
	public int getBuilderId() {
		return builderId;
	}
	public String getIconRes() {
		return iconRes;
	}
	public String getRingRaw() {
		return ringRaw;
	}
	
	public String getSmallIcon() {
		return smallIcon;
	}
	public int getnId() {
		return nId;
	}
	public boolean isClearable() {
		return clearable;
	}
	public boolean isLights() {
		return lights;
	}
	public boolean isRing() {
		return ring;
	}
	public boolean isVibrate() {
		return vibrate;
	}
	public void setBuilderId(int builderId) {
		this.builderId = builderId;
	}
	public void setClearable(boolean clearable) {
		this.clearable = clearable;
	}
	public void setIconRes(String iconRes) {
		this.iconRes = iconRes;
	}
	public void setLights(boolean lights) {
		this.lights = lights;
	}
	public void setRing(boolean ring) {
		this.ring = ring;
	}
	public void setRingRaw(String ringRaw) {
		this.ringRaw = ringRaw;
	}
	
	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}
	public void setnId(int nId) {
		this.nId = nId;
	}

}
