/*
 * Plain data holder for one device registration: its description, device token, identifier and
 * user id.
 */
package cn.com.obvetra.client;

/**
 * Result of ObveTraApp.register; ObveTraManager passes only getDeviceToken on to the caller.
 */
public class RegisterResult {

	private String description;

	/**
	 * The register callback receives this token. The service connects only after startService has
	 * stored a non-empty token.
	 */
	private String deviceToken;

	private String identifier;

	private String userId;

	public String getDescription() {
		return description;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getUserId() {
		return userId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
