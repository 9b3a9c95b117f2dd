/*
 * Inflates image_full, casts its root to ImageView and sets the bitmap decoded from the path in
 * the "imageuri" argument. The fragment must be created with arguments, because getArguments() is
 * dereferenced directly.
 */
package com.video.star.pro.editor.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.video.star.pro.editor.R;

/**
 * Shows the image whose path comes in the "imageuri" argument.
 */
public class OpenImage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.image_full, container, false);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("imageuri")));
        return imageView;
    }
}
