/*
 * Base Android application that starts the app's shared services and holds state that the whole
 * app reads. onCreate publishes the singleton, resets the configuration to defaults and loads
 * config properties into mTWConfig. It then applies colors, HTTP, Realm and feature flags from
 * that config and starts image loading, file downloading, leak detection, network monitoring and
 * the playback-service binding. Crash, push and IM SDKs wait for initSDKAfterProtocol. Audio
 * downloads go from startDownload through startDownloadTask to FileDownloader, and one shared
 * listener reports every state change over EventBus while mDownloadTasks tracks tasks by save
 * path.
 */
package com.brabelor.library.utils.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.ag.common.anim.CircularAnim;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.OkHttpUtils;
import com.ag.common.network.NetStateChangeObserver;
import com.ag.common.network.NetStateChangeReceiver;
import com.ag.common.network.NetworkType;
import com.ag.common.other.NetworkStateUtils;
import com.ag.common.res.AGPackage;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.RetrofitHelper;
import com.ag.http.SystemUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ThirdPushParams;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.model.common.TWConfig;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.AudioDownloadEvent;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.eventbus.PlayServiceBoundEvent;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.helper.IMAccountStatus;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.utils.PropertiesUtil;
import com.brabelor.library.utils.YSSTimeFormat;
import com.brabelor.library.utils.helper.ConnectionHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.IntervalHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract, so the process can only run a concrete subclass that implements
 * getIntentByMainActivity.
 */
public abstract class BaseApplication extends MultiDexApplication {

    public static final String TAG = "yss";
    /**
     * Assigned as the first step of onCreate, so getInstance returns null before that point and a
     * working instance for everything that onCreate starts.
     */
    protected static BaseApplication instance;
    public String mWXAppId;
    public NewChatParams mNewChatParams;
    public String mPrescribeTextColor;
    public String mBlackColor;
    public String mBlackColor000;
    public String mWhiteColor;
    public String mMainColor;
    public String mGreenColor;
    public String mRedColor;
    public int color_red;
    public int color_orange;
    public int color_inquiry_wz;
    public int color_inquiry_xf;
    public int color_inquiry_yy;
    public int color_inquiry_tw;
    public int color_font_dark;
    public int color_yss_green;
    public int color_font_black;
    public boolean isRoaming = false;
    public boolean isLuckdraw = true;
    public boolean mBindWeiXin = true;
    public boolean mMusicShare = true;
    /**
     * Filled from the config properties in onCreate; initCustomerAppConfig, initCustomerAppSDK and
     * the showInspection methods dereference it, so none of them may run before it is loaded.
     */
    public TWConfig mTWConfig;
    static {
        // A static initializer runs when the class loads, before any layout is built, so every
        // SmartRefreshLayout in the process picks up these defaults unless it overrides them
        // itself.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(true);
                layout.setEnableOverScrollBounce(true);
                layout.setEnableLoadMoreWhenContentNotFull(false);
                layout.setEnableScrollContentWhenRefreshed(false);
                layout.setEnableFooterFollowWhenNoMoreData(true);
                layout.setEnableHeaderTranslationContent(true);
                // The first color is the primary (background) color and the second is the accent
                // used for the header and footer text.
                layout.setPrimaryColorsId(R.color.color_bg_thin_gray, android.R.color.black);
                layout.setFooterMaxDragRate(4.0f);
                layout.setFooterHeight(45.0f);
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The header shows its last-update time through YSSTimeFormat with the pattern
                // "updated at %s".
                return new ClassicsHeader(context).setTimeFormat(new YSSTimeFormat("更新于 %s"));
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {

            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }
    /**
     * Connection for the bindService call in bindPlayService; mPlaybackService is non-null only
     * between onServiceConnected and onServiceDisconnected, so every caller has to check it for
     * null.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only because PlaybackService runs in this process and returns its
            // LocalBinder from onBind.
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            // Posted after the field is set, so subscribers to PlayServiceBoundEvent can call
            // getPlaybackService and get a live service.
            EventBus.getDefault().post(new PlayServiceBoundEvent());
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            mPlaybackService = null;
        }
    };
    private PlayList mPlayList;
    /**
     * Keyed by the default save path of each audio URL; an entry is removed only in completed, so
     * paused or failed tasks stay in the map and a new task for the same URL replaces the old
     * entry.
     */
    Map<String, BaseDownloadTask> mDownloadTasks = new HashMap<>();
    private PlaybackService mPlaybackService;
    private HttpProxyCacheServer proxy;
    /**
     * Shared by every task from startDownloadTask; each state change posts an AudioDownloadEvent
     * that carries the task, and the player is reachable through the task's tag.
     */
    private FileDownloadSampleListener mFileDownloadSampleListener = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            super.retry(task, ex, retryingTimes, soFarBytes);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // Removes by getPath(), which is the same save path that startDownloadTask used as the
            // map key.
            mDownloadTasks.remove(task.getPath());
            EventBus.getDefault().post(new AudioDownloadEvent(task));
            EventBus.getDefault().post(new AudioDownloadEvent.AudioDownloadSuccessEvent(task));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Out-of-space errors only show a toast ("insufficient disk space"); no event is
            // posted, so listeners keep the task's last reported state.
            if(e instanceof FileDownloadOutOfSpaceException){
                toast("磁盘空间不足");
            }
            else {
                // Other errors pause the task before posting, so subscribers see it in a paused
                // state that the user can resume.
                task.pause();
                EventBus.getDefault().post(new AudioDownloadEvent(task));
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }
    };
    /**
     * Set from config; when true, showMedicineView returns true whatever the user's role.
     */
    private boolean mMedicineView = false;
    /**
     * Holds the dialog from the last long toast, so toast can drop a new long message while that
     * dialog is still visible.
     */
    private ConfirmDialog mConfirmDialog = null;
    public boolean mBindPlayService = true;
    /**
     * 0 means the width has not been computed yet; getMaxScaleImageWidth fills it on first use.
     */
    private int mMaxScaleImageWidth = 0;
    /**
     * Cache of age text returned by the server, keyed by the birthday string, so each birthday is
     * requested only until its first response arrives.
     */
    private Map<String, String> mAgeMap = new HashMap<>();
    /**
     * This default is overwritten by mTWConfig.appHost in initCustomerAppConfig, before
     * initHttpConfig reads it for the app_host header.
     */
    public String mAppHost = "gzty";  //App类型
    public boolean mShowMallModule = true;  //是否显示商城模块

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init step so that helpers called during initialization can reach the
        // application through getInstance.
        instance = this;
        initDefaultFront();
        //加载配置
        mTWConfig = PropertiesUtil.loadConfigProperties(this);
        initAppConfig();
        initCustomerAppConfig();
        initAppSDK();
    }

    protected void initDefaultFront() {
        //默认调用了setToDefaults确保所有的Configuration都有准确默认值
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    protected void initAppConfig(){
        ActivityHelper.getInstance().clearStack();
        initColors();
        closeAndroidPDialog(); //解决谷歌p弹框问题
    }

    protected void initCustomerAppConfig(){
        // The app host has to be set before initHttpConfig below, because the app_host request
        // header is read from mAppHost.
        setAppHost(mTWConfig.appHost);
        setShowMallModule(mTWConfig.mallModule);
        setBindWeiXin(mTWConfig.bindWeiXin);
        setRoaming(mTWConfig.imRoaming);
        setWXAppId(mTWConfig.wxAppId);
        setMedicineView(mTWConfig.medicineView);
        // Realm is opened with the configured name here; getPlayList and the download bookkeeping
        // use RealmHelper afterwards.
        RealmHelper.getInstance().init(this, mTWConfig.realmName);
        HttpHelper.initKey(mTWConfig.apiKey);
        DataHelper.getInstance().initUserAgent(mTWConfig.appUserAgent);
        // Runs last, so the brand, user agent and API key are already in place when the HTTP
        // clients are built.
        initHttpConfig(mTWConfig.appBrand, mTWConfig.baseUrl);
    }

    public void initAppSDK(){
        initImageLoader();
        initFileDownloader();
        CircularAnim.init(700, 500, R.color.color_white);
        initLeakCanary();
        registerNetChange();
        // Binding is asynchronous; the service becomes available only when onServiceConnected
        // fires and posts PlayServiceBoundEvent.
        bindPlayService();
    }

    /** 在隐私授权后再初始化 **/
    protected void initCustomerAppSDK(){
        // Bugly crash reporting starts with the configured app id and its debug flag set to true.
        initCrash(mTWConfig.buglyAppId);
        ThirdPushParams params = new ThirdPushParams();
        params.setMiPushId(mTWConfig.pushXiaoMiId);
        params.setMiPushKey(mTWConfig.pushXiaoMiKey);
        params.setMeizuAppId(mTWConfig.pushMeiZuId);
        params.setMeizuAppKey(mTWConfig.pushMeiZuKey);
        params.setEnableVivo(true);
        // IM init gets the Xiaomi and Meizu push credentials from config, and Vivo push is always
        // enabled.
        EMHelper.getInstance().init(this, false, params);
    }

    /** 在隐私授权后再初始化 **/
    public void initSDKAfterProtocol(){
        // The MobSDK policy grant is submitted before the deferred SDKs start.
        MobSDK.submitPolicyGrantResult(true);
        initCustomerAppSDK();
    }

    protected void initFileDownloader(){
        // FileDownloader has to be set up in the Application's onCreate before any create() call;
        // connections use 15 s connect and read timeouts and bypass any system proxy.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                        .proxy(Proxy.NO_PROXY)) // set proxy
                )
                .commit();
    }

    protected void initLeakCanary(){
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale first triggers getResources, whose override resets the scale
        // before the superclass handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every resource lookup resets the font scale to 1, so the user's system font-size setting
        // never changes text size in this app.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    protected void initCrash(String appid) {
        //Bugly:
        Bugly.init(this, appid, true);
    }

    /**
     * Base_Url must be set before RetrofitHelper reads it, and HttpHelper.init() must run before
     * the headers because app_brand is taken from HttpHelper.mBrand. Both HTTP stacks use a 30 s
     * timeout.
     */
    protected void initHttpConfig(String appBrand, String baseUrl) {
        // ServiceConfig.Base_Url is static, so this assignment changes the base URL for every
        // later reader in the process.
        ServiceConfig.Base_Url = baseUrl;
        HttpHelper.init(appBrand, AGPackage.getPackageVersion(this));
        OkHttpUtils.getInstance().setConnectTimeout(30_000, TimeUnit.MILLISECONDS);
        // These four headers are added to every Retrofit request; app_host comes from mAppHost,
        // which initCustomerAppConfig has already set.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("app_platform", "andriod");
        headers.put("app_version", AGPackage.getPackageVersion(this));
        headers.put("app_brand", HttpHelper.mBrand);
        headers.put("app_host", mAppHost);
        // Server and network messages from Retrofit go through this class's toast, so messages
        // longer than 18 characters show up as a confirm dialog rather than a Toast.
        RetrofitHelper.getInstance().setTimeOut(30).initBaseUrl(ServiceConfig.Base_Url).setIgoreHttps(false).setHttpLogger(message -> Log.d("RetrofitHelper", "OkHttp: " + message)).initProgressDialog(context -> new AGProgressDialog(context, null)).setOnToastListener(message -> {
            toast(message);
            if(message.contains("IM登录失败")){
                //IM登录失败时上报错误信息
                uploadErrorMsg(message);
            }
        })
                .setNetworkInterceptor(true, SystemUtil.getUserAgent(this))
                .setCustomerHeaders(headers)
                .build();
    }

    /**
     * The request is fire-and-forget: the success lambda is empty and the result is not used.
     */
    public void uploadErrorMsg(String msg){
        ServiceFactory.getInstance().getRxCommonHttp().uploadErrorMsg(
                msg,
                new ProgressSubscriber<>(json -> {

                })
        );
    }

    protected void initImageLoader(){
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory;
        // images have no alpha channel.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.bg_no_photo)
                .showImageForEmptyUri(R.mipmap.null_pic)
                .showImageOnFail(R.mipmap.null_pic)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();

        // Two worker threads at reduced priority process requests in FIFO order; disk-cache file
        // names are the MD5 of the URI, and each image is kept in the memory cache at a single
        // size.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(defaultOptions)
                .build();

        ImageLoader.getInstance().init(config);
    }

    public void registerNetChange() {

        NetStateChangeReceiver.registerReceiver(this);
        // On every connectivity change the observer hands the top activity to ConnectionHelper,
        // which decides what to show; the network type itself is ignored.
        NetStateChangeReceiver.registerObserver(new NetStateChangeObserver() {
            @Override
            public void onConnectState(NetworkType networkType) {
                ConnectionHelper.getInstance().isConnectNetwork(ActivityHelper.getInstance().getLastActivity(), null);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on devices the receiver stays
        // registered for the life of the process.
        NetStateChangeReceiver.unregisterReceiver(this);
    }

    public void bindPlayService() {
        // setBindPlayService(false) takes effect only if it is called before this runs, which
        // onCreate reaches through initAppSDK.
        if (mBindPlayService) {
            Intent it = new Intent(this, PlaybackService.class);
            bindService(it, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public PlaybackService getPlaybackService() {
        return mPlaybackService;
    }

    public void stopPlaybackService() {
        if (mPlaybackService != null) {
            // Only pauses playback; the binding and the playlist stay as they are.
            mPlaybackService.pause();
        }
    }

    public void stopPlaybackServiceByLogout() {
        if(mPlaybackService == null){
            return;
        }
        // The logout pause is followed by clearing the service's playlist, so nothing can resume
        // after the user logs out.
        mPlaybackService.pauseLogout();
        mPlaybackService.setPlayList(null);
    }

    public HttpProxyCacheServer getProxy() {
        HttpProxyCacheServer p;
        // Creates one HttpProxyCacheServer on the first call and returns that same instance on
        // every later call.
        if (proxy == null) {
            p = newProxy();
            this.proxy = p;
        } else {
            p = proxy;
        }
        return p;
    }
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public PlayList getPlayList() {
        if (mPlayList == null) {
            // Loaded from Realm on first use; if Realm returns null, the next call queries again.
            mPlayList = RealmHelper.getInstance().getPlayList();
        }
        return mPlayList;
    }

    public void setPlayList(PlayList list) {
        // Replaces only the in-memory reference; nothing here writes the list to Realm.
        mPlayList = list;
    }

    public void startDownload(AudioPlayer player) {

        // A null player or empty URL is ignored silently, and a missing network produces the "no
        // connection" toast.
        if (player == null || TextUtils.isEmpty(player.getAudioUrl())) {
            return;
        }

        if (!NetworkStateUtils.isConnected(this)) {
            toast(getString(R.string.str_connection_bag));
            return;
        }

        // On mobile data with the wifi-only setting on, a dialog is shown; its cancel callback is
        // what starts the download, and its OK callback does nothing.
        if (!NetworkStateUtils.isWifiConnected(this) && DialogHelper.getInstance().isOnlyWifiPlay()) {
            DialogHelper.getInstance().showNoWifiDialog(ActivityHelper.getInstance().getLastActivity(), new ConfirmDialog.IConfirmDialog() {
        @Override
        public void onCancelClick() {
            startDownloadTask(player);
        }

        @Override
        public void onOKClick() {

        }
    });
    return;
}
startDownloadTask(player);
    }

private void startDownloadTask(AudioPlayer player) {
        // The save path is derived only from the URL, so the same URL always maps to the same
        // file; pauseDownload and deleteDownloadFile rely on this.
        String path = FileDownloadUtils.getDefaultSaveFilePath(player.getAudioUrl());
        AudioDBHelper.AudioSourceType audioDBSourceType = AudioDBHelper.AudioSourceType.Normal;
        // getSourceType() must be non-null; Sleep and Case types are stored under their own
        // database source types, and anything else is stored as Normal.
        if (player.getSourceType().equals(AudioType.Sleep.getType())) {
        audioDBSourceType = AudioDBHelper.AudioSourceType.Sleep;
        } else if (player.getSourceType().equals(AudioType.Case.getType())) {
        audioDBSourceType = AudioDBHelper.AudioSourceType.Case;
        }

        AudioDBHelper.AudioDBController audioDBController = new AudioDBHelper.AudioDBController();
        // The database row is written before the task starts, so the download is recorded even if
        // the task fails at once.
        audioDBController.insertOrUpdateAndroidDownloadModel(audioDBSourceType, player.getID(), player.getAudioUrl(), path);

        // The listener is called back up to 100 times over the whole download; the player is
        // attached as the tag, and the wifi requirement follows the current wifi-only setting.
        BaseDownloadTask task = FileDownloader.getImpl().create(player.getAudioUrl())
        .setPath(path)
        .setCallbackProgressTimes(100)
        .setTag(player)
        .setWifiRequired(DialogHelper.getInstance().isOnlyWifiPlay())
        .setListener(mFileDownloadSampleListener);

        RealmHelper.getInstance().updateAudioDownloadPlayer(player);

        // Registered under the save path just before start, matching the key that completed later
        // removes.
        mDownloadTasks.put(path, task);
        task.start();
        }

public void startDownload(List<AudioPlayer> list) {

        // Same checks as the single-player overload, but one dialog covers the whole list, and
        // cancelling it starts a task for each player.
        if (list == null || list.size() == 0) {
        return;
        }

        if (!NetworkStateUtils.isConnected(this)) {
        toast(getString(R.string.str_connection_bag));
        return;
        }

        if (!NetworkStateUtils.isWifiConnected(this) && DialogHelper.getInstance().isOnlyWifiPlay()) {
        DialogHelper.getInstance().showNoWifiDialog(ActivityHelper.getInstance().getLastActivity(), new ConfirmDialog.IConfirmDialog() {
        @Override
        public void onCancelClick() {

        for (AudioPlayer player : list) {
        startDownloadTask(player);
        }
        }

        @Override
        public void onOKClick() {

        }
        });
        return;
        }
        for (AudioPlayer player : list) {
        startDownloadTask(player);
        }
        }

public void pauseAllDownloading() {
        // Pauses every FileDownloader task, including tasks not tracked in mDownloadTasks; the map
        // itself is left as it is.
        FileDownloader.getImpl().pauseAll();
        }

/**
 * The id is rebuilt from the URL and the default save path, so it matches only tasks created by
 * startDownloadTask().
 */
public void pauseDownload(AudioPlayer player) {
        int id = FileDownloadUtils.generateId(player.getAudioUrl(), FileDownloadUtils.getDefaultSaveFilePath(player.getAudioUrl()));
        FileDownloader.getImpl().pause(id);
        }

public void deleteDownloadFile(AudioPlayer player) {
        // Deletes only the file at the default save path; the map entry and the database row
        // created by startDownloadTask are left in place.
        String filePath = FileDownloadUtils.getDefaultSaveFilePath(player.getAudioUrl());
        File file = new File(filePath);
        if (file.exists()) {
        boolean result= file.delete();
        Log.d("AudioDownloadFile", filePath + ";" + "delete=" + result);
        }
        }

public boolean isDownloading() {
        // True as soon as any tracked task reports the progress status; pending, connected, paused
        // or finished tasks do not count.
        if (mDownloadTasks == null || mDownloadTasks.size() == 0) {
        return false;
        }
        for (String key : mDownloadTasks.keySet()) {
        BaseDownloadTask task = mDownloadTasks.get(key);
        if (task.getStatus() == FileDownloadStatus.progress) {
        return true;
        }
        }
        return false;
        }

public void setRoaming(boolean isRoaming) {
        this.isRoaming = isRoaming;
        }

public void setLuckdraw(boolean isLuckdraw) {
        this.isLuckdraw = isLuckdraw;
        }

public void setMedicineView(boolean medicineView) {
        this.mMedicineView = medicineView;
        }

public void setBindWeiXin(boolean isBindWeiXin) {
        this.mBindWeiXin = isBindWeiXin;
        }

public void setMusicShare(boolean musicShare) {
        this.mMusicShare = musicShare;
        }

public boolean showMedicineView() {
        // A config-enabled medicine view wins; otherwise the prescription role value must be
        // exactly "店员" (shop clerk).
        if (mMedicineView) {
        return true;
        }
        UserConfigInfo info = DataHelper.getInstance().getUserConfigInfo(ModularType.Prescription, ModularKeyType.Prescription_Role);
        return info != null && !TextUtils.isEmpty(info.getValue()) && info.getValue().equals("店员");
        }

public boolean showInspectionDoctorView() {
        if(!mTWConfig.inspectionReportEnable){
            //不启用检测报告模块
            return false;
        }
        // The role is read from the Inspection module under the Prescription_Role key and must
        // equal "检测医生" (testing doctor).
        UserConfigInfo info = DataHelper.getInstance().getUserConfigInfo(ModularType.Inspection, ModularKeyType.Prescription_Role);
        return info != null && !TextUtils.isEmpty(info.getValue()) && info.getValue().equals("检测医生");
}

public boolean showInspectionSalesmanView() {
        if(!mTWConfig.inspectionReportEnable){
            //不启用检测报告模块
            return false;
        }
        // Same lookup as showInspectionDoctorView, but the expected role is "检测业务员" (testing
        // salesperson).
        UserConfigInfo info = DataHelper.getInstance().getUserConfigInfo(ModularType.Inspection, ModularKeyType.Prescription_Role);
        return info != null && !TextUtils.isEmpty(info.getValue()) && info.getValue().equals("检测业务员");
        }

public void toast(String val) {
        // Empty text is dropped. Text up to 18 characters becomes a short Toast; longer text
        // becomes a confirm dialog on the top activity, or a Toast if that activity is destroyed.
        // A 20-character message arriving while the previous dialog is still showing is discarded.
        if (TextUtils.isEmpty(val)) {
        return;
        }
        if (val.length() > 18) {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
        return;
        }
        Activity activity = ActivityHelper.getInstance().getLastActivity();
        if (ImageHelper.isDestroy(activity)) {
        showPlainToast(val);
        return;
        }
        mConfirmDialog = DialogHelper.getInstance().showConfirmDialog(ActivityHelper.getInstance().getLastActivity(), val, null, getString(R.string.str_i_know), null, getResources().getColor(R.color.color_font_dark_gray), null);
        } else {
        showPlainToast(val);
        }
        }

public void showPlainToast(String val) {
        // setText is called again on the same text after makeText; the Toast is short-length and
        // uses the application context.
        Toast toast = Toast.makeText(this, val, Toast.LENGTH_SHORT);
        toast.setText(val);
        toast.show();
        }

public void setWXAppId(String wxAppId) {
        this.mWXAppId = wxAppId;
        }

public void setBindPlayService(boolean bind) {
        this.mBindPlayService = bind;
        }

private void initColors() {
        //初始化启动颜色
        color_red = getResources().getColor(R.color.color_red);
        color_orange = getResources().getColor(R.color.color_font_orange);
        color_inquiry_wz = getResources().getColor(R.color.color_yss_blue);
        color_inquiry_xf = getResources().getColor(R.color.color_inquiry_xf);
        color_inquiry_yy = getResources().getColor(R.color.color_inquiry_yy);
        color_inquiry_tw = getResources().getColor(R.color.color_inquiry_tw);
        color_font_dark = getResources().getColor(R.color.color_font_dark_gray);
        color_font_black = getResources().getColor(R.color.color_font_light_black);
        color_yss_green = getResources().getColor(R.color.color_yss_green);

        mPrescribeTextColor = getColorValue(R.color.color_font_medicine_price);
        mMainColor = getColorValue(R.color.color_main_theme);
        mBlackColor = getColorValue(R.color.color_font_light_black);
        mBlackColor000 = getColorValue(R.color.color_black);
        mGreenColor = getColorValue(R.color.color_yss_green);
        mRedColor = getColorValue(R.color.color_mall_price_red);
        mWhiteColor = getColorValue(R.color.color_white);
        }

/**
 * Masking with 0xFFFFFF removes the alpha byte and %06x zero-pads to six lowercase hex digits,
 * e.g. 0xFF00A0E9 gives "#00a0e9" and 0xFF00000A gives "#00000a".
 */
public String getColorValue(@ColorRes int colorId) {
        // 去掉透明度，只保留 RGB 六位
        return String.format("#%06x", getResources().getColor(colorId) & 0xFFFFFF);
        }

public int getMaxScaleImageWidth() {
        // Cached as one third of the screen width, e.g. 1080 px gives 360; a result of 0 (width
        // under 3 px) is computed again on the next call.
        if (mMaxScaleImageWidth <= 0) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        mMaxScaleImageWidth = screenWidth / 3;
        }
        return mMaxScaleImageWidth;
        }

public void getAge(String birthDay, TextView mTvAge) {
        getAge(birthDay, mTvAge, "%s");
        }

public void getAge(String birthDay, TextView mTvAge, String format) {
        // An empty birthday sets the formatted empty string, e.g. "Age: %s" becomes "Age: ".
        if (TextUtils.isEmpty(birthDay)) {
        mTvAge.setText(String.format(format, ""));
        return;
        }
        if (mAgeMap != null && mAgeMap.containsKey(birthDay)) {
        mTvAge.setText(String.format(format, mAgeMap.get(birthDay)));
        return;
        }
        AgeReq req = new AgeReq();
        req.setBirthDay(birthDay);
        // On a cache miss the server computes the age; the response is cached first and then
        // written into the TextView, which must still be valid when the callback arrives.
        ServiceFactory.getInstance().getRxCommonHttp().getAge(req, new ProgressSubscriber<>(res -> {
        mAgeMap.put(birthDay, res.getAge());
        mTvAge.setText(String.format(format, mAgeMap.get(birthDay)));
        }));
        }

public void setNewChatParams(NewChatParams newChatParams) {
        mNewChatParams = newChatParams;
        }

public boolean getExistChatActivity(String userID) {
        // Passes 0 as the order id, so only the IM account comparison can match.
        return getExistChatActivity(userID, 0);
        }

public boolean getExistChatActivity(String userID, long orderID) {
        if (TextUtils.isEmpty(userID)) {
        return false;
        }
        if (mNewChatParams == null) {
        return false;
        }

        // A positive order id matching the current chat's order wins even if the user differs;
        // otherwise the chat's IM account must equal userID exactly.
        if (orderID > 0 && mNewChatParams.mOrderID == orderID) {
        return true;
        }

        if (mNewChatParams.mIMAccess.equals(userID)) {
        return true;
        }
        return false;
        }

/**
 * Runs only on API 28; each reflection step has its own try block, so a failure in the first does
 * not stop the second, and both failures are only printed.
 */
private void closeAndroidPDialog(){
        //解决谷歌p弹框问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
        try {
        Class aClass = Class.forName("android.content.pm.PackageParser$Package");
        Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
        declaredConstructor.setAccessible(true);
        } catch (Exception e) {
        e.printStackTrace();
        }
        try {
        Class cls = Class.forName("android.app.ActivityThread");
        Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
        declaredMethod.setAccessible(true);
        Object activityThread = declaredMethod.invoke(null);
        // Setting ActivityThread's mHiddenApiWarningShown to true makes the platform treat its
        // hidden-API warning as already shown, so it is not shown again.
        Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
        mHiddenApiWarningShown.setAccessible(true);
        mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        }

public void moveAppToForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 100 tasks and brings to the front every task whose top activity belongs to
        // this package, with the home screen placed behind it.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo tmpInfo : taskInfos) {
        if (tmpInfo.topActivity.getPackageName().equals(context.getPackageName())){
        activityManager.moveTaskToFront(tmpInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
        }
        }
        }

/**
 * Only stored and returned here; setCallIntent and getCallIntent are its only accessors in this
 * class.
 */
protected Intent mCallIntent;

public void setCallIntent(Intent callIntent) {
        this.mCallIntent = callIntent;
        }

public Intent getCallIntent() {
        return mCallIntent;
        }

// 获得Intent
public abstract Intent getIntentByMainActivity(Context context);

/**
 * Logs out of IM and clears playback, user data, heartbeat and memory state before posting
 * LogoutEvent, so subscribers see an already cleared state.
 */
public void logout(IMAccountStatus status) {
        EMHelper.getInstance().logout(true, null);
        stopPlaybackServiceByLogout();
        DataHelper.getInstance().clearInfo();
        IntervalHelper.getInstance().stopHeartBeatTask();
        DataHelper.getInstance().clearMemoryData();
        EventBus.getDefault().post(new LoginEvent.LogoutEvent(status)); //退出登录的通知
}

public void setAppHost(String appHost) {
        mAppHost = appHost;
}

public void setShowMallModule(boolean showMallModule) {
        mShowMallModule = showMallModule;
}

public String getFaceAppID(){
    return "YOUR_FACE_APP_ID";
    }

public String getFaceSdkKey(){
    return "YOUR_FACE_SDK_KEY";
    }
}
