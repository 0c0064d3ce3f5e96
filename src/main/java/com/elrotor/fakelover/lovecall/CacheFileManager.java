/*
 * Maps a URL to a file in the app's cache directory, creating the directory when it is absent. The
 * file is named by the decimal string of the URL's hashCode.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Context;

import java.io.File;

public final class CacheFileManager {
    private File cacheDir;

    public CacheFileManager(Context context) {
        try {
            this.cacheDir = new File(context.getCacheDir().getAbsolutePath());
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    public final File getFile(String url) {
        File imageFile = null;
        try {
            // URLs with equal hash codes share one file. A null url throws here, and the catch
            // leaves null to be returned.
            imageFile = new File(this.cacheDir, String.valueOf(url.hashCode()));
        } catch (Exception e) {
        }
        return imageFile;
    }
}
