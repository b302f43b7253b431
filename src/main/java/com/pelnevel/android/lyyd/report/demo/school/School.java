/*
 * Holds a school's code, name and address, which SchoolCallback fills from each list entry. Only
 * name has a getter, and DemoItemAdapter reads it.
 */
package com.pelnevel.android.lyyd.report.demo.school;

public class School {

    /** 变量 */
    private String code;
    private String name;
    private String address;

    /**
     * @获取 name
     */
    public String getName() {
        return name;
    }

    /**
     * @设置 code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @设置 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @设置 address
     */
    public void setAddress(String address) {
        this.address = address;
    }


}
