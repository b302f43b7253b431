/*
 * Drives the app under Robolectric against StubServer and PushServer. startServers resets the
 * static app state. chooseSchool and loginAs go through the app's own LoginDataSource and
 * LoginRepository requests by way of request. start and next open activities and follow the
 * intents they fire, and the tap, scroll and pull helpers imitate user input. Almost every step
 * ends in idle or waitUntil, which pump the main looper and poll the AsyncTask pool until they are
 * quiet, so replies posted from worker threads reach their handlers before assertions run. A test
 * calls startServers first, then logs in if it needs to, then starts screens.
 */
package com.pelnevel.android.lyyd.report;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;
import com.pelnevel.android.lyyd.report.module.login.data.LoginRepository;
import com.pelnevel.android.lyyd.report.module.login.data.SchoolInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import cn.com.obvetra.android.sdk.ObveTraManager;
import cn.com.obvetra.android.service.ObveTraService;
import cn.com.obvetra.client.sdk.ObveTraApp;
import stub.push.PushServer;
import stub.server.StubServer;
import stub.signin.SignInService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared helpers for the tests of all parts: the stand-in server, choosing a school and logging in
 * through the app's own request code, starting screens and following the screens they start, and
 * waiting for the app's AsyncTasks (HttpRequester) and the main looper.
 *
 * <pre>
 *   StubServer server = TestSupport.startServers();       // in @Before: fresh data, app state reset
 *   TestSupport.loginAs("10001", "2015001", "Study2015");  // school chosen, user logged in and saved
 *   MyActivity a = TestSupport.start(MyActivity.class);    // created, started, resumed
 *   TestSupport.waitUntil("list shown", () -> a.list.getCount() > 0);
 *   NextActivity b = TestSupport.next(NextActivity.class); // the screen a started
 * </pre>
 */
public final class TestSupport {

    /** How long a wait may take before the test fails. */
    public static final long TIME_LIMIT_MS = 30000;

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the stand-in server with its data loaded fresh (writes of earlier tests are gone) and
     * clears the state that outlives a test in static fields (the school URLs; the database helper,
     * still open on the previous test's database; accounts signed in on the QQ/WeChat sign-in
     * stand-in, so it refuses again; ButterKnife's click debouncing). Call it first.
     */
    public static StubServer startServers() throws IOException {
        // Stopping before starting means each test talks to a newly started server rather than one
        // an earlier test left running.
        StubServer.stop();
        StubServer server = StubServer.start();
        SignInService.signOutAll();
        // These fields are static, so without the reset the previous test's school URLs would
        // still be set when the next test begins.
        setStatic(SchoolUrls.class, "serviceBaseUrl", null);
        setStatic(SchoolUrls.class, "loginUrl", null);
        setStatic(DatabaseHelper.class, "instance", null);
        // ButterKnife ignores clicks until a runnable it posted after the last click has run; a
        // test that ends right after such a click leaves that runnable unrun.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Port of the stand-in push server in the tests and the start. */
    public static final int PUSH_PORT = 8090;

    /**
     * Starts the stand-in push server (stub.push, no TLS) and points the push SDK at it as a run
     * does: the installed ObveTraService gets the meta-data port=PUSH_PORT, secure=false (the
     * manifest keeps the SDK's defaults; the host name resolves to this machine), and the SDK, which
     * read its settings when the application started, reads them again.
     */
    public static PushServer startPushServer() throws IOException {
        // Stopping first means each call begins from a single freshly started push server on
        // PUSH_PORT.
        PushServer.stop();
        PushServer push = PushServer.start(PUSH_PORT);
        try {
            // GET_META_DATA is needed so that metaData is filled in; the entry is changed in place
            // and then written back through the shadow package manager.
            ServiceInfo service = app().getPackageManager().getServiceInfo(
                    new ComponentName(app(), ObveTraService.class), PackageManager.GET_META_DATA);
            service.metaData.putInt(ObveTraManager.METADATA.PORT, PUSH_PORT);
            service.metaData.putBoolean(ObveTraManager.METADATA.SECURE, false);
            shadowOf(app().getPackageManager()).addOrUpdateService(service);
        } catch (PackageManager.NameNotFoundException e) {
            // The service is declared in the manifest, so a missing entry means the test setup is
            // broken, and the test fails at once.
            throw new AssertionError(e);
        }
        // Both inits run after the meta-data change so the SDK reads the new port and secure flag
        // instead of the values it took at application start.
        ObveTraApp.init(null);
        ObveTraManager.init(app());
        return push;
    }

    /** The content type and body the stand-in server answers (200) at a URL, posting the body if one is given. */
    public static String fetch(String url, byte[] post) throws IOException {
        // Uses the JVM's URL connection directly rather than the app's request code, so no looper
        // pumping is needed to get the answer.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (post != null) {
            http.setDoOutput(true);
            http.getOutputStream().write(post);
        }
        // Any status other than 200 fails the test, with the URL as the message.
        assertEquals(url, 200, http.getResponseCode());
        // The \A delimiter makes next() return the whole stream as one token, so the result is the
        // content type, a newline, and then the full body.
        return http.getContentType() + "\n" + new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Sets a static field of a class, private ones too (state the app keeps across tests). */
    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            // getDeclaredField finds only fields declared on that exact class, not inherited ones;
            // setAccessible allows private fields to be written; the receiver is null because the
            // field is static.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A wrong or removed field name fails the test rather than being skipped without
            // notice.
            throw new AssertionError(e);
        }
    }

    // ---- school and login, through the app's own requests and saving ----

    /**
     * Loads the school list with the app's request (common/schools) and saves the school as the
     * choose-school screen does when the user taps it (URLs, school of the current user).
     */
    public static SchoolInfo chooseSchool(String schoolId) {
        // The data source is given a live activity context, because requestContext notes that
        // replies arrive only while the context is an unfinished activity.
        Message reply = request(handler -> new LoginDataSource(requestContext(), handler).loadSchools());
        // A what of 3123 means obj holds the list of SchoolInfo; any other what fails the test
        // here.
        assertEquals("school list (3123 = loaded)", 3123, reply.what);
        for (Object item : (List<?>) reply.obj) {
            SchoolInfo school = (SchoolInfo) item;
            if (schoolId.equals(school.getSchoolId())) {
                // Same order as the screen: the URLs come first so later requests go to this
                // school, then the school is set on the current user, then that user is saved to
                // preferences.
                SchoolUrls.setServiceBaseUrl(school.getServiceUrl());
                SchoolUrls.setLoginUrl(school.getSchoolLoginUrl());
                AppConfig2.currentUser.setSchoolId(school.getSchoolId());
                AppConfig2.currentUser.setSchoolName(school.getSchoolName());
                UserPreferenceUtils.updateCurUserInfo2(app(), AppConfig2.currentUser);
                return school;
            }
        }
        // Reached only when no school id equals schoolId; ids are compared with equals, so the
        // string must match exactly.
        throw new AssertionError("school " + schoolId + " is not in the school list");
    }

    /**
     * Chooses the school, logs the user in with the app's password login (user/loginAndVerify)
     * and saves the user as the login screen's handler does on success. Fails the test when the
     * login fails.
     */
    public static CurrentUserInfo loginAs(String schoolId, String userId, String password) {
        // The school is chosen first because it sets the login URL that the login request uses.
        chooseSchool(schoolId);
        Message reply = request(handler -> new LoginRepository(requestContext(), handler).login(userId, password));
        // 9794941 is the only reply accepted as success; any other what fails the test, and the
        // failure message shows both the code and the reply object.
        if (reply.what != 9794941) {
            fail("login of " + userId + " failed (" + reply.what + "): " + reply.obj);
        }
        // Saving the last login id and clearing the third-party info before saving the user
        // follows the login screen's success path, so screens opened later find the user in
        // preferences.
        UserPreferenceUtils.updateLastLoginUserId2(app(), userId);
        AppConfig2.currentUser.setThirdPartyInfo(null);
        UserPreferenceUtils.updateCurUserInfo2(app(), AppConfig2.currentUser);
        return AppConfig2.currentUser;
    }

    /** Logs in the student 2015001 of school 10001 (not a first login, QQ bound). */
    public static CurrentUserInfo loginStudent() {
        return loginAs("10001", "2015001", "Study2015");
    }

    /**
     * The context for requests sent outside a screen: the app's requesters send their replies
     * only while their context is an activity that is not finishing.
     */
    public static Activity requestContext() {
        // Each call builds a new activity that is created but never finished, so the requester
        // keeps delivering replies to it.
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /** Sends one request of the app, whose reply goes to the given handler. */
    public interface Sender {
        /**
         * Lets a test pass a lambda that builds the app's data source around the given handler and
         * fires one request.
         */
        void send(Handler handler);
    }

    /** Sends one request of the app through a handler on the main looper and waits for its reply. */
    public static Message request(Sender sender) {
        // A one-element array lets the anonymous handler and the wait lambda share the reply.
        final Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only the first message is kept; any later message to this handler is ignored.
                if (reply[0] == null) {
                    // Message.obtain(msg) takes a copy, because the looper recycles msg after
                    // handleMessage returns and that clears its what and obj.
                    reply[0] = Message.obtain(msg);
                }
            }
        };
        sender.send(handler);
        // The handler runs only while the main looper is pumped, which waitUntil does on every
        // turn.
        waitUntil("reply to the request", () -> reply[0] != null);
        return reply[0];
    }

    // ---- screens ----

    /** Starts a screen (created, started, resumed and visible), as an intent without extras. */
    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app(), type));
    }

    /** Starts the screen an intent names (by component, else by the manifest's intent filters). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        String name;
        // An explicit component wins; otherwise the manifest's intent filters choose the activity,
        // and if nothing matches the test fails.
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no screen answers " + intent, info);
            name = info.activityInfo.name;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(name);
            // setup() runs create, start, postCreate, resume and visible, and the activity's
            // getIntent() returns this intent.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Draining afterwards lets any request the screen sent in onCreate or onResume finish
            // before the caller checks the screen.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app asked to start (waiting for it), or a failure. */
    public static Intent nextIntent() {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so successive calls return started screens
        // in order; the assignment inside the lambda keeps the one consumed.
        waitUntil("a screen to be started", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next screen the app starts, checks it is of this type and starts it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        // Resolved the same way start does, so an implicit intent is compared by the activity the
        // manifest picks.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // Full class names are compared, so a subclass of type does not pass.
        assertEquals("started screen", type.getName(), name);
        return start(intent);
    }

    /** The next screen start waiting to be followed, or null; consumes none. */
    public static Intent peekNextIntent() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /**
     * Forgets the screens the app has started so far (e.g. those the main screen opens by itself),
     * so that {@link #next} and {@link #nextIntent} follow the ones started after.
     */
    public static void dropStartedScreens() {
        // Each nextIntent consumes one pending start; the loop stops once peek finds none left.
        while (peekNextIntent() != null) {
            nextIntent();
        }
    }

    /**
     * The user's tap: fails unless the view is shown on the screen with a size (not gone, not
     * covered by zero height or width, inside the window), then clicks it.
     */
    public static void tapShown(View view) {
        // Draining first applies any layout or data change posted earlier before visibility is
        // checked.
        idle();
        assertNotNull("view to tap", view);
        android.graphics.Rect rect = new android.graphics.Rect();
        // isShown requires this view and all its ancestors to be visible and attached;
        // getGlobalVisibleRect is false when no part is inside the window; an empty rect catches
        // zero width or height.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || rect.isEmpty()) {
            fail("a user can't tap " + view + ": not shown on the screen");
        }
        // performClick calls the click listener directly rather than sending touches; the idle
        // after it lets whatever the click posted or started run.
        view.performClick();
        idle();
    }

    /**
     * The user scrolls the list (or grid) to the first item that matches and taps its row; fails
     * unless the row then shows.
     */
    public static void tapItem(AdapterView<?> list, String name, Predicate<Object> matches) {
        idle();
        // Scans the adapter rather than the visible children, so items off screen can be found;
        // the first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && matches.test(item)) {
                // setSelection brings item i into view; after the layout, its row is child i minus
                // the first visible position, so item 12 with first visible position 10 is child
                // 2.
                list.setSelection(i);
                idle();
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                // Fails here if the row is not laid out or not visible, rather than clicking a row
                // a user could not see.
                assertTrue("row " + name + " shown", row != null && row.isShown() && row.getGlobalVisibleRect(new android.graphics.Rect()));
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Scrolls a picker wheel to a row, as a finger does (its scroll listeners hear it). */
    public static void scroll(WheelView wheel, int item) {
        // With animated set to true the wheel scrolls instead of jumping, so its scroll listeners
        // hear the movement.
        wheel.setCurrentItem(item, true);
        // 40 turns of 50 ms give the animation 2 s of looper time; computeScroll moves it on each
        // turn, a job a drawn frame would otherwise do.
        for (int i = 0; i < 40; i++) {
            idleFor(50);
            wheel.computeScroll();
        }
        // Fails if the animation has not settled on the requested row by then.
        assertEquals(item, wheel.getCurrentItem());
    }

    /** The user's pull-up gesture on a list layout (PullToRefreshLayout: load the next page). */
    public static void pullUp(View layout) {
        // All three events share one down time, with event times 0, 50 and 100 ms after it.
        long time = SystemClock.uptimeMillis();
        // The finger drags up the middle from 80% to 20% of the height; for a layout 800 px tall
        // that is y 640 down to 160.
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() * 0.8f;
        float to = layout.getHeight() * 0.2f;
        // dispatchTouchEvent runs the layout's own intercept and touch handling, the same path a
        // real finger's events take.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * The user's pull-down gesture from a layout's top (SwipeRefreshLayout: refresh). Its listener
     * hears of it when the circle's view animation ends, which only a drawn frame reports: the
     * test runs with @GraphicsMode(NATIVE) and ShadowView.setUseRealDrawTraversals(true) set before
     * the screen starts, then lets the frames pass (idleFor).
     */
    public static void pullDown(View layout) {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger drags down from 10% to 90% of the height, with a small 30 px step before the
        // long move; for a layout 1000 px tall the y values are 100, 130 and 900.
        float from = layout.getHeight() * 0.1f;
        float to = layout.getHeight() * 0.9f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, from + 30, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    // ---- loopers and background tasks ----

    /**
     * Runs the main looper's due work until it and the app's AsyncTasks are idle (or the time
     * limit ends).
     */
    public static void idle() {
        // backgroundIdle is the condition, so this fails after TIME_LIMIT_MS if tasks or looper
        // work never stop.
        waitUntil("background tasks to end", TestSupport::backgroundIdle);
    }

    /** Lets the given time pass on the main looper (delayed posts such as the launch delay run). */
    public static void idleFor(long millis) {
        // Advances the main looper's clock so posts delayed by up to millis run, then drains
        // whatever they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /**
     * Runs the main looper and lets background threads (AsyncTask, the stand-in server) work
     * until the condition holds; fails the test after {@link #TIME_LIMIT_MS}.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's clock, because worker threads and the
        // server run in real time.
        long end = System.currentTimeMillis() + TIME_LIMIT_MS;
        while (true) {
            // The looper is pumped before every check so that replies posted by worker threads are
            // delivered; the condition is always checked at least once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is tested after the condition, so a condition that becomes true on the
            // last turn still passes.
            if (System.currentTimeMillis() > end) {
                fail("waited " + TIME_LIMIT_MS + " ms for " + what);
            }
            try {
                // A short sleep gives worker threads and the server time to make progress without
                // a busy loop.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean backgroundIdle() {
        if (!quiet()) {
            return false;
        }
        // A task just handed to a pool thread is neither queued nor active until that thread
        // runs it: idle only when it stays quiet for a moment.
        try {
            // The pool must be found quiet twice, 20 ms apart, with the looper pumped in between,
            // before it counts as idle.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Delivers replies that workers posted during the pause; such a reply may start new work,
        // which the second quiet() then sees.
        shadowOf(Looper.getMainLooper()).idle();
        return quiet();
    }

    private static boolean quiet() {
        // The cast exposes the pool's active count and queue, which the Executor type does not
        // offer.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Quiet means no task running, no task queued and nothing due on the main looper.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle();
    }
}
