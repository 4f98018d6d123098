/*
 * Pairs each shared-content kind with its string code; getType returns that code, for example "3"
 * for LinkUrl.
 */
package com.brabelor.library.model.share;

/**
 * 分享内容类型
 */
public enum ShareType {

    Word("0"),       //文字
    Image("1"),      //图片
    ImageText("2"),  //图文
    LinkUrl("3");    //链接

    private String type;

    ShareType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
