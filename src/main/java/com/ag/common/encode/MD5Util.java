/*
 * Hashes a string with MD5 and returns the 16-byte digest as a 32-character uppercase hex string,
 * or null if hashing throws.
 */
package com.ag.common.encode;

import java.security.MessageDigest;

public class MD5Util {

    private static final String TAG = "MD5Util";

    /**
     * 使用md5算法计算摘要，返回大写十六进制字符串
     */
    public static String getMD5String(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // on different platforms.
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, and & 0xf keeps only one
                // nibble, e.g. 0xAB (-85) gives 0xA then 0xB, written "AB".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
