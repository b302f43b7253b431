package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;

/**
 * 反馈表单选择图片：拍照或从相册选择，结果在 FeebackActivity.onActivityResult 中返回
 * (request code 1 单文件回调, 2 多文件回调)
 */
class FeedbackChromeClient extends WebChromeClient {

    final FeebackActivity activity;

    FeedbackChromeClient(FeebackActivity activity) {
        this.activity = activity;
    }

    // Android 4.1 - 4.4
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.uploadCallback = uploadMsg;
        activity.startActivityForResult(createChooserIntent(), 1);
    }

    // Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (activity.uploadCallbackArray != null) {
            activity.uploadCallbackArray.onReceiveValue(null);
        }
        activity.uploadCallbackArray = filePathCallback;
        activity.startActivityForResult(createChooserIntent(), 2);
        return true;
    }

    /**
     * 相册选择，附带拍照选项；拍照输出到 cameraImagePath
     */
    private Intent createChooserIntent() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        activity.cameraImagePath = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.cameraImagePath)));

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");

        Intent chooser = Intent.createChooser(pickIntent, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        return chooser;
    }
}
