/*
 * Lists every entry of the ExtractVideoImages folder on external storage and, for each, builds the
 * path of an image file inside it. Both lists go to a two-column staggered grid adapter.
 * GetFolders fills the returned names and the imgArray field in the same loop, so index i of one
 * matches index i of the other. An empty listing shows the no-data text instead of building the
 * grid.
 */
package com.video.star.pro.editor.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.video.star.pro.editor.MyWork.adapter.ExtractedImagesFolderListAdapter;
import com.video.star.pro.editor.R;

import java.io.File;
import java.util.ArrayList;

public class ImageFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "ImageFragment";

    View rootView;

    /**
     * Built once, when the class loads, from the external storage root.
     */
    private static final String EXTRACTE_IMAGES_URI =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";

    private ArrayList<String> mListOfExtractedImages = new ArrayList<>();
    Context mContext;
    /**
     * The same list object is handed to the adapter. GetFolders clears and refills it in place
     * rather than replacing it.
     */
    ArrayList<String> imgArray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.imagelayout, container, false);
        this.mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.mListOfExtractedImages = GetFolders(EXTRACTE_IMAGES_URI);
        TextView textView = this.rootView.findViewById(R.id.tv_no_data_present);
        if (!this.mListOfExtractedImages.isEmpty()) {
            initRecyclerView(this.rootView);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }

    private void initRecyclerView(View view) {
        Log.d(TAG, "initRecyclerView: init recyclerview.");
        ExtractedImagesFolderListAdapter mAdapter = new ExtractedImagesFolderListAdapter(
                mContext, this.mListOfExtractedImages,this.imgArray);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_extracted_images_list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each call refills imgArray, so that it matches the names of this listing.
     */
    public ArrayList<String> GetFolders(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        File file = new File(str);
        // A missing folder is created first, so a fresh install lists an empty directory and shows
        // the no-data text.
        file.mkdirs();
        // Cleared before listing, so a null listing returns with imgArray empty too, matching the
        // empty list of names.
        this.imgArray.clear();
        File[] files = file.listFiles();
        // A folder that cannot be created or read lists nothing.
        if (files == null) {
            return arrayList;
        }
        for (File file2 : files) {
            arrayList.add(file2.getName());
            // imgArray stays index-aligned with the returned names. For example, entry "clip1"
            // maps to EXTRACTE_IMAGES_URI + "clip1/extracted_image001.jpg".
            this.imgArray.add(EXTRACTE_IMAGES_URI + file2.getName() + "/extracted_image001.jpg");
        }
        Log.e("TAG", "GetFolders:--> " + this.imgArray.toString());
        return arrayList;
    }

    /**
     * Only reapplies portrait, so the grid is built just once, in onCreateView, and is not
     * refreshed on resume.
     */
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onClick(View view) {
    }
}
