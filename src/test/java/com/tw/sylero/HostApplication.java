package com.tw.sylero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.tw.sylero.utils.config.SyleroApplication;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import backend.Backend;

/**
 * The manifest's Application as Robolectric hosts it (robolectric.properties): Robolectric does not
 * start a service on bindService and connects with a null binder, so a bind to one of the app's
 * services starts it here and hands its onBind binder to the connection, as Android does.
 */
public class HostApplication extends SyleroApplication {

    /**
     * Singletons that would carry an earlier test's Application (its stored login), activities,
     * event subscribers and caches into the next test: Robolectric keeps static fields between tests.
     */
    private static final String[] SINGLETONS = {"org.greenrobot.eventbus.EventBus",
            "com.brabelor.library.utils.helper.DataHelper", "com.ag.common.helper.ActivityHelper",
            "com.brabelor.library.dao.factory.ServiceFactory", "com.ag.http.RetrofitHelper",
            "com.brabelor.library.dao.database.RealmHelper", "com.brabelor.library.utils.helper.InitHelper",
            "com.brabelor.library.ui.inspection_report.InspectionProjectHelper",
            "com.brabelor.library.utils.helper.MedicineDataHelper", "com.brabelor.library.utils.helper.NewFriendHelper",
            "com.brabelor.library.utils.helper.ClinicsTimeHelper", "com.brabelor.library.utils.helper.IntervalHelper",
            "com.brabelor.library.modules.emchat.helper.EMHelper", "com.brabelor.library.modules.emchat.helper.EMGroupHelper",
            "com.hyphenate.chat.EMClient"};

    @Override
    public void onCreate() {
        // each test starts the program afresh
        for (String name : SINGLETONS) {
            try {
                Class<?> cls = Class.forName(name);
                for (Field f : cls.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == cls) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // and against a freshly seeded backend stand-in
        Backend backend = Backend.ensureStarted();
        if (backend != null) backend.reset();
        super.onCreate();
    }

    /**
     * The test is over: its dialogs and windows close, so that a server reply arriving late can't
     * lay them out (and reach this Application's host, gone by then) while the next test starts.
     */
    @Override
    public void onTerminate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<>(windows.getWindowViews())) windows.removeView(root, true);
        super.onTerminate();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        ComponentName component = service.getComponent();
        if (component != null && component.getPackageName().equals(getPackageName())) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(component.getClassName());
                Service instance = Robolectric.setupService(cls);
                shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(service, component, instance.onBind(service));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return super.bindService(service, conn, flags);
    }
}
