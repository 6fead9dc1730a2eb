// Stand-in for the ShareSDK social-share SDK: initSDK hands the context to MobSDK; share passes the text to the system share sheet.
package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

public class ShareSDK {
    public static void initSDK(Context context) {
        MobSDK.init(context);
    }

    /** Hands the text to the system share sheet (the Mine tab's share row). */
    public static void share(Context context, String title, String text) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain").putExtra(android.content.Intent.EXTRA_SUBJECT, title)
                .putExtra(android.content.Intent.EXTRA_TEXT, text);
        context.startActivity(android.content.Intent.createChooser(send, title));
    }
}
