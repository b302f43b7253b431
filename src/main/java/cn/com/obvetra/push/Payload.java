/*
 * Carries the content of one push message: title, body text, a Type code, an optional notification
 * Style, custom string fields and a ClickAction for taps. The shorter constructors all delegate to
 * the five-argument one. They use NOTIFICATION as the type and null for title, style and action
 * where these are left out. pushId and custom can only be filled through setters.
 */
package cn.com.obvetra.push;

import java.io.Serializable;
import java.util.Map;

public class Payload implements Serializable {
	private static final long serialVersionUID = 2599131703856904855L;
	/**
	 * Type codes are plain ints, and setType and the constructors accept any value without
	 * checking it.
	 */
	public interface Type{
		int NOTIFICATION = 1;
		int MESSAGE = 2;
		int RESUME = 3;
	}
	/**
	 * PushId
	 */
	private long pushId;
	/** 标题*/
	private String title;
	/** 内容*/
	private String content;
	/** 响应类型：NOTIFICATION/MESSAGE/RESUME */
	private int type;
	private Style style;
	/** 自定义字段*/
	private Map<String, String> custom;
	/** 离线消息点击响应动作*/
	private ClickAction action;
	/**
	 * For example, new Payload("hi") yields title null, type 1, style null, action null, custom
	 * null and pushId 0.
	 */
	public Payload(String content) {
		this(null, content, Type.NOTIFICATION, null, null);
	}
	public Payload(String title, String content){
		this(title, content, Type.NOTIFICATION, null, null);
	}
	public Payload(String title, String content, int type){
		this(title, content, type, null, null);
	}
	public Payload(String title, String content, int type, Style style, ClickAction action){
		this.title = title;
		this.content = content;
		this.type = type;
		this.style = style;
		this.action = action;
	}
	public ClickAction getAction() {
		return action;
	}
	public String getContent() {
		return content;
	}
	public Map<String, String> getCustom() {
		return custom;
	}
	public long getPushId() {
		return pushId;
	}
	public Style getStyle() {
		return style;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public void setAction(ClickAction action) {
		this.action = action;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCustom(Map<String, String> custom) {
		this.custom = custom;
	}
	public void setPushId(long pushId) {
		this.pushId = pushId;
	}
	public void setStyle(Style style) {
		this.style = style;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
}
