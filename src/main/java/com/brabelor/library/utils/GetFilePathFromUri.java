/*
 * Turns a Uri into a file path. File Uris return their path, content Uris are copied into a cache
 * file whose path is returned, and any other scheme returns getPath as is. A null context or Uri,
 * or any failed copy, yields null.
 */
package com.brabelor.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径（Android 10 及以上 content: 地址无法直接读路径，复制到应用缓存目录）
 */
public class GetFilePathFromUri {

    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return copyToCache(context, uri);
        }
        return uri.getPath();
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        // A failed name query is only logged; the fallback name below covers it.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name != null) {
            // Keeps only the last path segment, e.g. a/b/c.png becomes c.png.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            // Timestamp names always end in .jpg, whatever the content's type.
            name = System.currentTimeMillis() + ".jpg";
        }
        // Uses the external cache when available, otherwise the internal one; an existing file
        // with the same name is overwritten.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
