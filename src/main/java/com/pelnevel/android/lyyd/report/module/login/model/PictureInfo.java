/*
 * Carries one picture value from SchoolImageCallback to the Handler; it is null when none could be
 * read.
 */
package com.pelnevel.android.lyyd.report.module.login.model;

/**
 * 封装学校LOGO和学校背景图
 */
public class PictureInfo {

    /**
     * 图片
     */
    String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
