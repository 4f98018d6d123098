// Stand-in for the Hyphenate IM SDK's HanziToPinyin (native SDK not rebuilt): splits text into tokens; a Chinese character's target is
// the first letter of its pinyin, found by the Chinese collator's order against the first character of each initial.
package com.hyphenate.util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

public class HanziToPinyin {
    /** The first character (in pinyin order) of each initial below */
    private static final String FIRST_CHARS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private static HanziToPinyin sInstance;
    private final Collator mCollator = Collator.getInstance(Locale.CHINA);

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The original text */
        public String source;
        /** Latin text as it is; for a Chinese character, the first letter of its pinyin */
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) sInstance = new HanziToPinyin();
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) return tokens;
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch < 0x80) {
                if (ch == ' ') flushLatin(tokens, latin);
                else latin.append(ch);
                continue;
            }
            flushLatin(tokens, latin);
            String source = String.valueOf(ch);
            String initial = initialOf(ch);
            tokens.add(initial == null ? new Token(Token.UNKNOWN, source, source) : new Token(Token.PINYIN, source, initial));
        }
        flushLatin(tokens, latin);
        return tokens;
    }

    private static void flushLatin(ArrayList<Token> tokens, StringBuilder latin) {
        if (latin.length() == 0) return;
        tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        latin.setLength(0);
    }

    /** The pinyin initial of a CJK character, or null for anything else */
    private String initialOf(char ch) {
        if (ch < 0x4E00 || ch > 0x9FFF) return null;
        String s = String.valueOf(ch);
        if (mCollator.compare(s, FIRST_CHARS.substring(0, 1)) < 0) return null;
        int i = INITIALS.length() - 1;
        while (i > 0 && mCollator.compare(s, FIRST_CHARS.substring(i, i + 1)) < 0) i--;
        return INITIALS.substring(i, i + 1);
    }
}
