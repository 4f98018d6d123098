/*
 * Wraps an HTML fragment in an html/body/paragraph shell styled with word-break:break-all, after
 * turning each "&#34;" entity into a literal double quote.
 */
package com.brabelor.library.utils;

public class YSSWebView {

  public static String replaceHtml(String html) {
    /**
     * 需要添加的html头
     */
    StringBuffer headHtml = new StringBuffer(
      "<html><body><p style=\"word-break:break-all;\">");
    StringBuffer footHtml = new StringBuffer("</P></body></html>");
    html = html.replace("&#34;", "\"");
    return headHtml.append(html).append(footHtml).toString();
  }
}
