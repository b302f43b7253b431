/*
 * Drives the version 1 score screen end to end: setUp starts the servers and logs the student in,
 * and the test opens the screen by its intent action and waits for a course to show. It then
 * checks the term headers, a score and the credit texts, taps one course and reads its detail
 * dialog. Screens gathers the texts and does the tapping, while TestSupport does the starting and
 * the waiting.
 */
package com.pelnevel.android.lyyd.report.module.score;

import android.app.Dialog;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.score.version1.ScoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Version 1 score list (base app "grade"): terms with their courses, a tap shows the details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ScoreListV1Test {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        // Queued work is let finish first, so a request still running does not end against a
        // server that is already stopped.
        TestSupport.idle();
        StubServer.stop();
    }

    @Test
    public void termsListTheirCoursesAndATapShowsTheKeyValueDetail() {
        ScoreListActivity list = TestSupport.start(new Intent("grade"));
        Screens.await(list, "数据结构");
        List<String> texts = Screens.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "2016-2017年  第1学期", "2015-2016年  第2学期", "2015-2016年  第1学期", "高等数学", "88")));
        // Counts every shown text ending in 学分, and nine is expected over the three terms; a
        // hidden row's text is not collected, so it would not count.
        assertEquals(9, texts.stream().filter(t -> t.endsWith("学分")).count());

        Screens.tap(list, "大学物理");
        Dialog detail = Screens.dialog();
        List<String> rows = Screens.texts(detail.getWindow().getDecorView());
        // The dialog's texts come in tree order, so labels and values alternate in pairs, and the
        // exact list pins both the row order and every value.
        assertEquals(Arrays.asList("课程名称", "大学物理", "课程性质", "必修", "学分", "4", "平时成绩", "60",
                "期末成绩", "55", "补考成绩", "68", "综合成绩", "56", "获取绩点", "1.8"), rows);
    }
}
