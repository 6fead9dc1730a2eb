/*
 * Drives the requirements tab, the requirement search screen and the shop-and-goods search screen
 * through Robolectric, and checks what their lists and dialogs show. Lists are read through their
 * adapters. requirements() turns a list into its requirement ids in row order, and search() types
 * a query and presses the right-hand button that both search screens share. Each step waits on the
 * Run or NearbyTest polling helpers before it asserts. Two tests end by calling Run.holdRequests
 * and then Run.leaveBeforeReply.
 */
package com.android.advertinfo.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.adapter.SearchAdapter;
import com.android.advertinfo.bean.RequireMentBean;
import com.android.advertinfo.bean.SearchBean;
import com.android.advertinfo.bean.SearchRequireMentBean;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.mainfragment.RequireMentFragment;
import com.android.advertinfo.view.mall.GoodsDetialActivity_;
import com.android.advertinfo.view.mall.SearchAcitivity_;
import com.android.advertinfo.view.mall.SearchRequireMentAcitivity_;
import com.android.advertinfo.view.merchant.MerchantActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C3 requirements tab → requirement search, C4 shop and goods search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Joins the reqid of every row in adapter order, separated by spaces and trimmed. Rows with
     * ids 4, 3, 2, 1 read "4 3 2 1", and an empty list reads "".
     */
    static String requirements(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The tab's adapter and the search screen's adapter hold different item types. A
            // SearchRequireMentBean is unwrapped to its RequireMentBean, and anything else is cast
            // directly, which throws ClassCastException if the item is neither.
            RequireMentBean bean = item instanceof SearchRequireMentBean ? ((SearchRequireMentBean) item).getRequireMentBean() : (RequireMentBean) item;
            out.append(bean.reqid).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Both search screens are driven through the same search_edt and right_btn ids. The text is
     * set before the click so the search runs with it.
     */
    static void search(android.app.Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.search_edt)).setText(text);
        screen.findViewById(R.id.right_btn).performClick();
    }

    @Test
    public void requirementsTabFiltersByTypeAndSearchFindsByText() throws Exception {
        HomeFragmentActivity_ home = NearbyTest.home(2);
        View tab = Run.fragment(home, RequireMentFragment.class).getView();
        ListView list = tab.findViewById(R.id.listview);
        // await polls until the ids read in exactly this order. The first row is then inflated
        // fresh through getView, with no recycled view, to check its masked name and its time
        // text.
        NearbyTest.await("4 3 2 1", () -> requirements(list));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张**", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("2024-01-06 16:00", ((TextView) first.findViewById(R.id.item_distance)).getText().toString());

        // Each filter needs the type button clicked before pickType chooses an entry. The expected
        // "3 1" keeps the order of the unfiltered "4 3 2 1".
        tab.findViewById(R.id.shop_type).performClick();
        NearbyTest.pickType("生活服务");
        NearbyTest.await("3 1", () -> requirements(list));
        tab.findViewById(R.id.shop_type).performClick();
        NearbyTest.pickType("休闲娱乐");
        // A type with no requirements is checked by the empty-list text appearing anywhere in the
        // tab, not by the adapter count.
        Run.until(() -> Run.texts(tab).contains("暂无需求信息"));

        tab.findViewById(R.id.search_btn).performClick();
        // The search button only records an intent, because Robolectric does not launch started
        // activities, so the test builds the search activity itself from that intent.
        Intent next = Run.nextStarted(home);
        assertEquals(SearchRequireMentAcitivity_.class.getName(), next.getComponent().getClassName());
        SearchRequireMentAcitivity_ found = Robolectric.buildActivity(SearchRequireMentAcitivity_.class, next).setup().get();
        ListView results = found.findViewById(R.id.listview);
        search(found, "维修");
        NearbyTest.await("3", () -> requirements(results));
        // Tapping a result shows its details in a dialog rather than a new screen, so the latest
        // dialog is read.
        results.performItemClick(null, 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("家里空调不制冷，需要上门维修。", ((TextView) detail.findViewById(R.id.tv_info)).getText().toString());

        // the shell goes while a filtered reload is on its way
        Run.holdRequests();
        // The filtered reload is started from the first home screen's tab, after the search screen
        // has already been built.
        tab.findViewById(R.id.shop_type).performClick();
        NearbyTest.pickType("生活服务");
        Run.leaveBeforeReply(home);
    }

    @Test
    public void searchFindsShopsAndGoodsAndEachRowOpensItsScreen() throws Exception {
        Run.backend();
        SearchAcitivity_ screen = Robolectric.buildActivity(SearchAcitivity_.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        search(screen, "面");
        // Waits only for a non-empty adapter, then asserts an exact count of 2: one shop row
        // followed by one goods row, in that order.
        Run.until(() -> list.getAdapter().getCount() > 0);
        SearchAdapter rows = (SearchAdapter) list.getAdapter();
        assertEquals(2, rows.getCount());
        SearchBean shop = rows.getItem(0);
        SearchBean goods = rows.getItem(1);
        assertEquals("老街牛肉面馆", shop.getShopBean().shopname);
        assertEquals("红烧牛肉面", goods.getGoodsitemEntity().getName());
        // The goods row shows its price with a currency sign and one decimal, so 16 appears as
        // "￥16.0".
        assertEquals("￥16.0", ((TextView) rows.getView(1, null, list).findViewById(R.id.item_price)).getText().toString());

        // Position 1 is the goods row and passes the goods id as a string extra. Position 0,
        // tapped next, is the shop row and passes the whole ShopBean as a Serializable extra.
        list.performItemClick(null, 1, 1);
        Intent next = Run.nextStarted(screen);
        assertEquals(GoodsDetialActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("goodsid"));
        list.performItemClick(null, 0, 0);
        next = Run.nextStarted(screen);
        assertEquals(MerchantActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("3", ((com.android.advertinfo.bean.ShopBean) next.getSerializableExtra("shopBean")).shopid);

        // the screen goes while a search is on its way
        Run.holdRequests();
        search(screen, "店");
        Run.leaveBeforeReply(screen);
    }

    @Test
    public void emptySearchOnlyToastsAndAFailedSearchIsShown() throws Exception {
        Run.backend();
        SearchAcitivity_ screen = Robolectric.buildActivity(SearchAcitivity_.class).setup().get();
        // Run.settle(1000) waits a fixed second instead of polling, because the assertion is about
        // something that must not happen.
        search(screen, "");
        Run.settle(1000);
        // a request would have brought the backend's "请输入搜索内容" over this toast
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());

        // Writing server_url into the "other" preferences redirects the next search to port 1 on
        // the loopback host. The test expects that search to end in the network-failure toast.
        screen.getSharedPreferences("other", 0).edit().putString("server_url", "http://127.0.0.1:1/").commit();
        search(screen, "面");
        Run.until(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
