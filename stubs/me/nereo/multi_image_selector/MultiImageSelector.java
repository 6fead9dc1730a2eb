// Stand-in for the multi-image-selector library: builds the picker intent; the picker
// (MultiImageSelectorActivity) hands back the chosen paths under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** The stand-in has no camera; the flag is taken and ignored. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** The stand-in picks one picture per call; count, single and origin are taken and ignored. */
    public MultiImageSelector count(int count) {
        return this;
    }

    public MultiImageSelector single() {
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public void start(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MultiImageSelectorActivity.class), requestCode);
    }
}
