/*
 * Exercises the home activity with Robolectric. Each test calls Run.backend so requests reach a
 * fresh backend and no subscribers linger from earlier tests, then builds the screen through
 * startHome. The tests cover tab switching and the login gate on tab 3, the one-second back-key
 * exit window, the location permission request after consent, and EventBus events. Those events
 * switch tabs, fetch the card and refresh friends.
 */
package com.android.advertinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.application.App;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.locationutils.LocationService;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.login.LoginActivity_;
import com.android.advertinfo.view.usercenter.CompleteInformationActivity_;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A2: the home shell: tabs and their pages, the login gate of tab 3, back twice, permissions, events. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /**
     * startHome sets this field. page and tapTab read it, so they can only be used after
     * startHome.
     */
    private HomeFragmentActivity_ home;

    private HomeFragmentActivity_ startHome() throws Exception {
        home = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        Run.settle(300);
        return home;
    }

    private int page() {
        return ((ViewPager) home.findViewById(R.id.customviewpager)).getCurrentItem();
    }

    /**
     * which is a child index in the indicator, in the tab order asserted by the first test, so 3
     * is the 我的 tab.
     */
    private void tapTab(int which) {
        ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(which).performClick();
    }

    @Test
    public void tabsSwitchPagesAndTabThreeLogsInFirstThenLandsOnMine() throws Exception {
        Run.backend();
        startHome();
        assertTrue(Run.texts(home.findViewById(R.id.indicator)).startsWith("首页\n附近\n需求\n我的\n消息\n购物车"));
        tapTab(1);
        assertEquals(1, page());

        tapTab(3);
        // Tapping tab 3 while logged out leaves the pager on page 1 and opens the login screen for
        // a result.
        assertEquals(1, page());
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());

        Run.login("13800000001", "123456");
        // Returning RESULT_OK for that same intent, after Run.login, is what moves the pager to
        // page 3.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(3, page());
    }

    @Test
    public void backTwiceWithinASecondExitsOnceOnlyWarns() throws Exception {
        Run.backend();
        startHome();
        // the device has been up for a while; the presses come half a second apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first press, two seconds in, only shows the toast. A second press 500 ms later falls
        // inside the window and finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstRunWithConsentAsksForLocationWithTheExplanation() throws Exception {
        // Consent is written before startHome so that the home screen starts in the consented
        // state.
        RuntimeEnvironment.getApplication().getSharedPreferences("IsUserAgreeMentSPGrant", 0).edit()
                .putString("IsUserAgreeMentSPGrantkey", "YES").commit();
        // as the splash does once the user agrees
        ((App) RuntimeEnvironment.getApplication()).locationService = new LocationService(RuntimeEnvironment.getApplication());
        Run.backend();
        startHome();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[1]);
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) explanation.getWindow().findViewById(R.id.tv_info)).getText().toString().contains("定位"));
    }

    @Test
    public void eventsSwitchTabAndRefreshTheCard() throws Exception {
        Run.backend();
        // The event is posted sticky before startHome, so the home screen receives it as soon as
        // it registers.
        EventBus.getDefault().postSticky(new MEventIndex.GoToEventType(2));
        startHome();
        assertEquals(2, page());

        // a user without a card logs in: the card is fetched and its dialog leads to the application
        Run.login("13800000003", "123456");
        // The card fetch and its dialog arrive asynchronously, so Run.until keeps running the main
        // looper until a dialog is showing.
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(CompleteInformationActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a friend's info is fetched, then the contacts are told to reload
        FriendsRefreshed refreshed = new FriendsRefreshed();
        EventBus.getDefault().register(refreshed);
        // The test only needs at least one RefreshFriendsEventType after this event. Run.until
        // fails the test after 15 seconds otherwise.
        EventBus.getDefault().post(new MEventIndex.RefreshUserInfoEventType("10002"));
        Run.until(() -> refreshed.count > 0);
    }

    public static class FriendsRefreshed {
        int count;

        @Subscribe
        public void onEvent(MEventIndex.RefreshFriendsEventType e) {
            count++;
        }
    }
}
