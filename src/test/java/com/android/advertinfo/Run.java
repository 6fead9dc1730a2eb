package com.android.advertinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.bean.ClassificationBean;
import com.android.advertinfo.view.login.LoginActivity_;

import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Test support: a fresh backend stand-in per test, waiting on worker threads, screen texts. */
public final class Run {
    private static BackendServer backend;
    private static final List<Runnable> held = new ArrayList<>();

    /**
     * Starts the backend stand-in with fresh data on a free port and points the app's setting at it.
     * Also empties the process-wide EventBus of the screens and sticky events of earlier tests.
     */
    public static void backend() throws Exception {
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
        held.clear();
        if (backend != null) {
            backend.stop();
        }
        backend = new BackendServer();
        int port = backend.start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("other", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:" + port + "/").commit();
    }

    /** Runs the main looper until the condition holds (background work and replies arrive meanwhile). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for work whose end shows nothing to wait on. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** From now on the app's requests wait, unsent, until answerHeld or leaveBeforeReply sends them. */
    public static void holdRequests() {
        BackgroundExecutor.setExecutor(held::add);
    }

    /** Sends the held requests and runs their answers; requests sent meanwhile are held again. */
    public static void answerHeld() {
        sendHeld();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the held requests, closes the screen while their answers wait on the main thread, then
     * lets the answers run, as when a person leaves before they come.
     */
    public static void leaveBeforeReply(Activity screen) {
        sendHeld();
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        host.callActivityOnPause(screen);
        host.callActivityOnStop(screen);
        host.callActivityOnDestroy(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sendHeld() {
        List<Runnable> requests = new ArrayList<>(held);
        held.clear();
        for (Runnable request : requests) {
            request.run();
        }
    }

    /** The next activity the given one started, waited for. */
    public static Intent nextStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in through the login screen, as a user would. */
    public static void login(String phone, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        until(login::isFinishing);
    }

    /** The host's fragment of that type, waited for. */
    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        until(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(f) ? f : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Started screen's class name. */
    public static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Swipes the home tab's tile pager through its pages until the tile shows, and taps it. */
    public static void tapTile(Activity home, String title) throws Exception {
        ViewPager pager = home.findViewById(R.id.serviceViewPager);
        until(() -> pager.getAdapter() != null);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            settle(50);
            for (int i = 0; i < pager.getChildCount(); i++) {
                GridView grid = (GridView) pager.getChildAt(i);
                for (int p = 0; p < grid.getCount(); p++) {
                    if (title.equals(((ClassificationBean) grid.getItemAtPosition(p)).title)) {
                        grid.performItemClick(grid.getChildAt(p), p, p);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Clicks the shown view under root whose text is the given one, as a person would. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text a person sees under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
