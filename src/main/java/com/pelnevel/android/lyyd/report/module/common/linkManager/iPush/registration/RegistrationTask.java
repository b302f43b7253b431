/*
 * Sends register and unregister requests through the inherited requestMessage. Each request is
 * paired with a callback that holds this task and reports the result as a message to the handler
 * given to the constructor.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.iPush.registration;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

/**
 * 注册或解除注册 iPush 的请求任务。
 */
public class RegistrationTask extends HttpRequester {

    private RegistrationRequest requestBuilder;

    /**
     * RegistrationTask的构造方法。
     * 
     * @param mContext 上下文。
     * @param handler 处理消息的Handler。
     */
    public RegistrationTask(Context mContext, Handler handler) {
        super(mContext,handler);
        // Each call builds a fresh HttpRequest from this builder, so the current user's fields are
        // read again every time.
        requestBuilder = new RegistrationRequest();
    }

    public void requestRegistration() {
        requestMessage(requestBuilder.buildRegisterRequest(), new RegisterCallback(this));
    }

    /**
     * Sends the unregister request for userPushId.
     */
    public void unregister(String userPushId) {
        requestMessage(requestBuilder.buildUnregisterRequest(userPushId), new UnregisterCallback(this));
    }

}
