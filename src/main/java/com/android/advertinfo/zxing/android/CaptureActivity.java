package com.android.advertinfo.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * QR scanner. The camera is a device: each frame it films is handed to decodeFrame, and the
 * first frame holding a QR code ends the scan with its text under "result".
 */
@EActivity(R.layout.activity_title_text)
public class CaptureActivity extends BaseActivity {
    @ViewById
    TextView title_tv;
    @ViewById
    TextView content_tv;

    @AfterViews
    void afterViews() {
        title_tv.setText("扫一扫");
        content_tv.setText("将二维码放入框内，即可自动扫描");
    }

    /**
     * Returns false when the frame holds no readable QR code, so the next frame is tried.
     */
    public boolean decodeFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
            Intent data = new Intent();
            data.putExtra("result", text);
            setResult(RESULT_OK, data);
            finish();
            return true;
        } catch (ReaderException e) {
            return false;
        }
    }

    @Click(R.id.left_btn)
    void left_btn() {
        finish();
    }
}
