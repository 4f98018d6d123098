/*
 * Generates random alphanumeric strings from a shared SecureRandom.
 */
package com.brabelor.library.modules.emchat.rtc.utils;

import java.security.SecureRandom;

/**
 * 通话工具类
 */
public class EaseCallKitUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 随机字符串（字母和数字），用作房间号、通话id
     */
    public static String getRandomString(int length) {
        // Each character is one of 62, so length 10 gives 62^10 possibilities; a negative length
        // throws from StringBuilder.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
