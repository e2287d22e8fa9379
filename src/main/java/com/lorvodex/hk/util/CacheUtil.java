/*
 * Empties the app cache directory depth first. Each subdirectory is emptied before it is deleted,
 * because File.delete fails on a non-empty directory.
 */
package com.lorvodex.hk.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's cached files.
 */
public class CacheUtil {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory, and failed deletes are ignored.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }
}
