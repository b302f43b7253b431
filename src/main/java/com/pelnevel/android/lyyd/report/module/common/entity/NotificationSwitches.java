/*
 * Holds eleven independent on/off preferences: sound, vibration, light, popup, badge, bar, notify,
 * preview, auto-sync, auto-login and remember. A new instance has every switch on, so a field that
 * is never set reads true. Each setter stores its value as given, and no switch changes another.
 * Getters use the get prefix for these booleans, so code reading them must call getSoundOn and its
 * siblings, not isSoundOn.
 */
package com.pelnevel.android.lyyd.report.module.common.entity;

/**
 * 通知开关
 * 
 */
public class NotificationSwitches {

    /**
     * The field initializers alone supply the default of true, and the empty constructor keeps
     * them, so a default is changed only here.
     */
    private boolean soundOn = true;

    private boolean vibrateOn = true;

    private boolean lightOn = true;

    private boolean popupOn = true;

    private boolean badgeOn = true;

    private boolean barOn = true;

    /**
     * notifyOn is stored alongside the per-channel switches, and nothing in this class makes the
     * other switches depend on its value.
     */
    private boolean notifyOn = true;

    private boolean previewOn = true;

    private boolean autoSyncOn = true;

    private boolean autoLoginOn = true;

    private boolean rememberOn = true;

    public NotificationSwitches() {
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean getSoundOn() {
        return soundOn;
    }

    public void setVibrateOn(boolean vibrateOn) {
        this.vibrateOn = vibrateOn;
    }

    public boolean getVibrateOn() {
        return vibrateOn;
    }

    public void setLightOn(boolean lightOn) {
        this.lightOn = lightOn;
    }

    public boolean getLightOn() {
        return lightOn;
    }

    public void setPopupOn(boolean popupOn) {
        this.popupOn = popupOn;
    }

    public boolean getPopupOn() {
        return popupOn;
    }

    public void setBadgeOn(boolean badgeOn) {
        this.badgeOn = badgeOn;
    }

    public boolean getBadgeOn() {
        return badgeOn;
    }

    public void setBarOn(boolean barOn) {
        this.barOn = barOn;
    }

    public boolean getBarOn() {
        return barOn;
    }

    public void setNotifyOn(boolean notifyOn) {
        this.notifyOn = notifyOn;
    }

    public boolean getNotifyOn() {
        return notifyOn;
    }

    public void setPreviewOn(boolean previewOn) {
        this.previewOn = previewOn;
    }

    public boolean getPreviewOn() {
        return previewOn;
    }

    public void setAutoSyncOn(boolean autoSyncOn) {
        this.autoSyncOn = autoSyncOn;
    }

    public boolean getAutoSyncOn() {
        return autoSyncOn;
    }

    public void setAutoLoginOn(boolean autoLoginOn) {
        this.autoLoginOn = autoLoginOn;
    }

    public boolean getAutoLoginOn() {
        return autoLoginOn;
    }

    public void setRememberOn(boolean rememberOn) {
        this.rememberOn = rememberOn;
    }

    public boolean getRememberOn() {
        return rememberOn;
    }

}
