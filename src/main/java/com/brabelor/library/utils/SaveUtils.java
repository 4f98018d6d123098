/*
 * Saves images into the MediaStore external images collection. Both public methods first insert a
 * row through insertImage, then write bytes to the returned Uri, and they delete the row when
 * writing fails. saveBitmapToAlbum compresses at JPEG quality 100, while saveImgFileToAlbum copies
 * the file's bytes unchanged under its own name.
 */
package com.brabelor.library.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保存图片到系统相册
 */
public class SaveUtils {

    /**
     * 把图片以 JPEG 写入相册，成功返回 true；bitmap 为空返回 false
     */
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        Uri uri = insertImage(context, System.currentTimeMillis() + ".jpg");
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the stream is null, compress returns false or an exception was thrown.
        context.getContentResolver().delete(uri, null, null);
        return false;
    }

    /**
     * 把已有的图片文件复制进相册（如拍照的照片）
     */
    public static boolean saveImgFileToAlbum(Context context, String imgPath) {
        if (context == null || TextUtils.isEmpty(imgPath)) {
            return false;
        }
        File file = new File(imgPath);
        if (!file.exists()) {
            return false;
        }
        // The file keeps its own name, and insertImage labels it image/jpeg whatever its format.
        Uri uri = insertImage(context, file.getName());
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                context.getContentResolver().delete(uri, null, null);
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }

    private static Uri insertImage(Context context, String displayName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is in seconds, so milliseconds are divided by 1000, e.g. 12345 ms gives 12.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        ContentResolver resolver = context.getContentResolver();
        // Returns null if the provider refuses the insert; both callers then return false.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
