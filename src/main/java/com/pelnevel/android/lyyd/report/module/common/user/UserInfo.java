/*
 * Serializable profile shared by every kind of user: identity, contact details, school, tags,
 * activation flag and relation to the current user. Subclasses add role fields and set userType in
 * their constructors, while CurrentUserInfo adds session state. Equality rests on userId together
 * with schoolId, so the same id at two schools gives two distinct users.
 */
package com.pelnevel.android.lyyd.report.module.common.user;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    /**
     * Declared limit of 15 characters; setNickname stores values without checking it.
     */
    public static final int MAX_NICKNAME_LENGTH = 15;

    /**
     * 用户与当前用户的关注状态。
     */
    public static enum FriendshipStatus {
        BOTH_NOT_FOLLOW, // 双方互不关注。
        FOLLOWING, // 当前用户单向关注本用户。
        FOLLOWED, // 本用户单向关注当前用户。
        BOTH_FOLLOWING // 双方互相关注。
    }

    private String userId; // 用户ID
    private String avatar; // 头像
    private String cover; // 封面
    private String name; // 姓名
    private String nickname; // 昵称
    /**
     * Defaults to false, so a new profile reads as 女 through getSex until setMale(true) is called.
     */
    private boolean isMale; // 性别
    private String qq; // QQ号
    private String schoolId;// 学校代码
    private String passwAlterTip; // 密码修改提示
    private String userType; // 用户类型：1.学生 2.教师 3.机构
    private String email; // 电子邮箱
    private List<String> cellphoneList; // 所有手机号
    private String bindCellphone; // 绑定手机号
    private String cornet;// 短号
    private String birthday;// 生日
    private String department; // 所在院系
    private String hometown; // 家乡
    private String noteName; // 备注名
    private String weakPassTip; // 弱密码提示
    private List<String> tagList; // 个人标签
    private String useridencode; // 编码后的用户ID
    private String schoolName; // 学校名称
    /**
     * Starts as BOTH_NOT_FOLLOW, so a profile whose status is never set reads as having no follow
     * relation.
     */
    private FriendshipStatus friendshipStatus = FriendshipStatus.BOTH_NOT_FOLLOW; // 用户与本用户的关注状态。
    /**
     * Starts true; only an explicit setActivated(false) marks the user as inactive.
     */
    private boolean isActivated = true; // 是否激活（默认为激活）

    /**
     * Equality ignores the subclass, so a StudentUserInfo and a CurrentUserInfo with the same
     * userId and schoolId are equal.
     */
    @Override
    public boolean equals(Object o) {
        // 如果对象为空或不是UserInfo，返回false。
        if (o == null || !(o instanceof UserInfo))
            return false;

        // Both ids must be non-null and match. For example, "u1"/"s1" equals another "u1"/"s1",
        // but a profile with a null schoolId equals nothing, not even itself.
        return (userId != null && userId.equals(((UserInfo) o).getUserId()))
                && (schoolId != null && schoolId.equals(((UserInfo) o).getSchoolId()));
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindCellphone() {
        return bindCellphone;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<String> getCellphoneList() {
        return cellphoneList;
    }

    public String getCornet() {
        return cornet;
    }

    public String getCover() {
        return cover;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public FriendshipStatus getFriendshipStatus() {
        return friendshipStatus;
    }

    public String getHometown() {
        return hometown;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNoteName() {
        return noteName;
    }

    public String getPasswAlterTip() {
        return passwAlterTip;
    }

    public String getQq() {
        return qq;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * 获取用户性别（供用户界面显示用）。
     * 
     * @return 性别（女或男）。
     */
    public String getSex() {
        // The single boolean maps to exactly two display labels, 男 when true and 女 when false.
        return isMale ? "男" : "女";
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this
     * profile.
     */
    public List<String> getTags() {
        return tagList;
    }

    /**
     * 获取用户唯一标识。
     * 
     * @return 用户唯一标识。
     */
    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUseridencode() {
        return useridencode;
    }

    public String getWeakPassTip() {
        return weakPassTip;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public boolean isMale() {
        return isMale;
    }

    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindCellphone(String bindCellphone) {
        this.bindCellphone = bindCellphone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCellphoneList(List<String> cellphoneList) {
        this.cellphoneList = cellphoneList;
    }

    public void setCornet(String cornet) {
        this.cornet = cornet;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFriendshipStatus(FriendshipStatus friendshipStatus) {
        this.friendshipStatus = friendshipStatus;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setMale(boolean isMale) {
        this.isMale = isMale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public void setPasswAlterTip(String passwAlterTip) {
        this.passwAlterTip = passwAlterTip;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setTags(List<String> tagList) {
        this.tagList = tagList;
    }

    /**
     * 设置用户唯一标识。
     * 
     * @param userId 用户唯一标识。
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Subclass constructors call this to set the role, so calling it later replaces that role.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUseridencode(String useridencode) {
        this.useridencode = useridencode;
    }

    public void setWeakPassTip(String weakPassTip) {
        this.weakPassTip = weakPassTip;
    }

}
