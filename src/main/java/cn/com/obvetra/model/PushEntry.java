/*
 * Records the outcome of one push to one deviceId under a pushId as a mutable, serializable bean,
 * with its own entryId and a timestamp. The accessors only copy values.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class PushEntry implements Serializable {
	/**
	 * NONE is 0, so a new bean reads as NONE until setPushStatus is called.
	 */
	public interface PushStatus {
		int NONE = 0;
		int SUCCESS = 1;
		int FAIL = 2;
	}
	
	private static final long serialVersionUID = -3552539254371414857L;
	
	private long deviceId;
	private long entryId;
	private long pushId;
	private int pushStatus;
	private long pushTimestamp;
	
	public long getDeviceId() {
		return deviceId;
	}
	
	public long getEntryId() {
		return entryId;
	}
	
	public long getPushId() {
		return pushId;
	}
	
	public int getPushStatus() {
		return pushStatus;
	}
	
	public long getPushTimestamp() {
		return pushTimestamp;
	}
	
	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}
	
	public void setEntryId(long entryId) {
		this.entryId = entryId;
	}
	public void setPushId(long pushId) {
		this.pushId = pushId;
	}
	
	public void setPushStatus(int pushStatus) {
		this.pushStatus = pushStatus;
	}
	
	public void setPushTimestamp(long pushTimestamp) {
		this.pushTimestamp = pushTimestamp;
	}
}
