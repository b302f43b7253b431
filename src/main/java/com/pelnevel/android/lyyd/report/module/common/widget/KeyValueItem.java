/*
 * Plain holder for one key and its value, shown as a single dialog row.
 */
package com.pelnevel.android.lyyd.report.module.common.widget;

/**
 * @comment 键值对条目
 */

public class KeyValueItem {
    public String key;
    public String value;
}
