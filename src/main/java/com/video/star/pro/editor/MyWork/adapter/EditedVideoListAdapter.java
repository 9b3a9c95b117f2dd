/*
 * Adapts a list of names to RecyclerView rows built from the platform's simple_list_item_1 layout.
 * Each bind sets that row's text1 view to the name at its position. Rows have no click handling.
 */
package com.video.star.pro.editor.MyWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One row for each edited video, showing its name.
 */
public class EditedVideoListAdapter extends RecyclerView.Adapter<EditedVideoListAdapter.ViewHolder> {

    Context mContext;
    private ArrayList<String> mNames;

    public EditedVideoListAdapter(Context context, ArrayList<String> names) {
        this.mContext = context;
        this.mNames = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder already found text1 once, so rebinding a recycled row only sets its text.
        holder.name.setText(this.mNames.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the count follows it, but rows redraw only after a
        // notify call.
        return this.mNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        ViewHolder(View view) {
            super(view);
            this.name = view.findViewById(android.R.id.text1);
        }
    }
}
