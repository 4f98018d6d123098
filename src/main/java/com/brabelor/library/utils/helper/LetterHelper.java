/*
 * Gives each column a pinyin-derived initial and then orders column lists alphabetically.
 * setInitialLetter strips punctuation and whitespace from the column name, turns its first
 * character into pinyin with HanziToPinyin, and stores both the full pinyin and a single A–Z or
 * "#" initial. sortData groups items by that initial, and sortByPinyin sorts by the stored pinyin,
 * so both depend on setInitialLetter having run on every item. Both sort methods synchronize on
 * the class, so they never run at the same time.
 */
package com.brabelor.library.utils.helper;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;
import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LetterHelper {

    public static void setInitialLetter(ColumnChildInfo contact) {
        // Returns "#" for an empty string or a leading digit; otherwise it returns the uppercased
        // pinyin of the first character alone, or "#" if no pinyin token comes back.
        class GetInitialLetter {
            String getLetter(String str) {
                if (TextUtils.isEmpty(str)) {
                    return "#";
                }
                // The lowercased copy is used only for the digit test; the pinyin lookup below
                // takes the first character of the original string.
                Character first = Character.valueOf(str.toLowerCase().charAt(0));//取第一个字符
                if (Character.isDigit(first)) {
                    return "#";//如果是数字的话也返回#
                }
                ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(str.substring(0, 1));
                String character;
                if (tokens != null && tokens.size() > 0 && tokens.get(0).target.length() > 0) {
                    character = tokens.get(0).target.toUpperCase();//转大写
                    return character;
                } else {//如果没取到值，返回#
                    return "#";
                }
            }
        }

        // A character class of ASCII and full-width punctuation plus whitespace, all removed
        // before the first character is chosen.
        String regex = "[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？\\s]";
        // The column name must be non-null, since replaceAll is called on it directly; the result
        // is never empty, so the substring below is safe.
        String string = new GetInitialLetter().getLetter(contact.getColumnName().replaceAll(regex, ""));
        contact.setFirstLetterPY(string);
        // 生成首字母
        String letter = string.substring(0, 1);
        letter = letter.toUpperCase();
        char cha = letter.charAt(0);
        // For example, pinyin "ZHANG" gives initial "Z", while a pinyin that starts outside A–Z
        // gives "#".
        if (cha >= 'A' && cha <= 'Z') {
            contact.setInitialLetter(letter);
        } else {
            contact.setInitialLetter("#");
        }
    }

    /**
     * Only ASCII letters count; an empty string throws from charAt(0).
     */
    public static boolean isLetter(String letter) {
        char newLetter = letter.charAt(0);
        if ((newLetter >= 'A' && newLetter <= 'Z') || (newLetter >= 'a' && newLetter <= 'z')) {
            return true;
        }
        return false;
    }

    /**
     * 先生成首字母，根据26字母排
     */
    public synchronized static List<ColumnChildInfo> sortData(List<ColumnChildInfo> data) {
        // Null and single-item lists come back unchanged; longer lists come back as a new list.
        if (data == null || data.size() < 2) {
            return data;
        }

        String[] indexStr = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

        List<ColumnChildInfo> sortList = new ArrayList<>();
        // Picks items in the order A to Z and then "#", keeping input order within each letter; an
        // item whose initial matches none of these 27, such as null, is left out.
        for (int j = 0; j < indexStr.length; j++) {
            for (int i = 0; i < data.size(); i++) {
                ColumnChildInfo contact = data.get(i);
                String letter = indexStr[j];
                String compareLetter = contact.getInitialLetter();
                if (letter.equalsIgnoreCase(compareLetter)) {
                    sortList.add(contact);
                }
            }
        }
        return sortList;
    }

    /**
     * 按拼音排序
     */
    public synchronized static void sortByPinyin(List<ColumnChildInfo> data) {
        // Sorts in place by plain String order of the stored pinyin, which must be non-null for
        // every item; items with equal pinyin keep their order, since Collections.sort is stable.
        Collections.sort(data, new Comparator<ColumnChildInfo>() {
            @Override
            public int compare(ColumnChildInfo lhs, ColumnChildInfo rhs) {
                return lhs.getFirstLetterPY().compareTo(rhs.getFirstLetterPY());
            }
        });
    }
}
