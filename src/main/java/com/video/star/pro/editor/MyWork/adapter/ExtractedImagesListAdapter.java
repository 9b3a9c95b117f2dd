/*
 * Specializes Adapter_ImageFolder for one folder: the constructor turns each name into a File
 * under that folder and registers the adapter as its own click listener. A tap, at any position,
 * publishes every file path to ImagePager's static images list and then shows the pager with a
 * back-stack entry.
 */
package com.video.star.pro.editor.MyWork.adapter;

import android.content.Context;
import android.view.View;

import com.video.star.pro.editor.activity.MyworkActivity;
import com.video.star.pro.editor.fragment.ImagePager;

import java.io.File;
import java.util.ArrayList;

/**
 * One tile for each image of a folder. A tap opens ImagePager on all of the folder's images.
 */
public class ExtractedImagesListAdapter extends Adapter_ImageFolder implements Adapter_ImageFolder.OnItemClickListener {

    public ExtractedImagesListAdapter(Context context, ArrayList<String> names, String folder) {
        super(context, new ArrayList<File>(), null);
        for (String name : names) {
            this.mFiles.add(new File(folder, name));
        }
        // Set here because this cannot be passed to the super constructor call.
        this.mListener = this;
    }

    public void onItemClick(View view, int i) {
        ArrayList<String> images = new ArrayList<>();
        for (File file : this.mFiles) {
            images.add(file.getPath());
        }
        // The tapped position is not used; the pager gets the whole folder in list order.
        ImagePager.images = images;
        ((MyworkActivity) this.mContext).show(new ImagePager(), "sipResultFragment");
    }
}
