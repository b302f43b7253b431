/*
 * Holds four search filter choices as one Serializable value: a keyword, a department, an area
 * condition and a sex condition. All four start as "no limit", meaning empty strings and the
 * NO_LIMIT enum values. getDeptConditionShowingString turns an empty department into the display
 * text "不限".
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.module.friendship.entity.AreaCondition;
import com.pelnevel.android.lyyd.report.module.friendship.entity.SexCondition;

import java.io.Serializable;

/**
 * 好友查询过滤配置数据容器。
 */
public class FriendshipSearchFilterManager implements Serializable{
    /** 查询关键字。 **/
    private String searchKey = "";
    /** 部门限制。 **/
    private String department = "";
    /** 地域限制。 **/
    private AreaCondition areaCondition = AreaCondition.NO_LIMIT;
    /** 性别限制。 **/
    private SexCondition sexCondition = SexCondition.NO_LIMIT;

    /** 获得地域限制条件。 **/
    public AreaCondition getAreaCondition() {
        return areaCondition;
    }

    /** 获得部门限制条件。 **/
    public String getDeptCondition() {
        return department;
    }

    /** 获得部门限制条件的界面展示文字。 **/
    public String getDeptConditionShowingString() {
        // 如果是“不限”（特征是内容为空字符串），则展示为“不限”，否则展示为部门。
        return TextUtils.isEmpty(department) ? "不限" : department;
    }

    /** 获得查询关键字。 **/
    public String getSearchKey() {
        return searchKey;
    }

    /** 获得性别限制条件。 **/
    public SexCondition getSexCondition() {
        return sexCondition;
    }

    /** 设置地域限制条件。 **/
    public void setAreaCondition(AreaCondition areaCondition) {
        this.areaCondition = areaCondition;
    }

    /** 设置部门。 **/
    public void setDeptCondition(String department) {
        // A null department is stored as-is. getDeptConditionShowingString still shows "不限" for
        // it, because TextUtils.isEmpty treats null as empty, but getDeptCondition then returns
        // null.
        this.department = department;
    }

    /** 设置查询关键字。 **/
    public void setSearchKey(String searchKey) {
        // The keyword is not trimmed, so a keyword made only of spaces stays non-empty.
        this.searchKey = searchKey;
    }

    /** 设置性别限制条件。 **/
    public void setSexCondition(SexCondition sexCondition) {
        this.sexCondition = sexCondition;
    }
}
