/*
 * Creates ConversationPresenter instances with their two tab colors resolved from a Context.
 * getInstance_ returns a new presenter on every call, and rebind swaps the Context and resolves
 * the colors again.
 */
package com.android.advertinfo.view.mainfragment;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.android.advertinfo.R;

public final class ConversationPresenter_
    extends ConversationPresenter
{

    private Context context_;

    private ConversationPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ConversationPresenter_ getInstance_(Context context) {
        return new ConversationPresenter_(context);
    }

    private void init_() {
        red = ContextCompat.getColor(context_, R.color.red);
        biaoti = ContextCompat.getColor(context_, R.color.biaoti);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
