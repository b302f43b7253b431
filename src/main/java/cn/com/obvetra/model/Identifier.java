/*
 * Holds one identifier record as a mutable, serializable bean. It groups a bundleId and
 * packageName with two parallel sets of certificate, certificate-name and password fields, one
 * named dev and one named production. The dev flag is stored alongside them, but no code here
 * selects a set based on it, so callers must read isDev() and pick the matching getters
 * themselves. Getters and setters only copy values.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class Identifier implements Serializable {
	/**
	 * Kept fixed so serialized identifiers still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = -1719435490898514426L;
	
	private int appId;
	private String bundleId;
	/**
	 * Its getter is isDev() rather than getDev(), following the JavaBeans boolean convention, so
	 * bean tools expose it as the property "dev".
	 */
	private boolean dev;
	private String devCert;
	private String devCertName;
	private String devPassword;
	private int id;
	private String identyName;
	private String packageName;
	private String producticonCertName;
	private String productionCert;
	private String productionCertName;
	private String productionPassword;

	public int getAppId() {
		return appId;
	}

	public String getBundleId() {
		return bundleId;
	}

	public String getDevCert() {
		return devCert;
	}

	public String getDevCertName() {
		return devCertName;
	}

	public String getDevPassword() {
		return devPassword;
	}

	public int getId() {
		return id;
	}

	public String getIdentyName() {
		return identyName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getProductionCert() {
		return productionCert;
	}

	public String getProductionCertName() {
		return productionCertName;
	}

	public String getProductionPassword() {
		return productionPassword;
	}

	public boolean isDev() {
		return dev;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}
	
	public void setDev(boolean dev) {
		this.dev = dev;
	}
	
	public void setDevCert(String devCert) {
		this.devCert = devCert;
	}
	
	public void setDevCertName(String devCertName) {
		this.devCertName = devCertName;
	}

	public void setDevPassword(String devPassword) {
		this.devPassword = devPassword;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdentyName(String identyName) {
		this.identyName = identyName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setProductionCert(String productionCert) {
		this.productionCert = productionCert;
	}

	public void setProductionCertName(String productionCertName) {
		this.productionCertName = productionCertName;
	}

	public void setProductionPassword(String productionPassword) {
		this.productionPassword = productionPassword;
	}
}
