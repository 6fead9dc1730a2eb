/*
 * Builds one of two pages from its "page" argument and passes user input to the host activity's
 * presenter. Page 0 collects four trimmed text fields for toNext. Page 1 lets the user pick one
 * image, starts a crop whose result returns to the activity, and later shows the cropped file
 * through showPicture, which the presenter calls.
 */
package com.android.advertinfo.view.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.advertinfo.R;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * One page of the card application: page 0 the identity form, page 1 the id card picture and submit.
 * The picture is picked here and cropped by the activity (Crop.REQUEST_CROP).
 */
public class CompleteInfoPageFragment extends Fragment {
    private static final String PAGE = "page";
    /**
     * The selector is started with this fragment, so the result arrives in this fragment's
     * onActivityResult under this code.
     */
    private static final int REQUEST_PICK = 3;
    private ImageView card_img;

    static CompleteInfoPageFragment newInstance(int page) {
        CompleteInfoPageFragment fragment = new CompleteInfoPageFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    private CompleteInfomationPresenter presenter() {
        // Casting the host means this fragment works only inside CompleteInformationActivity, and
        // that activity's presenter field must be set before any click.
        return ((CompleteInformationActivity) getActivity()).completeInfomationPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any page value other than 0 falls through to the picture page.
        if (getArguments().getInt(PAGE) == 0) {
            final View view = inflater.inflate(R.layout.fragment_complete_info, container, false);
            view.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter().toNext(text(view, R.id.name_edt), text(view, R.id.sex_edt),
                            text(view, R.id.cardno_edt), text(view, R.id.birthday_edt));
                }
            });
            return view;
        }
        View view = inflater.inflate(R.layout.fragment_complete_picture, container, false);
        card_img = view.findViewById(R.id.card_img);
        view.findViewById(R.id.pick_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count(1) together with single() limits the pick to one image, which is why only
                // the first returned path is used.
                MultiImageSelector.create(getActivity()).showCamera(true).count(1).single()
                        .start(CompleteInfoPageFragment.this, REQUEST_PICK);
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter().submit();
            }
        });
        return view;
    }

    private static String text(View page, int id) {
        // The value is trimmed, so input made only of spaces becomes empty and fails the
        // presenter's required-field check.
        return ((EditText) page.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (paths != null && !paths.isEmpty()) {
                // The timestamped name gives each crop a new file in the cache directory;
                // asPng(false) keeps the written format in line with the .JPEG name.
                File out = new File(getActivity().getCacheDir(), "card_" + System.currentTimeMillis() + ".JPEG");
                new Crop(Uri.fromFile(new File(paths.get(0)))).output(Uri.fromFile(out)).asPng(false).start(getActivity());
            }
        }
    }

    void showPicture(Uri picture) {
        // Decodes the file at the URI's path, so the URI must be a file URI like the crop output
        // built above; card_img exists only on page 1.
        card_img.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
    }
}
