/*
 * Wraps the shared Universal-Image-Loader instance: it builds DisplayImageOptions, displays
 * images, reads and clears its memory and disk caches, shrinks local photos for upload, and saves
 * a loaded image into the public Pictures folder. All methods are static and go through
 * ImageLoader.getInstance(), so the loader must already be configured. buildOptions is the common
 * base: the default and avatar presets only fill in its arguments.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 图片加载(Universal-Image-Loader)的封装：显示、显示参数、地址补全、缓存、压缩和保存
 */
public class ImageHelper {

    /**
     * 上传前压缩：长边不超过该像素
     */
    private static final int MAX_UPLOAD_SIZE = 1280;

    /*******************  地址  ******/

    /**
     * 服务器返回的图片相对路径补全为完整地址；空路径原样返回
     */
    public static String buildImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        return UrlUtil.toAbsoluteUrl(path);
    }

    /*******************  显示参数  ******/

    /**
     * 生成显示参数
     *
     * @param radius      大于0：圆角半径(像素)；小于0：以 -radius 为边长的居中方图(CircleBitmapDisplayer)；0：原样显示
     * @param loadingRes  加载中显示的图片，null 或 0 为不显示
     * @param emptyRes    地址为空时显示的图片
     * @param failRes     加载失败时显示的图片
     * @param cacheOnDisk 是否缓存到磁盘
     */
    public static DisplayImageOptions buildOptions(Integer radius, Integer loadingRes, Integer emptyRes, Integer failRes, boolean cacheOnDisk) {
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        // considerExifParams makes the loader apply the photo's EXIF orientation.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // The null check must come first: comparing a null Integer with 0 would unbox it and throw
        // NullPointerException.
        if (loadingRes != null && loadingRes != 0) {
            builder.showImageOnLoading(loadingRes);
        }
        if (emptyRes != null && emptyRes != 0) {
            builder.showImageForEmptyUri(emptyRes);
        }
        if (failRes != null && failRes != 0) {
            builder.showImageOnFail(failRes);
        }
        // A null or zero radius sets no displayer, so the builder's default display is used.
        if (radius != null && radius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(radius));
        } else if (radius != null && radius < 0) {
            builder.displayer(new CircleBitmapDisplayer(-radius));
        }
        return builder.build();
    }

    /**
     * 默认显示参数：不做变形，无占位图
     */
    public static DisplayImageOptions createDefaultOptions(boolean cacheOnDisk) {
        return buildOptions(0, null, null, null, cacheOnDisk);
    }

    /**
     * 用户头像的显示参数：圆形头像，按性别用默认头像占位
     */
    public static DisplayImageOptions createUserOptions(UserInfo user, boolean cacheOnDisk) {
        // Only the exact string "男" picks the male avatar; a null user or any other value gets the
        // female one. The same image is used while loading, for an empty address and on failure.
        int defaultAvatar = user != null && "男".equals(user.getSex()) ? R.drawable.ybg_tx_default_man : R.drawable.ybg_tx_default_woman;
        // 1000 is positive, so buildOptions takes the RoundedBitmapDisplayer branch, with a corner
        // radius far beyond the size of an avatar.
        return buildOptions(1000, defaultAvatar, defaultAvatar, defaultAvatar, cacheOnDisk);
    }

    /*******************  显示  ******/

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    /**
     * 显示图片，用 fadeInMillis 毫秒淡入
     */
    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options, int fadeInMillis) {
        // The new builder clones the caller's options and replaces only the displayer, so the
        // options passed in are not changed.
        DisplayImageOptions fadeOptions = new DisplayImageOptions.Builder().cloneFrom(options)
                .displayer(new FadeInBitmapDisplayer(fadeInMillis)).build();
        ImageLoader.getInstance().displayImage(url, imageView, fadeOptions);
    }

    /*******************  缓存  ******/

    public static void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * 取已缓存的图片：先内存，后磁盘；都没有时返回 null
     */
    public static Bitmap getCachedBitmap(String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The memory cache can hold several sizes of one address; the first match is returned,
        // whatever its size.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, imageLoader.getMemoryCache());
        if (bitmaps != null && !bitmaps.isEmpty()) {
            return bitmaps.get(0);
        }
        File file = DiskCacheUtils.findInCache(url, imageLoader.getDiskCache());
        if (file != null && file.exists()) {
            // A disk hit is decoded at full size and is not put back into the memory cache.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    /**
     * 从内存和磁盘缓存中删除该地址的图片，下次显示时重新下载
     */
    public static void removeCachedImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        MemoryCacheUtils.removeFromCache(url, imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(url, imageLoader.getDiskCache());
    }

    /*******************  压缩与保存  ******/

    /**
     * 读取本地图片，长边缩到 MAX_UPLOAD_SIZE 以内并压成 JPEG，用于上传；读不出时返回 null
     */
    public static InputStream loadCompressedImage(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sampleSize = 1;
        // The sample size doubles until the long side fits: 4000x3000 goes 4000 > 1280, 2000 >
        // 1280, 1000, so it is decoded at 1000x750 with sampleSize 4. A file whose bounds cannot
        // be read leaves sampleSize at 1, and the decode below then returns null.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_UPLOAD_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            LogUtils.logWarn(ImageHelper.class, "loadCompressedImage: can not decode " + path);
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The JPEG bytes are already in out, so the bitmap is recycled at once; the returned
        // stream reads from memory only.
        bitmap.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * 下载(或从缓存取)图片，保存到系统相册目录，并提示结果
     */
    public static void downloadAndSaveImage(final Context context, final String url) {
        String uri = UrlUtil.isNetworkUrl(url) || TextUtils.isEmpty(url) || url.contains("://") ? url : "file://" + url;
        ImageLoader.getInstance().loadImage(uri, createDefaultOptions(true), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ybg");
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                // Conditions short-circuit left to right: a null bitmap, a folder that neither
                // exists nor can be made, or a failed write all lead to the failure message. The
                // file name is the current time in milliseconds with a .jpg extension.
                if (loadedImage != null && (dir.isDirectory() || dir.mkdirs()) && FileUtil.saveBitmap(loadedImage, file.getAbsolutePath())) {
                    // 通知相册扫描新图片
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ToastUtils.showMsg(context, context.getString(R.string.save_success));
                } else {
                    ToastUtils.showMsg(context, context.getString(R.string.save_fail));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed load shows the same failure message as a failed save.
                ToastUtils.showMsg(context, context.getString(R.string.save_fail));
            }
        });
    }
}
