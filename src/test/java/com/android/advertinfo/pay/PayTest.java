/*
 * Exercises the recharge, payment-password and card-fee screens over the backend that Run.backend
 * prepares, reaching each screen through the UI or by building its intent directly. Helpers open
 * recharge from the Mine tab, fill an amount and press recharge, and type a password into the
 * password view. Another helper waits until the latest toast has a given text. Unless the
 * PaidPaySdks shadows are configured, the tests expect payment to fail or be cancelled and the
 * screen to stay open. Only the configured test expects RESULT_OK and a finishing activity.
 */
package com.android.advertinfo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.bean.OrderState;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.mall.ConfirmPayPasswordActivity_;
import com.android.advertinfo.view.order.AllOrderActivity;
import com.android.advertinfo.view.usercenter.CardFeePayActivity_;
import com.android.advertinfo.view.usercenter.RechargeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E12 recharge, E13 payment password, E14 card fee, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** Logs in and opens the recharge screen from the Mine tab's wallet row. */
    private RechargeActivity_ openRecharge() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        // Home is built after the login. Indicator child 3 is the Mine tab, and settle gives its
        // fragment time before the wallet row is clicked.
        HomeFragmentActivity_ home = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(3).performClick();
        Run.settle(300);
        home.findViewById(R.id.myWallet).performClick();
        Intent next = Run.nextStarted(home);
        assertEquals(RechargeActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RechargeActivity_.class, next).setup().get();
    }

    /**
     * Sets the amount text and presses recharge. The amount is validated on that click.
     */
    private static void recharge(Activity a, String money) {
        ((EditText) a.findViewById(R.id.money_edt)).setText(money);
        a.findViewById(R.id.recharge_tv).performClick();
    }

    private static void waitToast(String text) throws Exception {
        // Compares only the latest toast. A toast with the same text left over from an earlier
        // step would satisfy this at once.
        Run.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void e12RechargeByAlipayRefusesNoAmountAndStaysUnpaid() throws Exception {
        RechargeActivity_ a = openRecharge();
        // The empty and zero amounts are asserted right after the click without waiting, so both
        // refusals must be shown synchronously. Only 12.5 goes on to payment.
        recharge(a, "");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        recharge(a, "0");
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        recharge(a, "12.5");
        waitToast("支付失败！");
        assertFalse(a.isFinishing());
    }

    @Test
    public void e12RechargeByWeChatIsCancelled() throws Exception {
        RechargeActivity_ a = openRecharge();
        // Selecting WeChat before recharging switches the payment channel. This path is expected
        // to end in a cancellation, not a failure.
        a.findViewById(R.id.wechat_tv).performClick();
        recharge(a, "20");
        waitToast("支付已取消");
        assertFalse(a.isFinishing());
    }

    /**
     * The shadows replace both SDKs for this test only. The listed third-party packages must be
     * instrumented, or Robolectric cannot apply shadows to their classes.
     */
    @Test
    @Config(shadows = {PaidPaySdks.PaidAlipay.class, PaidPaySdks.PaidWeChat.class},
            instrumentedPackages = {"com.alipay.sdk.app", "com.tencent.mm.opensdk.openapi"})
    public void aPaidAnswerClosesRechargeAndCardFeeWithOk() throws Exception {
        RechargeActivity_ alipay = openRecharge();
        recharge(alipay, "12.5");
        waitToast("支付成功！");
        assertEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());
        assertTrue(alipay.isFinishing());

        // The card-fee screen is built from its generated intent builder with operation type 0 and
        // price 199.00, not reached through the home screen as in e14.
        Intent fee = CardFeePayActivity_.intent(RuntimeEnvironment.getApplication()).operationType(0).price("199.00").get();
        CardFeePayActivity_ wechat = Robolectric.buildActivity(CardFeePayActivity_.class, fee).setup().get();
        wechat.findViewById(R.id.wechat_tv).performClick();
        wechat.findViewById(R.id.pay_tv).performClick();
        // No toast is awaited here. The test only requires the activity to finish with RESULT_OK.
        Run.until(wechat::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wechat).getResultCode());
    }

    @Test
    public void signingFailureIsShown() throws Exception {
        RechargeActivity_ a = openRecharge();
        // The server address is changed after the screen is open. The recharge is then expected to
        // end in the network-failure toast with the screen still open.
        RuntimeEnvironment.getApplication().getSharedPreferences("other", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:1/").commit();
        recharge(a, "5");
        waitToast("网络连接失败，请稍后重试");
        assertFalse(a.isFinishing());
    }

    private ConfirmPayPasswordActivity_ typePassword(String pwd) throws Exception {
        // Uses a fixed order number, a total of 88.00 and pay type "1". The order number is the
        // same one e13 reads off the unpaid-orders list.
        return typePassword(ConfirmPayPasswordActivity_.intent(RuntimeEnvironment.getApplication())
                .orderno("202401051430000001").totalPrice("88.00").payType("1").get(), pwd);
    }

    /** The user's unpaid orders, as the Mine tab's row lists them: a tap opens the payment password. */
    private Intent unpaidOrderTapped() throws Exception {
        // Opens the order list filtered to OrderState.NoPay, waits for its first row and taps it.
        // Returns the intent that tap started, for the caller to build the password screen from.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class)
                .putExtra("orderState", OrderState.NoPay);
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, list).setup().get();
        ListView rows = orders.findViewById(R.id.listview);
        Run.until(() -> rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        return Run.nextStarted(orders);
    }

    private ConfirmPayPasswordActivity_ typePassword(Intent intent, String pwd) throws Exception {
        ConfirmPayPasswordActivity_ a = Robolectric.buildActivity(ConfirmPayPasswordActivity_.class, intent).setup().get();
        ((EditText) ((ViewGroup) a.findViewById(R.id.pwd_view)).getChildAt(0)).setText(pwd);
        return a;
    }

    @Test
    public void e13RightPasswordPaysWrongOneCancels() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        Intent pay = unpaidOrderTapped();
        assertEquals("202401051430000001", pay.getStringExtra("orderno"));
        // The same intent is reused for both attempts, so each attempt runs in its own new
        // activity.
        ConfirmPayPasswordActivity_ wrong = typePassword(pay, "111111");
        Run.until(wrong::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wrong).getResultCode());
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        ConfirmPayPasswordActivity_ right = typePassword(pay, "123456");
        // The progress layout must already be visible right after typing, before any reply
        // arrives, so it is checked before waiting for the finish.
        assertEquals(View.VISIBLE, right.findViewById(R.id.progress_layout).getVisibility());
        Run.until(right::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e13OtherFailureOnlyShowsTheMessage() throws Exception {
        Run.backend();
        // There is no login here, so the request carries no valid session. The login-expired
        // message must not finish the screen, unlike a wrong password.
        ConfirmPayPasswordActivity_ a = typePassword("123456");
        waitToast("登录已失效，请重新登录");
        assertFalse(a.isFinishing());
    }

    @Test
    public void e14CardFeeFromTheHomeCardDialog() throws Exception {
        Run.backend();
        // Uses the second account, which this test expects to be asked for the card fee on tapping
        // the 物联网 tile.
        Run.login("13800000002", "123456");
        HomeFragmentActivity_ home = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        Run.tapTile(home, "物联网");
        Dialog hint = ShadowDialog.getLatestDialog();
        Run.click(hint.getWindow().getDecorView(), "确定");
        Intent next = Run.nextStarted(home);
        assertEquals(CardFeePayActivity_.class.getName(), next.getComponent().getClassName());

        CardFeePayActivity_ a = Robolectric.buildActivity(CardFeePayActivity_.class, next).setup().get();
        // The fee text is looked for among all texts in the window, so its view id does not
        // matter.
        assertTrue(Run.texts(a.getWindow().getDecorView()).contains("需缴费用：199.00元"));
        a.findViewById(R.id.pay_tv).performClick();
        waitToast("支付失败！");
        assertFalse(a.isFinishing());
    }
}
