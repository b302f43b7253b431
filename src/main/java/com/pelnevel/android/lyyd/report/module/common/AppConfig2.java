/*
 * Holds app-wide static state shared across screens: the current user, which the history fragment
 * reads to build its storage key, and a fixed app download address.
 */
package com.pelnevel.android.lyyd.report.module.common;

import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;

/**
 * <p>功能：App配置类2<p>
 */
public class AppConfig2 {

    /**
     * App当前用户
     */
    public static CurrentUserInfo currentUser;

    /**
     * @return 获取App下载地址
     */
    public static String getDownloadUrl() {

        String downloadUrl = "http://files.example/attachment/app.apk";

        return downloadUrl;
    }

}
