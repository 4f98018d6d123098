/*
 * Generic response envelope holding the server's Code, Message, Data and Immsgs with getters and
 * setters. Field names keep the capitalised form of those keys, and the caller chooses Data's type
 * through T.
 */
package com.ag.common.http.model;

import java.util.List;

/**
 * 服务端统一返回格式：Code 大于0为成功，Message 为提示，Data 为数据，
 * Immsgs 为需要随结果转发的IM消息
 */
public class CommonJson<T> {

    private int Code;
    private String Message;
    private T Data;
    private List<String> Immsgs;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public List<String> getImmsgs() {
        return Immsgs;
    }

    public void setImmsgs(List<String> immsgs) {
        Immsgs = immsgs;
    }
}
