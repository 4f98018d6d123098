/*
 * Base for the app's screens, fixing the startup order and the cleanup that subclasses rely on.
 * onCreate sets the layout, binds views and runs init for shared helpers, then calls initPageView,
 * initPageViewListener and process, which subclasses override in that order. onResume opts into
 * EventBus, refreshes notification state and starts any pending call screen, while onDestroy
 * undoes the handler, binding, dialog, observer and EventBus work. Messages posted to mHandler
 * reach performHandleMessage only until onDestroy sets isDestroy. Shared helpers cover launching
 * screens, progress dialogs, toasts, debounced clicks and a fixed font scale.
 */
package com.brabelor.library.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.network.NetStateChangeObserver;
import com.ag.common.network.NetStateChangeReceiver;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.controls.normalview.NormalTitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.easeui.controller.EaseUI;
import com.brabelor.library.R;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.eventbus.NewMessageFromNotificationEvent;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ConnectionHelper;
import com.brabelor.library.utils.helper.FragmentHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 说明：基类Activity<br>
 */
public abstract class BaseActivity extends AutoLayoutActivity implements Handler.Callback {
    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Set in onCreate and unbound in onDestroy, which assumes it is non-null.
     */
    protected Unbinder unbinder;

    //在onCreate最后调用，子类重写
    protected void process(Bundle savedInstanceState) {

    }

    protected void initPageView() {
    }

    protected void initPageViewListener() {
    }

    protected FragmentActivity mContext;
    protected boolean isDestroy;
    protected boolean isDoing;

    protected Intent mResultIntent = new Intent();

    /**
     * When false, backActivity runs onBackListener but leaves the screen open, so a subclass can
     * take over the back action.
     */
    protected boolean backFinish = true;
    protected AGProgressDialog mDialog;
    protected NormalTitleView mNormalTitleView;
    protected Handler mHandler;
    protected boolean hasUpdate;
    protected DoctorInfo mDoctorInfo;
    protected UserBaseInfo mUserBaseInfo;
    protected FragmentHelper mFragmentHelper;
    protected boolean mEventBus = false; //是否注册EventBus

    /**
     * Handed to QuickAdapter instances so item views get the same AutoLayout scaling as the
     * screen.
     */
    protected QuickAdapter.IAutoView iAutoView = view -> AutoUtils.auto(view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        try {
            // An inflation error is printed and shown as a toast instead of propagating.
            setContentView(initPageLayoutID());
        } catch (Exception e) {
            e.printStackTrace();
            toast(e.getMessage());
        }

        // Binding must follow setContentView, and init must come before the page hooks because it
        // creates the title view, handler and dialog they use.
        unbinder = ButterKnife.bind(this);
        init();
        initPageView();
        initPageViewListener();
        process(savedInstanceState);
    }

    protected abstract @LayoutRes
    int initPageLayoutID();

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated resumes from registering twice, since EventBus
        // throws on a duplicate registration.
        if (mEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().reset();

            // After the notifier is reset, a pending notification count is announced with a
            // NewMessageFromNotificationEvent on each resume where hasNotificationNum reports one.
            if (EaseUI.getInstance().getNotifier().hasNotificationNum()){
                NewMessageFromNotificationEvent messageEvent = new NewMessageFromNotificationEvent();
                EventBus.getDefault().post(messageEvent);
            }
        }

        if (BaseApplication.getInstance().getCallIntent() != null) {
            Intent intent = BaseApplication.getInstance().getCallIntent();
            // The stored call intent is cleared before it is started, so the next resume of any
            // screen does not start it again.
            BaseApplication.getInstance().setCallIntent(null);
            BaseApplication.getInstance().startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void registerEventBus() {
        mEventBus = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping queued messages keeps performHandleMessage from running on a destroyed
            // screen; mHandler is null afterwards.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        unbinder.unbind();
        // handleMessage checks this flag as a second guard for messages already being dispatched.
        isDestroy = true;
        dismissLoadingDialog();
        if (mStateChangeObserver != null) {
            NetStateChangeReceiver.unregisterObserver(mStateChangeObserver);
        }

        if (mEventBus) {
            EventBus.getDefault().unregister(this);
        }

        fixSoftInputLeaks();
    }

    /**
     * Applied from init for every screen; subclasses call the one-argument form to choose another
     * color.
     */
    protected void setStatusBar() {
        setStatusBar(R.color.color_status_bar);
    }

    protected void setStatusBar(int statusBarColor) {
        ImmersionBar.with(this).statusBarColor(statusBarColor).statusBarDarkFont(true)
                .keyboardEnable(true).fitsSystemWindows(true).init();
    }

    protected void setStatusBarDarkFont(boolean isDarkFont) {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont).init();
    }

    protected void setStatusBarTranslucent() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * Back Finish Activity
     */
    public void backActivity() {
        //隐藏输入法
        KeyboardUtils.hideKeyboard(mContext);
        // onBackListener is a public hook; overriding it lets a subclass act on back before the
        // optional finish.
        onBackListener();
        if (backFinish)
            finishActivity();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK, so back is handled entirely by backActivity here and the
        // superclass never sees that key.
        if (keyCode == 4) {
            backActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void init() {
        // get() on a fresh weak reference returns this activity, so mContext is the activity
        // itself.
        mContext = new WeakReference<FragmentActivity>(this).get();
        // Registers with ActivityHelper, which finishActivity later goes through.
        ActivityHelper.getInstance().addActivity(this);

        // Fragments are placed into layout_fragment_root unless a subclass overrides
        // getFragmentLayoutID.
        mFragmentHelper = new FragmentHelper(getSupportFragmentManager(), getFragmentLayoutID());
        // The handler sends messages back to handleMessage on the thread running onCreate, the
        // main thread.
        mHandler = new Handler(this);
        //创建对话框
        mDialog = new AGProgressDialog(mContext, null);
        setStatusBar();
        initTitleView();
    }

    protected void initTitleView() {
        View titleView = findViewById(R.id.layout_title_view);
        if (titleView != null) {
            // The title view is optional: a layout without it, or with another view type under
            // that id, leaves mNormalTitleView null.
            if (titleView instanceof NormalTitleView) {
                mNormalTitleView = (NormalTitleView) titleView;
                mNormalTitleView.setLeftImageClick(v -> backActivity());
            }
        }
    }

    @IdRes
    protected int getFragmentLayoutID() {
        return R.id.layout_fragment_root;
    }

    /**
     * Finish Activity
     */
    public void finishActivity() {
        ActivityHelper.getInstance().finishActivity(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after onDestroy are consumed without reaching performHandleMessage,
        // and returning true stops the Handler from also calling its own handleMessage.
        if (!isDestroy)
            performHandleMessage(msg);
        return true;
    }

    protected void performHandleMessage(Message msg) {

    }

    /**
     * Close Progress
     */
    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Show Progress
     */
    public void showDialog() {
        //页面已销毁时，不需要弹框
        if (ImageHelper.isDestroy(mContext)) {
            return;
        }
        // mDialog is created in init, so this branch matters only if a subclass cleared it.
        if (mDialog == null) {
            mDialog = new AGProgressDialog(mContext, null);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void showDialog(AsyncTask task) {
        // Unlike showDialog(), this does nothing when mDialog is null and skips the
        // destroyed-screen check.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.setBackClick(task, true);
            mDialog.show();
        }
    }

    /**
     * Show Toast
     */
    public void toast(String str) {
        BaseApplication.getInstance().toast(str);
    }

    /**
     * Start Activity
     *
     * @param cls Activity
     */
    protected void launchActivity(Class<? extends Activity> cls) {
        // Every overload launches for result; the default request code is 1, and a bundle travels
        // under Key_Bundle.
        AGActivity.showActivityForResult(this, cls, 1);
    }

    /**
     * Start Activity
     *
     * @param requestCode request code
     */
    protected void launchActivity(Class<? extends Activity> cls, int requestCode) {
        AGActivity.showActivityForResult(this, cls, requestCode);
    }

    /**
     * Start Activity
     *
     * @param bundle data
     */
    protected void launchActivity(Class<? extends Activity> cls, int requestCode, Bundle bundle) {
        AGActivity.showActivityForResult(this, cls, requestCode, "Key_Bundle", bundle);
    }

    /**
     * Start Activity
     *
     * @param bundle data
     */
    protected void launchActivity(Class<? extends Activity> cls, Bundle bundle) {
        AGActivity.showActivityForResult(this, cls, 1, "Key_Bundle", bundle);
    }

    public void onBackListener() {
        //隐藏输入法
        KeyboardUtils.hideKeyboard(mContext);
    }

    public void setBackFinish(boolean backFinish) {
        this.backFinish = backFinish;
    }

    /**
     * Result codes 118 here and 139 below are the values callers compare against in
     * onActivityResult.
     */
    protected void updateSuccessAndFinish() {
        setResult(118);
        finishActivity();
    }

    protected void deleteSuccessAndFinish(Intent intent) {
        setResult(139, intent);
        finishActivity();
    }

    /**
     * 还原状态时忽略异常
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {

        }
    }

    /**
     * Holds one observer; a second registerStateChangeObserver replaces it, and only the last one
     * is unregistered in onDestroy.
     */
    private NetStateChangeObserver mStateChangeObserver;

    protected void registerStateChangeObserver(NetStateChangeObserver observer) {
        mStateChangeObserver = observer;
        NetStateChangeReceiver.registerObserver(mStateChangeObserver);
    }


    protected boolean mCheckConnectNetwork = false; //是否检查网络

    /**
     * Subclasses attach this to views and handle the click in setOnDoubleClickListener; with
     * mCheckConnectNetwork set, the click is forwarded from the ConnectionHelper callback, whose
     * isNet value is not read here.
     */
    protected NoDoubleClickListener mDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (!mCheckConnectNetwork) {
                setOnDoubleClickListener(v);
                return;
            }
            ConnectionHelper.getInstance().isConnectNetwork(mContext, (isNet) -> setOnDoubleClickListener(v));
        }
    };

    public void setOnDoubleClickListener(View v) {

    }

    public void setCheckConnectNetwork(boolean checkConnectNetwork) {
        mCheckConnectNetwork = checkConnectNetwork;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources resets a non-default font scale before the superclass handles the
        // change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any font scale other than 1 is replaced with default configuration values, so a system
        // setting of 1.3 leaves this screen's text at scale 1.0.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 修复输入法持有本页面View导致的泄露
     */
    protected void fixSoftInputLeaks() {
        // mContext is null only if init never ran.
        if (mContext == null)
            return;
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each named InputMethodManager field may hold a view; a name missing on a given Android
        // version throws NoSuchFieldException, which the catch below skips.
        String[] arr = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        Field field;
        for (String param : arr) {
            try {
                field = InputMethodManager.class.getDeclaredField(param);
                if (field != null) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    Object obj_get = field.get(imm);
                    if (obj_get instanceof View) {
                        View view_get = (View) obj_get;
                        // Only views inside this window are cleared, so fields that point at
                        // another screen's views are left as they are.
                        if (view_get.getRootView() == mContext.getWindow().getDecorView().getRootView()) {
                            field.set(imm, null);
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }
}
