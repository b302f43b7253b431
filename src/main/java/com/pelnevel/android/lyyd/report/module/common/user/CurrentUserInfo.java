/*
 * Holds the signed-in user's session keys, chat token, followed app list and account flags on top
 * of the shared UserInfo profile. Login state comes from lianyiSessionKey alone. clearUserInfo
 * blanks the session and profile fields and then persists the cleared object through
 * UserPreferenceUtils, so the stored copy also reads as logged out.
 */
package com.pelnevel.android.lyyd.report.module.common.user;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import java.util.List;

public class CurrentUserInfo extends UserInfo {

	/**
	 * The user type is passed in here, rather than fixed as in the student, teacher and
	 * organization subclasses.
	 */
	public CurrentUserInfo(String userType) {
		super();
		setUserType(userType);
	}

	private List<AppInfo> appInfoList; // 我关注的应用列表
	private ThirdPartyInfo thirdPartyInfo; // 第三方信息
	private String schoolSessionKey; // 学校SessionKey
	private String lianyiSessionKey; // 登录用SessionKey

	private String chatToken; // Chat Token

	/**
	 * Starts true for a new object, but clearUserInfo sets it to false, so a cleared user is not
	 * treated as a first login.
	 */
	private boolean isFirstLogin = true; // 是否首次登录
	private boolean isNeedSetUserInfo = true; // 是否需要设置用户信息
	private boolean isBindQQ; // 是否绑定QQ账号
	private boolean isBindWechat; // 是否绑定微信账号
	private boolean isCanSkipBindCellphone = false; // 是否可以跳过绑定手机号

	private boolean isAdministrator = false; // 是否管理员

	/**
	 * 清除当前用户信息。
	 */
	public void clearUserInfo() {
		// Only the fields set below are reset; userType, schoolId, name, isNeedSetUserInfo,
		// thirdPartyInfo and isCanSkipBindCellphone keep their values.
		setSchoolSessionKey("");
		setLianyiSessionKey("");
		setChatToken("");
		setUserId("");
		setAvatar("");
		setCover("");
		setNickname("");
		setBindQQ(false);
		setBindWechat(false);
		setFirstLogin(false);
		// Gender resets to male, so getSex returns 男 after clearing.
		setMale(true);
		setAppInfoList(null);
		setIsAdministrator(false);

		// Saving comes after every reset, so the stored preferences hold the cleared values.
		UserPreferenceUtils.updateCurUserInfo2(YBGApplication.getApplication(), this);
	}

	public List<AppInfo> getAppInfoList() {
		return appInfoList;
	}

	public String getChatToken() {
		return chatToken;
	}

	public String getLianyiSessionKey() {
		return lianyiSessionKey;
	}

	public String getSchoolSessionKey() {
		return schoolSessionKey;
	}

	public ThirdPartyInfo getThirdPartyInfo() {
		return thirdPartyInfo;
	}

	public boolean isAdministrator() {
		return isAdministrator;
	}

	public boolean isBindQQ() {
		return isBindQQ;
	}

	public boolean isBindWechat() {
		return isBindWechat;
	}

    public boolean isCanSkipBindCellphone() {
        return isCanSkipBindCellphone;
    }

    public boolean isFirstLogin() {
		return isFirstLogin;
	}

	/**
	 * 判断当前用户是否已登录。
	 * 
	 * @return true-当前用户已登录。 false-当前用户未登录。
	 */
	public boolean isLogined() {
		// A null or empty key both count as logged out, so after clearUserInfo sets the key to ""
		// this returns false.
		return !TextUtils.isEmpty(lianyiSessionKey);
	}

	public boolean isNeedSetUserInfo() {
		return isNeedSetUserInfo;
	}

	public void setAppInfoList(List<AppInfo> appInfoList) {
		this.appInfoList = appInfoList;
	}

	public void setBindQQ(boolean isBindQQ) {
		this.isBindQQ = isBindQQ;
	}

	public void setBindWechat(boolean isBindWechat) {
		this.isBindWechat = isBindWechat;
	}

	public void setChatToken(String chatToken) {
		this.chatToken = chatToken;
	}

	public void setFirstLogin(boolean isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}

	public void setIsAdministrator(boolean isAdministrator) {
		this.isAdministrator = isAdministrator;
	}

    public void setIsCanSkipBindCellphone(boolean isCanSkipBindCellphone) {
        this.isCanSkipBindCellphone = isCanSkipBindCellphone;
    }

    public void setLianyiSessionKey(String lianyiSessionKey) {
		this.lianyiSessionKey = lianyiSessionKey;
	}

	public void setNeedSetUserInfo(boolean isNeedSetUserInfo) {
		this.isNeedSetUserInfo = isNeedSetUserInfo;
	}

	public void setSchoolSessionKey(String schoolSessionKey) {
		this.schoolSessionKey = schoolSessionKey;
	}

	public void setThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
		this.thirdPartyInfo = thirdPartyInfo;
	}

	@Override
	public void setUserType(String userType) {
		super.setUserType(userType);
	}

}
