/*
 * Provides a Universal Image Loader displayer that wraps each loaded bitmap in a custom drawable
 * before handing it to the ImageView. The drawable picks a square from the bitmap's center.
 * Whenever its bounds change, it builds a shader matrix that stretches that square over the view.
 * Drawing fills a square of side radius at the top-left corner with that shader, and alpha and
 * color filters go to the same paint.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class CircleBitmapDisplayer implements BitmapDisplayer {

    /**
     * Passed to every drawable, where it caps the side of the sampled square and also sets the
     * side of the drawn square.
     */
    protected final int cornerRadius;

    public CircleBitmapDisplayer(int cornerRadius) {
        super();
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted; any other ImageAware makes display throw
        // IllegalArgumentException before a drawable is built.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new CircleDrawable(bitmap, cornerRadius));
    }

    public static class CircleDrawable extends Drawable {
        protected final BitmapShader shader;          //着色器
        protected final RectF bitmapRect;
        protected final RectF viewRect = new RectF();   // ImageView边界矩形
        protected final Paint paint;
        protected final float radius;                 //圆角半径
        protected int size;
        public CircleDrawable(Bitmap bitmap, int cornerRadius) {
            this.radius = cornerRadius;
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            // The sampled side is the smallest of cornerRadius, height and width; e.g. a 200x100
            // bitmap with cornerRadius 150 gives size 100, left 50, top 0, so bitmapRect is
            // (50,0,150,100).
            size = cornerRadius;
            if (bh < size) {
                size = bh;
            }
            if (bw < size) {
                size = bw;
            }

            int left = (bitmap.getWidth() - size) / 2;
            int top = (bitmap.getHeight() - size) / 2;

            // With REPEAT tiling, pixels drawn beyond the mapped square repeat the bitmap instead
            // of ending.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bitmapRect = new RectF(left, top, left + size, top + size);
            paint = new Paint();
            // 抗锯齿画笔
            paint.setAntiAlias(true);
            //设置着色器，渲染图片
            paint.setShader(shader);

        }

        @Override
        public void draw(Canvas canvas) {
            //画矩形
            canvas.drawRect(0, 0, radius, radius, paint);

        }
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            //更正的ImageView的显示surface的边界
            viewRect.set(0, 0, bounds.width(), bounds.height());
            //设置缩放矩阵
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis on its own, so a 100x100 bitmapRect on a 300x150 view is
            // stretched 3x wide and 1.5x tall; the matrix is rebuilt on each bounds change because
            // viewRect holds only the latest size.
            shaderMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
