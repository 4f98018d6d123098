/*
 * Turns a few common HTML entities back into their characters.
 */
package com.ag.common.pattern;

/**
 * html 文本处理
 */
public class HtmlRegexpUtil {

    /**
     * 还原被转义的html字符，使标签可被显示
     */
    public static String geTrueHtml(String html) {
        if (html == null) return "";
        // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return html.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
