/*
 * Pairs a ComingExamInfo with the SlideViewForMyExam row that shows it. ListViewForSlideView reads
 * the public slideView field on touch-down, so a null slideView means that row receives no
 * forwarded touches.
 */
package com.pelnevel.android.lyyd.report.module.examination.entity;

import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;

/**
 * 倒计时实体类
 */
public class ComingExamEntity {
    
    private ComingExamInfo examInfo = null;
    public SlideViewForMyExam slideView = null;
    
    public ComingExamInfo getExamInfo() {
        return examInfo;
    }
    
    public void setExamInfo(ComingExamInfo examInfo) {
        this.examInfo = examInfo;
    }
    
}
