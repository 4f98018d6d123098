package com.tw.sylero.ui.usercenter;

import com.ag.common.config.AGSharedPreferences;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.ui.index.MainActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.usercenter.login.LoginActivity;
import com.brabelor.library.widgets.dialog.AdvertDialog;

import rx.Observable;

/**
 * Kept only as a deprecated subclass; both login paths share the same success steps below, so a
 * change to one usually belongs in both.
 */
@Deprecated
public class UserLoginActivity extends LoginActivity {

    @Override
    public void loginServer(String mobile, String password){
        ServiceFactory.getInstance()
                .getRxUserHttp()
                .loginByPatient(mobile,
                        password,
                        new ProgressSubscriber<>(data->{
                            finishActivity();
                            // Uses the application context so the stored value does not hold on to
                            // this activity.
                            AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1", mContext.getApplicationContext());
                            launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
                        },this));
    }

    @Override
    public void imLoginServer(LoginResult requestBean, boolean loginByWx){
        // This observable is only built here and not subscribed; patientLogin receives it.
        Observable emObservable = ServiceFactory.getInstance()
                .getRxUserHttp()
                .EMLogin(requestBean);
        ServiceFactory.getInstance()
                .getRxUserHttp()
                .patientLogin(emObservable,
                        new ProgressSubscriber<>(data->{
                            finishActivity();
                            AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1", mContext.getApplicationContext());
                            launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
                        },msg->toast(msg),this,loginByWx?wxLoginDialog():null));
    }
}
