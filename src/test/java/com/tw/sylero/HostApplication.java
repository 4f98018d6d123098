package com.tw.sylero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.tw.sylero.utils.config.SyleroApplication;

import org.robolectric.Robolectric;

/**
 * The manifest's Application as Robolectric hosts it (robolectric.properties): Robolectric does not
 * start a service on bindService and connects with a null binder, so a bind to one of the app's
 * services starts it here and hands its onBind binder to the connection, as Android does.
 */
public class HostApplication extends SyleroApplication {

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
