/*
 * Lists the name of every entry in the EditVideo folder on external storage in a single-column
 * list through EditedVideoListAdapter, or shows a no-data text when there is none. GetFolders
 * creates the folder on first use, so the first run takes the empty case. Portrait is requested
 * only in onCreateView, not again on resume.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.star.pro.editor.MyWork.adapter.EditedVideoListAdapter;
import com.video.star.pro.editor.R;

import java.io.File;
import java.util.ArrayList;

public class VideoFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "VideoFragment";

    View rootView;

    /**
     * Built once, when the class loads, from the external storage root.
     */
    private static String EDITED_VIDEOS_URI =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/EditVideo/";

    /**
     * Replaced in onCreateView by the listing, and given to the adapter only when it is not empty.
     */
    private ArrayList<String> mListOfEditedVideos = new ArrayList<>();
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.videolayout, container, false);
        this.mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.mListOfEditedVideos = GetFolders(EDITED_VIDEOS_URI);
        TextView textView = this.rootView.findViewById(R.id.tv_no_data_present);
        if (!this.mListOfEditedVideos.isEmpty()) {
            initRecyclerView(this.rootView);
        } else {
            // The text is only ever made visible here; its starting state comes from the layout.
            textView.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }

    private void initRecyclerView(View view) {
        Log.d(TAG, "initRecyclerView: init recyclerview.");
        EditedVideoListAdapter mAdapter = new EditedVideoListAdapter(
                mContext, this.mListOfEditedVideos);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_edited_video_list);
        // LinearLayoutManager with a context gives a single vertical column, one entry per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns bare names for all entries, whatever the type, unsorted, in the order listFiles
     * gives them; the adapter gets no folder path from this class.
     */
    public ArrayList<String> GetFolders(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        File file = new File(str);
        // Creates the folder if it is absent, so listFiles reads a directory. A new folder, or one
        // that cannot be created or read, yields an empty list and the no-data text.
        file.mkdirs();
        File[] files = file.listFiles();
        if (files == null) {
            return arrayList;
        }
        for (File video : files) {
            arrayList.add(video.getName());
        }
        return arrayList;
    }

    public void onResume() {
        // Adds nothing to the base class, so no orientation is requested again here.
        super.onResume();
    }

    /**
     * Empty, and present only to meet the View.OnClickListener interface.
     */
    public void onClick(View view) {
    }
}
