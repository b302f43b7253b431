package com.pelnevel.android.lyyd.report.module.examination.entity;

/**
 * 考试基类
 */
public class BaseExamEntity {

}
