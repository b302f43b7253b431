/*
 * Main-looper handler that LogUploader gives to EventLogPresenter. On the success message it
 * deletes every uploaded file listed in obj. On the failure message it only logs, leaving the
 * files for a later upload.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.io.File;
import java.util.List;

/**
 * LogUploader的Handler：786647354 上传成功(obj 为已上传的文件路径)，786647355 上传失败
 */
final class LogUploadHandler extends Handler {

    LogUploadHandler() {
        // Bound to the main looper, so messages are handled there even when the handler is created
        // on another thread.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 786647354:
                // obj must be a List of path Strings; a failed delete is logged and the loop
                // continues with the next path. Codes other than these two are ignored.
                for (Object path : (List<?>) msg.obj) {
                    if (!new File((String) path).delete()) {
                        LogUtils.logWarn(LogUploader.class, "can not delete " + path);
                    }
                }
                break;
            case 786647355:
                LogUtils.logWarn(LogUploader.class, "upload event logs failed: " + msg.obj);
                break;
        }
    }
}
