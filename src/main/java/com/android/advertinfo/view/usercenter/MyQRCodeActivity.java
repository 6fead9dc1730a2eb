/*
 * Shows two QR codes for the current user, each holding a short prefix plus the AES-encrypted user
 * id, drawn at 300 by 300 with the launcher icon bitmap passed to QRCodeUtil; the second is drawn
 * in blue. afterViews sets up the toolbar, progress state, storage directory and image sizes
 * before calling init, which either ends the progress state or shows an empty-state message if any
 * step throws.
 */
package com.android.advertinfo.view.usercenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.entities.UserInfoEntity;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.zxing.encode.QRCodeUtil;
import com.zhl.library.handler.Logger;
import com.zhl.library.util.AES;

import java.io.File;

public class MyQRCodeActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title_tv;
    ImageView qr_img, qr_img2;
    LinearLayout mainLayout;
    /**
     * Assigned by MyQRCodeActivity_.init_ before super.onCreate, so init can read userid.
     */
    UserInfoEntity userInfoEntity;
    private String filePath;
    private File mTempDir;

    void afterViews() {
        inflater = getLayoutInflater();
        // mainLayout is handed to the progress helper before startProgress below uses it.
        setProgrssLayout(mainLayout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);//设置左侧是否有返回
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title_tv.setText("我的二维码");
        //判断机型是否有导航栏
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            //activity全屏显示，且设置背景的高度不包含（被）虚拟按键的高度
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        mTempDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/image");
        if (!mTempDir.exists()) {
            mTempDir.mkdirs();
        }
        filePath = Environment.getExternalStorageDirectory().getPath()
                + "/" + getString(R.string.app_name) + "/image/" + "downQR.png";
        startProgress();
        // Each code's height is the screen width less 200 dp, e.g. 1080 px at density 3 gives 1080
        // - 600 = 480 px; the width matches the parent.
        int qrcodewidthandheight = App.width - (int) (App.density * 200);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, qrcodewidthandheight);
        qr_img.setLayoutParams(params);
        qr_img2.setLayoutParams(params);
        // Runs after the progress state starts, so init can end it or replace it with the failure
        // message.
        init();
    }

    private void init() {
        String userid = userInfoEntity.userid;
        Logger.getLogger("RCode").i(userid);
        try {
            // "UTF8" is an accepted Java alias of UTF-8; the id is encrypted again for each code,
            // and the two codes differ in prefix and colour.
            String qrcodeContent = "1&&" + AES.getInstance().encrypt(userid.getBytes("UTF8"));
            Bitmap qr_bitmap = QRCodeUtil.createQRImage(qrcodeContent, 300, 300,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            qr_img.setImageBitmap(qr_bitmap);

            qrcodeContent = "3&&" + AES.getInstance().encrypt(userid.getBytes("UTF8"));
            Bitmap qr_bitmap2 = QRCodeUtil.createQRImage(qrcodeContent, 300, 300, Color.BLUE,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            qr_img2.setImageBitmap(qr_bitmap2);

            endProgress();
        } catch (Exception e) {
            // Any exception from encoding, encryption or drawing lands here, replacing the
            // progress state with the failure message.
            showEmpty("获取二维码失败");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    void left_btn() {
        finish();
    }

}
