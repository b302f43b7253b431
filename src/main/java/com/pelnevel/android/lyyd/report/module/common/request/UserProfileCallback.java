/*
 * Converts a profile response into a UserInfo subclass and posts it under code 7765641; failures
 * post the error text under 7765642. The subclass comes from the userType given at construction:
 * "1" yields StudentUserInfo, "2" TeacherUserInfo, and anything else, null included,
 * OrganizationUser. Common fields are filled first, then a branch on getUserType() of the new
 * object adds the type-specific fields and picks the key the user ID is read from.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.user.OrganizationUser;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.TeacherUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.Map;

@SuppressWarnings("unchecked")
class UserProfileCallback implements MapCallback{
    final UserProfilePresenter presenter;
    final String userType;
    
    UserProfileCallback(UserProfilePresenter presenter, String userType){
        this.presenter = presenter;
        this.userType = userType;
    }
    
    @Override
    public void onFailure(String errorMsg)
    {
        presenter.sendHandlerMessageWhat(presenter.handler, 7765642, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> map)
    {
        UserInfo userInfo = null;
        // 1 学生，2 教师，其余为组织
        if("1".equals(userType))
            userInfo = new StudentUserInfo();
        else if("2".equals(userType))
            userInfo = new TeacherUserInfo();
        else userInfo = new OrganizationUser();
            
        // trim() is called directly on most values below, so a null from getMapString would throw
        // here.
        userInfo.setSchoolId(JsonUtils.getMapString(map, "xxdm"));
        // Avatar and cover are raw "tx" and "cxfm" values passed through ImageHelper.buildImageUrl
        // before storing.
        userInfo.setAvatar(ImageHelper.buildImageUrl(JsonUtils.getMapString(map, "tx")));
        userInfo.setCover(ImageHelper.buildImageUrl(JsonUtils.getMapString(map, "cxfm")));
        userInfo.setNickname(JsonUtils.getMapString(map, "nc").trim());
        userInfo.setHometown(JsonUtils.getMapString(map, "jx").trim());
        // The "xb" value goes through CommonUtil.isNotFemale, so any value it does not treat as
        // female is stored as male.
        userInfo.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb")));
        userInfo.setName(JsonUtils.getMapString(map, "xm").trim());
        userInfo.setBirthday(JsonUtils.getMapString(map, "csrq").trim());
        userInfo.setSchoolName(JsonUtils.getMapString(map, "xxmc").trim());
        // "sjhm" is trimmed and then split by CommonUtil.splitToList into the cellphone list.
        userInfo.setCellphoneList(CommonUtil.splitToList(JsonUtils.getMapString(map, "sjhm").trim()));
        userInfo.setQq(JsonUtils.getMapString(map, "qqhm").trim());
        userInfo.setEmail(JsonUtils.getMapString(map, "dzyj").trim());
        
        userInfo.setBindCellphone(JsonUtils.getMapString(map, "bdsjh"));
        // Uses getMapStringIfNotEmpty, unlike the neighbouring fields, and is not trimmed.
        userInfo.setNoteName(JsonUtils.getMapStringIfNotEmpty(map, "bzm"));
        userInfo.setUseridencode(JsonUtils.getMapString(map, "useridencode"));
        // The casts in each branch require that the object created above reports the matching type
        // from getUserType(); the user ID key is "xh" for students, "gh" for teachers and "zzzh"
        // otherwise.
        if("1".equals(userInfo.getUserType()))
        {
            userInfo.setUserId(JsonUtils.getMapString(map, "xh"));
            String loveState = JsonUtils.getMapString(map, "laqk").trim();
            // An empty love state falls back to "单身".
            loveState = TextUtils.isEmpty(loveState) ? "单身" : loveState;
            ((StudentUserInfo)userInfo).setLoveState(loveState);
            String academy = JsonUtils.getMapString(map, "yxmc").trim();
            ((StudentUserInfo)userInfo).setAcademy(academy);
            // A student's department is the same "yxmc" value stored as the academy.
            userInfo.setDepartment(academy);
            ((StudentUserInfo)userInfo).setProfession(JsonUtils.getMapString(map, "zymc").trim());
            ((StudentUserInfo)userInfo).setClasz(JsonUtils.getMapString(map, "bjmc").trim());
            ((StudentUserInfo)userInfo).setGrade(JsonUtils.getMapString(map, "rxnf").trim());
        }
        else if("2".equals(userInfo.getUserType()))
        {
            userInfo.setUserId(JsonUtils.getMapString(map, "gh"));
            String juniorDepartment = JsonUtils.getMapString(map, "yjbmmc").trim();
            ((TeacherUserInfo)userInfo).setJuniorDepartmentName(juniorDepartment);
            String seniorDepartment = JsonUtils.getMapString(map, "ejbmmc").trim();
            ((TeacherUserInfo)userInfo).setSeniorDepartmentName(seniorDepartment);
            // The "ejbmmc" value wins when not empty; for example, "ejbmmc" empty and "yjbmmc" "A"
            // gives department "A".
            if(!TextUtils.isEmpty(seniorDepartment))
                userInfo.setDepartment(seniorDepartment);
            else 
                userInfo.setDepartment(juniorDepartment);
        }
        else
        {
            userInfo.setUserId(JsonUtils.getMapString(map, "zzzh"));
            String shortName = JsonUtils.getMapString(map, "zzjc").trim();
            // Overwrites the nickname set from "nc" earlier, so organizations show their "zzjc"
            // short name; this must stay after the common fields.
            userInfo.setNickname(shortName);
            ((OrganizationUser)userInfo).setShortName(shortName);
            ((OrganizationUser)userInfo).setFullName(JsonUtils.getMapString(map, "zzqc").trim());
            ((OrganizationUser)userInfo).setOrganizationType(JsonUtils.getMapString(map, "zzlx"));
            ((OrganizationUser)userInfo).setOperatorName(JsonUtils.getMapString(map, "yyzxm"));
            ((OrganizationUser)userInfo).setOperateConatent(JsonUtils.getMapString(map, "yynr"));
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 7765641, userInfo);
    }
}
