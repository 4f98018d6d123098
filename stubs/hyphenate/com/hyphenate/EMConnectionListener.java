// Stand-in for the Hyphenate IM SDK's EMConnectionListener (native SDK not rebuilt): told when the IM connection comes up or goes down.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** @param error why, e.g. {@link EMError#USER_LOGIN_ANOTHER_DEVICE} */
    void onDisconnected(int error);
}
