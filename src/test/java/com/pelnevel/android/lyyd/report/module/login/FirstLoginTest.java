/*
 * Walks the first login of a teacher account through its steps: phone binding by SMS code,
 * third-party binding or skipping it, and avatar and nickname, ending at the main screen. Setup
 * logs in and asks for an SMS code, and each test reads the right code from the server's data. The
 * gallery and crop screens are played by hand: the test answers each started intent with a result
 * that points at a picture file it has written. Server-side fields are checked after each step to
 * show what was bound.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;
import stub.signin.SignInService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-login steps of the teacher T1001: bind a phone by SMS code, bind QQ/WeChat, then avatar
 * and nickname, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    /**
     * The phone number that is entered for binding and used to look up the SMS code the server
     * sent.
     */
    private static final String PHONE = "13900001001";

    private StubServer server;
    private BindCellphoneActivity bindPhone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.chooseSchool("10001");
        // Logging in with these credentials for the first time leads to the phone binding screen.
        LoginActivity login = TestSupport.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_input_user_id)).setText("T1001");
        ((EditText) login.findViewById(R.id.login_et_input_password)).setText("T1001");
        login.findViewById(R.id.login_tv_login_btn).performClick();
        bindPhone = TestSupport.next(BindCellphoneActivity.class);

        ((EditText) bindPhone.findViewById(R.id.bind_cellphone_et_input_cellphone)).setText(PHONE);
        bindPhone.findViewById(R.id.bind_cellphone_tv_get_verification_code_btn).performClick();
        // The last SMS code the server stored for the phone is taken as the right code.
        TestSupport.waitUntil("the SMS code sent", () -> server.data().lastSmsCode(PHONE) != null);
        TestSupport.idle();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private void enterCode(String code) {
        ((EditText) bindPhone.findViewById(R.id.bind_cellphone_et_input_verification_code)).setText(code);
        bindPhone.findViewById(R.id.bind_cellphone_tv_next_step_btn).performClick();
    }

    /**
     * Plays the gallery (the user picks a picture file) and the crop screen (it writes the cropped
     * picture to the path the app names).
     */
    private static void answerWithPicture(FillBaseUserInfoActivity fill) throws Exception {
        ShadowActivity shadow = shadowOf(fill);
        File picked = new File(fill.getCacheDir(), "picked.png");
        writePicture(picked);
        // The first started intent must be the gallery pick.
        Intent gallery = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The result is delivered as if the gallery had returned the picked file's uri.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.idle();
        Intent crop = TestSupport.nextIntent();
        // The crop intent names its output file, and writing a picture there plays the crop
        // screen's output.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestSupport.idle();
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64 by 64 PNG gives the app a real picture file to read.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void phoneThenWechatThenAvatarAndNicknameLeadToTheMainScreen() throws Exception {
        // A wrong code keeps the user on the phone step, nothing bound.
        String right = server.data().lastSmsCode(PHONE);
        // Picks a code that differs from the right one: 111111 if the right code is 000000, and
        // 000000 otherwise.
        enterCode(right.equals("000000") ? "111111" : "000000");
        TestSupport.waitUntil("the code checked", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(bindPhone.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        // No screen has started, so the user stays on the phone step.
        assertEquals(null, TestSupport.peekNextIntent());
        // The teacher's bound-phone field on the server is still empty.
        assertEquals("", server.data().user("10001", "T1001").get("bdsjh").getAsString());

        enterCode(right);
        BindThirdPartyActivity bindThirdParty = TestSupport.next(BindThirdPartyActivity.class);
        JsonObject teacher = server.data().user("10001", "T1001");
        // The right code stores the phone in the same field.
        assertEquals(PHONE, teacher.get("bdsjh").getAsString());

        // The sign-in answer is set up before the button is tapped, and the bind stores its open
        // id under the same key 2 that the assertion below reads.
        SignInService.signIn("2", "WX-OPENID-T1001", "王老师");
        bindThirdParty.findViewById(R.id.bind_third_party_iv_bind_wechat_btn).performClick();
        FillBaseUserInfoActivity fill = TestSupport.next(FillBaseUserInfoActivity.class);
        assertEquals("WX-OPENID-T1001", teacher.getAsJsonObject("thirdAccounts").get("2").getAsString());
        // The nickname is filled in from the third-party sign-in.
        assertEquals("王老师", ((EditText) fill.findViewById(R.id.fill_base_user_info_et_input_nickname)).getText().toString());

        fill.findViewById(R.id.fill_base_user_info_iv_avatar).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_rl_lv);
        // The second choice leads to the gallery pick, which answerWithPicture expects as the next
        // started intent.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        answerWithPicture(fill);
        fill.findViewById(R.id.fill_base_user_info_tv_done_btn).performClick();

        assertEquals(MainActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
        assertEquals("王老师", teacher.get("nc").getAsString());
        // The uploaded avatar path begins with the school id and the user id.
        assertTrue(teacher.get("tx").getAsString().startsWith("/upload/avatar/10001_T1001_"));
    }

    @Test
    public void skippingTheThirdPartyStepGoesToAvatarAndNickname() {
        enterCode(server.data().lastSmsCode(PHONE));
        BindThirdPartyActivity bindThirdParty = TestSupport.next(BindThirdPartyActivity.class);
        // The skip button is the right title in the custom action bar, and it goes straight to the
        // avatar and nickname step.
        bindThirdParty.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_tv_right_title).performClick();
        TestSupport.next(FillBaseUserInfoActivity.class);
    }
}
