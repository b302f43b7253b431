/*
 * Entry point the login screens call for their network work. Each public method asks
 * LoginRequestFactory for a ready HttpRequest and hands it, with a callback from this package, to
 * the inherited requestList, requestMessage or requestMap. Results are never returned directly:
 * the callbacks convert the response and post it as a message to the Handler given to the
 * constructor, so callers must read outcomes from that Handler.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

/**
 * 登录模块请求服务
 */
public class LoginDataSource extends HttpRequester {
    /**
     * Created once in the constructor and reused for every request.
     */
    private LoginRequestFactory requestFactory;

    public LoginDataSource(Context context, Handler handler) {
        super(context, handler);
        requestFactory = new LoginRequestFactory();
    }

    /**
     * 加载学校列表
     */
    public void loadSchools() {
        requestList(requestFactory.buildSchoolListRequest(), new SchoolListCallback(this));
    }

    /**
     * 加载所有学校列表
     */
    public void loadAllSchools(int pageNum) {
        // Empty keyword with isShowAll false; results go to SchoolSearchCallback, which marks
        // every school as state 2 and posts 4646 or 4647.
        requestList(requestFactory.buildSchoolSearchRequest("", false, pageNum), new SchoolSearchCallback(this));
    }

    /**
     * 请求验证码
     */
    public void requestVerCode(String phone) {
        requestMessage(requestFactory.buildVerCodeRequest(phone), new VerCodeCallback(this));
    }

    /**
     * 搜索学校
     */
    public void searchSchools(String key, int pageNum) {
        // Same endpoint as loadAllSchools, but with isShowAll true and SchoolCheckCallback, which
        // sets state 0 or 2 depending on whether a school id came back and posts 4747816 or
        // 4747817.
        requestList(requestFactory.buildSchoolSearchRequest(key, true, pageNum), new SchoolCheckCallback(this));
    }

    /**
     * 验证验证码
     */
    public void verifySmsCode(String phone, String code) {
        requestMessage(requestFactory.buildVerifyRequest(phone, code), new VerifyCodeCallback(this));
    }

    /**
     * 申请接入
     */
    public void submitApply(String schoolName, String name, String phone, String reason) {
        requestMessage(requestFactory.buildApplyRequest(schoolName, name, phone, reason), new MaintenanceCallback(this));
    }

    /**
     * 加载学校形象图和背景图
     * 1：logo
     * 2：背景图
     */
    public void loadSchoolImage(final int type) {
        // The request is identical for both types. Type only tells SchoolImageCallback whether to
        // read the logo or the background entry, so getting both pictures takes two separate
        // calls.
        requestMap(requestFactory.buildExteriorRequest(), new SchoolImageCallback(this, type));
    }
}
