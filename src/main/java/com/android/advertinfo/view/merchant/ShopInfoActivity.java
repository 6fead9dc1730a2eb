/*
 * Shows a shop's details from the ShopBean passed as an extra and sends taps to related screens:
 * the phone number to the dialer, the address to a map, and the licence, certificate images,
 * promotional video and shop picture to their own viewers. With no bean, the text views keep their
 * layout contents and every handler except the phone, back button and phone-number ones does
 * nothing. The certificate and video handlers check the stored URL text before starting their
 * screens and otherwise show a short toast.
 */
package com.android.advertinfo.view.merchant;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.bean.ShopBean;
import com.android.advertinfo.enlargepicture.ImagePagerActivity;
import com.android.advertinfo.utils.AndroidWorkaround;
import com.android.advertinfo.utils.GlideUtils;
import com.zhl.library.util.Utility;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.activity_shopinfo)
public class ShopInfoActivity extends BaseActivity {
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title_tv, shopinfo_intro_tv, shopinfo_type_tv, shopinfo_phon_tv,shopinfo_video_tv,
            shopinfo_address_tv, shopinfo_zizhi_tv, shopinfo_zzry_tv;
    @ViewById
    ImageView shopinfo_image;
    @Extra
    ShopBean bean;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow and default title are hidden; the shop name is shown in title_tv
            // instead.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        //不遮挡底部虚拟按键
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // With a null bean, neither the title nor init runs, so nothing is filled in.
        if(bean!=null){
            title_tv.setText(bean.shopname);
            init();
        }
    }

    private void init() {
        // The image is loaded from bean.shoplistpic, the same value the full-screen viewer later
        // receives from shopinfo_image.
        GlideUtils.with(ShopInfoActivity.this).loadIntoImage(bean.shoplistpic,shopinfo_image);
        shopinfo_intro_tv.setText(bean.content);
        shopinfo_type_tv.setText(bean.shopclassname);
        shopinfo_phon_tv.setText(bean.phone);
        shopinfo_address_tv.setText(bean.address);
    }

    @Click
    void shopinfo_phon_tv() {
        // The text is empty when the bean had no phone or was never filled in, and then no dial
        // screen opens.
        if(!TextUtils.isEmpty(shopinfo_phon_tv.getText()))
        call(shopinfo_phon_tv.getText().toString());
    }

    @Click
    void shopinfo_zizhi_tv() {
        if(bean!=null){
            ShopLicense_.intent(ShopInfoActivity.this).shopBean(bean).start();
        }
    }

    @Click
    void left_btn() {
        finish();
    }

    @Click
    void shopinfo_address_tv() {
        if(bean!=null){
            // The shop's lng and lat are passed as the route end point, together with its name.
            ShopMapActivity_.intent(ShopInfoActivity.this).endLongitude(bean.lng).endLatitude(bean.lat).shopname(bean.shopname).start();
        }
    }
    //打开拨号界面
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Click
    void shopinfo_zzry_tv() {
        if(bean!=null){
            // indexOf greater than 0 needs the extension somewhere after the first character:
            // "a.jpg" gives 1 and passes, while ".jpg" gives 0 and shows the toast.
            if(bean.detailpic.indexOf(".jpg") >0||bean.detailpic.indexOf(".png") >0||bean.detailpic.indexOf(".jpeg") >0){
                ShopZzRyPicture_.intent(ShopInfoActivity.this).shopBean(bean).start();
            }else {
                Utility.ToastShowShort("该企业未上传资质和荣誉证书");
            }
        }
    }

    @Click
    void shopinfo_video_tv() {
        if (bean == null) {
            return;
        }
        // The video URL is read from taxreg, and the same after-the-first-character rule applies
        // to ".mp4".
        if( bean.taxreg.toString().indexOf(".mp4")>0){
            Intent intent = new Intent(this, PlayVideoActivity.class);
            String videoPath=bean.taxreg.toString();//视频文件地址
            // The path goes out under the key held in UP_EXTRA_MESSAGE.
            intent.putExtra(UP_EXTRA_MESSAGE, videoPath);
            startActivity(intent);
        }else {
            Utility.ToastShowShort("该企业未上传宣传视频");
        }
    }

    public static String UP_EXTRA_MESSAGE = "UP_EXTRA_MESSAGE";//视频文件地址

    @Click
    void shopinfo_image() {
        if(bean!=null){
            ArrayList<String> list = new ArrayList<String>();//图片完整路径
            // The viewer gets a list of one URL, and index 0 opens on that single image.
            list.add(bean.shoplistpic.toString()  );
            Intent intent =new Intent(ShopInfoActivity.this,ImagePagerActivity.class);
            intent.putExtra("image_urls",list);
            intent.putExtra("image_index",0);
            startActivity(intent);
        }
    }


}
