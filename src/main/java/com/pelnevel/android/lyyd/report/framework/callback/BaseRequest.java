/*
 * Base for request helpers that keep a page Context and a Handler. The Cursor helpers read a
 * string column and fall back to an empty string on a null cursor or a failed read. The send
 * helpers build a Message from a what code and an object, and hand it to the handler only while
 * the Activity is not finishing.
 */
package com.pelnevel.android.lyyd.report.framework.callback;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

public abstract class BaseRequest {

    /**
     * page's context.
     */
    public Context context;

    /**
     * handler.
     */
    public Handler handler;

    /**
     * Creates a new instance of BaseRequest.
     */
    public BaseRequest(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * cursor.getString(index)，出错时返回空串
     */
    protected String getStringByIndex(Cursor cursor, int index) {
        // Starts empty, so a null cursor or a thrown exception both return "". A null coming back
        // from getString itself is returned as is.
        String result = "";

        if (null == cursor) {
            LogUtils.logWarn(getClass(),
                    "method getString()：cursor = null.");
        } else {
            try {
                result = cursor.getString(index);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
        }
        return result;
    }

    /**
     * cursor.getString(columnIndex)，出错时返回空串
     */
    public String getStringByColumn(Cursor cursor, String columnName) {
        String result = "";

        if (null == cursor) {
            LogUtils.logWarn(getClass(),
                    "method getString()：cursor = null.");
        } else {
            // getColumnIndex gives -1 for an unknown column. Any exception getString then throws
            // is caught inside getStringByIndex.
            result = getStringByIndex(cursor, cursor.getColumnIndex(columnName));
        }
        return result;
    }

    /**
     * 构造消息并发送给handler
     */
    public void sendHandlerMessageWhat(Handler outHandler, int what, Object obj) {
        Message m = null;
        if (outHandler != null) {
            // With no handler, no Message is obtained and null goes on to sendHandlerMessage2,
            // which in every branch then only logs.
            m = outHandler.obtainMessage(what, obj);
        }
        sendHandlerMessage2(outHandler, m);
    }

    /**
     * 发送消息，Activity已结束时不发送
     */
    public void sendHandlerMessage2(Handler outHandler, Message message) {
        try {
            // 判断handler是否为null,以及Activity是否finished
            if (outHandler != null && !((Activity) context).isFinishing()) {
                outHandler.sendMessage(message);
            } else {
                if (((Activity) context).isFinishing()) {
                    LogUtils.logWarn(getClass(), "method sendHandlerMessage()："
                            + "Activity has finished");
                } else {
                    LogUtils.logWarn(getClass(), "method sendHandlerMessage()："
                            + "handler = null");
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
            // Reached only for a non-Activity context; a null handler here sends nothing.
            if (outHandler != null) {
                outHandler.sendMessage(message);
            }
        }
    }
}
