/*
 * Holds the connection settings that ObveTraManager.init fills from the service's manifest
 * meta-data before it calls ObveTraApp.init. Any setting that is never set keeps its default here,
 * such as secure on and port 443.
 */
package cn.com.obvetra.client;

public class AppConfig {

	private String accessKey;

	private String accessKeySecret;

	private String host = "push.service.example";

	private String packageName;

	/**
	 * init overrides this only with a positive meta-data value, so a missing port or 0 keeps 443.
	 */
	private int port = 443;

	private boolean secure = true;

	public String getAccessKey() {
		return accessKey;
	}

	public String getAccessKeySecret() {
		return accessKeySecret;
	}

	public String getHost() {
		return host;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getPort() {
		return port;
	}

	public boolean isSecure() {
		return secure;
	}


	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setAccessKeySecret(String accessKeySecret) {
		this.accessKeySecret = accessKeySecret;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}

}
