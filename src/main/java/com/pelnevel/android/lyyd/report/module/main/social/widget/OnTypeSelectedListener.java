/*
 * Callback that receives the post type string the user selected.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

public interface OnTypeSelectedListener {
    void onTypeSelected(String type);
}
