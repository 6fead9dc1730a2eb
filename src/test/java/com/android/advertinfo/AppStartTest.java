/*
 * Drives the app from the splash screen with Robolectric. The first test agrees in the consent
 * dialog, fires the video's prepared and completed callbacks by hand, follows the started intent
 * to the home screen and checks its tab texts. The second test uses the dialog's link and its
 * cancel button, checks the stored answers, and checks that the splash still moves on. Both tests
 * read the dialog shown during splash setup.
 */
package com.android.advertinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.SplashActivity_;
import com.android.advertinfo.view.webviewpage.Html5RegAgreement_;
import com.android.advertinfo.widget.FullScreenVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A1: the app's start, from the launcher to the home screen; prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromSplashThroughAgreementToHome() throws Exception {
        // This must come first: it clears the event bus and points server_url at a fresh backend
        // before any screen sends requests.
        Run.backend();
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getWindow().findViewById(R.id.btn_ok).performClick();
        assertEquals("YES", splash.getSharedPreferences("IsUserAgreeMentSPGrant", 0).getString("IsUserAgreeMentSPGrantkey", null));

        // the device's part: the splash video is prepared and plays to its end
        FullScreenVideoView video = splash.findViewById(R.id.videoview);
        // Prepared followed by completed is the order real playback reports. Completion is what
        // starts the next screen.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent home = Run.nextStarted(splash);
        assertEquals(HomeFragmentActivity_.class.getName(), home.getComponent().getClassName());

        HomeFragmentActivity_ activity = Robolectric.buildActivity(HomeFragmentActivity_.class, home).setup().get();
        // Home requests are answered on worker threads, so the main looper runs for three seconds
        // before the texts are read.
        Run.settle(3000);
        String shown = Run.texts(activity.getWindow().getDecorView());
        System.out.println("== the home screen shows ==\n" + shown);
        assertTrue(shown, shown.contains("首页") && shown.contains("我的"));
    }

    @Test
    public void cancelStoresNoGrantAndTheLinkOpensTheAgreement() throws Exception {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView info = agreement.getWindow().findViewById(R.id.tv_info);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        assertEquals(Html5RegAgreement_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        agreement.getWindow().findViewById(R.id.btn_cancel).performClick();
        assertEquals("NO", splash.getSharedPreferences("IsUserAgreeMentSPGrant", 0).getString("IsUserAgreeMentSPGrantkey", null));
        assertEquals("YES", splash.getSharedPreferences("IsReadAgreeMentSP", 0).getString("isreadagreementspkey", null));

        // a video that fails before it is prepared still moves on: the error dialog's button completes it
        FullScreenVideoView video = splash.findViewById(R.id.videoview);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // This test starts no backend, so the home screen is checked only through its intent and
        // never built.
        assertEquals(HomeFragmentActivity_.class.getName(), Run.nextStarted(splash).getComponent().getClassName());
    }
}
