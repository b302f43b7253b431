/*
 * Robolectric tests that drive the settings screen reached from the my tab, after a student login
 * against the servers from TestSupport.startServers. Every test gets its screen through
 * openSettings. That helper starts the servers, logs in, opens the main screen on the my tab,
 * clears the screens started so far, taps the settings function and takes the SettingsActivity
 * that tap starts. The two update tests differ only in the server data. serveNewerRelease points
 * the system property stub.server.data at a modified copy of the data, and tearDown clears that
 * property. tapRow finds a row by the settings enum's name.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.widget.UpdateConfirmDialog;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment.MyPageFunctions;
import com.pelnevel.android.lyyd.report.module.main.my.SettingsActivity;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings page: update check, clearing the cache, the help pages and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        // Idling first lets requests still in flight finish while the modified data is still in
        // use.
        TestSupport.idle();
        // Without this, a later test in the same JVM would keep being offered the newer release.
        System.clearProperty("stub.server.data");
    }

    /** The stand-in data with client.json offering a newer release than the app's 1.0. */
    static void serveNewerRelease() throws Exception {
        // The data is changed in a fresh temporary directory, so stubs/server/data itself is never
        // edited.
        File dir = Files.createTempDirectory("main-data").toFile();
        // listFiles returns null when stubs/server/data is missing, and the loop then throws a
        // NullPointerException. The data directory is resolved against the working directory.
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        File client = new File(dir, "client.json");
        String text = new String(Files.readAllBytes(client.toPath()), StandardCharsets.UTF_8);
        // The replacement matches the exact text with one space after the colon. A client.json
        // written any other way stays at 1.0, and newerReleaseIsOfferedAndOpensTheDownload then
        // gets no offer.
        Files.write(client.toPath(), text.replace("\"bbh\": \"1.0\"", "\"bbh\": \"1.1\"").getBytes(StandardCharsets.UTF_8));
        // This must run before openSettings starts the servers, which is the order
        // newerReleaseIsOfferedAndOpensTheDownload keeps.
        System.setProperty("stub.server.data", dir.getPath());
    }

    private static SettingsActivity openSettings() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        MainActivity main = MyPageTest.startOnMyTab();
        // After this, next() returns the screen the settings tap starts, not one started while the
        // main screen came up.
        TestSupport.dropStartedScreens();
        MyPageTest.tapFunction(main, MyPageFunctions.SETTINGS);
        return TestSupport.next(SettingsActivity.class);
    }

    /** Taps the settings row of this function (the page's own enum, by its name). */
    private static void tapRow(SettingsActivity settings, String function) {
        // Rows are matched on the item's toString, so "CHECK_UPDATE" finds the row whose item
        // prints exactly that name.
        TestSupport.tapItem((ListView) settings.findViewById(R.id.settings_page_lv), function, item -> item.toString().equals(function));
    }

    @Test
    public void newerReleaseIsOfferedAndOpensTheDownload() throws Exception {
        serveNewerRelease();
        SettingsActivity settings = openSettings();
        // Dialogs from startup are dropped, so the wait below can only be met by a dialog the
        // update check shows.
        ShadowDialog.reset();
        tapRow(settings, "CHECK_UPDATE");
        // The check answers after a server round trip, so the dialog appears some time after the
        // tap, not during it.
        TestSupport.waitUntil("the update offer", () -> ShadowDialog.getLatestDialog() instanceof UpdateConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sure button of the offer hands the download to another app with an ACTION_VIEW
        // intent.
        dialog.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        Intent open = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppConfig2.getDownloadUrl(), open.getDataString());
    }

    @Test
    public void sameReleaseSaysTheAppIsNewest() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings, "CHECK_UPDATE");
        // The servers' unmodified data carries the same release as the app, so only the toast is
        // expected, with no dialog.
        String newest = settings.getString(R.string.current_client_is_the_newest_version);
        TestSupport.waitUntil("the app is newest", () -> newest.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmedClearCacheShowsNoCacheLeft() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings, "CLEAR_CACHE");
        // Clearing asks for confirmation first. Until the sure button is pressed, nothing is
        // cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        TestSupport.idle();
        // The third laid-out row of the list is expected to be the cache row, whose extra-info
        // text shows the size left after clearing.
        assertTrue(((android.widget.TextView) ((ListView) settings.findViewById(R.id.settings_page_lv)).getChildAt(2)
                .findViewById(R.id.settings_function_item_tv_extra_info)).getText().toString().equals("0.0KB"));
    }

    @Test
    public void faqOpensTheSchoolsHelpPage() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings, "FAQ");
        Intent web = TestSupport.nextIntent();
        assertEquals(WebAppActivity.class.getName(), web.getComponent().getClassName());
        // The help page address is the common_qa_url format filled with "10001", the school the
        // student login uses.
        assertEquals(settings.getString(R.string.common_qa_url, "10001"), web.getStringExtra("url"));
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.logout_btn).performClick();
        // Logout offers a list of choices in a dialog, and position 0 is the one that signs out.
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_rl_lv);
        choices.performItemClick(null, 0, 0);
        TestSupport.idle();
        // The login screen must be the next intent started, and the settings screen finishes
        // behind it.
        Intent login = TestSupport.nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // An empty session key shows the user was forgotten. TextUtils.isEmpty treats null and ""
        // alike.
        assertTrue(android.text.TextUtils.isEmpty(AppConfig2.currentUser.getLianyiSessionKey()));
    }
}
