/*
 * Base for the app's fragments, turning the fragment lifecycle and visibility hints into page
 * hooks. onCreate prepares the handler and progress dialog, onViewCreated binds views and calls
 * initPageView and initPageViewListener, and onActivityCreated calls process last. Visibility
 * hints become onPageFirstVisible, which these paths fire at most once per instance, plus
 * onPageStart and onPageEnd, and hints are ignored until the activity is created. onDestroyView
 * releases the handler, bindings, network observer, EventBus registration and dialog, and the
 * remaining helpers mirror those of the base activity.
 */
package com.brabelor.library.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.network.NetStateChangeObserver;
import com.ag.common.network.NetStateChangeReceiver;
import com.ag.common.other.AGActivity;
import com.ag.common.permission.EasyPermissions;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ConnectionHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements Handler.Callback,
        EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate from getActivity; get() on a fresh weak reference returns that activity at
     * once, so this is an ordinary reference.
     */
    public FragmentActivity mContext;
    protected final String TAG = getClass().getSimpleName();
    protected AGProgressDialog mDialog;
    protected Unbinder unbinder;
    /**
     * Gates setUserVisibleHint, so hints that arrive before onActivityCreated are not dispatched;
     * onActivityCreated then checks the hint itself.
     */
    private boolean isActivityCreated = false;
    /**
     * Never reset, so onPageFirstVisible fires only once even when the view is destroyed and
     * recreated.
     */
    protected boolean isFirstVisible = false;

    protected UserBaseInfo mUserBaseInfo;
    protected View mRootView;
    protected Handler mHandler;
    protected boolean hasUpdate;

    protected boolean mEventBus = false; //是否注册EventBus

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For example, a pager calling setUserVisibleHint(true) before the activity is created
        // does nothing here; onActivityCreated later sees getUserVisibleHint() as true and fires
        // the first-visible hook.
        if (isActivityCreated) {
            if (isVisibleToUser) {
                if (!isFirstVisible) {
                    isFirstVisible = true;
                    onPageFirstVisible();
                }
                onPageStart();
            } else {
                onPageEnd();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        mContext = new WeakReference<FragmentActivity>(getActivity()).get();
        mHandler = new Handler(this);
        //创建对话框
        mDialog = new AGProgressDialog(mContext, null);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initPageLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // onDestroyView nulls the handler, so a fragment whose view is rebuilt gets a new one
        // here.
        if (mHandler == null) {
            mHandler = new Handler(this);
        }
        // Only after first visibility: a recreated view registers again here because onDestroyView
        // unregistered it, while a first-time view waits for onPageFirstVisible.
        if (isFirstVisible && mEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPageView(view);
        initPageViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        if (this.getUserVisibleHint() && !isFirstVisible) {
            //创建时已可见，视为首次可见
            isFirstVisible = true;
            onPageFirstVisible();
        }
        // process runs after initPageView, and after onPageFirstVisible when the fragment starts
        // out visible.
        process(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Assumes onViewCreated ran, since unbinder is set there.
        unbinder.unbind();
        if (mStateChangeObserver != null) {
            NetStateChangeReceiver.unregisterObserver(mStateChangeObserver);
        }

        if (mEventBus) {
            EventBus.getDefault().unregister(this);
        }
        cancelDialog();
    }

    //在onActivityCreated最后调用，子类重写
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Subclasses that override this should call super so mRootView is set.
     */
    protected void initPageView(View view) {
        mRootView = view;
    }

    protected void initPageViewListener() {

    }

    protected abstract int initPageLayoutId();

    public void onPageFirstVisible() {
        Log.i(TAG, "onPageFirstVisible");
        // EventBus is registered on first visibility (and again for a recreated view), so
        // registerEventBus must be called before then.
        if (mEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onPageStart() {
        Log.i(TAG, "onPageStart");
    }

    public void onPageEnd() {
        Log.i(TAG, "onPageEnd");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while detached are consumed without dispatch, and returning true
        // stops further Handler handling.
        if (getActivity() != null) {
            performHandleMessage(msg);
        }
        return true;
    }

    protected void performHandleMessage(Message msg) {

    }


    /**
     * Start Activity
     *
     * @param cls Activity
     */
    protected void launchActivity(Class<? extends Activity> cls) {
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

    /**
     * Show Toast
     */
    protected void toast(String str) {
        BaseApplication.getInstance().toast(str);
    }

    protected QuickAdapter.IAutoView iAutoView = view -> AutoUtils.auto(view);

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + list.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + list.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to EasyPermissions with this fragment as the callbacks, whose granted and
        // denied methods here only log the request code and list size.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private NetStateChangeObserver mStateChangeObserver;

    /**
     * Only one observer is kept; a second call replaces the field, and only the last one is
     * unregistered in onDestroyView.
     */
    protected void registerStateChangeObserver(NetStateChangeObserver observer) {
        mStateChangeObserver = observer;
        NetStateChangeReceiver.registerObserver(mStateChangeObserver);
    }


    /**
     * Defaults to true here, unlike in the base activity, so clicks through mDoubleClickListener
     * go through ConnectionHelper first.
     */
    protected boolean mCheckConnectNetwork = true; //是否检查网络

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

    public void showDialog() {
        //页面已销毁时，不需要弹框
        if (ImageHelper.isDestroy(mContext)) {
            return;
        }
        if (mDialog == null) {
            mDialog = new AGProgressDialog(mContext, null);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    protected void registerEventBus(){
        mEventBus = true;
    }
}
