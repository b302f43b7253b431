package com.pelnevel.android.lyyd.report.framework.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The task map is touched from both the caller's thread and the download threads through the task
 * callbacks, so it is a concurrent map.
 */
public class DownloadManager {

    //接收下载结果
    private Handler handler;

    private String downloadDir = FileUtil.getAttachmentDir();//下载文件保存的路径
    Map<String, DownloadThread> tasks = new ConcurrentHashMap<>();//下载任务列表

    public DownloadManager(Handler handler) {
        this.handler = handler;
    }

    //发送结果
    final void postResult(int flag, int progress, Object task) {
        if (handler != null) {
            Message msg = new Message();
            // Handlers can tell download results apart from other messages on the same handler by
            // this what value.
            msg.what = 198749849;
            // arg1 is 1 for progress, 2 for success and 3 for failure; arg2 is the percentage, 100
            // on success and -1 on failure.
            msg.arg1 = flag;
            msg.arg2 = progress;
            msg.obj = task;
            handler.sendMessage(msg);
        }
    }

    //生成任务编号
    final String taskKey(String baseUrl, String url) {
        // A task is keyed by address plus file name, so the same address saved under two names
        // runs as two tasks.
        return baseUrl + "_" + url;
    }

    //开始下载
    public int startDownload(DownloadRequestMethod method, String baseUrl, Map<String, Object> params, String fileName, Object tag) {
        // Returns 0 when started, 1 for an empty address, 2 when the same task is already running,
        // 3 when the file already exists.
        int code = 0;
        if (TextUtils.isEmpty(baseUrl)) {//地址为空
            code = 1;
        } else if (tasks.get(taskKey(baseUrl, fileName)) != null) {//已有相同任务正在执行
            code = 2;
        } else if (FileUtil.fileExists(downloadDir, fileName)) {//文件已存在
            code = 3;
        } else {
            DownloadThread downloadTask = new DownloadThread(baseUrl, downloadDir, fileName, new DownloadTaskCallback(this, tag, baseUrl, fileName));
            downloadTask.setMethod(method);
            if (params != null)
                downloadTask.setParams(params);
            // The task is registered before the thread starts, so a fast success or failure can
            // remove its own key.
            tasks.put(taskKey(baseUrl, fileName), downloadTask);
            downloadTask.start();
        }
        return code;
    }
    public int startDownload(String baseUrl, String fileName) {
        return startDownload(DownloadRequestMethod.GET, baseUrl, null, fileName, null);
    }



    public String getDownloadDir() {
        return downloadDir;
    }
    public int getTaskCount() {
        return tasks.keySet().size();
    }

    //取消下载
    public void cancelDownload(String baseUrl, String fileName) {
        String taskKey = taskKey(baseUrl, fileName);
        DownloadThread downloadTask = tasks.get(taskKey);
        if (downloadTask != null) {
            downloadTask.cancel();
            tasks.remove(taskKey);
        }
    }

    //取消所有下载任务
    public void cancelAll() {
        // Entries are only cancelled inside the loop and the map is cleared afterwards; a task that
        // ends meanwhile drops out of the values without breaking the loop.
        for (DownloadThread downloadTask : tasks.values()) {
            downloadTask.cancel();
        }
        tasks.clear();
    }

}
