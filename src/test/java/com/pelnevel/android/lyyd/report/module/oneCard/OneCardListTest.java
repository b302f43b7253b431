/*
 * Checks the campus card record list, opened three ways: through the brief report's script bridge,
 * from the consumption report, and by the "oneCard" action. Records arrive in pages. Each pull-up
 * on the refresh layout asks for the next page, and the list keeps the records together with their
 * month keys in groupKeys, one expandable group per month. groups reads the group count from the
 * adapter, and the tests use it to tell that a page has been merged. The tests wait for a text or
 * a count, never for a fixed time, because loading is asynchronous.
 */
package com.pelnevel.android.lyyd.report.module.oneCard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.report.BriefReportJsInterface;
import com.pelnevel.android.lyyd.report.module.report.consumereport.ConsumptionReportActivity;
import com.pelnevel.android.lyyd.report.module.score.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The campus card records (base app "oneCard"): paged, grouped by month, pinned month header. */
@RunWith(RobolectricTestRunner.class)
public class OneCardListTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        TestSupport.idle();
        StubServer.stop();
    }

    /**
     * Counts groups, that is months, through the ExpandableListView's adapter. A new month appears
     * only after a page holding its records is merged.
     */
    private static int groups(OneCardListActivity list) {
        ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.common_refresh_pinned_header_expandlv);
        return lv.getExpandableListAdapter().getGroupCount();
    }

    /**
     * The very tall screen lets every loaded row be laid out, so Screens.texts sees rows far down
     * the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h8000dp")
    public void theBriefReportOpensTheRecordsPagedAndGroupedByMonth() {
        // the brief report page's bridge opens the base app "oneCard"
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A bare Activity is the host, and the bridge starts the list from it.
        new BriefReportJsInterface(host).jumpToConsumeReport();
        OneCardListActivity list = TestSupport.next(OneCardListActivity.class);
        View root = list.getWindow().getDecorView();
        Screens.await(root, "2016年11月");
        List<String> texts = Screens.texts(root);
        // 20 records: November's 18 and the first 2 of October; an income shows "+", an expense "-"
        assertEquals(2, groups(list));
        // The three texts after a record's name are its time, its signed amount and its balance,
        // so the row is read by position starting at the name.
        int first = texts.indexOf("图书馆打印");
        assertEquals(Arrays.asList("图书馆打印", "2016-11-26 10:05", "-15.21" + list.getString(R.string.RMB_yuan),
                list.getString(R.string.rest_monye_is) + "123.40" + list.getString(R.string.RMB_yuan)), texts.subList(first, first + 4));
        assertTrue(texts.contains("+100.00" + list.getString(R.string.RMB_yuan)));

        View refresh = list.findViewById(R.id.common_refresh_layout);
        // The first page held 20 records. The second page brings 20 more, reaching a third month,
        // so the wait is on the group count. The third page adds 6, for a total of 46.
        Screens.pullUp(refresh);
        TestSupport.waitUntil("the second page", () -> groups(list) == 3);
        Screens.pullUp(refresh);
        TestSupport.waitUntil("the third page", () -> list.records.size() == 46);
        Screens.pullUp(refresh);
        // A fourth pull finds no more records. The list shows the no-more-data toast, and the
        // count stays at 46.
        TestSupport.waitUntil("the end", () -> list.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(46, list.records.size());
        assertEquals(Arrays.asList("2016-11", "2016-10", "2016-09"), list.groupKeys);

    }

    @Test
    public void theConsumptionReportAndTheAppsGridOpenTheRecordsUnderAPinnedMonth() throws Exception {
        Intent intent = new Intent(TestSupport.app(), ConsumptionReportActivity.class);
        ConsumptionReportActivity report = TestSupport.start(intent);
        report.jumpToOnecard();
        // This only checks that a list opened and showed records. The list used below is a second
        // one, started by the "oneCard" action.
        Screens.await(TestSupport.next(OneCardListActivity.class), "图书馆打印");
        OneCardListActivity list = TestSupport.start(new Intent("oneCard"));
        Screens.await(list, "图书馆打印");
        Screens.pullUp(list.findViewById(R.id.common_refresh_layout));
        TestSupport.waitUntil("the second page", () -> groups(list) == 3);

        // scrolled to the end (September, loaded with the second page), the pinned header names
        // the month of the rows at the top
        ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.common_refresh_pinned_header_expandlv);
        Screens.pullUp(list.findViewById(R.id.common_refresh_layout));
        // After one more pull, the first visible row belongs to group 2, the third month.
        assertEquals(2, ExpandableListView.getPackedPositionGroup(lv.getExpandableListPosition(lv.getFirstVisiblePosition())));
        // The list is drawn once onto a bitmap of its own size before the header is read. The test
        // relies on drawing to refresh the pinned header.
        lv.draw(new Canvas(Bitmap.createBitmap(lv.getWidth(), lv.getHeight(), Bitmap.Config.ARGB_8888)));
        // The header is the private field "headerView" of the list's own class, read by
        // reflection, so renaming that field breaks this test.
        Field header = lv.getClass().getDeclaredField("headerView");
        header.setAccessible(true);
        assertEquals("2016年09月", ((TextView) ((View) header.get(lv)).findViewById(R.id.onecard_tv_month_list)).getText().toString());
    }
}
