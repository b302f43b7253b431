/*
 * Maps a file name or extension to a MIME type and to a drawable for attachment lists. Both
 * methods go through extensionOf, which keeps the text after the last dot in lower case.
 * getMimeType asks the platform MimeTypeMap and falls back to the any-type pattern. getIconResId
 * picks an icon from fixed groups of extensions and uses the generic icon for everything else.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.webkit.MimeTypeMap;

import com.pelnevel.android.lyyd.report.R;

import java.io.File;
import java.util.Locale;

/**
 * 按文件扩展名取 MIME 类型和附件图标
 */
public class MimeTypeUtil {

    /**
     * 扩展名(不含点，小写)
     */
    private static String extensionOf(String name) {
        if (name == null) {
            return "";
        }
        // With no dot, lastIndexOf gives -1, so substring(0) keeps the whole name: "DOC" becomes
        // "doc" and "Report.PDF" becomes "pdf".
        int dot = name.lastIndexOf('.');
        // Locale.US keeps the lower-casing the same whatever the device language is.
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * 文件的 MIME 类型，未知类型时为任意类型
     */
    public static String getMimeType(File file) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(file.getName()));
        return mimeType != null ? mimeType : "*/*";
    }

    /**
     * 扩展名(如 ".doc" 或 "doc")对应的附件图标
     */
    public static int getIconResId(String fileExtension) {
        String extension = extensionOf(fileExtension);
        if ("doc".equals(extension) || "docx".equals(extension) || "wps".equals(extension)) {
            return R.drawable.attachment_icon_word;
        } else if ("xls".equals(extension) || "xlsx".equals(extension) || "et".equals(extension)) {
            return R.drawable.attachment_icon_excel;
        } else if ("ppt".equals(extension) || "pptx".equals(extension) || "dps".equals(extension)) {
            return R.drawable.attachment_icon_ppt;
        } else if ("pdf".equals(extension)) {
            return R.drawable.attachment_icon_pdf;
        } else if ("zip".equals(extension) || "rar".equals(extension) || "7z".equals(extension)) {
            return R.drawable.attachment_icon_zip;
        } else if ("jpg".equals(extension) || "jpeg".equals(extension) || "png".equals(extension) || "gif".equals(extension) || "bmp".equals(extension)) {
            return R.drawable.attachment_icon_image;
        }
        return R.drawable.attachment_icon;
    }
}
