/*
 * Base class holding one text-fold state, starting at TextFoldStatus.UNKNOW. Post and
 * PostCommentInfo inherit it, so each instance tracks its own folding.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

public class FoldableContent {
    private TextFoldStatus contentFoldStatus = TextFoldStatus.UNKNOW;

    public TextFoldStatus getContentFoldStatus() {
        return contentFoldStatus;
    }

    public void setContentFoldStatus(TextFoldStatus contentFoldStatus) {
        this.contentFoldStatus = contentFoldStatus;
    }
}
