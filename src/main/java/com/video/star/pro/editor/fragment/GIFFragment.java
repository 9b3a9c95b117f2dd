/*
 * Lists the .jpg, .jpeg, .png and .gif files of one public external folder in a two-column grid,
 * and on a tap offers a dialog to open the image in an OpenImage fragment or send it through the
 * system share chooser. onCreateView hands all the work to initViews. It empties both lists, fills
 * al_my_photos from the folder, and copies it into Share.al_my_photos_photo, the list the adapter
 * shows and the click handlers index by position. A missing, unreadable or empty folder hides the
 * grid and shows the no-data text instead. Portrait is requested on create and again on resume.
 */
package com.video.star.pro.editor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.star.pro.editor.MyWork.adapter.Adapter_ImageFolder;
import com.video.star.pro.editor.R;
import com.video.star.pro.editor.activity.MyworkActivity;
import com.video.star.pro.editor.share.DisplayMetricsHandler;
import com.video.star.pro.editor.share.Share;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

public class GIFFragment extends Fragment {

    View rootView;

    private File[] allFiles;
    TextView nodatafound;
    /**
     * Static, so every instance and any other class shares this list; initViews clears it before
     * each fill.
     */
    public static ArrayList<File> al_my_photos = new ArrayList<>();
    Context mContext;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    Dialog dialog;
    private static final String TAG = "TAG";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.gifimage, container, false);
        this.mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews(this.rootView);
        return this.rootView;
    }

    private void initViews(View view) {
        this.nodatafound = view.findViewById(R.id.nodatafound);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.recyclerViewLayoutManager = new GridLayoutManager(this.mContext, 2);
        this.recyclerView.setLayoutManager(this.recyclerViewLayoutManager);
        // Both lists are emptied first; rebuilding the view without this would add each file a
        // second time to the shared lists.
        al_my_photos.clear();
        Share.al_my_photos_photo.clear();
        File file = Environment.getExternalStoragePublicDirectory("/PictureVideoMaker/ExtractGif/");
        if (file.exists()) {
            this.allFiles = file.listFiles(new FilenameFilter() {
                public boolean accept(File file, String str) {
                    // The suffix test is case-sensitive, so "a.gif" passes while "A.GIF" and
                    // "a.JPG" are left out.
                    return str.endsWith(".jpg") || str.endsWith(".jpeg") || str.endsWith(".png") || str.endsWith(".gif");
                }
            });
            // listFiles returns null when the folder cannot be read.
            if (this.allFiles != null && this.allFiles.length > 0) {
                for (File image : this.allFiles) {
                    al_my_photos.add(image);
                }
                Collections.sort(al_my_photos, Collections.reverseOrder());
                Share.al_my_photos_photo.addAll(al_my_photos);
                Collections.reverse(Share.al_my_photos_photo);
                // The adapter shows Share.al_my_photos_photo, so the position passed to
                // onItemClick indexes that list, not al_my_photos.
                Adapter_ImageFolder adapter_ImageFolder = new Adapter_ImageFolder(this.mContext, Share.al_my_photos_photo, new Adapter_ImageFolder.OnItemClickListener() {
                    public void onItemClick(View view, int i) {
                        // A final copy of the position, so the two button listeners below can read
                        // it after this method returns.
                        final int clickedPosition = i;
                        try {
                            // A new dialog is made on every tap and kept in the field, which the
                            // button handlers use to dismiss it.
                            GIFFragment.this.dialog = new Dialog(GIFFragment.this.mContext);
                            // The title is dropped here, as this has to be requested before
                            // setContentView.
                            GIFFragment.this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            GIFFragment.this.dialog.setContentView(R.layout.dlg_share);
                            // The width is the value of DisplayMetricsHandler.getScreenWidth()
                            // minus 50, and the height wraps the dialog's content.
                            GIFFragment.this.dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
                            GIFFragment.this.dialog.setCancelable(true);
                            // Back still closes the dialog, because it stays cancelable, but a
                            // touch outside it does not.
                            GIFFragment.this.dialog.setCanceledOnTouchOutside(false);
                            GIFFragment.this.dialog.show();
                            TextView openButton = GIFFragment.this.dialog.findViewById(R.id.open);
                            TextView shareButton = GIFFragment.this.dialog.findViewById(R.id.share);
                            openButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    Log.e(GIFFragment.TAG, "onClick:item ---- >  " + Uri.fromFile(Share.al_my_photos_photo.get(clickedPosition)));
                                    OpenImage openImage = new OpenImage();
                                    Bundle bundle = new Bundle();
                                    // String.valueOf on a File gives its path, so "imageuri"
                                    // carries a file path.
                                    bundle.putString("imageuri", String.valueOf(Share.al_my_photos_photo.get(clickedPosition)));
                                    openImage.setArguments(bundle);
                                    // The host activity must be a MyworkActivity. This cast runs
                                    // when the button is clicked, so the try around the dialog
                                    // setup does not cover it.
                                    FragmentTransaction beginTransaction = ((MyworkActivity) GIFFragment.this.mContext).getSupportFragmentManager().beginTransaction();
                                    // The transaction is named "sipResultFragment", the name that
                                    // ImageDetailFragment.onBack pops by.
                                    beginTransaction.addToBackStack("sipResultFragment");
                                    beginTransaction.replace(R.id.container_body, openImage);
                                    beginTransaction.commit();
                                    GIFFragment.this.dialog.dismiss();
                                }
                            });
                            shareButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_SUBJECT, GIFFragment.this.getResources().getString(R.string.app_name));
                                        intent.setType("image/*");
                                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(Share.al_my_photos_photo.get(clickedPosition)));
                                        GIFFragment.this.startActivity(Intent.createChooser(intent, "Share Picture"));
                                        GIFFragment.this.dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // An exception while building or showing the dialog ends the tap here.
                            e.getMessage();
                        }
                    }
                });
                this.recyclerView.setAdapter(adapter_ImageFolder);
                // Returning skips the no-data branch below, which runs only when the grid was not
                // filled.
                return;
            }
        }
        // This is reached when the folder is missing, cannot be read or holds no image.
        this.recyclerView.setVisibility(View.GONE);
        this.nodatafound.setVisibility(View.VISIBLE);
    }

    /**
     * Portrait is requested again here, so the lock is reapplied whenever the fragment returns to
     * the foreground.
     */
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
