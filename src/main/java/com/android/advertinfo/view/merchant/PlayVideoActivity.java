/*
 * Full-screen player for one video. The url string handed in under
 * ShopVideoFragment.UP_EXTRA_MESSAGE is parsed into a Uri and given to the VideoView, which gets a
 * MediaController for pause and seek and starts at once. The toolbar's left button closes the
 * screen.
 */
package com.android.advertinfo.view.merchant;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;

/**
 * Plays the video whose url comes under UP_EXTRA_MESSAGE.
 */
public class PlayVideoActivity extends BaseActivity {

    VideoView videoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.title_tv)).setText("视频播放");
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        videoview = findViewById(R.id.videoview);
        videoview.setMediaController(new MediaController(this));
        videoview.setVideoURI(Uri.parse(getIntent().getStringExtra(ShopVideoFragment.UP_EXTRA_MESSAGE)));
        videoview.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the VideoView's player when the screen is destroyed, so
        // sound does not carry on after finish.
        videoview.stopPlayback();
    }
}
