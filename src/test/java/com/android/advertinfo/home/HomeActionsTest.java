/*
 * Drives the home tab's tiles and its toolbar scan and sign-in items through Robolectric, and
 * checks which screen, dialog or toast each one leads to. It reuses openHome, home, opens and
 * shows from HomeTabTest. Each test calls Run.backend() and openHome() first, then logs in through
 * Run.login where a case needs an account. Switching accounts on the same activity lets one tile
 * be checked against several card states in turn. Dialog answers go through press. Scan results
 * reach the home tab either through a real frame decode in CaptureActivity_ or directly through
 * scanned.
 */
package com.android.advertinfo.home;

import static com.android.advertinfo.home.HomeTabTest.home;
import static com.android.advertinfo.home.HomeTabTest.openHome;
import static com.android.advertinfo.home.HomeTabTest.opens;
import static com.android.advertinfo.home.HomeTabTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.mainfragment.HomeFragment;
import com.android.advertinfo.zxing.android.CaptureActivity_;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zhl.library.util.AES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B2 tiles by type, B5 the QR scan, B6 the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    @Test
    public void tilesOpenTheirScreensAndLoggedOutGatesAskForLogin() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        // Each tap is read back with Run.nextStarted, so every tap must start exactly one screen
        // before the next tap. Otherwise a later assertion would see the wrong intent.
        Run.tapTile(activity, "行业资讯");
        Intent next = Run.nextStarted(activity);
        assertEquals("http://127.0.0.1/page/news.html", next.getStringExtra("url"));
        shows(opens(next), "行业资讯");
        Run.tapTile(activity, "生活服务");
        next = Run.nextStarted(activity);
        // The screen name and the skipID extra are joined into one string, so a single
        // assertEquals shows both when it fails. Here the catalogue screen gets skipID 2.
        assertEquals("MoreClassificationMenuActivity_ 2", Run.screen(next) + " " + next.getStringExtra("skipID"));
        Run.tapTile(activity, "信用查询");
        shows(opens(Run.nextStarted(activity)), "信用查询");
        Run.tapTile(activity, "今日头条");
        shows(opens(Run.nextStarted(activity)), "头条资讯");
        // Each pair is the tile text and the screen it must start while logged out. Only the
        // publishing tile opens its own screen; the other two land on LoginActivity_.
        String[][] routes = {{"发布需求", "PublishRequireActivity_"}, {"人才招聘", "LoginActivity_"}, {"物联网", "LoginActivity_"}};
        for (String[] route : routes) {
            Run.tapTile(activity, route[0]);
            // route[0] is the assertion message, so a failure names the tile that went wrong.
            assertEquals(route[0], route[1], Run.screen(Run.nextStarted(activity)));
        }
        Run.tapTile(activity, "更多服务");
        // This last tile starts no screen and is checked only by its toast.
        assertEquals("功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInTilesFollowTheCardState() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        // The login happens after the shell is open, so the same activity must pick up the new
        // account when the tiles are tapped.
        Run.login("13800000001", "123456");
        Run.tapTile(activity, "人才招聘");
        shows(opens(Run.nextStarted(activity)), "招聘");
        Run.tapTile(activity, "物联网");
        shows(opens(Run.nextStarted(activity)), "工业物联网");

        // From here each account differs in card state. Account ...02 is asked to pay, and
        // confirming opens the fee screen with price extra "199.00".
        Run.login("13800000002", "123456");
        Run.tapTile(activity, "物联网");
        press("您的会员卡还未缴费，是否现在缴费？", "确定");
        Intent next = Run.nextStarted(activity);
        assertEquals("CardFeePayActivity_ 199.00", Run.screen(next) + " " + next.getStringExtra("price"));
        // Accounts ...03 (no card applied for) and ...05 (application refused, with a reason) both
        // reach CompleteInformationActivity_ after confirming their dialog.
        String[][] refused = {{"13800000003", "您还没有申请会员卡，是否现在申请？"}, {"13800000005", "您的申请未通过审核：身份证照片不清晰"}};
        for (String[] user : refused) {
            Run.login(user[0], "123456");
            Run.tapTile(activity, "物联网");
            press(user[1], "确定");
            assertEquals("CompleteInformationActivity_", Run.screen(Run.nextStarted(activity)));
        }
        Run.login("13800000004", "123456");
        Run.tapTile(activity, "物联网");
        // For the account under review, the dialog's button only closes it. After Run.settle(200),
        // getNextStartedActivity must still be null.
        press("您的卡片正在审核中...", "好的");
        Run.settle(200);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scanAsksForTheCameraAndAScannedInviteJoinsTheTeam() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        Run.login("13800000004", "123456");
        menu(activity, R.id.menu_scan);
        // The scan menu item must ask for the camera permission and nothing else before any scan
        // screen opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The permission is granted on the shadow application first. The activity's callback is
        // then called by hand with PERMISSION_GRANTED, as the system would call it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent scan = Run.nextStarted(activity);
        // The capture screen is built from the intent the home activity started, so it receives
        // that intent's extras.
        CaptureActivity_ capture = Robolectric.buildActivity(CaptureActivity_.class, scan).setup().get();
        // A blank 120×120 frame holds no code, so decodeFrame returns false. A 240×240 frame drawn
        // by qr holds "1&&" plus the encrypted "10001" and decodes.
        assertFalse(capture.decodeFrame(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        assertTrue(capture.decodeFrame(qr("1&&" + AES.getInstance().encrypt("10001".getBytes("UTF-8")))));
        // The result code and intent the capture activity set are handed back to the home activity
        // under the scan intent, as a real return would do.
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The join is confirmed by a toast that appears later, so it is polled with Run.until
        // rather than asserted at once.
        Run.until(() -> "已加入张伟的团队".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanResultsRouteByTheirPrefix() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        // While logged out, a team invite is answered with the login prompt toast and nothing
        // else.
        scanned(activity, "1&&" + AES.getInstance().encrypt("10001".getBytes("UTF-8")));
        assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
        Run.login("13800000001", "123456");
        // A "3&&" prefix with an encrypted id opens a screen whose text includes the payee line
        // for 10002.
        scanned(activity, "3&&" + AES.getInstance().encrypt("10002".getBytes("UTF-8")));
        shows(opens(Run.nextStarted(activity)), "收款人：10002");
        // Text without a known prefix is shown back as a toast, unchanged.
        scanned(activity, "https://example.com/x");
        assertEquals("https://example.com/x", ShadowToast.getTextOfLatestToast());
        // A known prefix followed by a payload that cannot be decrypted gives the parse-error
        // toast.
        scanned(activity, "1&&not-a-code");
        assertEquals("解析错误", ShadowToast.getTextOfLatestToast());
        // The logged-in account scanning the invite for 10001 is refused with the own-team toast.
        scanned(activity, "1&&" + AES.getInstance().encrypt("10001".getBytes("UTF-8")));
        Run.until(() -> "不能加入自己的团队".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dailySignInAwardsScoreOncePerDay() throws Exception {
        Run.backend();
        HomeFragmentActivity_ activity = openHome();
        Run.login("13800000001", "123456");
        // The first sign-in of the day shows a dialog containing the success text with 5 points. A
        // second tap the same day only toasts that it is already done.
        menu(activity, R.id.menu_sign);
        Run.until(() -> ShadowDialog.getLatestDialog() != null
                && Run.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("签到成功，获得5共建值"));
        menu(activity, R.id.menu_sign);
        Run.until(() -> "今日已签到，请明天再来".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the item on the home tab's toolbar. */
    private static void menu(HomeFragmentActivity_ activity, int id) throws Exception {
        // The toolbar is looked up inside the HomeFragment's view. performIdentifierAction returns
        // true only when the menu has an item with that id and invokes it.
        Toolbar toolbar = home(activity).findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /** The scanner's answer reaching the home tab, as CaptureActivity returns it. */
    private static void scanned(HomeFragmentActivity_ activity, String text) throws Exception {
        // This skips the capture screen: request code 0 and RESULT_OK with a "result" extra are
        // passed straight to the fragment's onActivityResult.
        Run.fragment(activity, HomeFragment.class).onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    /** A camera frame showing the text as a QR code. */
    private static Bitmap qr(String text) throws Exception {
        // Each QR module set in the 240×240 matrix becomes a black pixel and every other pixel
        // white, so the decoder sees a full-size, high-contrast code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    /** The latest dialog shows the message; presses its button. */
    private static void press(String message, String button) throws Exception {
        // The dialog must be both present and showing; a dialog that was dismissed earlier would
        // still be returned by getLatestDialog.
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // shows needs the message followed by a newline in the dialog's collected texts. The
        // message therefore has to end a line.
        shows(Run.texts(window), message);
        Run.click(window, button);
    }
}
