/*
 * Runs as a plain Java program. main stores the folder argument in the "storage" system property,
 * runs the show test through JUnit so the Robolectric runner sets up the Android environment,
 * prints every failure trace and exits with 0 on success or 1 otherwise. The test reads the
 * property back, because the runner does not receive main's arguments, points external storage at
 * that folder, starts the activity and draws its decor view into a bitmap of the same size.
 */
package com.video.star.pro.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.video.star.pro.editor.activity.MyworkActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command, the host's part alone: starts MyworkActivity under Robolectric with the
 * folder given as external storage, and writes a PNG of its screen to target/mywork.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // args[0] must be present; without it an exception is thrown before any test runs.
        System.setProperty("storage", new File(args[0]).getAbsolutePath());
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("storage")).toPath());
        MyworkActivity activity = Robolectric.setupActivity(MyworkActivity.class);
        View screen = activity.getWindow().getDecorView();
        // The size comes from the layout done during setupActivity; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/mywork.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }
}
