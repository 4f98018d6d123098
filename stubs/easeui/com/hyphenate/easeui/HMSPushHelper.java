// Stand-in for EaseUI's HMSPushHelper (Huawei push, not served): Huawei's push agent is not part of this build, so devices get no HMS token.
package com.hyphenate.easeui;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public class HMSPushHelper {
    private static final String TAG = "HMSPushHelper";
    private static HMSPushHelper instance;

    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) instance = new HMSPushHelper();
        return instance;
    }

    /** Huawei devices would register with HMS here; without the agent they keep the IM's own push. */
    public void initHMSAgent(Application application) {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i(TAG, "HMS push agent not in this build");
        }
    }
}
