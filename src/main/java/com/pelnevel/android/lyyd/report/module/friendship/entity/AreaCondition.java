/*
 * Area filter for friend searches, where each constant pairs the integer sent to the server with
 * the label shown to the user. FriendshipDataSource sends that integer as a string.
 */
package com.pelnevel.android.lyyd.report.module.friendship.entity;

public enum AreaCondition {

    NO_LIMIT(0, "不限地区"),
    ONLY_SAME_PROVINCE(1, "和我同省"),
    ONLY_SAME_CITY(2, "和我同市");//高校通讯录对地区筛选的value，0为不限，1为和我同省，2为和我同市

    private int postToServiceValue;

    private String showingString;

    AreaCondition(int postToServiceValue, String showingString) {
        this.postToServiceValue = postToServiceValue;
        this.showingString = showingString;
    }

    public int getPostToServiceValue() {
        return postToServiceValue;
    }

    public String getShowingString() {
        return showingString;
    }
}
