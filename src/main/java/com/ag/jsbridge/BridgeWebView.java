package com.ag.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 可与网页互相调用的 WebView。
 * 网页调用 WebViewJavascriptBridge.callHandler(name, data, callback) 时把消息放入队列并跳转 yy://，
 * 原生再取回队列，按 name 交给注册的 BridgeHandler，回复经 callback 返回网页。
 */
public class BridgeWebView extends WebView {

    /**
     * Prefix shared with the injected script; the client treats every URL starting with it as
     * bridge traffic.
     */
    static final String SCHEME = "yy://";
    /**
     * Because this also starts with SCHEME, the client must test for it first.
     */
    static final String RETURN_DATA = SCHEME + "return/_fetchQueue/";

    // 注入网页的桥接脚本
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],handlers={},callbacks={},uid=1;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,callback){var msg={handlerName:name,data:data};"
            + "if(callback){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=callback;msg.callbackId=id;}"
            + "queue.push(msg);frame.src='" + SCHEME + "__QUEUE_MESSAGE__/';},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='" + RETURN_DATA + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(s){var msg=JSON.parse(s);"
            + "var cb=callbacks[msg.responseId];if(cb){delete callbacks[msg.responseId];cb(msg.responseData);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    /**
     * Keyed by handler name; registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> mMessageHandlers = new HashMap<>();
    private BridgeHandler mDefaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored rather than stored.
        if (handler != null) mMessageHandlers.put(handlerName, handler);
    }

    /**
     * 处理没有注册名称的调用
     */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    /**
     * 让网页交出待处理的消息队列
     */
    void flushMessageQueue() {
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    /**
     * 解析网页交回的消息队列并分发
     */
    void handlerReturnData(String url) {
        // Strips the prefix, then URL-decodes to reverse encodeURIComponent; e.g. a suffix of
        // "%5B%5D" becomes "[]", which dispatches nothing.
        String json = Uri.decode(url.substring(RETURN_DATA.length()));
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONArray messages = new JSONArray(json);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject msg = messages.getJSONObject(i);
                String callbackId = msg.optString("callbackId", null);
                String handlerName = msg.optString("handlerName", null);
                // isNull is true for both a missing key and JSON null, and both give null data.
                // Non-string data arrives as its JSON text.
                String data = msg.isNull("data") ? null : msg.optString("data");
                // Unnamed messages and names with no registered handler both fall back to the
                // default handler; without one, the message is dropped with no reply.
                BridgeHandler handler = handlerName == null ? mDefaultHandler : mMessageHandlers.get(handlerName);
                if (handler == null) handler = mDefaultHandler;
                if (handler == null) continue;
                handler.handler(data, responseData -> {
                    // A reply goes back only when the page supplied a callback.
                    if (callbackId != null) respond(callbackId, responseData);
                });
            }
        } catch (JSONException e) {
            // 非法数据忽略
        }
    }

    private void respond(String callbackId, String responseData) {
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            response.put("responseData", responseData);
            String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                    + JSONObject.quote(response.toString()) + ");";
            // View.post runs loadUrl on the UI thread, so handlers may reply from any thread.
            post(() -> loadUrl(script));
        } catch (JSONException ignored) {
        }
    }

    /**
     * 释放前清除注册的处理者
     */
    public void destroyWebView() {
        // Clears the handlers only; the WebView itself is not destroyed here.
        mMessageHandlers.clear();
        mDefaultHandler = null;
    }
}
