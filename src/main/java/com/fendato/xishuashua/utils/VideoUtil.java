package com.fendato.xishuashua.utils;

import android.content.Context;

import java.io.File;

/**
 * Working folders for compressed media.
 */
public class VideoUtil {

    /**
     * The folder subDir under the app's external cache (internal cache without external
     * storage), created when missing.
     */
    public static String getTrimmedVideoDir(Context context, String subDir) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }
}
