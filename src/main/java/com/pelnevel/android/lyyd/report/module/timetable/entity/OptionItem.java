/*
 * Plain holder for one selectable option with a sort order, code, name and value. The order
 * defaults to 0 and the strings stay null until set. Nothing here sorts or validates the values.
 */
package com.pelnevel.android.lyyd.report.module.timetable.entity;

public class OptionItem {

    // 排序
    private int order;
    // 编码
    private String code;
    // 名称
    private String name;
    // 值
    private String value;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
