/*
 * Wires contact-action buttons for one user: each setter attaches a click listener that holds this
 * helper and the user, and that listener later reads the helper's context and contact type and
 * calls getContactPhones. setContactButtons applies all five setters in turn, and a null user or
 * view only logs a warning and leaves that button without a listener. The contact type, student or
 * teacher, is fixed at construction and selects which statistics event the listeners count.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人工具类
 */
public class ContactHelper{
    /**
     * The default is overwritten by the constructor; listeners read this field package-privately
     * to choose between class and staff statistics keys.
     */
    ContactType contactType = ContactType.STUDENT;
    /**
     * Used by the listeners for dialogs, intents, toasts and statistics.
     */
    Context context;
    public ContactHelper(Context context, ContactType contactType){
        this.context = context;
        this.contactType = contactType;
    }
    public List<String> getContactPhones(UserInfo user) {
        // Stays null when user is null; every caller checks for null as well as for an empty list.
        List<String> phoneList = null;
        if(user!=null) {
            phoneList = new ArrayList<>();
            if(user.getCellphoneList()!=null) {
                phoneList.addAll(user.getCellphoneList());
            }
            //要保证绑定手机号码也在用户号码列表中
            if(!TextUtils.isEmpty(user.getBindCellphone()) && !phoneList.contains(user.getBindCellphone())){
                phoneList.add(user.getBindCellphone());
            }

            //短号放在列表首位
            if(!TextUtils.isEmpty(user.getCornet())) {
                // Inserted at index 0 after the other steps, so cellphones [A] with cornet S give
                // [S, A]; the short number is not checked against the list for duplicates.
                phoneList.add(0, user.getCornet());
            }
        }
        return phoneList;
    }

    /**************************************打电话******************************/

    /**
     * 设置拨打电话按钮点击事件
     */
    public void setDialPhoneNumberBtnListener2(UserInfo user, View dialBtn) {
        if (user != null && dialBtn != null) {
            // A new listener is created on each call and replaces any listener the view already
            // had.
            dialBtn.setOnClickListener(new DialClickListener(this,user));
        } else {
            LogUtils.logWarn(getClass(), "method setDialPhoneNumberBtnListener()：user = null or mDialBtn = null.");
        }
    }

    /**********************设置按钮点击事件****************************************/
    public void setContactButtons(UserInfo user,View dialBtn,View sendSMSBtn,View privateChatBtn,
                                  View saveToContactBtn,View jumpUserDetailBtn){
        // Each button is handled on its own, so one null view does not stop the others from being
        // set.
        setDialPhoneNumberBtnListener2(user, dialBtn);
        setSendSMSBtnListener2(user,sendSMSBtn);
        setPrivateChatBtnListener2(user, privateChatBtn);
        setSaveToContactBtnListener2(user, saveToContactBtn);
        setJumpUserDetailBtnListener2(user, jumpUserDetailBtn);
    }

    /**二、发送短信**/

    /**
     * 设置发短息按钮点击事件
     */
    public void setSendSMSBtnListener2(UserInfo user,View sendSMSBtn) {
        if (user != null && sendSMSBtn != null) {
            sendSMSBtn.setOnClickListener(new SmsClickListener(this,user));
        } else {
            LogUtils.logWarn(getClass(), "method setSendSMSBtnListener()：user = null or mSendSMSBtn = null.");
        }
    }

    /**三、发信息**/
    /**
     * 设置私信按钮点击事件
     */
    public void setPrivateChatBtnListener2(UserInfo user,View privateChatBtn) {
        if (user != null && privateChatBtn != null) {
            privateChatBtn.setOnClickListener(new PrivateChatClickListener(this,user));

        } else {
            LogUtils.logWarn(getClass(), "method setPrivateChatBtnListener()：user = null or mPrivateChatBtn = null.");
        }
    }

    /**四、保存到联系人**/
    /**
     * 设置保存到联系人按钮事件
     */
    public void setSaveToContactBtnListener2(UserInfo user,View saveToContactBtn) {



        if (user != null && saveToContactBtn != null) {
            saveToContactBtn.setOnClickListener(new SaveContactClickListener(this,user));

        } else {
            LogUtils.logWarn(getClass(), "method setSaveToContactBtnListener()：user = null or mSaveToContactBtn = null.");
        }
    }




    /**
     * 查看更多资料
     */
    public void setJumpUserDetailBtnListener2(UserInfo user,View jumpUserDetailBtn) {
        if (user != null && jumpUserDetailBtn != null) {
            jumpUserDetailBtn.setOnClickListener(new UserDetailClickListener(this, user));
        } else {
            LogUtils.logWarn(getClass(), "method setJumpUserDetailBtnListener()：user = null or mJumpUserDetailBtn = null.");
        }
    }

    /**
     * Chooses between the class-contact and staff-contact statistics keys in every listener.
     */
    public enum ContactType{
        STUDENT,TEACHER
    }
}
