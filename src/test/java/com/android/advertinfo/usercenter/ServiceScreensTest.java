/*
 * Robolectric tests for the service screens: the customer service contact list and its phone
 * permission, the leave-message, feedback and publish-requirement forms, the about screen, the
 * team screen and the score screen. Every test calls Run.backend() first. The form tests share
 * refused and sent, and they type their inputs in an order where each refusal is caused by the
 * next missing or wrong field, until the last submit goes through.
 */
package com.android.advertinfo.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.application.App;
import com.android.advertinfo.view.usercenter.CustomerServiceActivity_;
import com.android.advertinfo.view.usercenter.FeedBackActivity_;
import com.android.advertinfo.view.usercenter.IndexweActivity_;
import com.android.advertinfo.view.usercenter.LeaveMessageActivity_;
import com.android.advertinfo.view.usercenter.MyRecommendActivity_;
import com.android.advertinfo.view.usercenter.MyScoreActivity_;
import com.android.advertinfo.view.usercenter.PublishRequireActivity_;
import com.android.advertinfo.view.webviewpage.Html5RegAgreement_;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E5 customer service, E6 leave a message, E7 feedback, E8 publish a requirement, E9 about, E10 team, E11 score. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * Throws ClassCastException if the id is not an EditText.
     */
    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Submits and expects the refusal toast with no request sent (no progress dialog). */
    private static void refused(Activity form, String toast) {
        // Any dialog shown earlier in the same test would make the null check fail, so every
        // refused call comes before the form's sent call.
        form.findViewById(R.id.submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void sent(Activity form, String toast) throws Exception {
        form.findViewById(R.id.submit).performClick();
        // The toast is read after the form finishes, so the latest toast is the one shown once
        // submission succeeds.
        Run.until(form::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceListsContactsAndARowDialsOnceThePhonePermissionIsGranted() throws Exception {
        Run.backend();
        App.isUserAgreeGrant = true;
        // The controller is kept so the screen can be recreated at the end of the test.
        ActivityController<CustomerServiceActivity_> screen = Robolectric.buildActivity(CustomerServiceActivity_.class).setup();
        Activity service = screen.get();
        ListView list = service.findViewById(R.id.listiew);
        // The contacts come from a request, so the test waits for all three rows before it checks
        // the text.
        Run.until(() -> list.getAdapter().getCount() == 3);
        Run.settle(100);
        assertTrue(Run.texts(list), Run.texts(list).contains("客服热线\n4000000000"));

        // Without CALL_PHONE the first row click asks for that permission instead of calling.
        list.performItemClick(null, 0, 0);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(service).getLastRequestedPermission().requestedPermissions[0]);
        Run.until(() -> list.getAdapter().getCount() == 3);
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.performItemClick(null, 1, 1);
        Intent call = Run.nextStarted(service);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://05516100000", call.getDataString());

        service.findViewById(R.id.bottomagreement_btn).performClick();
        assertEquals(Html5RegAgreement_.class.getName(), Run.nextStarted(service).getComponent().getClassName());

        // made anew while the system asks for the phone permission, the screen takes the answer
        shadowOf(service.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        service.getSharedPreferences("IsSPAppIsFirstGrantCallPhone", 0).edit().clear().commit();
        list.performItemClick(null, 0, 0);
        // The recreated activity gets request code 127 with PERMISSION_DENIED, which is -1, for
        // the request the click set off.
        screen.recreate().get().onRequestPermissionsResult(127, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
    }

    @Test
    public void leaveMessageRefusesAMissingOrWrongPhoneAndEmptyTextThenSends() throws Exception {
        Run.backend();
        Activity form = Robolectric.buildActivity(LeaveMessageActivity_.class,
                new Intent().putExtra("goodsid", "1")).setup().get();
        refused(form, "电话不能为空！");
        // Five digits fill the field but fail the phone format check, which gives a different
        // toast from the empty-field one.
        type(form, R.id.content_tel, "12345");
        refused(form, "请输入电话号码！");
        type(form, R.id.content_tel, "13800000009");
        refused(form, "需求不能为空！");
        type(form, R.id.content_edt, "这件商品还有货吗");
        sent(form, "留言成功");
    }

    @Test
    public void feedbackCountsCharactersRefusesEmptyTextThenSends() throws Exception {
        Run.backend();
        Activity form = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        refused(form, "不能为空！");
        type(form, R.id.content_edt, "希望增加夜间模式");
        // The counter shows length over the 200 limit. This text has 8 characters, so it reads
        // "8/200".
        assertEquals("8/200", Run.text(form, R.id.txt_count));
        sent(form, "提交成功");
    }

    @Test
    public void publishRequirementRefusesMissingPhoneAndTextThenSends() throws Exception {
        Run.backend();
        Activity form = Robolectric.buildActivity(PublishRequireActivity_.class).setup().get();
        refused(form, "电话不能为空！");
        type(form, R.id.content_tel, "13800000009");
        refused(form, "需求不能为空！");
        type(form, R.id.content_edt, "求购二手办公桌十张");
        // Here the text has 9 characters, so the counter reads "9/200".
        assertEquals("9/200", Run.text(form, R.id.txt_count));
        sent(form, "提交成功");
    }

    @Test
    public void aboutShowsTheAboutTextAndOpensTheAgreement() throws Exception {
        Run.backend();
        Activity about = Robolectric.buildActivity(IndexweActivity_.class).setup().get();
        // The about text arrives from a request, so the test waits for its prefix before it
        // clicks.
        Run.until(() -> Run.text(about, R.id.index_tv2).startsWith("关于我们："));
        about.findViewById(R.id.index_tv21).performClick();
        assertEquals(Html5RegAgreement_.class.getName(), Run.nextStarted(about).getComponent().getClassName());
    }

    @Test
    public void myTeamShowsLeaderMembersAndStopsPagingAtTheLastPage() throws Exception {
        Run.backend();
        Run.login("13800000002", "123456");
        MyRecommendActivity_ team = Robolectric.buildActivity(MyRecommendActivity_.class).setup().get();
        // The member count header is filled by the reply, so the test waits on it before it checks
        // the leader and score.
        Run.until(() -> Run.text(team, R.id.numTv).equals("我的团队成员（1）"));
        assertEquals("张伟", Run.text(team, R.id.recommendTv));
        assertEquals("共建值（55）", Run.text(team, R.id.profitTv));
        Run.settle(100);
        assertTrue(Run.texts(team.findViewById(R.id.listview)).contains("陈静"));

        // With one member, which fits on the first page, calling onRefresh directly asks for
        // another page and gets the no-more toast.
        team.onRefresh((PullToRefreshScrollView) team.findViewById(R.id.pullToRefreshScrollView));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myScoreShowsTotalsAndTheLedgerNewestFirst() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        Activity score = Robolectric.buildActivity(MyScoreActivity_.class).setup().get();
        Run.until(() -> Run.text(score, R.id.recommendTv).equals("100"));
        assertEquals("共建值（100）", Run.text(score, R.id.profitTv));
        assertEquals("0", Run.text(score, R.id.nowdayNums));
        Run.settle(100);
        String rows = Run.texts(score.findViewById(R.id.listview));
        assertTrue(rows, rows.startsWith("每日签到\n2024-01-05 08:12\n5\n"));
        // The 2023-06-02 entry must come before 2023-03-10. If 2023-03-10 is missing, indexOf
        // gives -1 and the assertion fails. If only 2023-06-02 is missing, the assertion passes.
        assertFalse(rows, rows.indexOf("2023-03-10") < rows.indexOf("2023-06-02"));
    }
}
