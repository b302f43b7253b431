/*
 * Plain list-item holder that pairs display text with an optional icon; the icon stays null until
 * it is assigned.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.graphics.drawable.Drawable;

/**
 * 表示Icon图标和文字组成的列表项。<br>
 */
public class IconTextItem {

    /* Field. */
    public CharSequence text;
    public Drawable icon = null;

    public IconTextItem(CharSequence text) {
        this.text = text;
    }
}
