/*
 * Starts third-account and mobile-binding requests on the school and Lianyi services. Each method
 * builds its request with the shared ThirdAccountApi and sends it through the inherited
 * requestMessage, together with a callback that turns the reply into handler messages. The four
 * account bind and unbind calls pass an extra false flag to requestMessage, while the two mobile
 * bindings use the two-argument form.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class ThirdAccountManager extends HttpRequester {
    ThirdAccountApi accountApi =  new ThirdAccountApi();

    public ThirdAccountManager(Context context, Handler handler) {
        super(context, handler);
    }

    public void unbindSchoolThirdAccount(String type) {
        this.requestMessage(accountApi.buildSchoolUnbindRequest(type), new UnbindSchoolThirdAccountCallback(this), false);
    }
    
    public void bindSchoolThirdAccount(String type, String tokenStr, String unionId) {
        this.requestMessage(accountApi.buildSchoolBindRequest(type, tokenStr, unionId), new BindSchoolThirdAccountCallback(this), false);
    }
    
    public void unbindLianyiThirdAccount(String type) {
        this.requestMessage(accountApi.buildLianyiUnbindRequest(type), new UnbindLianyiThirdAccountCallback(this), false);
    }
    
    public void bindLianyiThirdAccount(String type, String tokenStr, String unionId) {
        this.requestMessage(accountApi.buildLianyiBindRequest(type, tokenStr, unionId), new BindLianyiThirdAccountCallback(this), false);
    }
    
    /**
     * The number is also handed to the callback so that the success message can carry it back to
     * the handler.
     */
    public void bindSchoolMobile(String cellPhone) {
        this.requestMessage(accountApi.buildSchoolBindMobileRequest(cellPhone), new BindSchoolMobileCallback(this, cellPhone));
    }
    
    public void bindLianyiMobile(String cellPhone) {
        this.requestMessage(accountApi.buildLianyiBindMobileRequest(cellPhone), new BindCellphoneCallback(this, cellPhone));
    }
}
