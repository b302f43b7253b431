/*
 * Bridges one download thread to its DownloadManager. Each event is posted through postResult with
 * flag 1 for progress, 2 for success (progress 100) or 3 for failure (progress -1). The message
 * carries the tag, or the base URL when no tag was given.
 */
package com.pelnevel.android.lyyd.report.framework.download;

class DownloadTaskCallback implements DownloadCallback {

    final DownloadManager manager;
    final Object tag;//下载任务的标识，可以不设置
    final String url;
    final String fileName;

    DownloadTaskCallback(DownloadManager manager, Object tag, String url, String fileName) {
        this.manager = manager;
        this.tag = tag;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess() {
        manager.postResult(2, 100, tag == null ? url : tag);
        // Removing the key after posting frees the slot that startDownload checks, so the same URL
        // and file name can be requested again.
        manager.tasks.remove(manager.taskKey(url, fileName));//从任务列表中删除
    }

    @Override
    public void onFailure(String errorMessage) {
        manager.postResult(3, -1, tag == null ? url : tag);
        manager.tasks.remove(manager.taskKey(url, fileName));//从任务列表中删除
    }

    @Override
    public void onProgress(int progress) {
        manager.postResult(1, progress, tag == null ? url : tag);
    }
}
