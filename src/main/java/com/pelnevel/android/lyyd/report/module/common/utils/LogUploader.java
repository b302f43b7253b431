/*
 * Collects the non-empty files in the event log folder and passes their absolute paths to
 * EventLogPresenter. A fresh LogUploadHandler goes with them, so the files are deleted once the
 * upload reports success.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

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
        // listFiles returns null when the folder is missing or is not a directory, which leaves
        // the list empty.
        File[] files = new File(StatisticAnalysisUtil.getEventLogPath()).listFiles();
        List<String> paths = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // Subfolders and zero-length files are skipped, so they are never sent or deleted.
                if (file.isFile() && file.length() > 0) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        new EventLogPresenter(YBGApplication.getApplication(), new LogUploadHandler()).uploadEventLog2(paths);
    }
}
