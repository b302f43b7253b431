/*
 * Stores one chosen value per LightFilterType and turns it into display text or a request code. An
 * unset type reads as the random label in getValue and as the random code in getValueCode.
 * isAllRandom checks whether every type is unset or holds that label. The label is read from app
 * resources when each instance is built, so YBGApplication must already exist then.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.YBGApplication;

import java.io.Serializable;
import java.util.HashMap;

public class LightFilter implements Serializable {
    private static final long serialVersionUID = 5047287153657850346L;

    public enum LightFilterType implements Serializable {
        SEX("性别"), ACADEMY("学院"), FELLOW("老乡"),
        ;

        private String title;

        LightFilterType(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final String RANDOM_SHOW_STRING = YBGApplication.getApplication().getString(R.string.random_light_filter);
    /**
     * 未设置筛选值时使用的code值
     */
    private final String RANDOM_CODE_STRING = "随机";
    /**
     * 保存各LightFilterType类型对应的值
     */
    private HashMap<LightFilterType, String> dataMap = new HashMap<>();

    /**
     * 根据类型返回对应的值，未设置时返回随机的显示文字
     */
    public String getValue(LightFilterType type) {
        // Only a null entry falls back to the random label; an empty string is returned as is.
        return null == dataMap.get(type) ? RANDOM_SHOW_STRING : dataMap.get(type);
    }

    /**
     * 根据类型返回对应的code值
     */
    public String getValueCode(LightFilterType type) {
        String value = dataMap.get(type);

        // Empty text and the display label both map to the code, so a value copied back from
        // getValue still yields the code.
        if (TextUtils.isEmpty(value) || RANDOM_SHOW_STRING.equals(value)) {
            value = RANDOM_CODE_STRING;
        } else {
            // 对每个相应的类型的附加修饰
            switch (type) {
                case SEX:
                    // Removes every occurrence of that character, so a stored "A生" gives "A".
                    value = value.replaceAll("生", "");
                    break;
                case FELLOW:
                    break;
                case ACADEMY:
                    break;
                default:
                    break;
            }
        }
        return value;
    }

    /**
     * 是否所有筛选项都为随机
     * true: 没有设置任何筛选项
     * false: 至少设置了一个筛选项
     */
    public boolean isAllRandom() {
        for (LightFilterType type : LightFilterType.values()) {
            String value = dataMap.get(type);
            // Unlike getValueCode, an empty string counts as set here and makes this return false.
            if (null != value && !RANDOM_SHOW_STRING.equals(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置对应类型的值
     */
    public void setValue(LightFilterType type, String value) {
        dataMap.put(type, value);
    }
}
