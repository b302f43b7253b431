/*
 * Reports one registered terminal: its system type and description, device token, identifier,
 * owning user, online flag, status code, and the times of registration and last heartbeat. It is a
 * serializable bean whose setters store values as given. Nothing here fixes the meaning of the
 * numeric codes or the unit of the timestamps.
 */
package cn.com.obvetra.sdk.server;

import java.io.Serializable;

/**
 * @description：终端设备信息
 */
public class DeviceStatus implements Serializable{
	private static final long serialVersionUID = -519428481665067277L;
	/** 终端系统类型*/
	private int deviceType;
	/** 终端系统描述*/
	private String description;
	/** 标识码*/
	private String deviceToken;
	/** 设备指纹（设备唯一标识码）*/
	private String identifier;
	/** 最后一次心跳响应时间*/
	private long lastActiveTimestamp;
	/** 连接状态*/
	private boolean online;
	/** 注册时间*/
	private long registerTimestamp;
	/** 用户ID*/
	private String userId;
	/** 设备状态*/
	private int deviceStatus;
	public String getDescription() {
		return description;
	}
	/**
	 * deviceStatus is a separate int code from the online flag, and neither is derived from the
	 * other here.
	 */
	public int getDeviceStatus() {
		return deviceStatus;
	}
	public String getDeviceToken() {
		return deviceToken;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public String getIdentifier() {
		return identifier;
	}
	/**
	 * Both timestamps are longs that default to 0, so a device never updated through the setters
	 * reports 0.
	 */
	public long getLastActiveTimestamp() {
		return lastActiveTimestamp;
	}
	public long getRegisterTimestamp() {
		return registerTimestamp;
	}
	public String getUserId() {
		return userId;
	}
	public boolean isOnline() {
		return online;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	public void setLastActiveTimestamp(long lastActiveTimestamp) {
		this.lastActiveTimestamp = lastActiveTimestamp;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public void setRegisterTimestamp(long registerTimestamp) {
		this.registerTimestamp = registerTimestamp;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
