/*
 * Holds one application record as a mutable, serializable bean. Each private field is read and
 * written only through its own getter and setter, with no validation and nothing linking one field
 * to another. The nested AppStatus constants name the int values meant for appStatus, but the
 * setter accepts any int, so callers compare getAppStatus() against them themselves.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class Application implements Serializable {
	/**
	 * Interface fields are implicitly public static final. The values are 0, 1, 2 and 4, so 3 has
	 * no name here and a new status must not reuse any of the four.
	 */
	public interface AppStatus{
		int NONE = 0;
		int APPLY = 1;
		int APPROVED = 2;
		int FAIL = 4;
	}
	
	/**
	 * Keeping this fixed lets earlier serialized instances still deserialize after compatible
	 * field changes; changing it makes them unreadable.
	 */
	private static final long serialVersionUID = -5634340355141798869L;
	
	private String accessKey;
	private String accessKeySecret;
	private int appId;
	private String appName;
	/**
	 * A new bean reads 0 here, which equals AppStatus.NONE, until setAppStatus is called.
	 */
	private int appStatus;
	private String description;
	private int developerId;
	private String mobile;
	private long registerTimestamp;
	private boolean serviceModal;
	private long updateTimestamp;

	public String getAccessKey() {
		return accessKey;
	}

	public String getAccessKeySecret() {
		return accessKeySecret;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}
	
	public int getAppStatus() {
		return appStatus;
	}

	public String getDescription() {
		return description;
	}

	public int getDeveloperId() {
		return developerId;
	}

	public String getMobile() {
		return mobile;
	}

	public long getRegisterTimestamp() {
		return registerTimestamp;
	}

	public long getUpdateTimestamp() {
		return updateTimestamp;
	}

	public boolean isServiceModal() {
		return serviceModal;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setAccessKeySecret(String accessKeySecret) {
		this.accessKeySecret = accessKeySecret;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppStatus(int appStatus) {
		this.appStatus = appStatus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDeveloperId(int developerId) {
		this.developerId = developerId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRegisterTimestamp(long registerTimestamp) {
		this.registerTimestamp = registerTimestamp;
	}

	public void setServiceModal(boolean serviceModal) {
		this.serviceModal = serviceModal;
	}

	public void setUpdateTimestamp(long updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}
}
