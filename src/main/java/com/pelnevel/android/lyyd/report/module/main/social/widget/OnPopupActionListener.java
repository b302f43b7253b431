/*
 * Callbacks for the like and comment buttons of a post popup.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

public interface OnPopupActionListener {
    void onLikeClick();

    void onCommentClick();
}
