/*
 * Organization account profile: UserInfo plus short and full names, organization type and operator
 * fields, with the user type set to "3" at construction.
 */
package com.pelnevel.android.lyyd.report.module.common.user;

public class OrganizationUser extends UserInfo {

    /**
     * A fixed serialization id keeps stored instances readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 4155486132193447276L;

    private String shortName;
    private String fullName;
    private String organizationType;
    private String operatorName;
    private String operateConatent;

    public OrganizationUser() {
        // "3" matches the organization entry in UserInfo's userType comment; a later setUserType
        // call can still change it.
        setUserType("3");
    }

    public String getFullName() {
        return fullName;
    }

    public String getOperateConatent() {
        return operateConatent;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setOperateConatent(String operateConatent) {
        this.operateConatent = operateConatent;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
