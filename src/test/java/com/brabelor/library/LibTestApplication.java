package com.brabelor.library;

import android.content.Context;
import android.content.Intent;

import com.brabelor.library.utils.config.BaseApplication;

/**
 * The library's Application without the config, HTTP, IM and SDK start-up, for tests of the
 * helpers and base screens that only need BaseApplication.getInstance().
 */
public class LibTestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        instance = this;
    }

    @Override
    public void onTerminate() {
        // nothing was registered in onCreate
    }

    @Override
    public Intent getIntentByMainActivity(Context context) {
        return new Intent();
    }
}
