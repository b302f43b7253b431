/*
 * Callbacks for the four post actions: block, modify, copy and report.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

public interface OnMoreOperationListener {


    void onBlockClick();

    void onModifyClick();


    void onCopyClick();

    void onReportClick();

}
