/*
 * Image helpers: decoding a raw resource into a Drawable, resolving a file or content Uri to a
 * file path, and decoding a Base64 string into a Bitmap. Input that cannot be read comes back as
 * null.
 */
package com.ag.common.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 读取资源图片（如 raw 下的背景图）为 Drawable，按 RGB_565 解码以省内存
     */
    public static Drawable getImageBackground(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves memory but
        // drops transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        try (InputStream is = context.getResources().openRawResource(resId)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uri 转为文件路径，取不到返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // A content Uri is resolved by querying the media DATA column, and only the first row
            // is read. Any other scheme falls through to null.
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A missing column gives null.
                    return index < 0 ? null : cursor.getString(index);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Base64 字符串转图片，可带 data:image/...;base64, 前缀
     */
    public static Bitmap stringtoBitmap(String string) {
        if (TextUtils.isEmpty(string)) return null;
        try {
            // Skips everything up to and including base64, (7 characters), keeping only the
            // encoded data; without that marker the whole string is decoded.
            int comma = string.indexOf("base64,");
            String data = comma >= 0 ? string.substring(comma + 7) : string;
            // Invalid Base64 throws IllegalArgumentException, which is caught below; valid bytes
            // that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
