/*
 * Runs the personal profile screen: it shows the title, nickname and round avatar, sends row taps
 * to other screens or to MyPersonalInfomationPresenter, and lets the user replace the avatar. The
 * presenter is attached in afterViews and detached in onDestroy, and in between it reports back
 * through setNickName, setHeaderImage and toNext. Changing the avatar goes from headimg_layout to
 * pickImage, which checks the storage permission and opens a single-image selector with request
 * code 2. onResult then crops the first chosen path into the presenter's temp directory, and
 * onCropResult hands the crop outcome to the presenter. Both results reach these methods only
 * through onActivityResult in MyPersonalInformationActivity_.
 */
package com.android.advertinfo.view.usercenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.GlideUtils;
import com.android.advertinfo.utils.PermissionPageUtils;
import com.android.advertinfo.view.address.AddressManageActivity_;
import com.soundcloud.android.crop.Crop;
import com.zhl.library.util.Utility;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.utils.Bimp;

public class MyPersonalInformationActivity extends BaseActivity  implements MyPersonalInfomationContract.View{
    Toolbar toolbar;
    TextView title_tv, nickname_tv;
    /**
     * Passed to the presenter when the nickname row is tapped.
     */
    View mainLayout;
    ImageView headimg;
    /**
     * Assigned in MyPersonalInformationActivity_.init_ before super.onCreate, ahead of afterViews
     * and every click handler.
     */
    MyPersonalInfomationPresenter myPersonalInfomationPresenter;
    /**
     * Request code sent with the storage permission request in requestPermission;
     * onRequestPermissionsResult here does not branch on it.
     */
    private final int SDK_PERMISSION_REQUEST = 127;


    /**
     * Called from MyPersonalInformationActivity_.onViewChanged once the layout's views are bound,
     * so toolbar, title_tv and the other fields are set when it runs.
     */
    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);//设置左侧是否有返回
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        //判断机型是否有导航栏
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            //activity全屏显示，且设置背景的高度不包含（被）虚拟按键的高度
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        title_tv.setText("个人资料");
        // Attaching first gives the presenter this view before initData starts, so whatever
        // initData reports can reach this screen.
        myPersonalInfomationPresenter.attachView(this);
        myPersonalInfomationPresenter.initData(this);
    }

    void left_btn() {
        finish();
    }

    void myqrcode_layout() {
        MyQRCodeActivity_.intent(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in afterViews, ending the presenter's link to this screen when it
        // is destroyed.
        myPersonalInfomationPresenter.detachView();
    }

    @Override
    public void setHeaderImage(Bitmap bitmap) {
        headimg.setImageBitmap(bitmap);
    }

    @Override
    public void setHeaderImage(String headimagepath, String headimgversion) {
        // The same drawable is passed for both fallback arguments; headimgversion travels with the
        // path into the loader.
        GlideUtils.with(this).loadIntoWithCircleRefresh(
                this, headimagepath, headimg, headimgversion,
                R.mipmap.me_user2, R.mipmap.me_user2);
    }

    @Override
    public void setNickName(String nickname) {
        nickname_tv.setText(nickname);
    }

    @Override
    public void toNext(String servertypes) {
        // The constant comes first, so a null servertypes opens the card screen instead of
        // throwing; only the exact string "O" shows the under-review toast.
        if ("O".equals(servertypes)) {//审核中
            Utility.ToastShowShort("您的卡片正在审核中");
        } else {
            MyCardActivity_.intent(this).start();
        }
    }

    void nickname_layout() {
        myPersonalInfomationPresenter.toUpdateNickName(mainLayout);
    }

    void headimg_layout() {
        // While App.isUserAgreeGrant is false the tap does nothing; pickImage checks the same flag
        // again before asking for a permission.
        if (App.isUserAgreeGrant) {
            pickImage();
        }
    }

    void basicInfo_layout() {
        BasicInfoActivity_.intent(this).start();
    }

    void professionInfo_layout() {
        ProfessionInfoActivity_.intent(this).start();
    }

    void myCard_layout() {
        myPersonalInfomationPresenter.skip(this);
    }

    void address_layout() {
        AddressManageActivity_.intent(this).start();
    }

    void exit_btn() {
        myPersonalInfomationPresenter.toExit(this);
    }

    private void pickImage() {
        // From Jelly Bean up the write-storage permission is checked first; when it is missing,
        // the selector is not opened on this tap and, if App.isUserAgreeGrant holds, a permission
        // request is made instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (App.isUserAgreeGrant) {
                    // 102 goes in as requestCode, and the rationale string is the text shown if
                    // the rationale dialog appears.
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.apply_permission_rationale), 102);
                }
            } else {
                // Configured for one picture with a camera entry, preselecting whatever Bimp.drr
                // holds, which onResult fills with the last result; request code 2 is what
                // MyPersonalInformationActivity_.onActivityResult routes to onResult.
                MultiImageSelector selector = MultiImageSelector.create(MyPersonalInformationActivity.this);
                // 是否显示拍摄图片
                selector.showCamera(true);
                // 最大可选择图片数量
                selector.count(9);
                // 是否可以多选 false多选 true单选
                selector.single();
                // 是否默认选择
                selector.origin(Bimp.drr);
                //requestCode 自定义值，onActivityResult方法会用到
                selector.start(MyPersonalInformationActivity.this, 2);
            }
        } else {
            // Below Jelly Bean no runtime check is made and the same selector setup opens at once.
            MultiImageSelector selector = MultiImageSelector.create(MyPersonalInformationActivity.this);
            // 是否显示拍摄图片
            selector.showCamera(true);
            // 最大可选择图片数量
            selector.count(9);
            // 是否可以多选 false多选 true单选
            selector.single();
            // 是否默认选择
            selector.origin(Bimp.drr);
            //requestCode 自定义值，onActivityResult方法会用到
            selector.start(MyPersonalInformationActivity.this, 2);
        }
    }

    /**
     * Splits on shouldShowRequestPermissionRationale: when true, the user has turned the request
     * down before, so instead of asking again it shows a dialog whose OK button opens the app's
     * permission settings page and whose cancel button just closes it. Otherwise it shows the top
     * explanation dialog and then sends the system request.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(MyPersonalInformationActivity.this).setTitle(R.string.apply_permission_dialog_title )
                    .setMessage(rationale)
                    .setPositiveButton(R.string.apply_permission_dialog_ok , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //点击确定则跳转到系统的APP设置页面
                            new PermissionPageUtils(MyPersonalInformationActivity.this).jumpPermissionPage();
                        }
                    })
                    .setNegativeButton(R.string.apply_permission_dialog_cancel , null).create().show();
        } else {
            // Shown before the system prompt so the explanation is on screen while the user
            // decides; onRequestPermissionsResult cancels it.
            showDetailRequirement();
            ArrayList<String> permissions = new ArrayList<String>();
            //如果没有获取权限，那么可以在这里：存入数组
            addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The list stays empty when addPermission finds the permission granted or a rationale
            // due, and then no request is sent.
            if (permissions.size() > 0) {//申请权限
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }

    }

    /**
     * Returns true without touching the list when the permission is already granted or a rationale
     * should be shown; only a denied permission with no rationale due is appended, and then it
     * returns false.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表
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

    /**
     * Resets the shared Bimp state (bitmaps, paths and max) before replacing Bimp.drr with the
     * selector's "select_result" list. A cancelled pick leaves Bimp untouched, and an empty or
     * missing list starts no crop.
     */
    void onResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Bimp.bmp.clear();
            Bimp.drr.clear();
            Bimp.max = 0;
            // 获取返回的图片列表
            Bimp.drr = data.getStringArrayListExtra("select_result");
            if (null != Bimp.drr && Bimp.drr.size() > 0) {
                // Only the first path is used, matching the single-pick setup in pickImage.
                beginCrop(Uri.fromFile(new File(Bimp.drr.get(0))));
            }
        }
    }

    void onCropResult(int resultCode, Intent data) {
        // Success and cancel both reach the presenter, since resultCode is passed on unfiltered.
        myPersonalInfomationPresenter.handleCrop(resultCode, data);
    }

    /**
     * Sends the picked image to the crop screen, writing into the presenter's temp directory under
     * a name built from the current time in milliseconds, e.g. 12345 gives faceImage_12345.JPEG.
     * asPng(false) asks for JPEG output, matching the extension. Any exception is printed and no
     * crop starts, so onCropResult is not reached for this pick.
     */
    private void beginCrop(Uri source) {
        try {
            String fileName = "faceImage_" + String.valueOf(System.currentTimeMillis()) + ".JPEG";
            File cropPicFile = new File(myPersonalInfomationPresenter.getmTempDir(), fileName);
            Uri destination = Uri.fromFile(cropPicFile);
            Crop crop = new Crop(source).output(destination);
            crop.setCropType(true).asPng(false).start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 详细说明对话框
     */
    AlertDialog dlg = null;

    /**
     * Builds a new dialog on each call and keeps it in dlg so onRequestPermissionsResult can close
     * it. The custom layout is set on the window after show(), because AlertDialog installs its
     * own content when first shown and would replace a layout set earlier.
     */
    private void showDetailRequirement() {
        dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialog_permissiongrant);
        // Width is the screen width less 20 dp, e.g. 1080 px at density 3 gives 1080 - 60 = 1020
        // px; height wraps the content.
        window.setLayout((int) (App.width - 20 * App.density), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        TextView tv_info = window.findViewById(R.id.tv_info);
        SpannableString msp = new SpannableString("该权限用于选择手机相册设置您的头像，请允许农企汇使用存储空间权限");
        tv_info.setText(msp);
        tv_info.setMovementMethod(
                LinkMovementMethod.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Closes the explanation dialog opened by showDetailRequirement before the request; a
        // screen made anew while the system prompt was open has none.
        if (dlg != null) {
            dlg.cancel();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
