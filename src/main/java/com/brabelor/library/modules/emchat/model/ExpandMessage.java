/*
 * Deprecated Serializable holder for a message's extra attributes: an int type and three strings
 * whose meaning depends on that type, as the field comments describe.
 */
package com.brabelor.library.modules.emchat.model;

import java.io.Serializable;

/**
 * 消息扩展属性
 */
@Deprecated
public class ExpandMessage  implements Serializable{
    /**
     * The field comments below use the same three categories as ExpandMessageType, but any int can
     * be stored here.
     */
    private int ex_type;
    /**
     * 发送名片，讨论组名称，患者足迹（姓名）
     */
    private String ex_name;
    /**
     * 发送名片，讨论组头像(图片），患者 足迹（性别）
     */
    private String ex_image;
    /**
     * 发送名片（个性说明），讨论组（提问的医生信息）,患者足迹（年龄）
     */
    private String ex_msg;

    public int getEx_type() {
        return ex_type;
    }

    public void setEx_type(int ex_type) {
        this.ex_type = ex_type;
    }

    public String getEx_image() {
        return ex_image;
    }

    public void setEx_image(String ex_image) {
        this.ex_image = ex_image;
    }

    public String getEx_name() {
        return ex_name;
    }

    public void setEx_name(String ex_name) {
        this.ex_name = ex_name;
    }

    public String getEx_msg() {
        return ex_msg;
    }

    public void setEx_msg(String ex_msg) {
        this.ex_msg = ex_msg;
    }
}
