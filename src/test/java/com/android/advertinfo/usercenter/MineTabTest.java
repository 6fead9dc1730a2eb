/*
 * Robolectric tests for the Mine tab hosted in the home screen, the personal information screen,
 * the two QR codes and the membership card application. Every test calls Run.backend() first; most
 * log in with Run.login before building a screen, then click rows and check which activity class
 * is started next. pickAndCrop links two for-result screens: it writes a PNG, lets the picker pick
 * it, hands the picker's result to the host, then does the same with the crop screen. decode reads
 * the text back out of a QR bitmap with ZXing, and the Events subscriber captures the card
 * application's EventBus post.
 */
package com.android.advertinfo.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.application.App;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.address.AddressManageActivity_;
import com.android.advertinfo.view.login.LoginActivity_;
import com.android.advertinfo.view.mainfragment.MineFragment;
import com.android.advertinfo.view.notice.NoticeListActivity_;
import com.android.advertinfo.view.order.AllOrderActivity;
import com.android.advertinfo.view.recruitment.RecruitmentActivity_;
import com.android.advertinfo.view.usercenter.BasicInfoActivity_;
import com.android.advertinfo.view.usercenter.CompleteInformationActivity_;
import com.android.advertinfo.view.usercenter.FeedBackActivity_;
import com.android.advertinfo.view.usercenter.IndexweActivity_;
import com.android.advertinfo.view.usercenter.MyCardActivity_;
import com.android.advertinfo.view.usercenter.MyPersonalInformationActivity_;
import com.android.advertinfo.view.usercenter.MyQRCodeActivity_;
import com.android.advertinfo.view.usercenter.MyRecommendActivity_;
import com.android.advertinfo.view.usercenter.MyScoreActivity_;
import com.android.advertinfo.view.usercenter.ProfessionInfoActivity_;
import com.android.advertinfo.view.usercenter.RechargeActivity_;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soundcloud.android.crop.CropImageActivity;
import com.zhl.library.util.AES;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** E1 Mine tab, E2 personal information, E3 my QR codes, E4 the card application. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Set only by mine() and read afterwards as the activity that started each screen, so mine()
     * must run before any use of home. JUnit makes a new instance for each test, so tests do not
     * share it.
     */
    private HomeFragmentActivity_ home;

    /** The Mine tab's view as the home shell hosts it. */
    private View mine() throws Exception {
        // Every call builds a new home screen and replaces home, so the view returned belongs to
        // the most recent one.
        home = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        Run.settle(300);
        return Run.fragment(home, MineFragment.class).getView();
    }

    /** Clicks each row and checks the screen it opens. */
    private static void rowsOpen(Activity from, View root, int[] rows, Class<?>... screens) throws Exception {
        // rows and screens are paired by index, so screens needs at least as many entries as rows,
        // or an ArrayIndexOutOfBoundsException stops the test. Each started intent is taken before
        // the next click, so the order of the two arrays must agree.
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Run.nextStarted(from).getComponent().getClassName());
        }
    }

    /**
     * Takes started-for-result intents off the host's queue until one targets screen, and drops
     * any it passes over. If the queue runs dry, Robolectric returns null and next.intent throws a
     * NullPointerException, so the target must already have been started.
     */
    private static ShadowActivity.IntentForResult nextFor(Activity host, Class<?> screen) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(host).getNextStartedActivityForResult();
        } while (!next.intent.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /** A person picks a picture in the picker stand-in, the crop stand-in crops it; both answers go back. */
    private static void pickAndCrop(Activity host) throws Exception {
        // A 60 by 40 RGB PNG is written to the public pictures folder so the picker has an image
        // to show, and the click below picks the first row.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "me.png"));
        ShadowActivity.IntentForResult pick = nextFor(host, MultiImageSelectorActivity.class);
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The picker's content root holds the ListView as its first child, so the row is found by
        // position and not by id.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // receiveResult hands the picker's result code and data to the host's onActivityResult,
        // matched to the intent the host started. This is what makes the host go on to start the
        // crop screen looked for next.
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult crop = nextFor(host, CropImageActivity.class);
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The crop screen has already set RESULT_OK by the end of setup, so its result intent
        // holds the cropped image for the host.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    @Test
    public void loggedOutTheTabAsksForLoginThenShowsTheUserAndCardLevel() throws Exception {
        Run.backend();
        View mine = mine();
        // Logged out, the tab shows the login prompt and hides the name.
        assertTrue(mine.findViewById(R.id.login_tv).isShown());
        assertFalse(mine.findViewById(R.id.name_tv).isShown());
        // While logged out, the info row opens login instead of the personal information screen.
        mine.findViewById(R.id.info_layout).performClick();
        Intent login = Run.nextStarted(home);
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());

        Run.login("13800000004", "123456");
        // The login result is handed back to home with no data. After that the tab shows the
        // logged-in user and card state without being rebuilt.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("赵强", Run.text(mine, R.id.name_tv));
        assertEquals("会员卡审核中", Run.text(mine, R.id.cardLevel_tv));
        assertFalse(mine.findViewById(R.id.login_tv).isShown());
    }

    @Test
    public void eachRowOpensItsScreenAndTheOrderRowsListTheUsersOrdersInThatState() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        View mine = mine();
        assertEquals("张伟", Run.text(mine, R.id.name_tv));
        assertEquals("会员卡已开通", Run.text(mine, R.id.cardLevel_tv));
        // Nine rows are paired with nine screens in the same order. The login at the start
        // matters, because logged out the info row would open login instead.
        rowsOpen(home, mine, new int[]{R.id.info_layout, R.id.myscore_layout, R.id.recommend_layout, R.id.feedback,
                        R.id.myWallet, R.id.aboutus, R.id.recruitment_layout, R.id.newscenter, R.id.all_order},
                MyPersonalInformationActivity_.class, MyScoreActivity_.class, MyRecommendActivity_.class,
                FeedBackActivity_.class, RechargeActivity_.class, IndexweActivity_.class, RecruitmentActivity_.class,
                NoticeListActivity_.class, AllOrderActivity.class);
        mine.findViewById(R.id.extrasLayout).performClick();
        // This row shows the developing toast from R.string.developing instead of starting a
        // screen.
        assertEquals(home.getString(R.string.developing), ShadowToast.getTextOfLatestToast());

        mine.findViewById(R.id.no_payment).performClick();
        Activity orders = Robolectric.buildActivity(AllOrderActivity.class, Run.nextStarted(home)).setup().get();
        View screen = orders.getWindow().getDecorView();
        // The orders come from a request, so the test waits for one expected number before it
        // reads the whole screen text.
        Run.until(() -> Run.texts(screen).contains("202401051430000002"));
        String shown = Run.texts(screen);
        assertTrue(shown, shown.contains("待付款") && shown.contains("202401051430000001"));
        // Orders in other states and the second order number here must be missing, which shows the
        // list is filtered by the state of the row clicked.
        assertFalse(shown, shown.contains("202312201015000004") || shown.contains("202401051430000003"));
    }

    @Test
    public void personalInfoTakesACroppedPictureOpensItsPagesAndSignOutClearsTheLogin() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        View mine = mine();
        mine.findViewById(R.id.info_layout).performClick();
        // The controller is kept so the same screen can be recreated at the end of the test.
        ActivityController<MyPersonalInformationActivity_> screen = Robolectric.buildActivity(MyPersonalInformationActivity_.class, Run.nextStarted(home)).setup();
        Activity info = screen.get();
        assertEquals("张伟", Run.text(info.getWindow().getDecorView(), R.id.nickname_tv));

        // Both the app-level agreement flag and the storage permission are set before the head
        // picture click, so the click goes on to the picker that pickAndCrop expects.
        App.isUserAgreeGrant = true;
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.headimg_layout).performClick();
        pickAndCrop(info);
        assertTrue(((ImageView) info.findViewById(R.id.headimg)).getDrawable() instanceof BitmapDrawable);
        Run.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        UserInfoEntity user = UserInfoEntity_.getInstance_(info);
        // The stored head picture path must start with "file:" and end with ".JPEG", so the
        // cropped picture is saved as a local JPEG file.
        assertTrue(user.appHeadpic, user.appHeadpic.startsWith("file:") && user.appHeadpic.endsWith(".JPEG"));

        rowsOpen(info, info.getWindow().getDecorView(), new int[]{R.id.myqrcode_layout, R.id.basicInfo_layout,
                        R.id.professionInfo_layout, R.id.myCard_layout, R.id.address_layout},
                MyQRCodeActivity_.class, BasicInfoActivity_.class, ProfessionInfoActivity_.class,
                MyCardActivity_.class, AddressManageActivity_.class);
        // A check value of "O" is the state the card application below also leaves. With it, the
        // card row shows the pending toast instead of a screen.
        user.setCheck("O");
        info.findViewById(R.id.myCard_layout).performClick();
        assertEquals("您的卡片正在审核中", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.exit_btn).performClick();
        assertTrue(info.isFinishing());
        assertNull(user.userid);
        assertFalse(App.isLogin);
        // The default passed to getBoolean is true, so reading false means login_flag was really
        // written as false.
        assertFalse(info.getSharedPreferences("other", 0).getBoolean("login_flag", true));
        // the Mine tab heard LoginEventType(false)
        assertTrue(mine.findViewById(R.id.login_tv).isShown());

        // made anew while the system asks for the storage permission, the screen takes the answer
        shadowOf(info.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.headimg_layout).performClick();
        // After recreate, the new activity gets a result with request code 0 and
        // PERMISSION_DENIED, which is -1, for the storage request the click set off.
        screen.recreate().get().onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
    }

    /**
     * Takes the ImageView's drawable as a BitmapDrawable, so any other drawable type throws
     * ClassCastException. The ARGB pixels are copied row by row with the bitmap width as stride,
     * so the array is width times height long, and ZXing decodes them. ZXing throws if no QR code
     * is found.
     */
    private static String decode(Activity screen, int id) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void myQrCodesCarryTheEncryptedUserIdUnderTheirPrefixes() throws Exception {
        Run.backend();
        Run.login("13800000002", "123456");
        Activity qr = Robolectric.buildActivity(MyQRCodeActivity_.class).setup().get();
        String first = decode(qr, R.id.qr_img);
        String second = decode(qr, R.id.qr_img2);
        assertTrue(first, first.startsWith("1&&"));
        assertTrue(second, second.startsWith("3&&"));
        // substring(3) drops the three-character prefix, for example "1&&". The rest decrypts with
        // the app's AES helper to the logged-in user's id, "10002".
        assertEquals("10002", AES.getInstance().decrypt(first.substring(3)));
        // Both codes carry the same encrypted id and differ only in their prefix.
        assertEquals(first.substring(3), second.substring(3));
    }

    /** Hears the card application's event. */
    public static class Events {
        /**
         * Stays null until an event is delivered, so reading isCompleteInfo on it throws if
         * nothing was posted.
         */
        MEventIndex.CompleteEventType complete;

        /**
         * EventBus calls this public one-argument method for each CompleteEventType posted while
         * the instance is registered.
         */
        @Subscribe
        public void on(MEventIndex.CompleteEventType event) {
            complete = event;
        }
    }

    @Test
    public void cardApplicationRefusesGapsThenSubmitsWithTheCardPictureAndPostsCompleteEvent() throws Exception {
        Run.backend();
        Run.login("13800000003", "123456");
        Activity apply = Robolectric.buildActivity(CompleteInformationActivity_.class).setup().get();
        Run.settle(200);
        ViewPager pager = apply.findViewById(R.id.viewPager);
        // With every field empty, "next" is refused and the pager stays on page 0.
        apply.findViewById(R.id.next_btn).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        // values and fields are paired by index: name, sex, card number and birthday.
        String[] values = {"王芳", "女", "340104199001011234", "1990-01-01"};
        int[] fields = {R.id.name_edt, R.id.sex_edt, R.id.cardno_edt, R.id.birthday_edt};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) apply.findViewById(fields[i])).setText(values[i]);
        }
        apply.findViewById(R.id.next_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Page 1 still refuses to submit until a card picture is set.
        apply.findViewById(R.id.submit).performClick();
        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.pick_btn).performClick();
        pickAndCrop(apply);
        assertNotNull(((ImageView) apply.findViewById(R.id.card_img)).getDrawable());
        Events events = new Events();
        // The subscriber is registered before the submit so the post made during submit reaches
        // it. The finally block unregisters it even if the wait fails, so it does not stay on the
        // default bus after this test.
        EventBus.getDefault().register(events);
        try {
            apply.findViewById(R.id.submit).performClick();
            Run.until(apply::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.complete.isCompleteInfo());
        // After a successful application the stored check becomes "O", the value the personal
        // information test sets by hand.
        assertEquals("O", UserInfoEntity_.getInstance_(apply).check);
    }
}
