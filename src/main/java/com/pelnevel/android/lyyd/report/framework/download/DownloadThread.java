/*
 * Runs one HTTP download on its own thread, writes the response body to a file in the save
 * directory and reports progress, success or failure to the callback. The body is written under
 * the name produced by UrlUtil.encodeName and renamed to the plain name only after the stream
 * ends. Call setMethod and setParams before start(). cancel() sets a flag and interrupts the
 * thread, which stops the copy loop and keeps the failure callback from firing.
 */
package com.pelnevel.android.lyyd.report.framework.download;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 下载任务线程
 */

public class DownloadThread extends Thread {
    private String url;//文件下载的地址
    private String saveDir;//要保存的目录
    private String fileName;//要保存到的文件名

    private DownloadCallback callback;//下载回调

    /**
     * Set to 1 when run starts, 2 after success and 3 after a failure that was not a manual
     * cancel.
     */
    private int status = 0;
    private DownloadRequestMethod method = DownloadRequestMethod.GET;
    private Map<String, Object> params;

    /**
     * Separates a cancel() from a real error, so the catch block skips onFailure after a cancel.
     */
    private boolean cancelledManually = false;//是否是手动取消

    public DownloadThread(String url, String saveDir, String fileName, DownloadCallback callback) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.callback = callback;
    }

    /**
     * 支持取消下载功能
     */
    public void cancel() {
        cancelledManually = true;
        interrupt();//向线程发送中断信号
    }

    public void setMethod(DownloadRequestMethod method) {
        this.method = method;
    }


    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public void run() {
        LogUtils.logInfo(getClass(), "Start download file");
        LogUtils.logInfo(getClass(), "url = " + url);
        LogUtils.logInfo(getClass(), "filePath = " + saveDir + fileName);
        status = 1;
        //获取名称编码后的文件路径
        String filePath = saveDir + UrlUtil.encodeName(fileName);
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            //下载
            URL url_ = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url_.openConnection();
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("contentType", "UTF-8");
            conn.setConnectTimeout(5000);
            switch (method) {
                case POST:
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    if (params != null) {
                        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                        StringBuilder sb = new StringBuilder();
                        for (String key : params.keySet()) {
                            // Each value is passed through toString() and URL-encoded; keys are
                            // appended as given, and the order follows the map's key iteration.
                            sb.append(key + "=" + URLEncoder.encode(params.get(key).toString(), "UTF-8"))
                                    .append("&");
                        }
                        // Example: {a=1, b=x y} builds "a=1&b=x+y&", and trimming leaves
                        // "a=1&b=x+y".
                        if (sb.length() > 0)
                            sb.deleteCharAt(sb.length() - 1);//先移除最后的一个字符‘&’
                        LogUtils.logInfo(getClass(), "params = " + sb.toString());
                        out.writeBytes(sb.toString());
                        out.flush();
                        out.close();
                    }
                    break;
            }
            int length = -1;
            // The content length is read only on HTTP 200, otherwise length stays -1.
            // getResponseCode already sends the request, so the later connect() has no further
            // effect.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                length = conn.getContentLength();//获得文件的长度
            }
            conn.connect();
            //读入数据，写入文件
            inputStream = conn.getInputStream();
            fileOutputStream = new FileOutputStream(filePath);
            byte[] buffer = new byte[4096];
            int count = 0;
            int byteCount = 0;
            // unit is the byte count of one percent. For example, length 250000 gives unit 2500,
            // so 100000 bytes read reports 40.
            int unit = length / 100;
            long lastTime;
            lastTime = System.currentTimeMillis();
            while ((count = inputStream.read(buffer)) != -1) {
                // Interruption is checked only between reads, so a cancel takes effect after the
                // current read returns; the exception then reaches the catch block.
                if (isInterrupted()) {
                    throw new InterruptedException();
                }
                fileOutputStream.write(buffer, 0, count);
                byteCount += count;
                //每隔4秒回调一次进度
                long now = System.currentTimeMillis();
                // At most one progress call is made per 4000 ms, measured from the start or the
                // last report, so a short download may finish without any. When the length is
                // unknown, a fixed 30 is reported.
                if (callback != null && now - lastTime >= 4000) {
                    if (length > 0)
                        callback.onProgress(byteCount / unit);
                    else
                        callback.onProgress(30);
                    lastTime = System.currentTimeMillis();
                }
            }
            //文件下载完毕后，重命名为原文件名
            File file = new File(filePath);
            File newFile = new File(saveDir + fileName);
            // Renaming last means the plain file name, which DownloadManager checks for existing
            // files, appears only after the copy loop ends.
            file.renameTo(newFile);
            status = 2;
            if (callback != null)
                callback.onSuccess();
        } catch (Exception e) {
            // A manual cancel leaves status unchanged and sends no callback, so DownloadManager's
            // cancel path removes the task key itself.
            if (!cancelledManually) {
                status = 3;
                if (callback != null)
                    callback.onFailure(e.toString());
            }
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
            LogUtils.logWarn(getClass(), "isCancelManually = " + cancelledManually);
        } finally {
            //关闭输入输出流连接
            try {
                if (inputStream != null)
                    inputStream.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
