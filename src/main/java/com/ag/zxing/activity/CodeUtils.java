/*
 * Decodes QR codes and a fixed set of barcode formats from an image file with ZXing and reports
 * the outcome through AnalyzeCallback. analyzeBitmap first loads the file downsampled so its
 * longer side comes to about MAX_DECODE_SIZE. It then binarizes the pixels and tries each listed
 * format. The class also writes the layout id that CaptureFragment reads from its arguments, and
 * keeps a light flag in static state.
 */
package com.ag.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 二维码/条形码识别
 */
public class CodeUtils {

    /**
     * Argument key shared with CaptureFragment.onCreateView, which reads the layout id back under
     * this name.
     */
    public static final String LAYOUT_ID = "layout_id";

    // 图片最长边，超过时缩小后识别
    private static final int MAX_DECODE_SIZE = 1024;

    private static boolean sLightEnable;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * 设置扫码界面使用的布局
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        // A null fragment or a layout id of -1 leaves the fragment's arguments unchanged. A 0 is
        // still stored and makes CaptureFragment fall back to an empty FrameLayout.
        if (captureFragment == null || layoutId == -1) return;
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * 闪光灯开关（本机无相机时仅记录状态）
     */
    public static void isLightEnable(boolean isEnable) {
        sLightEnable = isEnable;
    }

    /**
     * 识别图片文件中的二维码或条形码
     */
    public static void analyzeBitmap(String path, AnalyzeCallback callback) {
        // An empty path or an unreadable file gives a null bitmap, which skips decoding and ends
        // in onAnalyzeFailed.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : decodeSampledBitmap(path);
        String text = bitmap == null ? null : decode(bitmap);
        // Loading and decoding run even when callback is null; the result is then dropped.
        if (callback == null) return;
        if (text != null) {
            // The callback receives the downsampled bitmap, not the full-size image.
            callback.onAnalyzeSuccess(bitmap, text);
        } else {
            callback.onAnalyzeFailed();
        }
    }

    private static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels; on a decode
        // error both are -1, and sample stays 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Worked example: for a 4000x3000 image, 4000/1 and 4000/2 are over 1024, but 4000/4 =
        // 1000 is not, so sample is 4 and the bitmap loads at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 识别图片，失败返回null
     */
    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000x750 bitmap needs 750000 ints, about 3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only these six formats are tried; a code in any other format ends as a failure.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A));
        // TRY_HARDER spends more time searching the image in exchange for finding harder-to-read
        // codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            // MultiFormatReader signals that no listed format could be read with
            // NotFoundException, which maps to null here.
            return null;
        }
    }
}
