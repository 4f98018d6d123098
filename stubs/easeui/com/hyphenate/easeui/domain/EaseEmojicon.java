// Stand-in for EaseUI's EaseEmojicon (no matching artifact): one expression: its icon and the text it stands for in a message.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    public enum Type {
        /** a small icon inside the text */
        NORMAL,
        /** a big picture sent as its own message */
        BIG_EXPRESSION
    }

    private final int icon;
    private final String emojiText;
    private final Type type;

    public EaseEmojicon(int icon, String emojiText) {
        this(icon, emojiText, Type.NORMAL);
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
