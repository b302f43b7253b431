/*
 * Contract through which a download reports success, progress percentages or failure with a
 * message.
 */
package com.pelnevel.android.lyyd.report.framework.download;

/**
 * 下载回调接口
 */

public interface DownloadCallback {
    void onSuccess();//下载成功
    void onProgress(int progress);//下载进度(0-100)
    void onFailure(String errorMessage);//下载失败
}
