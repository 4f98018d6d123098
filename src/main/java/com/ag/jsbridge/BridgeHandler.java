/*
 * Native handler for a page call; replies to the page go through the given function.
 */
package com.ag.jsbridge;

/**
 * 处理网页调用的原生方法，function 用于回复网页
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
