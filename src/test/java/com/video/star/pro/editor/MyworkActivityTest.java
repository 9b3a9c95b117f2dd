/*
 * Drives MyworkActivity under Robolectric, with a real folder under target serving as external
 * storage. Each test writes files there, starts the activity, taps views, presses back and reads
 * what the fragments show. Every action ends by idling the main looper, so fragment commits and
 * layout have run before the next assertion. Test images are single-color, so the top-left pixel
 * of a shown bitmap tells which file was decoded.
 */
package com.video.star.pro.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.star.pro.editor.activity.MyworkActivity;
import com.video.star.pro.editor.fragment.GIFFragment;
import com.video.star.pro.editor.fragment.ImageDetailFragment;
import com.video.star.pro.editor.fragment.ImageFragment;
import com.video.star.pro.editor.fragment.ImagePager;
import com.video.star.pro.editor.fragment.OpenImage;
import com.video.star.pro.editor.fragment.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Native graphics mode makes Bitmap.compress and BitmapFactory really encode and decode pixels,
 * which the color checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyworkActivityTest {

    /** One folder for the whole run: the fragments keep its path in static fields. */
    private static final File STORAGE = new File("target/storage").getAbsoluteFile();
    /**
     * Relative to STORAGE, and the same folder the folder adapter rebuilds from external storage
     * when a tile is tapped.
     */
    private static final String FRAMES = "PictureVideoMaker/ExtractVideoImages/";
    /** A 1x1 GIF whose one pixel is pure red. */
    private static final byte[] RED_GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xFF, 0, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    @Before
    public void setUp() {
        // Only the contents change between tests; the folder path stays the same for the whole
        // run.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // Removes everything the activity reads, so each test starts with no videos, frame folders
        // or GIFs.
        delete(new File(STORAGE, "PictureVideoMaker"));
    }

    @Test
    public void startsOnVideosAndEachTabShowsItsList() {
        // The activity checks the video tab on first creation, so VideoFragment is already in
        // container_body.
        MyworkActivity activity = start();
        assertTrue(shown(activity) instanceof VideoFragment);
        tap(activity.findViewById(R.id.tab_image));
        assertTrue(shown(activity) instanceof ImageFragment);
        tap(activity.findViewById(R.id.tab_gif));
        assertTrue(shown(activity) instanceof GIFFragment);
        tap(activity.findViewById(R.id.tab_video));
        assertTrue(shown(activity) instanceof VideoFragment);
    }

    @Test
    public void videosTabListsEditedVideosByNameOrNoData() throws Exception {
        // A file where the folder should be: it can be neither created nor listed.
        File folder = file("PictureVideoMaker/EditVideo", new byte[0]);
        // The blocked folder yields an empty list, so no rows are created and the no-data text
        // stays visible.
        MyworkActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_present).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_edited_video_list)).getChildCount());

        // Deleting the file frees the path, so file() can create the real folder with two videos
        // in it.
        folder.delete();
        file("PictureVideoMaker/EditVideo/a.mp4", new byte[0]);
        file("PictureVideoMaker/EditVideo/b.mp4", new byte[0]);
        // A tab tap pops the back stack and replaces the fragment, so switching away and back
        // builds a new VideoFragment that reads the folder again.
        tap(activity.findViewById(R.id.tab_gif));
        tap(activity.findViewById(R.id.tab_video));
        RecyclerView list = activity.findViewById(R.id.rv_edited_video_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        // Sorted because directory listing order is not fixed; only the set of names is checked.
        names.sort(null);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data_present).getVisibility());
    }

    @Test
    public void frameFoldersShowPreviewsAndOpenIntoTheirImages() throws Exception {
        // clip2 holds two frames, and the assertion expects its preview to be BLUE, the color of
        // its first image.
        image(FRAMES + "clip1/extracted_image001.jpg", Color.RED);
        image(FRAMES + "clip2/extracted_image001.jpg", Color.BLUE);
        image(FRAMES + "clip2/extracted_image002.jpg", Color.GREEN);
        MyworkActivity activity = start();
        tap(activity.findViewById(R.id.tab_image));
        // Keyed by name so the checks do not depend on the order in which folders were listed.
        Map<String, View> tiles = tiles(activity);
        assertEquals(Map.of("clip1", Color.RED, "clip2", Color.BLUE), previews(tiles));

        // The tap opens ImageDetailFragment with a back-stack entry, so a later back returns to
        // the folder list.
        tap(tiles.get("clip2"));
        assertTrue(shown(activity) instanceof ImageDetailFragment);
        RecyclerView images = activity.findViewById(R.id.rv_extracted_images_list);
        assertEquals(2, images.getChildCount());
        // Compared as a set because the two images may come in either order.
        assertEquals(Set.of(Color.BLUE, Color.GREEN), Set.of(color(images.getChildAt(0)), color(images.getChildAt(1))));

        // The folders change while one is open: back lists them, each with its own preview.
        delete(new File(STORAGE, FRAMES + "clip1"));
        // clip1 is gone and clip3 is new, so the assertion after back shows the list is read again
        // rather than restored.
        image(FRAMES + "clip3/extracted_image001.jpg", Color.GREEN);
        back(activity);
        assertTrue(shown(activity) instanceof ImageFragment);
        assertEquals(Map.of("clip2", Color.BLUE, "clip3", Color.GREEN), previews(tiles(activity)));
    }

    @Test
    public void emptyFramesAndEmptyFolderShowNoData() throws Exception {
        // setUp removed the frames folder, so the image tab starts with nothing to list.
        MyworkActivity activity = start();
        tap(activity.findViewById(R.id.tab_image));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_present).getVisibility());

        // A file where the folder should be cannot be listed.
        delete(new File(STORAGE, FRAMES));
        // File drops the trailing slash of FRAMES, so this writes a plain file named
        // ExtractVideoImages where the folder would be.
        file(FRAMES, new byte[0]);
        // Switching tabs forces ImageFragment to be rebuilt and read the storage again.
        tap(activity.findViewById(R.id.tab_video));
        tap(activity.findViewById(R.id.tab_image));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_present).getVisibility());

        delete(new File(STORAGE, FRAMES));
        // One empty subfolder gives one tile, and opening it has no images to list.
        new File(STORAGE, FRAMES + "empty").mkdirs();
        tap(activity.findViewById(R.id.tab_video));
        tap(activity.findViewById(R.id.tab_image));
        // The folder list and the image list share the id rv_extracted_images_list, so this finds
        // the folder tiles.
        tap(((RecyclerView) activity.findViewById(R.id.rv_extracted_images_list)).getChildAt(0));
        assertTrue(shown(activity) instanceof ImageDetailFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_present).getVisibility());

        // A stray file among the folders opens as one with no images.
        back(activity);
        // Back relists while "empty" is still a folder, so its tile remains after the folder is
        // replaced by a file of the same name, and tapping it opens a path that is not a
        // directory.
        delete(new File(STORAGE, FRAMES + "empty"));
        file(FRAMES + "empty", new byte[0]);
        tap(((RecyclerView) activity.findViewById(R.id.rv_extracted_images_list)).getChildAt(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_present).getVisibility());
    }

    @Test
    public void imageOpensPagerOverTheFolderInOrder() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        Map<String, Integer> colorOf = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            // Names run from extracted_image000 to 002; the map later finds each page's expected
            // color by file name.
            colorOf.put("extracted_image00" + i + ".jpg", colors[i]);
            image(FRAMES + "clip/extracted_image00" + i + ".jpg", colors[i]);
        }
        MyworkActivity activity = start();
        tap(activity.findViewById(R.id.tab_image));
        // Opens the only folder, then taps its second image; the pager still receives all three.
        tap(((RecyclerView) activity.findViewById(R.id.rv_extracted_images_list)).getChildAt(0));
        tap(((RecyclerView) activity.findViewById(R.id.rv_extracted_images_list)).getChildAt(1));
        assertTrue(shown(activity) instanceof ImagePager);

        ViewPager pager = activity.findViewById(R.id.Image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // With the default offscreen limit of one, moving to the middle page without animation
        // keeps pages 0, 1 and 2 attached, which the child count check relies on.
        pager.setCurrentItem(1, false);
        idle();
        // The folder's order, as ImageDetailFragment lists it; a page lies one pager width on.
        String[] names = new File(STORAGE, FRAMES + "clip").list();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Child order in a ViewPager need not match page order, so the index comes from the
            // page's left edge: a page at left 2 × width is page 2 and should show names[2].
            assertEquals((int) colorOf.get(names[page.getLeft() / pager.getWidth()]), color(page));
        }
        assertEquals(3, pager.getChildCount());

        // ImagePager was shown with a back-stack name, so back returns to the image list.
        back(activity);
        assertTrue(shown(activity) instanceof ImageDetailFragment);
    }

    @Test
    public void gifTabListsImagesAndGifsInOrderOrNoData() throws Exception {
        MyworkActivity activity = start();
        tap(activity.findViewById(R.id.tab_gif));
        // With no ExtractGif folder, the empty view shows and the grid is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());

        // A file where the folder should be exists but cannot be listed.
        File folder = file("PictureVideoMaker/ExtractGif", new byte[0]);
        tap(activity.findViewById(R.id.tab_video));
        tap(activity.findViewById(R.id.tab_gif));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());

        // Deleting the blocking file lets file() create the real folder.
        folder.delete();
        file("PictureVideoMaker/ExtractGif/a.gif", RED_GIF);
        image("PictureVideoMaker/ExtractGif/b.png", Color.BLUE);
        // A GIF, a PNG and a text file: two tiles are expected, so the text file gets none, and
        // the order checked is a before b.
        file("PictureVideoMaker/ExtractGif/c.txt", new byte[0]);
        tap(activity.findViewById(R.id.tab_video));
        tap(activity.findViewById(R.id.tab_gif));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getChildCount());
        assertEquals(Color.RED, color(grid.getChildAt(0)));
        assertEquals(Color.BLUE, color(grid.getChildAt(1)));
        assertEquals(View.GONE, activity.findViewById(R.id.nodatafound).getVisibility());
    }

    @Test
    public void gifDialogSharesOrOpensTheFile() throws Exception {
        File png = image("PictureVideoMaker/ExtractGif/b.png", Color.BLUE);
        MyworkActivity activity = start();
        tap(activity.findViewById(R.id.tab_gif));
        // The PNG is the only listed file, so the first tile is it; the tap opens a dialog whose
        // share and open buttons are found by id.
        tap(((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share));
        // Robolectric records started intents instead of launching them, so the chooser can be
        // inspected here.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("My Work", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // A second tap opens a fresh dialog; choosing open must close it and show OpenImage
        // decoding the same blue PNG.
        tap(((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.open));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Fragment open = shown(activity);
        assertTrue(open instanceof OpenImage);
        assertEquals(Color.BLUE, color(open.getView()));
    }

    private static MyworkActivity start() {
        MyworkActivity activity = Robolectric.setupActivity(MyworkActivity.class);
        // setupActivity runs the lifecycle up to resume, but commit() is asynchronous, so the
        // looper is idled to apply the first fragment transaction.
        idle();
        return activity;
    }

    private static Fragment shown(MyworkActivity activity) {
        // Whatever fragment currently occupies container_body, or null if none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** The frame folders' tiles by name. */
    private static Map<String, View> tiles(MyworkActivity activity) {
        RecyclerView folders = activity.findViewById(R.id.rv_extracted_images_list);
        Map<String, View> tiles = new HashMap<>();
        for (int i = 0; i < folders.getChildCount(); i++) {
            View tile = folders.getChildAt(i);
            tiles.put(((TextView) tile.findViewById(R.id.name)).getText().toString(), tile);
        }
        return tiles;
    }

    private static Map<String, Integer> previews(Map<String, View> tiles) {
        Map<String, Integer> previews = new HashMap<>();
        // Each tile's preview color is read from its R.id.image view.
        tiles.forEach((name, tile) -> previews.put(name, color(tile.findViewById(R.id.image))));
        return previews;
    }

    private static void tap(View view) {
        // For a tab this checks the radio button, which fires onCheckedChanged; for a tile it runs
        // the adapter's click listener.
        view.performClick();
        idle();
    }

    private static void back(MyworkActivity activity) {
        // The activity acts on back at key up after a tracked key down, so both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, including fragment commits and layout
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(View imageView) {
        // The image is a single color, so pixel (0, 0) is enough to identify it.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static File file(String path, byte[] bytes) throws Exception {
        File file = new File(STORAGE, path);
        // Parent folders are created as needed; an existing file at the path is truncated and
        // overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static File image(String path, int color) throws Exception {
        // A 4×4 bitmap of one color saved as lossless PNG, so decoding returns exactly that color.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Called first only to create the parent folders; the stream below then rewrites the file.
        File file = file(path, new byte[0]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // failed deletes are ignored.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }
}
