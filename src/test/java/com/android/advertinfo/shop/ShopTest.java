/*
 * Robolectric tests that drive the shop screens as a person would: a shop opened with only an id
 * and name, its goods, phone and video lists, the info screen and each screen it starts, the goods
 * detail screen and the hot goods list. Every test first calls Run.backend(), then builds
 * activities, clicks views, uses Run.until to wait for replies that arrive asynchronously, and
 * checks either the text on screen or the Intent that Run.nextStarted reports. The static helpers
 * shop, rows, detail and firstImage are shared by the tests. Every expected string and id has to
 * match what the backend returns for that shop or goods id.
 */
package com.android.advertinfo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.bean.GoodsCommentBean;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.bean.ShopVideoBean;
import com.android.advertinfo.enlargepicture.ImagePagerActivity;
import com.android.advertinfo.view.mall.GoodsDetialActivity_;
import com.android.advertinfo.view.mall.HotGoodsListActivity_;
import com.android.advertinfo.view.merchant.MerchantActivity_;
import com.android.advertinfo.view.merchant.PlayVideoActivity;
import com.android.advertinfo.view.merchant.ShopGoodsFragment;
import com.android.advertinfo.view.merchant.ShopInfoActivity_;
import com.android.advertinfo.view.merchant.ShopLicense_;
import com.android.advertinfo.view.merchant.ShopMapActivity_;
import com.android.advertinfo.view.merchant.ShopPhoneFragment;
import com.android.advertinfo.view.merchant.ShopVideoFragment;
import com.android.advertinfo.view.merchant.ShopZzRyPicture_;
import com.android.advertinfo.view.usercenter.LeaveMessageActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** D1 shop with its pages and info, D2 goods detail, D3 hot goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Opens a shop as a nearby row does: the row hands only the id and name. */
    static MerchantActivity_ shop(String id, String name) {
        // Only shopid and shopname are set and every other field keeps its default, so anything
        // else the screen shows, such as the address on the info screen, has to come from the
        // shop's own reply.
        ShopBean row = new ShopBean();
        row.shopid = id;
        row.shopname = name;
        // setup() runs the activity through create, start and resume before get() returns it, so
        // callers can look up fragments and views at once.
        return Robolectric.buildActivity(MerchantActivity_.class, new Intent().putExtra("shopBean", row)).setup().get();
    }

    /**
     * Puts each adapter item's name and content on one line, each ending in a newline, and returns
     * an empty string for an empty adapter. Every item is cast to ShopVideoBean, so the helper
     * works for both the phone list and the video list.
     */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // The rows are read from the adapter rather than from child views, so rows scrolled off
        // the small test screen are still counted.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ShopVideoBean row = (ShopVideoBean) list.getAdapter().getItem(i);
            out.append(row.name).append(' ').append(row.content).append('\n');
        }
        return out.toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h360dp")
    public void shopShowsItsGoodsPhonesAndVideosAndItsInfoLeadsOn() throws Exception {
        Run.backend();
        MerchantActivity_ shop = shop("1", "徽味老厨房");

        View goods = Run.fragment(shop, ShopGoodsFragment.class).getView();
        RecyclerView categories = goods.findViewById(R.id.goods_category_list);
        RecyclerView list = goods.findViewById(R.id.goods_recycleView);
        // The categories come back from a request, so the test waits until both rows are bound
        // before it reads their text.
        Run.until(() -> categories.getChildCount() == 2);
        assertEquals("招牌菜\n主食\n", Run.texts(categories));
        // Before any category is chosen, goods from the second category are not in the list yet.
        // This makes the click below the cause of their appearance.
        assertFalse(Run.texts(list).contains("徽州锅巴饭"));
        categories.getChildAt(1).performClick();
        Run.until(() -> Run.texts(list).contains("徽州锅巴饭"));
        // Adapter position 2 is the third row after the switch. Its layout01 area carries the
        // click, and the intent it starts must carry goodsid "3".
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout01).performClick();
        Intent next = Run.nextStarted(shop);
        // Run.screen is compared with a class name that has no package, which is how the later
        // checks compare too.
        assertEquals("GoodsDetialActivity_", Run.screen(next));
        assertEquals("3", next.getStringExtra("goodsid"));

        // the shop id reaches both list requests: only this shop's rows come back
        shop.findViewById(R.id.tab_phone).performClick();
        // The fragment is looked up only after the tab click, because the click is what brings
        // that fragment's view into use.
        ListView phones = Run.fragment(shop, ShopPhoneFragment.class).getView().findViewById(R.id.listview);
        // The list is filled when the reply comes back, so the test waits for any row before it
        // compares the whole text.
        Run.until(() -> phones.getAdapter().getCount() > 0);
        assertEquals("前台订餐 0551-61000001\n店长 13911110001\n", rows(phones));
        shop.findViewById(R.id.tab_video).performClick();
        ListView videos = Run.fragment(shop, ShopVideoFragment.class).getView().findViewById(R.id.listview);
        Run.until(() -> videos.getAdapter().getCount() > 0);
        assertEquals("招牌臭鳜鱼制作过程 http://127.0.0.1/video/shop1_1.mp4\n店面环境介绍 http://127.0.0.1/video/shop1_2.mp4\n", rows(videos));
        // The item click uses position 1 and id 1, so it chooses the second video. The player
        // below must then be handed the second URL.
        videos.performItemClick(null, 1, 1);
        // The player is built from the exact intent the shop started, so the VideoView's URI shows
        // what the list row put into that intent.
        Activity player = Robolectric.buildActivity(PlayVideoActivity.class, Run.nextStarted(shop)).setup().get();
        assertEquals("http://127.0.0.1/video/shop1_2.mp4", shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString());

        // the info screen gets what the shop's reply filled in
        shop.findViewById(R.id.right_btn).performClick();
        ShopInfoActivity_ info = Robolectric.buildActivity(ShopInfoActivity_.class, Run.nextStarted(shop)).setup().get();
        // The phone and address were never in the ShopBean that opened the shop, so seeing them
        // here shows the shop's reply reached the info screen.
        assertEquals("0551-61000001", Run.text(info, R.id.shopinfo_phon_tv));
        assertEquals("蜀山区长江西路100号", Run.text(info, R.id.shopinfo_address_tv));
        // Clicking the phone text must start an ACTION_DIAL intent whose tel: URI holds the same
        // number that is shown.
        info.findViewById(R.id.shopinfo_phon_tv).performClick();
        next = Run.nextStarted(info);
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:0551-61000001", next.getDataString());
        info.findViewById(R.id.shopinfo_zzry_tv).performClick();
        next = Run.nextStarted(info);
        assertEquals("ShopZzRyPicture_", Run.screen(next));
        // The certificate, license and map screens are built from their started intents only to
        // show that each one can start from what the info screen passes.
        Robolectric.buildActivity(ShopZzRyPicture_.class, next).setup();
        info.findViewById(R.id.shopinfo_zizhi_tv).performClick();
        next = Run.nextStarted(info);
        assertEquals("ShopLicense_", Run.screen(next));
        Robolectric.buildActivity(ShopLicense_.class, next).setup();
        info.findViewById(R.id.shopinfo_address_tv).performClick();
        next = Run.nextStarted(info);
        assertEquals("ShopMapActivity_", Run.screen(next));
        // The map screen gets the shop's latitude as a String extra, not as a number.
        assertEquals("31.8206", next.getStringExtra("endLatitude"));
        Robolectric.buildActivity(ShopMapActivity_.class, next).setup();
        info.findViewById(R.id.shopinfo_video_tv).performClick();
        // The video row hands the shop's video URL on under the UP_EXTRA_MESSAGE key that
        // ShopInfoActivity_ defines.
        assertEquals("http://127.0.0.1/video/shop1.mp4", Run.nextStarted(info).getStringExtra(ShopInfoActivity_.UP_EXTRA_MESSAGE));

        // another shop is left while its phone and video lists are on their way
        Run.holdRequests();
        // The second shop is built while requests are held. Its phone and video lists therefore
        // have no reply yet when the held answers are released in the next step.
        MerchantActivity_ left = shop("2", "蜀香川菜馆");
        Run.answerHeld();
        Run.leaveBeforeReply(left);
    }

    @Test
    public void whatAShopLacksIsToldAndUnknownShopOrGoodsShowTheRefusal() throws Exception {
        Run.backend();
        // Shop "7" is one with no promo video and no certificates, so both info rows below only
        // show a toast.
        MerchantActivity_ shop = shop("7", "欢乐时光KTV");
        Run.fragment(shop, ShopGoodsFragment.class);
        shop.findViewById(R.id.right_btn).performClick();
        ShopInfoActivity_ info = Robolectric.buildActivity(ShopInfoActivity_.class, Run.nextStarted(shop)).setup().get();
        info.findViewById(R.id.shopinfo_video_tv).performClick();
        assertEquals("该企业未上传宣传视频", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.shopinfo_zzry_tv).performClick();
        assertEquals("该企业未上传资质和荣誉证书", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returning null shows that neither refused row started a screen.
        assertEquals(null, shadowOf(info).getNextStartedActivity());

        // An id the backend does not know, given with an empty name, must end with the refusal
        // text somewhere inside mainLayout.
        MerchantActivity_ unknown = shop("99", "");
        Run.until(() -> Run.texts(unknown.findViewById(R.id.mainLayout)).contains("店铺不存在"));
        Robolectric.buildActivity(GoodsDetialActivity_.class, new Intent().putExtra("goodsid", "99")).setup();
        // Unknown goods show their refusal as a toast, not as a layout, so the test waits on the
        // latest toast instead.
        Run.until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the detail screen for one goods id. It waits until shop_layout is VISIBLE, because
     * that is the sign the goods reply has been applied. The third test calls it a second time so
     * the comments are fetched afresh.
     */
    static GoodsDetialActivity_ detail(String goodsid) throws Exception {
        GoodsDetialActivity_ detail = Robolectric.buildActivity(GoodsDetialActivity_.class,
                new Intent().putExtra("goodsid", goodsid)).setup().get();
        Run.until(() -> detail.findViewById(R.id.shop_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Depth-first search that checks the view itself first and then its children in index order,
     * returning the first ImageView found. It returns null when none is found, and also for a null
     * view, because instanceof is false for null.
     */
    static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        // The ViewGroup test sits in the loop condition, so a leaf view that is not an ImageView
        // skips the loop and gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void goodsDetailShowsPicturesCommentsAndShopAndAMessageLeftJoinsTheComments() throws Exception {
        Run.backend();
        GoodsDetialActivity_ detail = detail("1");
        assertEquals("臭鳜鱼", Run.text(detail, R.id.item_title));
        assertEquals("￥88.00", Run.text(detail, R.id.item_price));
        assertEquals("销量：320", Run.text(detail, R.id.item_sales_volume));
        assertEquals("徽味老厨房", Run.text(detail, R.id.shopname_tv));

        // The banner's first image is clicked directly because the banner is a container. The
        // pager it opens gets every goods picture in image_urls, which here is a single URL.
        firstImage(detail.findViewById(R.id.layout_banner)).performClick();
        Intent next = Run.nextStarted(detail);
        assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[http://127.0.0.1/img/goods1.png]", next.getStringArrayListExtra("image_urls").toString());
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, next).setup().get();
        // The pager title is position over count, so one picture gives "1/1".
        assertEquals("1/1", Run.text(pager, R.id.title_tv));

        Run.click(detail.findViewById(R.id.layout_nav), "留言评价");
        ListView comments = detail.findViewById(R.id.listview);
        // The comment list is shown only after the nav click above, and its first item is the
        // goods' existing comment.
        assertTrue(comments.isShown());
        assertEquals("鱼很新鲜，味道正宗，还会再来。", ((GoodsCommentBean) comments.getAdapter().getItem(0)).content);

        detail.findViewById(R.id.shop_layout).performClick();
        next = Run.nextStarted(detail);
        assertEquals("MerchantActivity_", Run.screen(next));
        // The shop row passes a ShopBean carrying shopid "1", the same extra that shop() builds,
        // so the merchant screen opens from here the same way.
        assertEquals("1", ((ShopBean) next.getSerializableExtra("shopBean")).shopid);

        detail.findViewById(R.id.right_btn).performClick();
        next = Run.nextStarted(detail);
        assertEquals("1", next.getStringExtra("goodsid"));
        Activity form = Robolectric.buildActivity(LeaveMessageActivity_.class, next).setup().get();
        ((EditText) form.findViewById(R.id.content_tel)).setText("13800000009");
        ((EditText) form.findViewById(R.id.content_edt)).setText("这道菜有小份吗");
        form.findViewById(R.id.submit).performClick();
        // The form finishes only after its submit has been answered, so waiting on isFinishing
        // makes sure the new message is stored before the detail screen is reloaded.
        Run.until(form::isFinishing);
        // A fresh detail screen fetches the comments again. The count rises from 1 to 2 and the
        // new message is at index 0, so newer comments come first.
        ListView again = detail("1").findViewById(R.id.listview);
        assertEquals(2, again.getAdapter().getCount());
        assertEquals("这道菜有小份吗", ((GoodsCommentBean) again.getAdapter().getItem(0)).content);
    }

    @Test
    public void hotGoodsListBestSellingFirstAndARowOpensItsDetail() throws Exception {
        Run.backend();
        HotGoodsListActivity_ hot = Robolectric.buildActivity(HotGoodsListActivity_.class).setup().get();
        // The list view may not exist when the screen first starts. The && stops the cast until
        // findViewById returns a view.
        Run.until(() -> hot.findViewById(R.id.listview) != null
                && ((RecyclerView) hot.findViewById(R.id.listview)).getChildCount() > 0);
        RecyclerView list = hot.findViewById(R.id.listview);
        // The adapter holds all six goods, even if fewer rows have child views on screen.
        assertEquals(6, list.getAdapter().getItemCount());
        // The full list text is the failure message. The expected start shows the best-selling
        // goods come first, each as name, description and price lines.
        assertTrue(Run.texts(list), Run.texts(list).startsWith("红烧牛肉面\n手工拉面，大块牛肉。\n￥16.00\n新鲜草莓（500克）"));
        // Child 1 is the second bound row, and its layout01 opens the detail screen for goods
        // "13".
        list.getChildAt(1).findViewById(R.id.layout01).performClick();
        assertEquals("13", Run.nextStarted(hot).getStringExtra("goodsid"));
    }
}
