package com.pelnevel.android.lyyd.report.module.main.social.entity;

/**
 * UNKNOW means the text has not yet been measured, and it is the default in FoldableContent.
 */
public enum TextFoldStatus {
    UNKNOW,//初始状态
    NO_NEED_FOLD,//不需要折叠状态
    FOLDING,//折叠状态
    UNFOLDING//展开状态
}
