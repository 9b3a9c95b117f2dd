/*
 * Adapts two parallel lists, folder names and preview image paths, to item_folder tiles. Index i
 * of both lists must describe the same folder, and previews must be at least as long as names,
 * because the count comes from names alone. On a tap it builds the folder's path from the name,
 * passes it to a new ImageDetailFragment as the "imageuri" argument, and asks the hosting
 * MyworkActivity to show it with a back-stack entry.
 */
package com.video.star.pro.editor.MyWork.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.star.pro.editor.R;
import com.video.star.pro.editor.activity.MyworkActivity;
import com.video.star.pro.editor.fragment.ImageDetailFragment;

import java.util.ArrayList;

/**
 * One tile for each folder of frames, with its name and its preview. A tap opens the folder in
 * ImageDetailFragment.
 */
public class ExtractedImagesFolderListAdapter extends RecyclerView.Adapter<ExtractedImagesFolderListAdapter.ViewHolder> {

    Context mContext;
    private ArrayList<String> mNames;
    private ArrayList<String> mPreviews;

    public ExtractedImagesFolderListAdapter(Context context, ArrayList<String> names, ArrayList<String> previews) {
        this.mContext = context;
        this.mNames = names;
        this.mPreviews = previews;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures the name bound now; a recycled holder gets a fresh
        // listener on its next bind.
        final String name = this.mNames.get(position);
        holder.name.setText(name);
        // A preview path that cannot be decoded gives a null bitmap, which leaves the tile's image
        // empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(this.mPreviews.get(position)));
        // The context must be a MyworkActivity, because the tap casts it to reach show.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
                Bundle bundle = new Bundle();
                // The path comes from a fixed folder under external storage plus the name, not
                // from the preview path, so each name must be a direct child of
                // ExtractVideoImages.
                bundle.putString("imageuri", Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/" + name);
                imageDetailFragment.setArguments(bundle);
                // ImageDetailFragment.onBack pops through this name, back to the folders.
                ((MyworkActivity) ExtractedImagesFolderListAdapter.this.mContext).show(imageDetailFragment, "sipResultFragment");
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView image;

        ViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.name);
            this.image = view.findViewById(R.id.image);
        }
    }
}
