/*
 * Holds a sort key, a reverse flag and an enabled flag. setSortKey works out the reverse flag from
 * the previous key and the new one.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

public class SortOrder {
    private String sortKey = "hadLendedNum"; // 默认按被借阅排序
    private boolean reversed = false; // 是否逆序
    private boolean enabled = false; // 是否是有效值

    public String getSortKey() {
        return sortKey;
    }

    /**
     * Starting from "pubdate" with reversed false, setSortKey("pubdate") gives true and a second
     * call gives false. Coming from any other previous key the flag becomes false. A new key of
     * "hadLendedNum" always ends with false.
     */
    public void setSortKey(String sortKey) {
        // 仅当原排序字段为出版日期时才反转顺序
        if ("pubdate".equals(this.sortKey))
            reversed = !reversed;
        else {
            reversed = false;
        }
        if ("hadLendedNum".equals(sortKey)) // 按被借阅量排序时不反转
            reversed = false;

        this.sortKey = sortKey;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
