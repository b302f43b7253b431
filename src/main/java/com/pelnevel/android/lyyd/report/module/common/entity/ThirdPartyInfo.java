/*
 * Serializable holder of an avatar URL, nickname, open ID, token and a ShareUtil.ThirdParty value.
 * All fields start null, and each setter stores its value without checks.
 */
package com.pelnevel.android.lyyd.report.module.common.entity;

import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;

import java.io.Serializable;

/**
 * 第三方信息
 * 
 */
public class ThirdPartyInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 3844073317394243400L;

    private String avatarUrl;
    private String nickname;
    private String openId;
    private ShareUtil.ThirdParty thirdParty;
    private String token;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public ShareUtil.ThirdParty getThirdParty() {
        return thirdParty;
    }

    public String getToken() {
        return token;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setThirdParty(ShareUtil.ThirdParty thirdParty) {
        this.thirdParty = thirdParty;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
