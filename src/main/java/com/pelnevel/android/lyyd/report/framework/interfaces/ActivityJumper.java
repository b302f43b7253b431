/*
 * Contract for starting activities with a request code for a result, plus variants that slide in
 * from the right.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

import android.content.Intent;

/**
 * Activity跳转接口
 */

public interface ActivityJumper {

    void	jumpToActivityForResult(Intent intent, int requestCode);
    void    jumpToActivityForResultFromRight(Intent intent, int requestCode);
    void	jumpToActivityFromRight(Intent intent);

}
