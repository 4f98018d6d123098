/*
 * Encodes strings to Base64 over their UTF-8 bytes; NO_WRAP keeps the result on one line, and a
 * null input returns null.
 */
package com.ag.common.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 编码工具
 */
public class AGEncryptUtil {

    /**
     * UTF-8 字符串转 Base64（不换行）
     */
    public static String encryptBASE64(String value) {
        if (value == null) return null;
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
