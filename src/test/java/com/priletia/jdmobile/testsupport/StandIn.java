package com.priletia.jdmobile.testsupport;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInService;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in web service in-process for a test and signs in the way the app does. */
public final class StandIn {

    public static final String USERNAME = "recruiter@example.com";
    public static final String PASSWORD = "recruit1";

    private static StandInService service;

    /** The app's AsyncTasks started in this test that have not yet ended. */
    private static AtomicInteger running;

    /** While set, the app's AsyncTasks wait for it before they run. */
    private static volatile CountDownLatch held;

    private StandIn() {
    }

    /** A fresh stand-in (seeded data) on a free loopback port, with the binding pointed at it. */
    public static void start() throws Exception {
        if (service != null)
            service.stop();
        service = StandInService.start(0);
        PrileTiaAppWSBinding.url = "http://127.0.0.1:" + service.port() + "/PrileTiaAppWS";
        // the tasks still run one by one on AsyncTask's own serial executor; they are only counted
        AtomicInteger tasks = new AtomicInteger();
        running = tasks;
        held = null;
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.incrementAndGet();
            CountDownLatch gate = held;
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    if (gate != null)
                        gate.await();
                    task.run();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
    }

    /** A fresh stand-in, and the seeded full-rights account signed in. */
    public static void signIn() throws Exception {
        signIn(USERNAME, PASSWORD);
    }

    /** Signs in on the launcher screen, as a user does: GlobalVariables and sp_userinfo are set by it. */
    public static void signIn(String username, String password) throws Exception {
        start();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        // the started-activity list is the application's: drop Home's intent so a test's own waits see only what it starts
        shadowOf(login).clearNextStartedActivities();
    }

    /**
     * Runs the main looper until every AsyncTask the app started has ended and its result has been
     * handled, so a screen's load chain (the reload a screen starts when its view is created) is over.
     */
    public static void awaitIdle() {
        AtomicInteger tasks = running;
        await(() -> tasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Requests the app sends from now on wait, unsent and unanswered, until releaseReplies. */
    public static void holdReplies() {
        held = new CountDownLatch(1);
    }

    /** Lets the held requests go, in the order they were made. */
    public static void releaseReplies() {
        held.countDown();
        held = null;
    }

    /** Runs the main looper until the condition holds: AsyncTasks work on real background threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met within 30 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
