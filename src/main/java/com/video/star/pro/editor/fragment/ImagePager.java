/*
 * Shows the strings in the static images list as pages of a ViewPager, through the my_image_slider
 * adapter. Some caller must set images before the view is created, as init reads its size and a
 * null list throws. The pager and page count are static, so every instance shares them. On resume
 * the root view takes focus, and a released back key pops one back stack entry.
 */
package com.video.star.pro.editor.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.video.star.pro.editor.MyWork.viewpager.my_image_slider;
import com.video.star.pro.editor.R;

import java.util.ArrayList;

public class ImagePager extends Fragment implements View.OnClickListener {

    View rootView;
    private static final String TAG = "ImageDetailFragment";
    private static ViewPager myviewpager;
    private static int NUM_PAGES = 0;
    /**
     * Public and static, so callers fill it before showing the pager. init reads it through this,
     * which still refers to the static field.
     */
    public static ArrayList<String> images;
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.my_imagepager, container, false);
        this.mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init(this.rootView);
        return this.rootView;
    }

    private void init(View view) {
        myviewpager = view.findViewById(R.id.Image_pager);
        // The adapter is given the list object itself, so it shows whatever images holds at that
        // moment.
        myviewpager.setAdapter(new my_image_slider(this.mContext, this.images));
        NUM_PAGES = this.images.size();
    }

    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Focus is needed so that the key listener below receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only key-up of back is handled, so one press pops once; other events return
                // false and pass on.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                ImagePager.this.onBack();
                return true;
            }
        });
    }

    public void onBack() {
        // Only the pager's own "sipResultFragment" entry is popped: an inclusive pop by that name
        // also takes every entry of that name right below it, ImageDetailFragment's too, and would
        // skip the folder's images.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onClick(View view) {
    }
}
