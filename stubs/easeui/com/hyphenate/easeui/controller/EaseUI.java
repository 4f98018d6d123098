// Stand-in for EaseUI's EaseUI controller (no matching artifact): holds the app context and the new-message notifier.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static EaseUI instance;
    private Context appContext;
    private EaseNotifier notifier;

    public static synchronized EaseUI getInstance() {
        if (instance == null) instance = new EaseUI();
        return instance;
    }

    /** Sets up the UI kit once; the notifier exists from then on. */
    public synchronized boolean init(Context context) {
        if (appContext != null) return true;
        appContext = context.getApplicationContext();
        notifier = new EaseNotifier(appContext);
        return true;
    }

    public Context getContext() {
        return appContext;
    }

    /** The notifier, or null before {@link #init(Context)} */
    public EaseNotifier getNotifier() {
        return notifier;
    }
}
