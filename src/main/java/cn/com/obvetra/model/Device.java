/*
 * Holds one device record as a mutable, serializable bean whose fields are reached only through
 * plain getters and setters that do no checks. The nested DeviceStatus and DeviceType constants
 * name int values for deviceStatus and deviceType. The setters accept any int, so a new bean
 * reports 0 for both, which matches no constant in either set.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class Device implements Serializable {
	/**
	 * The values run from 1 to 4 and none is 0, so a status of 0 means it was never set.
	 */
	public interface DeviceStatus {
		int ACTIVE = 1;
		int UNREGISTER = 2;
		int KICKOUT = 3;
		int INVALID = 4;
	}
	
	public interface DeviceType {
		int ANDROID = 1;
		int IOS = 2;
	}
	
	/**
	 * Kept fixed so serialized devices still deserialize after compatible changes to the fields.
	 */
	private static final long serialVersionUID = -8070689930780998671L;
	
	private int appId;
	private String description;
	/**
	 * deviceId is a long while appId is an int, so code that copies ids between records must keep
	 * the wider type.
	 */
	private long deviceId;
	private int deviceStatus;
	private String deviceToken;
	private int deviceType;
	private String identifier;
	private long lastActiveTimestamp;
	private long registerTimestamp;
	private String userId;

	public int getAppId() {
		return appId;
	}

	public String getDescription() {
		return description;
	}
	
	public long getDeviceId() {
		return deviceId;
	}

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

	public long getLastActiveTimestamp() {
		return lastActiveTimestamp;
	}
	
	public long getRegisterTimestamp() {
		return registerTimestamp;
	}

	public String getUserId() {
		return userId;
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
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

	public void setRegisterTimestamp(long registerTimestamp) {
		this.registerTimestamp = registerTimestamp;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
