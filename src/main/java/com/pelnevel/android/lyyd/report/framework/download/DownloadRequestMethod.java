/*
 * Selects the HTTP verb a download thread uses; POST also sends the parameters as a form-encoded
 * body.
 */
package com.pelnevel.android.lyyd.report.framework.download;

/**
 * 下载请求方式
 */

public enum DownloadRequestMethod {
    GET,
    POST
}
