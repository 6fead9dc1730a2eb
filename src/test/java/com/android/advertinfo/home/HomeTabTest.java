/*
 * Checks what the home tab of HomeFragmentActivity_ shows and where its banner, notices, hot
 * goods, shop list and toolbar buttons lead. It also provides openHome, home, opens and shows,
 * which HomeActionsTest imports. openHome waits until the shop list is filled, so every test
 * starts from a loaded tab. Navigation is checked by reading the next started intent, and through
 * opens by building the target activity and collecting its texts. pull and tapBanner feed touches
 * and page changes to the real views.
 */
package com.android.advertinfo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.mainfragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1, B3, B4: what the home tab shows and where its banner, notices, goods, shops and toolbar lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** The home shell on page 0, waited until the home tab shows the stand-in's recommended shops. */
    static HomeFragmentActivity_ openHome() throws Exception {
        HomeFragmentActivity_ activity = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        // The tab counts as loaded once the recommended-shop ListView has at least one row.
        Run.until(() -> ((ListView) home(activity).findViewById(R.id.listview)).getCount() > 0);
        Run.settle(100);
        return activity;
    }

    /** The home tab. */
    static View home(HomeFragmentActivity_ activity) throws Exception {
        // The fragment is looked up again on every call, so callers always get the view currently
        // attached.
        return Run.fragment(activity, HomeFragment.class).getView();
    }

    @Test
    public void showsTheContentAndPullToRefreshLoadsItAgain() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        View home = home(activity);
        // The banner pager is taken as the first child of the layout_banner container, not by its
        // own id.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.layout_banner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.serviceViewPager)).getAdapter().getCount());
        ViewFlipper notices = home.findViewById(R.id.vf);
        assertEquals(3, notices.getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.hotgoodsLayout).getVisibility());
        // The whole collected text is the assertion message, so a failure shows everything the tab
        // displayed.
        String shown = Run.texts(home);
        assertTrue(shown, shown.contains("行业资讯") && shown.contains("平台春节期间服务安排通知")
                && shown.contains("邻里便利店") && shown.contains("24小时营业，送货上门") && shown.contains("￥25.8"));

        // After a pull and a 1500 ms settle, the counts must still be 3 notices and 4 banner
        // pages. A refresh therefore replaces the content rather than adding to it.
        pull(home.findViewById(R.id.pullToRefreshScrollView));
        Run.settle(1500);
        assertEquals(3, notices.getChildCount());
        assertEquals(4, banner.getAdapter().getCount());

        // Pointing server_url in the "other" preferences at port 1 of localhost makes the next
        // refresh fail. The test waits for any toast, then requires the network-failure text.
        activity.getSharedPreferences("other", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:1/").commit();
        pull(home.findViewById(R.id.pullToRefreshScrollView));
        Run.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshAnsweredAfterTheShellHasGoneIsDropped() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        // Run.holdRequests comes before the pull and Run.leaveBeforeReply after it. This test
        // asserts nothing itself, so the check lies in those two calls.
        Run.holdRequests();
        pull(home(activity).findViewById(R.id.pullToRefreshScrollView));
        Run.leaveBeforeReply(activity);
    }

    @Test
    public void bannerNoticesHotGoodsAndShopsOpenTheirScreens() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        View home = home(activity);
        // Banner pages 0 to 3 lead to goods 1, the activity web page, merchant shopid 2 and notice
        // 1.
        tapBanner(home, 0);
        Intent next = Run.nextStarted(activity);
        assertEquals("GoodsDetialActivity_ 1", Run.screen(next) + " " + next.getStringExtra("goodsid"));
        tapBanner(home, 1);
        next = Run.nextStarted(activity);
        assertEquals("http://127.0.0.1/page/activity.html", next.getStringExtra("url"));
        shows(opens(next), "广告详情");
        tapBanner(home, 2);
        next = Run.nextStarted(activity);
        assertEquals("MerchantActivity_ 2", Run.screen(next) + " " + ((ShopBean) next.getSerializableExtra("shopBean")).shopid);
        tapBanner(home, 3);
        shows(opens(Run.nextStarted(activity)), "公告详情", "公告编号：1");

        ((ViewFlipper) home.findViewById(R.id.vf)).getCurrentView().findViewById(R.id.item_notice_title).performClick();
        // Only the notice the flipper currently shows is tapped, and its detail screen must show
        // the notice heading.
        shows(opens(Run.nextStarted(activity)), "公告");
        // The third hot-goods slot opens goods 4, and the "more" link opens the full list.
        home.findViewById(R.id.hotgoods_03).performClick();
        next = Run.nextStarted(activity);
        assertEquals("GoodsDetialActivity_ 4", Run.screen(next) + " " + next.getStringExtra("goodsid"));
        home.findViewById(R.id.morehotgoods).performClick();
        assertEquals("HotGoodsListActivity_", Run.screen(Run.nextStarted(activity)));
        ListView shops = home.findViewById(R.id.listview);
        // Row 3 is clicked with its laid-out child view, so the list must have at least four rows
        // on screen. It opens the merchant screen for the shop passed as "shopBean".
        shops.performItemClick(shops.getChildAt(3), 3, 3);
        next = Run.nextStarted(activity);
        assertEquals("MerchantActivity_ 邻里便利店", Run.screen(next) + " " + ((ShopBean) next.getSerializableExtra("shopBean")).shopname);
    }

    @Test
    public void toolbarButtonsOpenPublishSearchAndService() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        View home = home(activity);
        // Each toolbar button is checked by the simple class name of the screen it starts.
        home.findViewById(R.id.left_btn).performClick();
        assertEquals("PublishRequireActivity_", Run.screen(Run.nextStarted(activity)));
        home.findViewById(R.id.search_btn).performClick();
        assertEquals("SearchAcitivity_", Run.screen(Run.nextStarted(activity)));
        home.findViewById(R.id.rightimg_btn).performClick();
        assertEquals("CustomerServiceActivity_", Run.screen(Run.nextStarted(activity)));
    }

    /** Swipes the banner to the page and taps it. */
    private static void tapBanner(View home, int position) throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.layout_banner)).getChildAt(0);
        // Paging without smooth scroll moves the pager at once; the short settle lets it lay out
        // its pages.
        pager.setCurrentItem(position, false);
        Run.settle(50);
        // ViewPager keeps neighbouring pages as children too. The page in view is the child whose
        // left edge equals scrollX: with page width W and no margin, position 2 means scrollX 2W.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // When no child lines up with scrollX, the test fails and names the position.
        fail("no banner page " + position);
    }

    /** Opens the started screen and returns what it shows. */
    static String opens(Intent intent) throws Exception {
        // The target class is loaded by name from the intent's component and narrowed to an
        // Activity subclass. It is then built with the same intent, so its extras apply.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Run.texts(Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView());
    }

    static void shows(String texts, String... parts) {
        for (String part : parts) {
            // Matching part plus a newline means part must end a line. It need not fill it: a line
            // reading "人才招聘" also satisfies "招聘".
            assertTrue(texts, texts.contains(part + "\n"));
        }
    }

    /** A finger pulling the scroll view down from its top by 300 px and letting go. */
    private static void pull(View view) {
        // Four events 50 ms apart at x = 50: down at y 10, moves to 60 and then 310, and up at
        // 310. That makes a 300 px downward drag.
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 310, 310};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled once dispatched, returning it to MotionEvent's pool.
            event.recycle();
        }
    }
}
