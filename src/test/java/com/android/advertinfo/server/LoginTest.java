/*
 * Checks login through LoginActivity_ and the handling of being signed out elsewhere. Results are
 * read from the user entity, the "userinfo" and "other" preference files, the static App.isLogin
 * flag and login events on the default EventBus. Before each test the backend is prepared, an
 * Events subscriber is registered to record each LoginEventType's isLogin value in order, and
 * App.isLogin is reset to false. The last test calls ServerDao_ directly to make a second login
 * and then a session-bound request, and expects the signed-out dialog.
 */
package com.android.advertinfo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.application.App;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.OfflineByOtherClientDialog_;
import com.android.advertinfo.view.login.LoginActivity_;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A3 login through the real ServerDao against the backend stand-in; A4 signed out elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    public static class Events {
        final List<Boolean> logins = new ArrayList<>();

        @Subscribe
        public void onEvent(MEventIndex.LoginEventType e) {
            logins.add(e.isLogin());
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        Run.backend();
        EventBus.getDefault().register(events);
        // Resets the static flag so that a value left by an earlier test cannot satisfy the
        // logged-out assertions.
        App.isLogin = false;
    }

    private Activity clickLogin(String phone, String password) {
        // Fills both fields of a fresh login screen, presses login and returns the screen so the
        // caller can wait on it.
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    private static SharedPreferences prefs(Activity a, String file) {
        return a.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    @Test
    public void rightPasswordStoresTheUserAndReturnsOk() throws Exception {
        Activity login = clickLogin("13800000001", "123456");
        // Success is detected by the screen finishing. Everything asserted afterwards must already
        // be stored by then.
        Run.until(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserInfoEntity_ user = UserInfoEntity_.getInstance_(login);
        assertEquals("10001", user.userid);
        assertEquals("Y", user.check);
        assertFalse(user.session.isEmpty());
        // The entity's session must be non-empty and identical to the one written to the
        // "userinfo" preferences.
        assertEquals(user.session, prefs(login, "userinfo").getString("session", null));
        assertTrue(prefs(login, "other").getBoolean("login_flag", false));
        assertTrue(App.isLogin);
        assertEquals("[true]", events.logins.toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = clickLogin("13800000001", "654321");
        // Waits for any toast at all and then asserts its text, so the first toast shown must
        // already be the server's message.
        Run.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(App.isLogin);
        assertFalse(prefs(login, "other").getBoolean("login_flag", false));
        assertTrue(events.logins.isEmpty());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = clickLogin("13800000001", "");
        // a request would answer with a second toast (the stand-in refuses an empty password)
        Run.settle(1000);

        // shownToastCount covers every toast since the test began, so a count of 1 rules out a
        // second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedOutElsewhereStoresTheLogoutAndItsButtonGoesHome() throws Exception {
        // The flag is set to true first, so reading false right after setup proves the dialog
        // cleared it. login_flag is read with a default of true for the same reason.
        App.isLogin = true;
        ActivityController<OfflineByOtherClientDialog_> c = Robolectric.buildActivity(OfflineByOtherClientDialog_.class).setup();
        OfflineByOtherClientDialog_ dialog = c.get();
        assertFalse(App.isLogin);
        assertFalse(prefs(dialog, "other").getBoolean("login_flag", true));

        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isFinishing());
        // The logout event is only checked after the controller has driven the dialog through
        // pause, stop and destroy.
        c.pause().stop().destroy();
        assertEquals("[false]", events.logins.toString());
        assertEquals(HomeFragmentActivity_.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginElsewhereOpensTheSignedOutDialog() throws Exception {
        Run.login("13800000001", "123456");
        Map<String, Object> elsewhere = new HashMap<>();
        elsewhere.put("JUDGEMETHOD", "LOGIN");
        elsewhere.put("m_phone", "13800000001");
        elsewhere.put("m_password", "123456");
        ServerDao_ dao = ServerDao_.getInstance_(RuntimeEnvironment.getApplication());
        // The callbacks are empty because only side effects matter. No wait follows either call,
        // so both are relied on to finish their request before returning, as ServerDaoTest's
        // unreachable-server case also does.
        dao.ServerRequestCallback(elsewhere, (map, method, statu) -> { });

        // The user entity is read after the second login, and its userid and session go into the
        // card-info request. That request is expected to make the application context start the
        // signed-out dialog.
        UserInfoEntity_ user = UserInfoEntity_.getInstance_(RuntimeEnvironment.getApplication());
        Map<String, Object> card = new HashMap<>();
        card.put("JUDGEMETHOD", "GETCARDINFO");
        card.put("m_uid", user.userid);
        card.put("m_session", user.session);
        dao.ServerRequestCallback(card, (map, method, statu) -> { });
        assertEquals(OfflineByOtherClientDialog_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
