/*
 * Mutable row model for one privacy choice, holding an id, a display name and a checked flag.
 */
package com.pelnevel.android.lyyd.report.module.main.my.entity;

public class PrivacySettingItem {
    private String id;

    private String name;

    /**
     * Defaults to true, but PrivacySettingsDialog explicitly sets every new row to false.
     */
    private boolean checked = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }
}
