package com.pelnevel.android.lyyd.report.framework.callback;

import android.content.Context;
import android.os.Handler;

/**
 * SimpleRequest 做一些简单的请求
 */
public class SimpleRequest extends BaseRequest {

    /**
     * 构造一个
     *
     * @param context 上下文
     * @param handler 通知处理
     */
    public SimpleRequest(Context context, Handler handler) {
        // Adds no behaviour beyond BaseRequest; it is used where only the handler messaging
        // helpers are needed.
        super(context, handler);
    }
}
