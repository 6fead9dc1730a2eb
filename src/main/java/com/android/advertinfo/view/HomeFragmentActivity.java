/*
 * Home screen that shows a tab indicator over a pager of fragments and passes app-wide events to
 * HomeAPresenter. afterViews attaches the activity to the presenter and starts it, registers for
 * EventBus events and starts the update check; onDestroy detaches and unregisters. initTab and
 * initViewPager are the view callbacks that build the tabs and pages. Tab taps reach onIndicate,
 * which sends a signed-out user who picks tab 3 to login and opens that tab when login returns
 * RESULT_OK. Login state lives in App.isLogin and is reloaded from shared preferences on each
 * resume; location permission requests run only after the user agreement is stored as "YES".
 */
package com.android.advertinfo.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.HomeTabBean;
import com.android.advertinfo.entities.MEventIndex;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.update.UpdateUtils;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.DialogHintHelper;
import com.android.advertinfo.utils.DialogProgressHelper;
import com.android.advertinfo.utils.PermissionPageUtils;
import com.android.advertinfo.view.login.LoginActivity_;
import com.android.advertinfo.view.usercenter.CompleteInformationActivity_;
import com.zhl.library.adapter.FragPagerAdapter;
import com.zhl.library.handler.Handler_SharedPreferences;
import com.zhl.library.handler.Logger;
import com.zhl.library.util.Utility;
import com.zhl.library.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_home)
public class HomeFragmentActivity extends BaseActivity implements FragmentIndicator.IOnIndicateListener, HomeAContract.View {

    /**
     * Request code given to the login screen; onActivityResult matches it to open tab 3 after a
     * successful login.
     */
    private final int LOGIN_REQUESTCODE = 11;

    /**
     * Tab last chosen in onIndicate; initViewPager selects it again, so a rebuilt pager keeps the
     * current tab.
     */
    private int curPosition = 0;
    @ViewById(R.id.indicator)
    FragmentIndicator mIndicator;
    @ViewById(R.id.customviewpager)
    CustomViewPager mPager;


    @Bean
    DialogProgressHelper mDialogProgressHelper;
    @Bean
    DialogHintHelper dialogHintHelper4;

    @Bean
    HomeAPresenter homeAPresenter;

    @Bean
    UserInfoEntity userInfo;

    @Bean
    UpdateUtils updateUtils;

    private String permissionInfo;
    /**
     * Request code for the location batch; onRequestPermissionsResult does not check it and closes
     * the explanation dialog for any result.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    @AfterViews
    void afterViews() {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Read the stored agreement first; the permission request below is skipped until the user
        // has agreed.
        App.isUserAgreeGrant = ReadSPAgreeMent_Grant();
        // Attach before initData so any view callback made during initData has a target.
        homeAPresenter.attachView(this);
        homeAPresenter.initData(this);
        if (App.isUserAgreeGrant) {
            getPersimmions();
        }
        // Because the two sticky subscribers are marked sticky, a GoToEventType or
        // CompleteEventType posted before this point is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        updateUtils.softwareUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void onEvent(MEventIndex.GoToEventType eventType) {
        Logger.getLogger("GoToEventType").i(eventType.getPosition());
        // Selects the tab index carried by the event; being sticky, a jump posted before this
        // activity registered still applies.
        setFragmentIndicator(eventType.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void onEvent(MEventIndex.CompleteEventType eventType) {
        Logger.getLogger("GoToEventType").i(eventType.isCompleteInfo());
        // The card is reloaded only when the event reports the profile as complete.
        if (eventType.isCompleteInfo()) {
            homeAPresenter.getCard();
        }
    }

    private void setFragmentIndicator(int whichIsDefault) {
        mIndicator.setIndicator(whichIsDefault);
    }

    /**
     * Returns false and leaves the pager where it is when a signed-out user taps tab 3, opening
     * login instead; any other tap moves the pager and returns true.
     */
    @Override
    public boolean onIndicate(int which) {
        //tab点击事件处理
        if (!App.isLogin) {
            if (which == 3) {
                LoginActivity_.intent(this).startForResult(LOGIN_REQUESTCODE);
                return false;
            }
        }
        curPosition = which;
        // false switches the page without a smooth scroll.
        mPager.setCurrentItem(which, false);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.LoginEventType eventType) {
        if (eventType.isLogin()) {
            homeAPresenter.getCard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.PushEventType eventType) {
        // Only "Y" or "N", in either letter case, reload the card; the raw message is stored, so
        // "y" is saved as "y". Other messages are ignored.
        if ("Y".equalsIgnoreCase(eventType.getMsg()) || "N".equalsIgnoreCase(eventType.getMsg())) {
            homeAPresenter.getCard();
            userInfo.setCheck(eventType.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MEventIndex.RefreshUserInfoEventType eventType) {
        Logger.getLogger("getUserInfo3").i(eventType.getUid());
        // Skips the friend lookup for an empty or null uid.
        if (!Utility.isEmptyOrNull(eventType.getUid())) {
            homeAPresenter.GetFriendsInfo(eventType.getUid());
        }
    }

    /**
     * If the indicator is not bound yet, retries every 3000 ms on a Handler tied to the calling
     * thread's looper until it is, then sets the number shown for that tab position.
     */
    protected void setNum(final int position, final int num) {
        if (mIndicator == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNum(position, num);
                }
            }, 3000);
            return;
        }
        mIndicator.setNum(position, num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach and unregister so this destroyed instance receives no more events.
        homeAPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTab(List<HomeTabBean> tabList) {
        mIndicator.init(tabList);
    }

    @Override
    public void initViewPager(List<Fragment> fragmentList) {
        mPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setOffscreenPageLimit(5);
        mIndicator.setOnIndicateListener(this);
        //初始化tab
        setFragmentIndicator(curPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login with this request code opens tab 3; a cancelled login leaves the
        // current tab.
        if (requestCode == LOGIN_REQUESTCODE && resultCode == RESULT_OK) {
            setFragmentIndicator(3);
        }
    }

    @Override
    public void toCompleteInfoPager() {
        CompleteInformationActivity_.intent(this).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass handler is not called, so back goes only to exitApp and a single press
        // does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }

        return false;
    }

    /**
     * Uptimes of the last two back presses, oldest first; both start at 0.
     */
    long[] mHits = new long[2];

    /**
     * Shifts the older time to index 0 and stores now at index 1, then finishes if the older press
     * is under 1000 ms old. Presses at 5000 and 5600 ms give 5000 > 5600 - 1000 = 4600, so the
     * screen closes; presses at 5000 and 6200 give 5000 > 5200, false, so the toast shows instead.
     */
    public void exitApp() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] > (SystemClock.uptimeMillis() - 1000)) {
            this.finish();
        } else {
            // Toast asking the user to press back a second time.
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMessage(String content) {
        super.showErrorMessage(content);
        Log.i("INFO", "获取卡片信息失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads login state from the "other"/"login_flag" preference on every resume, so a flag
        // cleared by OfflineByOtherClientDialog takes effect when this screen comes back.
        App.isLogin = (boolean) Handler_SharedPreferences.getValueByName("other", "login_flag", 2);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    protected void initData() {
        getConversationPush();
        getPushMessage();

    }

    private void enterActivity(String token) {
        // Reconnects only when logged in with a non-empty token; otherwise builds a login-timeout
        // hint whose confirm button opens login for a result and whose cancel button closes the
        // hint.
        if (App.isLogin && !Utility.isEmptyOrNull(token)) {
            reconnect(token);
        } else {
            dialogHintHelper4.init(260, 180).setTitle("提示")
                    .setContentMsg("登录超时，请重新登录").setOkBtnText_Color("好的", com.android.advertinfo.R.color.biaoti).setCancleBtnText_Color("我再想想", com.android.advertinfo.R.color.content)
                    .setmIDialogCallBack(new DialogHintHelper.IDialogCallBack() {
                        @Override
                        public void sure() {
                            LoginActivity_.intent(HomeFragmentActivity.this).startForResult(LOGIN_REQUESTCODE);
                        }

                        @Override
                        public void cancel() {
                            dialogHintHelper4.cancelProgress();
                        }
                    });
        }
    }

    private void connectRong(String token) {
        getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()));
    }

    private void getPushMessage() {
    }

    private void getConversationPush() {
    }

    private void reconnect(String token) {
    }

    /**
     * 打开动态权限
     */

    private void getPersimmions() {

        //6.0及以上打开动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();

            // After the first run the system prompt is not used again; each missing location
            // permission instead gets a dialog linking to the settings page.
            if (!ReadSPAppIsFirstRun()) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    getLocationPermission();
                }
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    getLocationPermission();
                }
                return;
            }
            // Marked as run before the request, so the first-run path with the system prompt
            // happens only once. The explanation dialog comes only with a request and stays open
            // until onRequestPermissionsResult closes it.
            WriteSPAppIsFirstRun("NO");
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Requests only the permissions still missing. The location flag is written when the
            // request is sent, before the user answers.
            if (permissions.size() > 0) {
                showDetailRequirement();
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
                WriteSPAppIsAgreeLocation("YES");
            }
        }
    }

    /**
     * The OK button opens the app's permission page through PermissionPageUtils; the cancel button
     * just closes the dialog.
     */
    private void getLocationPermission() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.apply_permission_dialog_title)
                .setMessage(getString(R.string.apply_permission_loction))
                .setPositiveButton(R.string.apply_permission_dialog_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new PermissionPageUtils(HomeFragmentActivity.this)
                                        .jumpPermissionPage();
                            }
                        })
                .setNegativeButton(R.string.apply_permission_dialog_cancel, null)
                .create().show();
    }

    /**
     * Returns true when the permission is granted or a rationale should be shown; only when it is
     * denied with no rationale is it added to the list, and false returned.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }


        } else {
            return true;
        }
    }


    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Closes the explanation dialog, if one was shown, whatever the request or result.
        if (dlg != null) {
            dlg.cancel();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only for the exact string "YES"; a missing value defaults to "NO", so a fresh install
     * counts as not agreed.
     */
    public boolean ReadSPAgreeMent_Grant() {

        SharedPreferences sp = getSharedPreferences("IsUserAgreeMentSPGrant", MODE_PRIVATE);
        String mydata = sp.getString("IsUserAgreeMentSPGrantkey", "NO");
        if (mydata.equals("YES")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing value defaults to "YES", so a fresh install counts as a first run until
     * WriteSPAppIsFirstRun stores something else.
     */
    public boolean ReadSPAppIsFirstRun() {

        SharedPreferences sp = getSharedPreferences("IsSPAppIsFirstRun", MODE_PRIVATE);
        String mydata = sp.getString("SPAppIsFirstRunkey", "YES");
        if (mydata.equals("YES")) {
            return true;
        } else {
            return false;
        }
    }

    public void WriteSPAppIsFirstRun(String isyesno) {
        SharedPreferences.Editor sp = getSharedPreferences("IsSPAppIsFirstRun", MODE_PRIVATE).edit();
        sp.putString("SPAppIsFirstRunkey", isyesno);
        // apply updates the in-memory preferences at once and writes to disk later, so
        // ReadSPAppIsFirstRun sees the new value immediately.
        sp.apply();
    }

    public void WriteSPAppIsAgreeLocation(String isyesno) {
        SharedPreferences.Editor sp = getSharedPreferences("IsSPAppIsAgreeLocationGrant", MODE_PRIVATE).edit();
        sp.putString("IsSPAppIsAgreeLocationGrantkey", isyesno);
        sp.apply();
    }

    /**
     * Explanation dialog from showDetailRequirement, kept so onRequestPermissionsResult can close
     * it; null until the first request.
     */
    AlertDialog dlg = null;

    private void showDetailRequirement() {
        dlg = new AlertDialog.Builder(this).create();
        // Content is set on the window after show(), once the dialog has built its own layout, so
        // the custom layout replaces it.
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialog_permissiongrant);

        // 设置window属性
        window.setLayout((int) (App.width - App.density * 20), WindowManager.LayoutParams.WRAP_CONTENT);
        // The width set above is App.width less 20 times App.density; top gravity pins the note to
        // the top of the screen.
        window.setGravity(Gravity.TOP);

        TextView textView = window.findViewById(R.id.tv_info);
        SpannableString ss = new SpannableString("该权限用于定位您周边的厂家，请允许农企汇使用位置信息访问权限");
        textView.setText(ss);
        // Lets any clickable spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
