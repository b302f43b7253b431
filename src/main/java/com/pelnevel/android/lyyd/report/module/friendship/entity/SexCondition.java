/*
 * Sex filter for friend searches, where each constant pairs the string sent to the server with its
 * label. NO_LIMIT sends an empty string, which matches what a search without a filter manager
 * sends.
 */
package com.pelnevel.android.lyyd.report.module.friendship.entity;

public enum SexCondition {

    NO_LIMIT("", "不限"),
    ONLY_MAN("男", "男"),//限定为男性时传入该值
    ONLY_WOMAN("女", "女");//限定为女性时传入该值

    private String postToServiceValue;

    private String showingString;

    SexCondition(String postToServiceValue, String showingString) {
        this.postToServiceValue = postToServiceValue;
        this.showingString = showingString;
    }

    public String getPostToServiceValue() {
        return postToServiceValue;
    }

    public String getShowingString() {
        return showingString;
    }
}
