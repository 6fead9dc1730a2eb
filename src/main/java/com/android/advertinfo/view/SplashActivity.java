/*
 * Plays a video from the app's own resources full screen as the splash screen. Until the user has
 * answered the consent dialog, it shows that dialog and waits to set up the location service and
 * the map and share SDKs. Once the agreement flag is stored, later launches set them up right
 * away. When the clip ends or fails, onCompletion attaches SplashPresenter and calls initData. The
 * presenter calls back into toMainActivity, which waits for the stored agreement flag, pauses,
 * opens the next screen and finishes. Pause and resume save and restore the playback position.
 */
package com.android.advertinfo.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.ShareSDK;

import com.android.advertinfo.R;
import com.android.advertinfo.application.App;
import com.android.advertinfo.base.BaseActivity;
import com.android.advertinfo.locationutils.LocationService;
import com.android.advertinfo.view.login.LoginActivity_;
import com.android.advertinfo.view.webviewpage.Html5RegAgreement_;
import com.android.advertinfo.widget.FullScreenVideoView;
import com.baidu.mapapi.SDKInitializer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ViewById;

/**
 * The activity is its own MediaPlayer listener, so the video's start, failure and end all come
 * back here. The end of the video is what starts navigation.
 */
public class SplashActivity extends BaseActivity implements SplashContract.View, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    @ViewById(R.id.videoview)
    FullScreenVideoView mVideoView;
    @Bean(SplashPresenter.class)
    SplashPresenter splashPresenter;
    @ViewById(R.id.placeholder)
    ImageView placeholder;

    /**
     * Set by onPause. onResume restores the saved position only when this is true, so the first
     * resume after creation does not seek.
     */
    private boolean mHasPaused;
    /**
     * Position in milliseconds from getCurrentPosition at the last pause. For example, 1500 seeks
     * back 1.5 s into the clip on resume.
     */
    private int mVideoPosition;

    @TargetApi(Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //将windowBackground设置成透明。防止出现灰色背景
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices skip it and keep
        // the default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //如果是刘海屏则允许内容覆盖到刘海区域
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        //全屏展示
        getWindow().setAttributes(layoutParams);
        // Reads the current flags and ORs in hide-navigation and fullscreen, so flags already set
        // on the decor view are kept.
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    @AfterViews
    void afterViews() {
        // Resets the pause state whenever views are bound, so a new instance starts with no saved
        // position.
        mHasPaused = false;
        mVideoPosition = 0;
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        //设置VideoView播放结束时监听
        // Set before playback, so a video that fails to prepare still moves on through the
        // error dialog's completion.
        mVideoView.setOnCompletionListener(this);
        // Builds an android.resource URI from this package name and a numeric resource id, so the
        // clip is read from the APK itself.
        String uriPath = "android.resource://" + getPackageName() + "/2131689474"; //路径：项目包名URI地址
        mVideoView.setVideoPath(uriPath); //设置播放地址

        // While the agreement flag is not YES, SDK setup is left to the dialog's accept button.
        // Once the flag is set, later launches set up the same three services here.
        if (!ReadSPAgreeMent()) {
            showLeftlAlert();
        } else {
            ((App) getApplication()).locationService = new LocationService(getApplicationContext());
            SDKInitializer.initialize(getApplicationContext());
            ShareSDK.initSDK(this);
        }
    }

    /**
     * 等到用户已阅读协议后才会往下执行
     */
    @Override
    public void toMainActivity(final int mode) {
        // Polls the stored flag every 100 ms and leaves only when it reads YES. Both dialog
        // buttons write it, so declining also lets navigation go on. The calling thread is blocked
        // meanwhile.
        while (true) {
            if (ReadSPAgreeMent()) {
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // A further fixed 2.3 s pause after the flag check, before leaving the splash screen.
        try {
            Thread.sleep(2300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Mode 1 opens the home activity, and modes 2 and 3 both open login. Any other value
        // starts nothing but still finishes this activity.
        if (1 == mode) {
            HomeFragmentActivity_.intent(this).start();
        } else if (2 == mode) {
            LoginActivity_.intent(this).start();
        } else if (3 == mode) {
            LoginActivity_.intent(this).start();
        }
        // overridePendingTransition is called right after finish, so the slide animations apply to
        // this exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Returning false leaves the error unhandled, so MediaPlayer goes on to onCompletion and the
     * presenter still runs.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * The presenter is attached here rather than in afterViews, so initData and its call back to
     * toMainActivity run only after playback ends or fails.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        splashPresenter.attachView(this);
        splashPresenter.initData();
    }

    /**
     * Rewinds to 0 before starting, so a newly prepared clip plays from its beginning.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        //视频准备好后，显示占位视图
        placeholder.setVisibility(View.VISIBLE);
        if (mVideoView != null) {
            //让VideoView获取焦点
            mVideoView.requestFocus();
            mVideoView.seekTo(0);
            mVideoView.start();   //开始播放视频
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a pause: it seeks to the position saved in onPause and resumes. On the
        // first onResume after creation mHasPaused is still false, so nothing happens.
        if (mHasPaused) {
            if (mVideoView != null) {
                mVideoView.seekTo(mVideoPosition);
                mVideoView.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            //记录当前的播放位置:
            mVideoPosition = mVideoView.getCurrentPosition();
        }
        // Set even when the view is null, so the next onResume attempts a restore.
        mHasPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            //释放VideoView视频播放资源:
            mVideoView.stopPlayback();
        }
    }

    /**
     * Builds the consent dialog. Only one of its two buttons can close it, and each records the
     * agreement flag before dismissing.
     */
    private void showLeftlAlert() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        //在get（）前，必须先show（）
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(false); //* 点击Dialog外部区域不关闭Dialog
        window.setContentView(R.layout.dialog_agreement);
        // Width is the screen width minus 20 density units. For example, 1080 px at density 3
        // gives 1080 - 60 = 1020 px.
        window.setLayout((int) (App.width - 20 * App.density), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置窗口高度为包裹内容
        TextView tv_info = window.findViewById(R.id.tv_info);

        SpannableString spanableInfo = new SpannableString("感谢您信任并使用农企汇APP！农企汇团队十分重视您的隐私和个人信息保护。在您使用农企汇APP提供的服务前，请您务必认真阅读《隐私政策和用户协议》全部条款。您同意并接受全部协议条款后，农企汇APP才能竭诚为您服务。农企汇APP会根据您使用服务的具体功能来手机使用信息(可能会涉及地理位置、设备等相关信息)。未经您授权，农企汇APP不会向任何第三方提供您的信息。");

        // The clickable span and the colour span below cover the same range, 61 to 72, so only the
        // highlighted text opens the agreement page. Editing the message means moving both ranges
        // together.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Html5RegAgreement_.intent(SplashActivity.this)
                        .start();
            }
        }, 61, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //*设置部分文字点击事件

        spanableInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 61, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //*设置部分文字颜色
        tv_info.setText(spanableInfo);
        tv_info.setMovementMethod(LinkMovementMethod.getInstance());//* 开始响应点击事件


        Button btn_ok = window.findViewById(R.id.btn_ok);
        // Accept sets up the services before writing the flags, so by the time toMainActivity sees
        // YES they are ready. The grant is stored as YES.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((App) getApplication()).locationService = new LocationService(getApplicationContext());
                SDKInitializer.initialize(getApplicationContext());
                ShareSDK.initSDK(SplashActivity.this);
                //写SP
                WriteSPAgreeMent();
                WriteSPAgreeMent_Grant("YES");
                dlg.dismiss();
            }
        });

        (window.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            // Decline writes the same read flag, which releases toMainActivity, but stores the
            // grant as NO and skips SDK setup.
            @Override
            public void onClick(View v) {
                WriteSPAgreeMent();
                WriteSPAgreeMent_Grant("NO");
                dlg.dismiss();
            }
        });
        // Blocks the back key as well, alongside setCanceledOnTouchOutside, so the buttons are the
        // only way out.
        dlg.setCancelable(false);
    }


    /**
     * apply updates the in-memory value at once and writes to disk in the background, so the next
     * ReadSPAgreeMent already sees YES.
     */
    public void WriteSPAgreeMent() {
        SharedPreferences sharedPreferences = getSharedPreferences("IsReadAgreeMentSP", Context.MODE_PRIVATE);//私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString("isreadagreementspkey", "YES");
        editor.apply();
    }

    /**
     * True only when the stored string is exactly YES. With nothing stored, the default NO gives
     * false, as on a first launch.
     */
    public boolean ReadSPAgreeMent() {
        SharedPreferences sharedPreferences = getSharedPreferences("IsReadAgreeMentSP", Context.MODE_PRIVATE);
        String yestonoData = sharedPreferences.getString("isreadagreementspkey", "NO");
        if (yestonoData.equals("YES")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the user's choice in a separate preferences file and leaves the read flag alone. The
     * buttons pass YES or NO.
     */
    public void WriteSPAgreeMent_Grant(String isyesno) {
        SharedPreferences sharedPreferences = getSharedPreferences("IsUserAgreeMentSPGrant", Context.MODE_PRIVATE);//私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString("IsUserAgreeMentSPGrantkey", isyesno);
        editor.apply();
    }
}
