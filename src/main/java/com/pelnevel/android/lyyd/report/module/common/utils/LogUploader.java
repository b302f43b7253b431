package com.pelnevel.android.lyyd.report.module.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.request.EventLogPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传事件日志(StatisticAnalysisUtil 记录的各用户日志文件)，上传成功后删除这些文件
 */
public class LogUploader {

    /**
     * 上传事件日志目录下的所有日志文件
     */
    public void uploadLogs() {
        File[] files = new File(StatisticAnalysisUtil.getEventLogPath()).listFiles();
        List<String> paths = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        new EventLogPresenter(YBGApplication.getApplication(), new UploadHandler()).uploadEventLog2(paths);
    }

    /**
     * 786647354 上传成功(obj 为已上传的文件路径)，786647355 上传失败
     */
    static class UploadHandler extends Handler {

        UploadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 786647354:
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
}
