/*
 * Builds Intents for other activities: camera capture into a file, single or multiple gallery
 * picks, a square crop written to a file, and the subscription settings screen. Results that go to
 * a file are written to the path the caller passed in, not returned in the result Intent.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.main.my.SubscribeMsgActivity;

import java.io.File;

/**
 * 常用跳转 Intent：拍照、相册、裁剪等
 */
public class ActivityIntents {

    /**
     * 拍照，照片写到 outputPath
     */
    public static Intent createCameraIntent(String outputPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        return intent;
    }

    /**
     * 从相册选一张图片，结果的 getData() 为图片的 Uri
     */
    public static Intent createGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 从相册选多张图片，最多 maxCount 张
     */
    public static Intent buildPickPhotoIntent(Activity activity, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is asked for only when maxCount is above 1. "maxCount" is a custom
        // extra that has an effect only if the receiving picker reads it.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        intent.putExtra("maxCount", maxCount);
        return intent;
    }

    /**
     * 按 outputX x outputY 裁剪 source，结果写到 outputPath
     */
    public static Intent buildCropIntent(Uri source, String outputPath, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1:1 keeps the crop box square; outputX and outputY set the pixel size of
        // the result.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false the cropped image goes to EXTRA_OUTPUT instead of being returned
        // in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 到消息订阅设置界面(可在那里打开成绩等通知)
     */
    public static Intent buildJumpIntent() {
        // Built on the application context; a caller starting it from a non-Activity context must
        // add FLAG_ACTIVITY_NEW_TASK.
        return new Intent(YBGApplication.getApplication(), SubscribeMsgActivity.class);
    }
}
