/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating, so
 * 3dp at density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public class DensityUtil {

    /**
     * dp 转为像素（四舍五入）
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
