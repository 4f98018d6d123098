/*
 * Sets up the app's shared services once at startup: crash reporting, the HTTP layer (base URL,
 * key, headers, timeouts, logging, toasts) and image loading, plus the chat SDK, user-agent
 * storage and network-loss handling when asked. A single lazily created instance holds the
 * Application passed to init, and every other method that touches it expects init to have run
 * first. Server messages reach the user through the Retrofit toast listener. Network failures
 * reported by ConnectionHelper are posted to a Handler, which shows at most one connection-error
 * dialog at a time on the top activity.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ag.common.anim.CircularAnim;
import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.AGDialogUtil;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.OkHttpUtils;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.res.AGPackage;
import com.ag.common.update.IAlertDialogResult;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.RetrofitHelper;
import com.ag.http.SystemUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.easeui.HMSPushHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.Bugly;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ThirdPushParams;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InitHelper {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees it fully
     * constructed.
     */
    private static volatile InitHelper instance;

    /**
     * Null until init is called; getApplication, initUserAgent, initEMChat and the dialog handler
     * all read it.
     */
    private Application mApplication;

    public String currentUserNick = "";

    /**
     * True while the connection-error dialog is on screen; it is cleared only from the dialog's
     * two buttons.
     */
    private boolean isShowDialog;

    private InitHelper() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside stops two racing threads from each creating one.
     */
    public static InitHelper getInstance() {
        if (instance == null) {
            synchronized (InitHelper.class) {
                if (instance == null) {
                    instance = new InitHelper();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * 清理缓存
     */
    public void clearData() {
        currentUserNick = null;
    }

    /**
     * Order matters here: mApplication must be set before initCrash and initImageLoader use its
     * context, and Base_Url and HttpHelper.init run before initHttpUtils, which reads
     * ServiceConfig.Base_Url and HttpHelper.mBrand.
     */
    public void init(Application application, String baseUrl, String httpKey, String bugAppKey) {
        mApplication = application;
        ServiceConfig.Base_Url = baseUrl;
        initCrash(bugAppKey);
        HttpHelper.init(httpKey, AGPackage.getPackageVersion(mApplication.getApplicationContext()));
        // Empties the activity stack that the dialog handler later reads its top activity from.
        ActivityHelper.getInstance().clearStack();
        initImageLoader();
        initHttpUtils();
        CircularAnim.init(700L, 500L, R.color.color_white);
    }

    public void initKey(String httpKey) {
        HttpHelper.initKey(httpKey);
    }

    public Application getApplication() {
        return mApplication;
    }

    private void initCrash(String bugAppKey) {
        Bugly.init(mApplication.getApplicationContext(), bugAppKey, true);
    }

    /**
     * Saves the agent in shared preferences under the key "userAgent", using the stored
     * Application.
     */
    public void initUserAgent(String agent) {
        AGSharedPreferences.setSharePReferencesValue("userAgent", agent, mApplication);
    }

    /*********************************初始化环信配置********************************************/

    /**
     * 初始化环信
     */
    public void initEMChat(boolean isProDuction, ThirdPushParams thirdPushParams) {
        // Starts the chat helper first and then the push agent, both on the Application.
        EMHelper.getInstance().init(mApplication.getApplicationContext(), isProDuction, thirdPushParams);
        HMSPushHelper.getInstance().initHMSAgent(mApplication);
    }

    /**
     * 用户移除监听
     */
    public void initUserRemoveListener(EMHelper.OnUserRemoveListener onUserRemoveListener) {
        EMHelper.getInstance().setOnUserRemoveListener(onUserRemoveListener);
    }

    /**
     * 消息控制监听
     */
    public void initMessageControlListener(EMHelper.OnMessageControlListener onMessageControlListener) {
        EMHelper.getInstance().setOnMessageControlListener(onMessageControlListener);
    }

    /**
     * The OkHttpUtils connect timeout is given in milliseconds (30000 ms is 30 s); Retrofit gets
     * its own timeout value separately.
     */
    private void initHttpUtils() {
        OkHttpUtils.getInstance().setConnectTimeout(30000, TimeUnit.MILLISECONDS);


        // These four values go out as custom headers on Retrofit requests; app_version is the
        // installed package version.
        Map<String, String> headMaps = new HashMap<>();
        headMaps.put("app_platform", "andriod");
        headMaps.put("app_version", AGPackage.getPackageVersion(mApplication.getApplicationContext()));
        headMaps.put("app_brand", HttpHelper.mBrand);
        headMaps.put("app_host", "gst");

        RetrofitHelper
                .getInstance()
                .setTimeOut(30)
                .initBaseUrl(ServiceConfig.Base_Url)
                .setIgoreHttps(false)
                .setHttpLogger((message) -> {
                    Log.d("RetrofitHelper", "OkHttp: " + message);
                })
                .initProgressDialog((context) -> new AGProgressDialog(context, null))
                .setOnToastListener(message -> {
                    // Every message is shown as a toast; only a message containing the IM login
                    // failure text is also sent to the server.
                    toast(message);
                    if (message.contains("IM登录失败")) {
                        uploadErrorMsg(message);
                    }
                })
                .setNetworkInterceptor(true, SystemUtil.getUserAgent(mApplication))
                .setCustomerHeaders(headMaps)
                .build();

    }

    /**
     * Fire-and-forget report: the response callback is empty, so the result is ignored.
     */
    public void uploadErrorMsg(String errorInfo) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadErrorMsg(errorInfo, new ProgressSubscriber<CommonJson>(data -> {

        }));
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // Default display options for every load: a placeholder while loading, a fallback image
        // for empty or failed URIs, RGB_565 bitmaps, and caching in both memory and disk.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.bg_no_photo) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.null_pic) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.null_pic) //设置图片加载/解码过程中错误时候显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .build();

        // Two worker threads at lowered priority, handling tasks in FIFO order; only one size of
        // each image is kept in memory, and disk cache files are named by MD5 hash.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(mApplication.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void toast(String content) {
        BaseApplication.getInstance().toast(content);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the singleton; message 1 comes from connectionChange.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // If no activity is on the stack, nothing is shown and the flag stays false,
                    // so a later error can still open the dialog.
                    Activity activity = ActivityHelper.getInstance().getLastActivity();

                    // 网络连接异常时提示，同一时间只显示一个对话框
                    if (!isShowDialog && activity != null) {
                        isShowDialog = true;
                        AGDialogUtil.showDialog(activity, false,
                                mApplication.getString(R.string.str_connection_error), mApplication.getString(R.string.str_setting),
                                mApplication.getString(R.string.str_exit), new IAlertDialogResult() {
                                    @Override
                                    public void resultOK() {
                                        // Confirm clears the flag and opens the system Wi-Fi
                                        // settings.
                                        isShowDialog = false;
                                        AGActivity.showSystemWifiSetting(mApplication.getApplicationContext());
                                    }

                                    @Override
                                    public void resultCancel() {
                                        // Cancel clears the flag and finishes every tracked
                                        // activity.
                                        isShowDialog = false;
                                        ActivityHelper.getInstance().finishAllActivity();
                                    }
                                });
                    }
                    break;
            }
        }
    };

    /**
     * Errors go through mHandler rather than straight to a dialog, so the dialog is built on the
     * handler's thread.
     */
    public void connectionChange() {
        ConnectionHelper.getInstance().registerNetworkReceiver(new ConnectionHelper.IConnectionChangeListener() {

            @Override
            public void onConnectError() {
                mHandler.sendEmptyMessage(1);
            }

        });
    }
}
