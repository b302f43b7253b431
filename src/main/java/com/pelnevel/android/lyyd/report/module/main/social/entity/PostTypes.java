/*
 * String codes for the post types, plus a lookup from a code to its localized label.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;

public abstract class PostTypes {
    public static final String ASK = "1";
    public static final String DATE = "2";
    public static final String NEWS = "3";
    public static final String FUNNY = "4";

    /**
     * 获取帖子的类型描述，context为空或类型未知时返回null
     */
    public static String getPostTypeLabel(Context context, String postType) {
        // Starts null, so an unknown code, a null code or a null context all return null.
        String typeLabel = null;

        if (null != context) {
            // The constant comes first in each equals call, so a null postType fails every test
            // instead of throwing.
            if (PostTypes.ASK.equals(postType)) {
                typeLabel = context.getString(R.string.post_type_ask);
            } else if (PostTypes.DATE.equals(postType)) {
                typeLabel = context.getString(R.string.post_type_date);
            } else if (PostTypes.NEWS.equals(postType)) {
                typeLabel = context.getString(R.string.post_type_news);
            } else if (PostTypes.FUNNY.equals(postType)) {
                typeLabel = context.getString(R.string.post_type_funny);
            }
        }

        return typeLabel;
    }
}
