// Stand-in for MobSDK (not served): the app context and the user's privacy-policy answer, which the share platforms need.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;
    private static boolean sPolicyGranted;

    public static synchronized Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return sContext;
    }

    public static synchronized void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }

    public static synchronized boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
