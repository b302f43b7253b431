package com.pelnevel.android.lyyd.report.framework.http;

/**
 * A name and value pair tagged with an int type. This class gives the type values no meaning.
 */
public final class HttpResult {
	private int type;
	private String name;
	private Object value;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
