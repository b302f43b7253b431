/*
 * Supplies two fixed lists of app code strings. Each list is built on the first call to its getter
 * and then cached in a public static field, so later calls return the same list object. The first
 * list holds 23 codes, and the second is a five-entry subset of it.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.entity;

import java.util.ArrayList;
import java.util.List;

public class AppCodeLists {

    /**
     * Stays null until getReportAppCodes() runs, so code that reads the field directly before that
     * sees null.
     */
    public static List<String> reportAppCodes;

    public static List<String> studentAndTeacherReportCodes;

    /**
     * Returns the cached list itself, not a copy, so any item a caller adds or removes stays
     * changed for every later caller.
     */
    public static List<String> getReportAppCodes() {
        if (reportAppCodes == null) {
            reportAppCodes = new ArrayList<>();
            reportAppCodes.add("oneCardReport");
            reportAppCodes.add("libraryReport");
            reportAppCodes.add("gradeReport");
            reportAppCodes.add("gradeReport2");
            reportAppCodes.add("oneCard");
            reportAppCodes.add("library");
            reportAppCodes.add("grade");
            reportAppCodes.add("grade2");
            reportAppCodes.add("grade3");
            reportAppCodes.add("exam");
            reportAppCodes.add("exam2");
            reportAppCodes.add("schedule");//课表
            reportAppCodes.add("bookService");//我要办书
            reportAppCodes.add("friendshipService");
            reportAppCodes.add("studentContact");//通信录（学生）
            reportAppCodes.add("teacherContact");//通信录（老师）
            reportAppCodes.add("studentBookBorrowReport");//借阅情况
            reportAppCodes.add("studentConsumeReport");//消费情况
            reportAppCodes.add("studentGradeReport");//成绩报告
            reportAppCodes.add("teacherBookBorrowReport");//借阅情况(老师)
            reportAppCodes.add("teacherConsumeReport");//消费情况(老师)
            reportAppCodes.add("salary");//我的工资条
            reportAppCodes.add("weekPlan");//我的工作周志


        }
        return reportAppCodes;
    }

    /**
     * Each entry also appears in getReportAppCodes().
     */
    public static List<String> getStudentAndTeacherReportCodes() {
        // The null check makes the build run only once; if the field is set back to null, the next
        // call rebuilds the list with the same five codes.
        if (studentAndTeacherReportCodes == null) {
            studentAndTeacherReportCodes = new ArrayList<>();
            studentAndTeacherReportCodes.add("studentBookBorrowReport");
            studentAndTeacherReportCodes.add("studentConsumeReport");
            studentAndTeacherReportCodes.add("studentGradeReport");
            studentAndTeacherReportCodes.add("teacherBookBorrowReport");
            studentAndTeacherReportCodes.add("teacherConsumeReport");
        }
        return studentAndTeacherReportCodes;
    }
}
