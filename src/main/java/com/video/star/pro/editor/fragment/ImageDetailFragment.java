/*
 * Shows the entries of one folder, whose path arrives as the "imageuri" argument, in a two-column
 * staggered grid, or a no-data text when the listing is empty. GetFolders turns the listing into
 * bare names, and the adapter receives both those names and the folder path, so it can rebuild
 * full paths. In onResume the root view takes focus and handles a released back key by popping the
 * back stack by name.
 */
package com.video.star.pro.editor.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.video.star.pro.editor.MyWork.adapter.ExtractedImagesListAdapter;
import com.video.star.pro.editor.R;

import java.io.File;
import java.util.ArrayList;

public class ImageDetailFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "ImageDetailFragment";

    View rootView;

    private static String EXTRACTE_IMAGES_URI =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";

    /**
     * Replaced in onCreateView by the result of GetFolders.
     */
    private ArrayList<String> mListOfExtractedImages = new ArrayList<>();
    Context mContext;
    String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_extracted_images, container, false);
        this.mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The fragment must be created with arguments holding "imageuri". A missing bundle or key
        // throws here or in new File inside GetFolders.
        this.imageUrl = getArguments().getString("imageuri");
        this.mListOfExtractedImages = GetFolders(this.imageUrl);
        TextView textView = this.rootView.findViewById(R.id.tv_no_data_present);
        // The no-data text is only turned on here; any other visibility comes from the layout.
        if (!this.mListOfExtractedImages.isEmpty()) {
            initRecyclerView(this.rootView);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }

    private void initRecyclerView(View view) {
        Log.d(TAG, "initRecyclerView: init recyclerview.");
        ExtractedImagesListAdapter mAdapter = new ExtractedImagesListAdapter(
                mContext, this.mListOfExtractedImages,this.imageUrl);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_extracted_images_list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns names only, never full paths, for every entry, folders included and in no set order,
     * in the order listFiles gives them.
     */
    public ArrayList<String> GetFolders(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        File file = new File(str);
        // Creates the folder if it is missing, so listFiles has a directory to read. A new folder,
        // or one that cannot be created or read, yields an empty list and the no-data text.
        file.mkdirs();
        File[] files = file.listFiles();
        if (files == null) {
            return arrayList;
        }
        for (File image : files) {
            arrayList.add(image.getName());
        }
        return arrayList;
    }

    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The root view must be focusable and focused, or the key listener set below never gets
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-up event of back is taken, so one press pops once; every other
                // event returns false and goes on as usual.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                ImageDetailFragment.this.onBack();
                return true;
            }
        });
    }

    public void onBack() {
        // Pops every entry above the topmost one named "sipResultFragment", and that one too. If
        // no entry has that name, nothing is popped.
        getActivity().getSupportFragmentManager().popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Empty, and present only to meet the View.OnClickListener interface.
     */
    public void onClick(View view) {
    }
}
