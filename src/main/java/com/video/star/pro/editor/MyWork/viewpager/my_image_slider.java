/*
 * Supplies ViewPager pages from a list of image paths. instantiateItem inflates image_full, casts
 * its root to ImageView, decodes the path into it, adds it to the container and returns the view
 * itself as the page key. isViewFromObject relies on that by comparing identity, and destroyItem
 * removes the same view.
 */
package com.video.star.pro.editor.MyWork.viewpager;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.video.star.pro.editor.R;

import java.util.ArrayList;

/**
 * One page for each path, showing that image.
 */
public class my_image_slider extends PagerAdapter {

    Context mContext;
    private ArrayList<String> mPaths;

    public my_image_slider(Context context, ArrayList<String> paths) {
        this.mContext = context;
        this.mPaths = paths;
    }

    @Override
    public int getCount() {
        return this.mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(this.mContext).inflate(R.layout.image_full, container, false);
        // Decoded again each time a page is instantiated; an undecodable path gives a null bitmap
        // and a blank page.
        imageView.setImageBitmap(BitmapFactory.decodeFile(this.mPaths.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
