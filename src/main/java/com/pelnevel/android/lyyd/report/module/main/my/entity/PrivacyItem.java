/*
 * Fixed set of ranking boards a user can hide from. Each pairs a key id with a display name, and
 * declaration order is the row order in the privacy dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.my.entity;

public enum PrivacyItem {
    CONSUME_RANK("consume", "土豪排行榜"), GRADE_RANK("grade", "绩点排行榜"), READING_RANK("library", "书霸排行榜"), BREAKFAST_RANK("breakfast", "早餐排行榜");

    private String id;

    private String name;

    PrivacyItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
