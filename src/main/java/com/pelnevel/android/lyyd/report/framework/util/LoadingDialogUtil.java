/*
 * Holds static UI helpers: a single shared loading dialog, soft-keyboard control, colored tags,
 * clipboard, screen capture and a box blur. The loading dialog and its owner live in static
 * fields, so only one dialog exists at a time; showLoadingDialog replaces any earlier one, dismiss
 * clears both references, and release should be called when a screen is destroyed so a finished
 * Activity is not kept. Tag colors come from a static counter shared by every caller. The blur
 * copies the bitmap and runs two one-dimensional passes through boxBlur.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;

import java.util.List;

/**
 * 加载对话框及界面小工具：加载框、软键盘、标签、剪贴板、截屏、模糊
 */
public class LoadingDialogUtil {

    /**
     * 标签背景色，按 colorIndex 轮流使用
     */
    public static int[] colors = {0xFF6CC3F0, 0xFFF29C9F, 0xFF8FD19E, 0xFFF6C16B};

    /**
     * 共用的颜色下标，每用一次加一
     */
    public static int colorIndex = 0;

    /**
     * 当前显示的加载框，同一时间只有一个
     */
    private static Dialog loadingDialog;

    /**
     * 显示加载框的界面
     */
    private static Context loadingOwner;

    /*******************  加载对话框  ******/

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, true);
    }

    /**
     * 显示加载框；已有加载框时先关闭它
     *
     * @param cancelable 能否按返回键取消
     */
    public static void showLoadingDialog(Context context, boolean cancelable) {
        // Showing a dialog on a finishing Activity would attach it to a window that is going away,
        // so the call is ignored; a null context is ignored too.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Any dialog still shown is closed first, keeping at most one loading dialog.
        dismiss();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog and its context are both kept so that dismiss and release can find them later
        // from any screen.
        loadingDialog = dialog;
        loadingOwner = context;
        dialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void dismiss() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 窗口所属界面已销毁
                LogUtils.logWarn(LoadingDialogUtil.class, "dismiss: " + e.getMessage());
            }
            // The references are cleared even when dismissing failed, so the static fields no
            // longer hold the finished screen.
            loadingDialog = null;
            loadingOwner = null;
        }
    }

    /**
     * 界面销毁时调用：加载框所属的界面已结束或销毁时关闭它，不再引用该界面
     */
    public static void release() {
        // Only an Activity owner can be checked. A dialog owned by a live Activity or by a
        // non-Activity context is left open.
        if (loadingDialog != null && loadingOwner instanceof Activity) {
            Activity owner = (Activity) loadingOwner;
            if (owner.isFinishing() || owner.isDestroyed()) {
                dismiss();
            }
        }
    }

    /**
     * 取界面内容区(android.R.id.content)的根视图
     */
    public static View getContentView(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Child 0 of the content frame is the root of the layout the Activity set as its content
        // view.
        return content.getChildAt(0);
    }

    /*******************  软键盘  ******/

    /**
     * 收起当前界面的软键盘
     */
    public static void hideSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still supplies the window token that
            // hideSoftInputFromWindow needs.
            focus = activity.getWindow().getDecorView();
        }
        hideSoftInput(context, focus);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘（不指定输入框）
     */
    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard: if it is already showing, this call can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 延迟 delayMillis 毫秒后让 view 获得焦点并弹出软键盘（等窗口显示出来）
     */
    public static void showSoftInput(final Context context, final View view, int delayMillis) {
        // The Runnable is posted to the main looper, so the keyboard is requested on the UI thread
        // whichever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(context, view);
            }
        }, delayMillis);
    }

    /*******************  标签  ******/

    /**
     * 新建一个标签，背景色按 colors 轮流取
     */
    public static Tag createTag(Context context, String title) {
        Tag tag = new Tag();
        tag.setTitle(title);
        // mutate() gives this drawable its own state, so setColor does not change other drawables
        // loaded from the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.tag_colorful_bg).mutate();
        // The index wraps around the palette: with four colors, the sixth tag (colorIndex 5) gets
        // colors[1].
        int color = colors[colorIndex % colors.length];
        gradientDrawable.setColor(color);
        tag.setColor(color);
        colorIndex++;
        tag.setBackgroundDrawable(gradientDrawable);
        return tag;
    }

    /**
     * 把 tagListView 的标签换成每个标题做成的标签
     *
     * @param clickable 为 false 时标签只用于显示
     */
    public static void showTags(Context context, TagListView tagListView, List<String> titles, boolean clickable) {
        // Old tags are always removed, so a null list leaves the view empty.
        tagListView.removeAllTag();
        if (titles == null) {
            return;
        }
        for (String title : titles) {
            tagListView.addTag(createTag(context, title), clickable);
        }
    }

    /*******************  其它  ******/

    /**
     * 复制文字到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * 截取界面当前显示的内容
     */
    public static Bitmap captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Before layout the decor view reports 0x0, and Bitmap.createBitmap throws on a zero size,
        // so each side is raised to at least 1.
        int width = Math.max(decorView.getWidth(), 1);
        int height = Math.max(decorView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 模糊图片（横竖两遍均值模糊），radius 为模糊半径(像素)
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        // The source is copied, so it is never changed; a radius below 1 returns that copy without
        // blurring.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The horizontal pass writes into tmp and the vertical pass reads tmp and writes back into
        // pixels. Together they average a (2*radius+1)-square window around each pixel.
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges and count follows the clip: with radius 2, i
                // = 0 averages k = 0..2 (count 3), while an interior pixel averages 5 values.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // >>> is used for alpha because opaque pixels are negative ints; a signed
                    // shift would carry the sign into the sum.
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Each channel average is between 0 and 255, so shifting the four back into place
                // rebuilds a valid ARGB pixel.
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
