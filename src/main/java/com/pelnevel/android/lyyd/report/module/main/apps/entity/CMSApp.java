/*
 * An AppInfo whose type is set to CMS_APP at construction, adding an owner string and a type id
 * string that are kept through plain accessors.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.entity;

public class CMSApp extends AppInfo {

    private String owner;

    private String typeId;

    public CMSApp() {
        super(AppType.CMS_APP);
    }

    public String getOwner() {
        return owner;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
