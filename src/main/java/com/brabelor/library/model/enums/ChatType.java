/*
 * Numbers three chat kinds 1 to 3 through getChatValue, one above each ordinal, so Doctor gives 2.
 */
package com.brabelor.library.model.enums;

/**
 * 会话类型
 */
public enum ChatType {

    Suffer(1),     //患者单聊
    Doctor(2),     //医生单聊
    GroupChat(3);  //群聊

    private int type;

    ChatType(int type) {
        this.type = type;
    }

    public int getChatValue() {
        return type;
    }
}
