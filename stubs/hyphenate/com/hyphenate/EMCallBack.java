// Stand-in for the Hyphenate IM SDK's EMCallBack (native SDK not rebuilt): the result of an asynchronous call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
