/*
 * Mutable holder pairing a visibility flag with a title string; they start as false and null until
 * set, and setters apply no checks.
 */
package com.pelnevel.android.lyyd.report.module.common.entity;

/**
 * 登录状态
 * 
 */
public class LoginState {

    private boolean visible;
    private String  title;

    public LoginState() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

}
