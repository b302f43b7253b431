/*
 * Plain holder for a labelled switch, storing whether it can be toggled and its current on/off
 * value.
 */
package com.pelnevel.android.lyyd.report.module.main.my.entity;

public class SwitchItem {
	
	private String label;//标签名
	private boolean enabled;//开关是否可用
	private boolean selected;//当前值
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
