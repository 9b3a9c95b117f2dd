package com.video.star.pro.editor;

import android.os.Environment;
import android.system.ErrnoException;
import android.system.OsConstants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLinux;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Part of the host: where Robolectric's file handling differs from Android's, these make it do as
 * Android does. robolectric.properties names them.
 */
public class HostShadows {

    /**
     * Robolectric resolves a public directory against a temporary folder of its own, so that an
     * absolute type such as "/PictureVideoMaker/ExtractGif/" lands at the file system's root, and it
     * creates the folder. Android names it under external storage and creates nothing.
     */
    @Implements(Environment.class)
    public static class Storage extends ShadowEnvironment {

        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(getExternalStorageDirectory(), type);
        }
    }

    /**
     * Robolectric opens a file for reading and writing whatever the flags say, so reading a missing
     * file, as BitmapFactory.decodeFile does, creates it empty. Android fails with ENOENT.
     */
    @Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
    public static class Files extends ShadowLinux {

        @Implementation
        protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
            if ((flags & OsConstants.O_ACCMODE) == OsConstants.O_RDONLY && !new File(path).exists()) {
                throw new ErrnoException("open", OsConstants.ENOENT);
            }
            return super.open(path, flags, mode);
        }
    }
}
