/*
 * Shows the customer service contact list and places a phone call to a chosen contact. afterViews
 * sets up the screen and asks ServerDao in the background for the phone list. The reply comes back
 * through serverDaoRequestListener and is passed through SCallBackUtil to mHandler, which either
 * shows an error text or fills the adapter. Tapping a contact, once App.isUserAgreeGrant is set,
 * checks the call permission. If the permission is missing and was never asked for, an explanation
 * dialog and a system request follow; if it was asked for before, a dialog offers the system
 * permission page; if the permission is held, the call starts at once. A SharedPreferences flag
 * records whether that first request was already made.
 */
package com.android.advertinfo.view.usercenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.advertinfo.R;
import com.android.advertinfo.adapter.CustomerServiceAdapter;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.CustomerServiceBean;
import com.android.advertinfo.server.IServerDaoRequestListener;
import com.android.advertinfo.server.SCallBackUtil;
import com.android.advertinfo.server.ServerDao;
import com.android.advertinfo.utils.DataUtils;
import com.android.advertinfo.view.webviewpage.Html5RegAgreement_;
import com.zhl.library.handler.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.utils.PermissionPageUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_customservice)
public class CustomerServiceActivity extends BaseActivity implements IServerDaoRequestListener{
    @ViewById
    ListView listiew;
    @ViewById
    TextView title_tv, useragreement_tv;
    @ViewById
    View left_btn, bottomagreement_btn;
    @ViewById
    FrameLayout mainLayout;
    @ViewById
    LinearLayout title_bar;

    @Bean(ServerDao.class)
    ServerDao mServerDao;

    private CustomerServiceAdapter mAdapter;
    private ArrayList<CustomerServiceBean> mDatas;

    @AfterViews
    void afterViews() {
        // inflater, inherited from the base class, is assigned here before the progress layout is
        // set up.
        inflater = getLayoutInflater();
        title_tv.setText("客服中心");
        left_btn.setVisibility(View.VISIBLE);

        setProgrssLayout(mainLayout);
        // The adapter starts with no data; initDatas supplies the list later.
        mAdapter = new CustomerServiceAdapter(this, null, R.layout.item_customservice);
        listiew.setAdapter(mAdapter);
        // This runs on a background thread, so the screen shows before the reply arrives.
        GetCustomerServicePhone();
        // The agreement text is drawn underlined, with anti-aliasing turned on for its paint.
        useragreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG) ;
        useragreement_tv.getPaint().setAntiAlias(true);//抗锯齿
    }


    @Background
    void GetCustomerServicePhone() {
        Map<String, Object> tmpmap = new HashMap<>();
        // JUDGEMETHOD selects the server call; the same string is matched against subCode in
        // serverDaoRequestListener.
        tmpmap.put("JUDGEMETHOD", "GETADVICES-SERVICEPHONE");
        Logger.getLogger("GetShopStation").i(tmpmap.toString());
        // This activity is passed as the listener, so the reply arrives in
        // serverDaoRequestListener.
        mServerDao.ServerRequestCallback(tmpmap, this);
    }


    /**
     * The Handler is created when the activity is built on the main thread, so it is bound to the
     * main looper and its messages are handled where views may be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> result = (Map<String, Object>) msg.obj;
            int method = msg.what;
            // The what codes 1 and 1001 are the ones handed to SCallBackUtil in
            // serverDaoRequestListener; any other code is ignored.
            switch (method) {
                case 1:
                    if (result != null) {
                        String val = String.valueOf(result.get("ERRORDESTRIPTION"));
                        // Case 1 passes the server's ERRORDESTRIPTION text to showEmpty; a null
                        // result is skipped.
                        showEmpty(val);
                    }
                    break;
                case 1001:
                    // endProgress runs even when the result is null.
                    endProgress();
                    if (result != null) {
                        // SERVICEPHONE must hold a list; if the key is absent, initDatas receives
                        // null and its loop throws NullPointerException.
                        List<Map<String, Object>> listone = (List<Map<String, Object>>) result.get("SERVICEPHONE");

                        initDatas(listone);
                    }
                    break;
            }
        }
    };

    @ItemClick
    void listiew(final CustomerServiceBean bean) {
        // Taps do nothing until App.isUserAgreeGrant is true.
        if (App.isUserAgreeGrant) {
            getPersimmions(bean.tel);
        }
    }



    /**
     * Request code for the call-permission request; onRequestPermissionsResult does not branch on
     * it.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Returns true when the permission is already granted or a rationale should be shown. Returns
     * false after adding the permission to permissionsList, so only the false case grows the list.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // 如果需要向用户说明申请理由则返回true,否则加入待申请列表
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        }

        return true;
    }

    private void initDatas(List<Map<String, Object>> listone) {
        // Each call builds a fresh list, so a repeated reply replaces the contacts rather than
        // adding to them.
        mDatas = new ArrayList<>();

        for (Map<String, Object> onemap : listone) {
            CustomerServiceBean bean = new CustomerServiceBean();


            // Each server row maps m_headpic, m_name and m_phone to the bean's imageUrl, name and
            // tel through Obj2String.
            bean.imageUrl = DataUtils.getInstance().Obj2String(onemap.get("m_headpic"))  ;
            bean.name = DataUtils.getInstance().Obj2String(onemap.get("m_name"))  ;
            bean.tel = DataUtils.getInstance().Obj2String(onemap.get("m_phone"))  ;

            mDatas.add(bean);
        }
        // The new list is handed to the adapter and the ListView is redrawn.
        mAdapter.setmDatas(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Click
    void left_btn() {
        finish();
    }

    @Click
    void bottomagreement_btn(){
        // Opens the agreement page; this screen stays open beneath it.
        Html5RegAgreement_.intent(this).start();
    }

    @Override
    public void serverDaoRequestListener(Map<String, Object> mapsub, String subCode, int iCode) {
        // mapsub is used without a null check, so a null reply map would throw
        // NullPointerException here.
        Logger.getLogger(subCode).i(iCode + "---" + mapsub.toString());

        // Only the reply to the service-phone request is handled; replies with other subCodes are
        // logged and dropped.
        if ("GETADVICES-SERVICEPHONE".equals(subCode)) {
            SCallBackUtil.getInstance().builder(mapsub, iCode,
                    mHandler, 1)
                    .addArguments(1001).build(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the background request by its task id, including one already running, once the
        // screen is destroyed.
        BackgroundExecutor.cancelAll("GetCustomerServicePhone", true);
    }

    private void getPersimmions(final String telphone) {
        // 检查该权限是否已经获取
        int hasCallPhonePermission = ContextCompat.checkSelfPermission(this,  Manifest.permission.CALL_PHONE);
        // 如果没有授予该权限，就去提示用户请求
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            //第一次打开APP　先提示是否需要 授予权限　After Agree the protocol，if the app is not first Run and grant permission is false
            if (ReadSPAppIsFirstRun()){
                // The flag is written before the request is made, so the next tap with the
                // permission still missing goes to the settings dialog, whatever the user answers
                // now.
                WriteSPAppIsFirstRun("NO");

                // The explanation dialog is shown together with the system prompt and is closed in
                // onRequestPermissionsResult.
                showDetailRequirement();
                ArrayList<String> permissions = new ArrayList<String>();

                // addPermission adds CALL_PHONE unless a rationale should be shown; in that case
                // the list stays empty and no request is made.
                addPermission(permissions, Manifest.permission.CALL_PHONE);
                if (permissions.size() > 0) {

                    requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
                }
            }else{
                //引导用户到系统权限页面授权：

                new android.app.AlertDialog.Builder(this)
                        .setTitle(R.string.apply_permission_dialog_title)
                        .setMessage(getString(R.string.apply_permission_rationale_callphone))
                        .setPositiveButton(R.string.apply_permission_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens the system page where the permission
                                // can be turned on by hand; the negative button only closes the
                                // dialog.
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(getApplicationContext());
                                permissionPageUtils.jumpPermissionPage();
                            }
                        })
                        .setNegativeButton(R.string.apply_permission_dialog_cancel, null)
                        .create()
                        .show();
            }
        }else {
            //权限_CALLPHONE已开启，直接拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://" + telphone));
            // The stored tel is placed directly into the tel URI, and ACTION_CALL dials without a
            // further confirmation screen.
            startActivity(intent);
        }
    }
    //let's use SharedPreference save and read whether the call phone permission is requested for the first time.
    public boolean ReadSPAppIsFirstRun() {
        boolean isFirstRun = true;
        SharedPreferences mSharedPreferences = getSharedPreferences("IsSPAppIsFirstGrantCallPhone", Context.MODE_PRIVATE);
        // A missing key reads as "YES", so a fresh install counts as a first run; any stored value
        // other than "YES" counts as not first.
        String firstRunStatus = mSharedPreferences.getString("IsSPAppIsFirstGrantCallPhonekey", "YES");
        if (firstRunStatus.equals("YES")) {
            isFirstRun = true;
        } else {
            isFirstRun = false;
        }
        return isFirstRun;
    }

    public void WriteSPAppIsFirstRun(String isyesno) {
        SharedPreferences mSharedPreferences = getSharedPreferences("IsSPAppIsFirstGrantCallPhone", Context.MODE_PRIVATE);
// ****************************************** SPUT key-value pair  ******************************************
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("IsSPAppIsFirstGrantCallPhonekey", isyesno);
        // apply writes to disk asynchronously but updates the in-memory value at once, so an
        // immediate ReadSPAppIsFirstRun already sees the new value.
        mEditor.apply();
    }

    /**
     * Holds the explanation dialog so onRequestPermissionsResult can close it; it stays null until
     * the first request.
     */
    AlertDialog dlg=null;
    private void showDetailRequirement() {
        dlg = new AlertDialog.Builder(this).create();
        // show comes before getWindow().setContentView, so the custom layout is put into a window
        // that already exists.
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialog_permissiongrant);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The width is the screen width less 20 dp. On a 1080-pixel screen at density 3 that is
        // 1080 - 60 = 1020 pixels.
        window.setLayout((int) (dm.widthPixels - 20 * dm.density), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        TextView tv = window.findViewById(R.id.tv_info);
        tv.setText(new SpannableString("该权限用于拨打客户电话，请允许示例应用使用您设备的电话权限"));
        //加这句代码有超链接效果
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * 处理回调结果。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Closes the explanation dialog once the user has answered the system permission prompt; a
        // screen made anew while the prompt was open has none.
        if (dlg != null) {
            dlg.cancel();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Left empty, so a call here does nothing.
     */
    @Override
    public void refreshMethod() {

    }
}
