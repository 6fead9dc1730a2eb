/*
 * Checks the shopping cart on the home screen's sixth tab: grouping by shop, per-shop and overall
 * totals, count changes, deletion, and the empty and logged-out states. openCart builds home,
 * clicks indicator child 5 and keeps the cart fragment's view in the cart field, which lines(),
 * line() and total() then read. lines() renders each group as its name and price and each child as
 * its name and count, one per line, inflating views fresh from the expandable list's adapter.
 */
package com.android.advertinfo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.mainfragment.ShopCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D4 the cart, on the home screen's sixth tab. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Set by openCart. The reading helpers fail if they run before it is set.
     */
    private View cart;

    private void openCart() throws Exception {
        HomeFragmentActivity_ home = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        Run.settle(300);
        ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(5).performClick();
        cart = Run.fragment(home, ShopCartFragment.class).getView();
    }

    /** Each shop, then its lines "name count", as the list shows them. */
    private String lines() {
        ExpandableListView list = cart.findViewById(R.id.listview);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int g = 0; g < rows.getGroupCount(); g++) {
            View shop = rows.getGroupView(g, true, null, list);
            out.append(Run.text(shop, R.id.item_name)).append(' ').append(Run.text(shop, R.id.item_price)).append('\n');
            // With no groups the result is "", which the logged-out test expects.
            for (int c = 0; c < rows.getChildrenCount(g); c++) {
                View line = line(g, c);
                out.append(Run.text(line, R.id.item_name)).append(' ').append(Run.text(line, R.id.item_num)).append('\n');
            }
        }
        return out.toString();
    }

    private View line(int group, int child) {
        ExpandableListView list = cart.findViewById(R.id.listview);
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private String total() {
        return Run.text(cart, R.id.total_tv);
    }

    @Test
    public void cartListsByShopChangesCountsDeletesAndReloads() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        openCart();
        // The first total is the sum of both shops: 176.0 + 115.5 = 291.5.
        Run.until(() -> "合计：￥291.5".equals(total()));
        assertEquals("徽味老厨房 共2件 ￥176.0\n臭鳜鱼 2\n"
                + "邻里便利店 共4件 ￥115.5\n新鲜草莓（500克） 1\n矿泉水（24瓶） 3\n", lines());

        // Minus on a line whose count is 1 only toasts. The later check that the strawberries
        // still read 1 shows that nothing changed.
        line(1, 0).findViewById(R.id.item_minus).performClick();
        assertEquals("商品数量不能少于1件", ShadowToast.getTextOfLatestToast());
        line(0, 0).findViewById(R.id.item_add).performClick();
        // One more of the first shop's dish at 88.0 each (176.0 / 2) gives 264.0 for that shop and
        // a total of 264.0 + 115.5 = 379.5.
        Run.until(() -> "合计：￥379.5".equals(total()));
        assertEquals("徽味老厨房 共3件 ￥264.0", lines().split("\n")[0]);
        assertEquals("新鲜草莓（500克） 1", lines().split("\n")[3]);

        line(1, 1).findViewById(R.id.item_delete).performClick();
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deleting the second shop's second line leaves 25.8 for that shop, so the total becomes
        // 264.0 + 25.8 = 289.8.
        Run.until(() -> "合计：￥289.8".equals(total()));
        assertEquals("徽味老厨房 共3件 ￥264.0\n臭鳜鱼 3\n邻里便利店 共1件 ￥25.8\n新鲜草莓（500克） 1\n", lines());

        // Deletes the first line of group 0 twice. The first pass removes the first shop's only
        // line, leaving 25.8. The second shop then becomes group 0, and its last line goes,
        // leaving 0.0.
        for (String left : new String[] {"合计：￥25.8", "合计：￥0.0"}) {
            line(0, 0).findViewById(R.id.item_delete).performClick();
            Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            Run.until(() -> left.equals(total()));
        }
        assertTrue(Run.texts(cart).contains("购物车还是空的"));
    }

    @Test
    public void loggedOutTheCartShowsTheServersRefusalUntilALoginWhileTheShellRuns() throws Exception {
        Run.backend();
        openCart();
        Run.until(() -> Run.texts(cart).contains("登录已失效，请重新登录"));
        assertEquals("", lines());

        // The same cart view is read again after logging in, so the open fragment is expected to
        // reload without being reopened.
        Run.login("13800000001", "123456");
        Run.until(() -> "合计：￥291.5".equals(total()));
        assertEquals("徽味老厨房 共2件 ￥176.0", lines().split("\n")[0]);
    }
}
