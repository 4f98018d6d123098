// Stand-in for Tencent Bugly (native SDK not rebuilt): crash reporting is off in this build; init records nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
        // nothing is reported anywhere
    }
}
