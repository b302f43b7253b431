/*
 * Picks the app's storage root on every call and builds the shared temp image path and the
 * attachment folder under it. It also turns picked-image Uris into file paths, writes bitmaps as
 * JPEG, and measures or empties the internal and external cache folders. The size and delete walks
 * are recursive. Clearing frees the image loader's memory cache on the caller's thread, then
 * deletes disk files on a new thread.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用文件目录、缓存和文件读写
 */
public class FileUtil {

    /**
     * 应用自己的文件根目录：有外部存储时用外部存储(拍照、裁剪等其它应用也能写入)，否则用内部存储
     */
    private static File getRootDir() {
        Context context = YBGApplication.getApplication();
        // getExternalFilesDir returns null when external storage is unavailable, which selects the
        // internal files folder instead.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 拍照、裁剪头像共用的临时图片路径(固定不变)
     */
    public static String getTmpImagePath() {
        // Every call returns the same file, so a new photo or crop overwrites the previous one.
        return new File(getRootDir(), "tmp_image.jpg").getAbsolutePath();
    }

    /**
     * 附件下载目录，以 "/" 结尾
     */
    public static String getAttachmentDir() {
        File dir = new File(getRootDir(), "attachment");
        // mkdirs runs only when the folder is missing. If it fails, that is only logged and the
        // path is still returned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtils.logWarn(FileUtil.class, "can not create " + dir);
        }
        // The trailing separator lets callers append a file name directly, giving a path such as
        // .../attachment/report.pdf.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * dir 目录下是否已有文件 fileName
     */
    public static boolean fileExists(String dir, String fileName) {
        // isFile is false for a folder with that name, so only a regular file counts as present.
        return new File(dir, fileName).isFile();
    }

    /**
     * 相册等返回的 Uri 转为文件路径；file:// 直接取路径，content:// 查询媒体库，查不到时返回 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // For other schemes the DATA column is queried; a null cursor, no rows or a null value in
        // the column all give a null path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 把图片以 JPEG 保存到 path
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100 is JPEG's highest setting. A path that cannot be opened throws
            // FileNotFoundException, an IOException, so it ends in the catch with false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.logWarn(FileUtil.class, "saveBitmap: " + e.getMessage());
            return false;
        } finally {
            // The stream is closed in finally whether compress returned or the open failed
            // partway.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.logWarn(FileUtil.class, "saveBitmap: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 应用缓存目录(内部和外部，含图片缓存)的总大小，单位 KB
     */
    public static double getTotalCacheSize() {
        Context context = YBGApplication.getApplication();
        // getExternalCacheDir can be null; getSize counts a null or missing folder as 0 bytes.
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        // Bytes are divided by 1024 to give KB; for example, 3145728 bytes gives 3072.0.
        return size / 1024.0;
    }

    /**
     * 在后台线程清空缓存目录，并清掉图片内存缓存
     */
    public static void clearCacheAsync() {
        final Context context = YBGApplication.getApplication();
        // Disk files are deleted later on the background thread, so getTotalCacheSize called right
        // after this may still count them.
        ImageLoader.getInstance().clearMemoryCache();
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteContents(context.getCacheDir());
                deleteContents(context.getExternalCacheDir());
            }
        }).start();
    }

    /**
     * A file contributes its length and a folder the sum of its children; a null listing counts as
     * 0.
     */
    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Only the folder's contents are deleted; the folder itself is kept.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are removed first, because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            if (!child.delete()) {
                LogUtils.logWarn(FileUtil.class, "can not delete " + child);
            }
        }
    }
}
