/*
 * Reads each phone entry from the device contacts into a map from normalised number to display
 * name. Whitespace and hyphens are removed and a leading +86 is dropped, so "+86 138-1234-5678"
 * becomes "13812345678". When one number appears twice, the later row's name wins. A
 * SecurityException yields whatever was collected so far.
 */
package com.ag.common.provider;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录
 */
public class AGContacts {

    /**
     * 通讯录中的手机号与姓名，号码去掉空格、横线及+86
     */
    public static Map<String, String> getMobileMaps(Context context) {
        Map<String, String> map = new HashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            if (cursor == null) return map;
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null) continue;
                number = number.replaceAll("[\\s-]", "");
                if (number.startsWith("+86")) number = number.substring(3);
                map.put(number, name);
            }
        } catch (SecurityException e) {
            // 未授权读取通讯录
        }
        return map;
    }
}
