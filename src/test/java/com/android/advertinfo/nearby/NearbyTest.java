/*
 * Checks the nearby-shops tab and the path from catalogue to companies to shop, reading shop names
 * and their order from list adapters. home() calls Run.backend, builds the splash screen and
 * presses its dialog's ok button, then builds the shell and clicks the chosen tab. Every test goes
 * through it. Filters are applied by opening the type or distance popup and picking from the
 * latest popup window. await polls until the expected names appear. Location and server URL come
 * from the "other" preferences, which the last test edits to reach the empty states.
 */
package com.android.advertinfo.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.SplashActivity_;
import com.android.advertinfo.view.mainfragment.NearCompanyActivity_;
import com.android.advertinfo.view.mainfragment.NearFragment;
import com.android.advertinfo.view.mall.MoreClassificationMenuActivity_;
import com.android.advertinfo.view.merchant.MerchantActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** C1 nearby shops tab with its two popups, C2 catalogue → companies → shop; the location fix comes from the default setting. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    /** The user agrees on the splash screen (which sets up the location service), then the home shell opens on a tab. */
    static HomeFragmentActivity_ home(int tab) throws Exception {
        Run.backend();
        Robolectric.buildActivity(SplashActivity_.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.btn_ok).performClick();
        HomeFragmentActivity_ home = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        // tab is boxed to an Integer, and findViewWithTag compares with equals. The indicator
        // children therefore need Integer tags such as 0 or 1.
        home.findViewById(R.id.indicator).findViewWithTag(tab).performClick();
        return home;
    }

    /** Waits until what() gives expected, else fails showing what it gives. */
    static void await(String expected, Callable<String> what) throws Exception {
        // When Run.until gives up with an AssertionError, the value is read once more and compared
        // by assertEquals, so the failure shows both expected and actual.
        try {
            Run.until(() -> expected.equals(what.call()));
        } catch (AssertionError e) {
            assertEquals(expected, what.call());
        }
    }

    static String shops(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is cast to ShopBean and its name is joined with single spaces; the
            // trailing space is trimmed. An empty list gives "".
            out.append(((ShopBean) list.getAdapter().getItem(i)).shopname).append(' ');
        }
        return out.toString().trim();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the entry of the shop-type popup that reads name. */
    static void pickType(String name) throws Exception {
        // The wait needs the popup to be showing and to hold pop_listview. Without pop_listview, a
        // distance popup could be mistaken for the type list.
        Run.until(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.pop_listview) != null);
        ListView types = popup().getContentView().findViewById(R.id.pop_listview);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // Entries are compared with equals to the adapter items. A missing name throws an
            // AssertionError carrying that name.
            if (name.equals(types.getAdapter().getItem(i))) {
                types.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    static void pickDistance(int id) {
        // No wait here: the caller's click must already have shown the distance popup, since
        // popup() returns whatever popup is latest.
        popup().getContentView().findViewById(id).performClick();
    }

    static ShopBean opened(Activity from, ListView list, int row) throws Exception {
        // A row click must start MerchantActivity_, and the shop it carries in "shopBean" is
        // returned.
        list.performItemClick(null, row, row);
        Intent next = Run.nextStarted(from);
        assertEquals(MerchantActivity_.class.getName(), next.getComponent().getClassName());
        return (ShopBean) next.getSerializableExtra("shopBean");
    }

    @Test
    public void nearbyTabListsShopsAndBothPopupsReload() throws Exception {
        HomeFragmentActivity_ home = home(1);
        View near = Run.fragment(home, NearFragment.class).getView();
        ListView list = near.findViewById(R.id.listview);
        String all = "邻里便利店 徽味老厨房 蜀香川菜馆 老街牛肉面馆 洁家保洁服务 快修家电维修中心 欢乐时光KTV 启明教育培训 时尚女装店";
        // The first load lists all nine shops near to far, with the nearest at 168m.
        await(all, () -> shops(list));
        assertEquals("168m", ((ShopBean) list.getAdapter().getItem(0)).distance + ((ShopBean) list.getAdapter().getItem(0)).unit);

        near.findViewById(R.id.shop_distance).performClick();
        pickDistance(R.id.far_tv);
        // Choosing far-to-near gives exactly the reverse of the first load, and the distance label
        // changes to that choice.
        await("时尚女装店 启明教育培训 欢乐时光KTV 快修家电维修中心 洁家保洁服务 老街牛肉面馆 蜀香川菜馆 徽味老厨房 邻里便利店", () -> shops(list));
        assertTrue(Run.texts(near).contains("由远到近"));

        // the chosen order stays when a type is picked
        near.findViewById(R.id.shop_type).performClick();
        // With far-to-near still chosen, the shopping type leaves two shops, far one first.
        // Choosing near-to-far then flips just those two.
        pickType("购物商超");
        await("时尚女装店 邻里便利店", () -> shops(list));
        near.findViewById(R.id.shop_distance).performClick();
        pickDistance(R.id.near_tv);
        await("邻里便利店 时尚女装店", () -> shops(list));

        near.findViewById(R.id.shop_type).performClick();
        // Picking "全部" restores all nine in near-to-far order, the order chosen last, and the type
        // label returns to its default text.
        pickType("全部");
        await(all, () -> shops(list));
        assertTrue(Run.texts(near).contains("商户类型"));

        // Row 1 of the near-to-far list is the shop with id 1.
        ShopBean shop = opened(home, list, 1);
        assertEquals("1", shop.shopid);
        assertEquals("徽味老厨房", shop.shopname);
    }

    @Test
    public void catalogueLeadsToCompaniesOfTheSubclassAndToTheShop() throws Exception {
        home(0);
        // skipID "1" gives two groups. The second group's grid has two subclasses, and its first
        // one starts the companies screen with classifyid "121".
        Intent start = MoreClassificationMenuActivity_.intent(RuntimeEnvironment.getApplication()).skipID("1").get();
        Activity menu = Robolectric.buildActivity(MoreClassificationMenuActivity_.class, start).setup().get();
        ListView groups = menu.findViewById(R.id.listview);
        Run.until(() -> groups.getAdapter().getCount() == 2);
        View row = groups.getAdapter().getView(1, null, groups);
        assertEquals("小吃快餐", ((TextView) row.findViewById(R.id.item_group_name)).getText().toString());
        GridView grid = row.findViewById(R.id.noScrollgridview);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent next = Run.nextStarted(menu);
        assertEquals("121", next.getStringExtra("classifyid"));

        // Built from that intent, the companies list holds one shop. A type with no match shows
        // the empty-state text, and switching back restores the shop and clears that text.
        NearCompanyActivity_ companies = Robolectric.buildActivity(NearCompanyActivity_.class, next).setup().get();
        ListView list = companies.findViewById(R.id.listview);
        await("老街牛肉面馆", () -> shops(list));
        companies.findViewById(R.id.shop_type).performClick();
        pickType("休闲娱乐");
        Run.until(() -> Run.texts(companies.findViewById(R.id.mainLayout)).contains("附近暂无商家信息"));
        companies.findViewById(R.id.shop_type).performClick();
        pickType("餐饮美食");
        await("老街牛肉面馆", () -> shops(list));
        Run.until(() -> !Run.texts(companies.findViewById(R.id.mainLayout)).contains("附近暂无商家信息"));
        assertEquals("3", opened(companies, list, 0).shopid);

        // with no order chosen, a type keeps the first load's near-to-far order
        NearCompanyActivity_ all = Robolectric.buildActivity(NearCompanyActivity_.class).setup().get();
        ListView allList = all.findViewById(R.id.listview);
        Run.until(() -> allList.getAdapter().getCount() > 2);
        all.findViewById(R.id.shop_type).performClick();
        pickType("购物商超");
        await("邻里便利店 时尚女装店", () -> shops(allList));
    }

    @Test
    public void noFixAndNoServerAreShownInTheEmptyState() throws Exception {
        HomeFragmentActivity_ home = home(1);
        View near = Run.fragment(home, NearFragment.class).getView();
        ListView list = near.findViewById(R.id.listview);
        Run.until(() -> list.getAdapter().getCount() > 0);

        // An empty longitude in the "other" preferences makes the next distance reload show the
        // location-failure text in the tab.
        home.getSharedPreferences("other", 0).edit().putString("longitude", "").commit();
        near.findViewById(R.id.shop_distance).performClick();
        pickDistance(R.id.near_tv);
        Run.until(() -> Run.texts(near).contains("获取当前位置失败"));

        // Removing longitude and pointing server_url at port 1 makes the next reload show the
        // network-failure text instead.
        home.getSharedPreferences("other", 0).edit().remove("longitude").putString("server_url", "http://127.0.0.1:1/").commit();
        near.findViewById(R.id.shop_distance).performClick();
        pickDistance(R.id.far_tv);
        Run.until(() -> Run.texts(near).contains("网络连接失败，请稍后重试"));
    }
}
