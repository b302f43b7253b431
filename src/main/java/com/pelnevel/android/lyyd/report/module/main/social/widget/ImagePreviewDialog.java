package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractPopupWindow;

/**
 * Popup that shows a bitmap in an ImageView. The popup is sized to the bitmap's pixel width and
 * height, and the image is stretched to fill it.
 */
public class ImagePreviewDialog extends AbstractPopupWindow {
    private ImageView imageView;
    private int imageWidth;
    private int imageHeight;

    public ImagePreviewDialog(Context context,Bitmap bitmap) {
        super(context, bitmap.getWidth(), bitmap.getHeight());
        initView(bitmap);
    }

    /**
     * Runs from the constructor after super, which gets the same width and height that are stored
     * here for the getters.
     */
    private void initView(Bitmap bitmap){
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        setContentView(imageView);
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
