/*
 * File helpers: one lists the image file names in a directory, and the other writes a Bitmap as a
 * JPEG under a directory of external storage and reports its path.
 */
package com.ag.common.file;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class AGFile {

    /**
     * 目录下的 jpg/jpeg/png 文件名，目录不存在返回null
     */
    public static List<String> getJpgsFile(File dir) {
        if (dir == null) return null;
        // Extensions are matched case-insensitively, so a name ending in .PNG is included.
        String[] names = dir.list((d, name) -> {
            String n = name.toLowerCase();
            return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
        });
        // File.list also returns null when dir is not a directory or cannot be read.
        if (names == null) return null;
        List<String> list = new ArrayList<>();
        for (String name : names) list.add(name);
        return list;
    }

    /**
     * 图片以jpg保存到外部存储的 dirName 目录，返回文件路径，失败返回空字符串
     */
    public static String saveBitmap(String dirName, Bitmap bitmap) {
        if (bitmap == null) return "";
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists() && !dir.mkdirs()) return "";
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // target the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream on both the success and
            // failure paths.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
