/*
 * Deprecated list of extension message categories, each bound to a fixed int code from 1 to 3 and
 * read through getTypeValue.
 */
package com.brabelor.library.modules.emchat.model;

/**
 * 消息扩展属性类型
 */
@Deprecated
public enum ExpandMessageType {

    Card(1),            //发送名片(姓名，个性说明，头像）
    Consultation(2),    //发起的讨论组(讨论组名称，讨论组头像，提问的医生信息)
    PatientRecord(3);    //患者足迹

    private int type;

    ExpandMessageType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }
}
