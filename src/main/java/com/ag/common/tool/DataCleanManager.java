/*
 * Deletes the contents of the app's internal cache and every database the context lists. Cache
 * clearing recurses so each directory is emptied before it is deleted, while the cache directory
 * itself is kept.
 */
package com.ag.common.tool;

import android.content.Context;

import java.io.File;

/**
 * 清除应用数据
 */
public class DataCleanManager {

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除数据库 /data/data/包名/databases
     */
    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    private static void deleteFilesByDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Children are removed first because File.delete fails on a non-empty directory.
            // Failed deletes are ignored.
            if (file.isDirectory()) deleteFilesByDirectory(file);
            file.delete();
        }
    }
}
