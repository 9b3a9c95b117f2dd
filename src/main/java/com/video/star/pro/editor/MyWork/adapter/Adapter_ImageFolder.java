/*
 * Backs a RecyclerView with a list of files: each bound row inflates item_image, casts its root to
 * ImageView and shows the file decoded to a bitmap. Taps go to the OnItemClickListener. The
 * context, list and listener are package-visible fields, so a subclass in this package can fill
 * the list and set itself as listener after the super constructor has run, as
 * ExtractedImagesListAdapter does.
 */
package com.video.star.pro.editor.MyWork.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.star.pro.editor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One tile for each file, showing its image. A tap hands the tile and its position to the listener.
 */
public class Adapter_ImageFolder extends RecyclerView.Adapter<Adapter_ImageFolder.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    Context mContext;
    /**
     * Kept by reference, not copied, so later changes to the caller's list show up only after a
     * notify call.
     */
    ArrayList<File> mFiles;
    OnItemClickListener mListener;

    public Adapter_ImageFolder(Context context, ArrayList<File> files, OnItemClickListener listener) {
        this.mContext = context;
        this.mFiles = files;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(this.mFiles.get(position).getPath()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind, so it follows the
                // item if rows have moved since.
                Adapter_ImageFolder.this.mListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mFiles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }
}
