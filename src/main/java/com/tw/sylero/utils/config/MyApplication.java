/*
 * Holds app-wide state for a clinic mall. The mall configuration is kept in memory and saved as
 * JSON in shared preferences. The shopping cart is two lists, one of cart entries and one of
 * medicine details, kept in the same order with the newest first. Cart changes update both lists,
 * set a dirty flag and post EventBus events so screens refresh. Several of them also restart a
 * 3-second handler timer, and when it fires, uploadCars sends the whole cart only if the flag is
 * set. The cart can be replaced from the server by initMallCars or merged with counts from an
 * order result by doMallCarResponse, and startup installs a chat listener that builds notification
 * launch intents.
 */
package com.tw.sylero.utils.config;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.date.DateUtil;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.StartActivity;
import com.tw.sylero.utils.helper.NewMessageHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.BuyCarData;
import com.brabelor.library.model.clinic_mall.BuyData;
import com.brabelor.library.model.clinic_mall.CarMedicineReq;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallBuyCarIncrementMedicineData;
import com.brabelor.library.model.clinic_mall.MallCarMedicineData;
import com.brabelor.library.model.clinic_mall.MallConfigData;
import com.brabelor.library.model.clinic_mall.MallConfigRes;
import com.brabelor.library.model.clinic_mall.MallData;
import com.brabelor.library.model.clinic_mall.MallIDReq;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallOrderReq;
import com.brabelor.library.model.clinic_mall.OrderSubmitAfterRes;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class MyApplication extends BaseApplication{
    private long mLastUpdateCarMillis;
    /**
     * In-memory copy of the mall config; null means it has not been loaded or was cleared, and the
     * reloading getters then try shared preferences.
     */
    private MallConfigRes mMallConfigRes;
    /**
     * Chat callbacks registered in onCreate: builds the intent opened from a message notification
     * and forwards incoming messages and group removals.
     */
    private EMHelper.OnMessageControlListener controlListener = new EMHelper.OnMessageControlListener() {
        @Override
        public Intent onLaunchIntent(Context context, EMMessage message, boolean isPriority,boolean isOrderMessage) {
            Intent intent = new Intent(context, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String from=message.getFrom();
            int chatType;
            // Senders in the notice IM list get only a userId extra and no chatType. For other
            // senders isPriority is checked before isOrderMessage, so a message with both true
            // gets chatType 5.
            if(DataHelper.getInstance().getNoticeIMList().contains(from)){
                intent.putExtra("userId", from);
            }else{
                if (isPriority) {//下单购买消息判断，默认为普通会话模式
                    chatType=5;
                } else if(isOrderMessage){
                    chatType=4;
                }else{
                    // A single chat gets chatType 1, plus the ext push info as Key_Object when the
                    // message carries it. Any other chat type gets -1.
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        chatType=1;
                        //单聊人
                        from=message.getFrom();
                        IMPushInfo imPushInfo=ChatMessageHelper.getExtMessageInfo(message);
                        if(imPushInfo!=null){
                            intent.putExtra("Key_Object",imPushInfo);
                        }
                    }else{//群组消息
                        chatType=-1;
                    }
                }
                intent.putExtra("chatType",chatType);
                /**跳转用户**/
                intent.putExtra("userId",StringUtils.SafeString(from));
            }
            return intent;
        }
        @Override
        public void onReceiverMessage(EMMessage message) {
            NewMessageHelper.receiverMessage(message);
        }

        @Override
        public void onReceiverMessage(EMMessage message, String channel) {
            NewMessageHelper.receiverMessage(message,channel);
        }

        @Override
        public void onGroupDestroyOrUserRemove(String fromGroupId, String groupName) {
            NewFriendHelper.getInstance().updateMessageListFragmentUI(FriendType.Doctor, RefreshConversationListEvent.MessageRefreshControl.DeleteGroup);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here makes the listener active from process start, before any activity
        // exists.
        EMHelper.getInstance().setOnMessageControlListener(controlListener);

    }

    @Override
    public Intent getIntentByMainActivity(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may be a non-activity
        // context such as this application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("music",true);
        return intent;
    }
    public static MyApplication getMyApplication(){
        // Returns the base class's shared instance cast to this subclass.
        return (MyApplication) instance;
    }

    /**
     * Null clears both the field and the stored "MallConfigRes" value. Anything else is saved as
     * Gson JSON under that same key, so getMallConfigRes can restore it after a process restart.
     */
    public void setMallConfigRes(MallConfigRes mallConfigRes){
        if(mallConfigRes==null){
            this.mMallConfigRes=null;
            AGSharedPreferences.clearInfo(this,"MallConfigRes");
        }else{
            this.mMallConfigRes=mallConfigRes;
            AGSharedPreferences.setSharePReferencesValue("MallConfigRes",new Gson().toJson(mMallConfigRes),this);
        }

    }
    /**
     * Returns the in-memory copy when present, otherwise parses the stored JSON, which may give
     * null. It does not write the result back; callers do that by assigning to the field.
     */
    private MallConfigRes getMallConfigRes(){
        if(mMallConfigRes!=null){
            return mMallConfigRes;
        }
        return AGSharedPreferences.getObjectFromJson(this,"MallConfigRes",MallConfigRes.class);
    }
    public MallConfigData getMallConfigData(){
        // Assigning the result caches the parsed preference value, so later calls skip the JSON
        // parse.
        mMallConfigRes=getMallConfigRes();
        if(mMallConfigRes==null){
            return null;
        }
        return mMallConfigRes.getConfig();
    }
    public long getPharmacistUserNumber(){
        MallConfigData data=getMallConfigData();
        // Returns 0 when no config is available.
        return data!=null?data.getPharmacistUserNumber():0;
    }
    public long getMallID(){
        mMallConfigRes=getMallConfigRes();
        if(mMallConfigRes==null){
            // Returns 0 without a config and an empty title below, so callers get a value without
            // a null check.
            return 0;
        }
        return mMallConfigRes.getData().getID();
    }
    public String getMallTitle(){
        mMallConfigRes=getMallConfigRes();
        if(mMallConfigRes==null){
            return "";
        }
        return mMallConfigRes.getData().getName();
    }
    public MallData getMallData(){
        mMallConfigRes=getMallConfigRes();
        if(mMallConfigRes==null){
            return null;
        }
        return mMallConfigRes.getData();
    }
    /**
     * Reads only the field and does not fall back to preferences, so it returns null until
     * setMallConfigRes or one of the reloading getters has filled it. It copies the two store IDs
     * into a new DrugStoreData.
     */
    public DrugStoreData getMallDrugStoreData(){
        if(mMallConfigRes==null){
            return null;
        }
        DrugStoreData drugStoreData=new DrugStoreData();
        drugStoreData.setDrugStoreID(mMallConfigRes.getData().getDrugStoreID());
        drugStoreData.setDrugStoreGridID(mMallConfigRes.getData().getDrugStoreGridID());
        return drugStoreData;
    }
    /**
     * Index i in mBuyCarList and index i in mMallMedicineList describe the same medicine.
     * putCar2List, the removals and the bulk replacements change both lists together, and
     * putCar2List depends on this alignment.
     */
    private List<BuyCarData> mBuyCarList=new ArrayList<>();
    private List<MallMedicineData> mMallMedicineList=new ArrayList<>();
    /**
     * Dirty flag for the cart. Mutations set it, and only a successful upload in uploadCars clears
     * it.
     */
    private boolean mHasUpdateCar=false;
    /**
     * Linear scan matching by medicine ID over the cart entries.
     */
    public boolean containsCar(long medicineID) {
        boolean has = false;
        for (BuyCarData data : mBuyCarList) {
            if (data.getMeidicneID() == medicineID) {
                has = true;
                break;
            }
        }
        return has;
    }
    public boolean containsCarByNumber(String medicineNumber) {
        // Matches by medicine number against the detail list. A string that does not parse, such
        // as "abc", becomes 0 and returns false.
        long num=StringUtils.safeLong(medicineNumber,0);
        if(num<=0){
            return false;
        }
        boolean has = false;
        for (MallMedicineData data : mMallMedicineList) {
            if (data.getMedicineNumber() == num) {
                has = true;
                break;
            }
        }
        return has;
    }
    /**
     * Returns null when the ID is absent, so callers check containsCar first.
     */
    public BuyCarData getBuyCarData(long medicineID) {
        BuyCarData buyCarData = null;
        for (BuyCarData data : mBuyCarList) {
            if (data.getMeidicneID() == medicineID) {
                buyCarData = data;
                break;
            }
        }
        return buyCarData;
    }

    /**
     * 将购物车或商品数据放在集合第一位
     */
    public void putCar2List(BuyCarData buyCarData,MallMedicineData medicineData){
        // The position is found in the cart list and reused for the details list, which relies on
        // the two lists being aligned. Example: [A,B,C] updated with B removes index 1 from both
        // lists and reinserts at 0, giving [B,A,C] in both.
        int index=-1;
        for(int i=0,n=mBuyCarList.size();i<n;i++){
            BuyCarData data=mBuyCarList.get(i);
            if(data.getMeidicneID()==buyCarData.getMeidicneID()){
                index=i;
                break;
            }
        }

        //如果为空，直接将该购物车信息添加到第一位
        if(index==-1){
            mBuyCarList.add(0,buyCarData);
            mMallMedicineList.add(0,medicineData);
        }else{//如果不为空则将原来的购物车信息替换
            mBuyCarList.remove(index);
            mBuyCarList.add(0,buyCarData);

            mMallMedicineList.remove(index);
            mMallMedicineList.add(0,medicineData);

        }
    }

    /**
     * 添加数据
     */
    public int addCar(MallMedicineData data) {
        mHasUpdateCar=true;
        // An existing entry has its count raised in place and is moved to the front with the fresh
        // medicine data. A new entry starts at 1. The new count is returned, so a second add
        // returns 2.
        long medicineID = data.getID();
        if (containsCar(medicineID)) {
            BuyCarData buyCarData = getBuyCarData(medicineID);
            buyCarData.setCount(buyCarData.getCount() + 1);
            putCar2List(buyCarData,data);
            updateCarEvent(medicineID);
            return buyCarData.getCount();
        } else {
            BuyCarData newBuyCarData = new BuyCarData();
            newBuyCarData.setMeidicneID(medicineID);
            newBuyCarData.setCount(1);
            // lastUpdate is in seconds and is set only on creation; sortMallCarMedicine puts
            // larger values first.
            newBuyCarData.setLastUpdate(DateUtil.getChinaTimeMillis()/1000);
            putCar2List(newBuyCarData,data);
            updateCarEvent(medicineID);
            return 1;
        }
    }

    /**
     * 减少数据
     */
    public int subCar(MallMedicineData data) {
        // The flag is set before the membership check, so it is set even when the medicine is not
        // in the cart.
        mHasUpdateCar=true;
        long medicineID = data.getID();
        if (!containsCar(medicineID)) {
            return 0;
        } else {
            BuyCarData buyCarData = getBuyCarData(medicineID);
            // A count of 1 or less removes the entry and returns 0. Otherwise a count of 3 becomes
            // 2, the entry moves to the front, and 2 is returned.
            if (buyCarData.getCount() <= 1) {
                removeCar(data);
                updateCarEvent(medicineID);
                return 0;
            } else {
                buyCarData.setCount(buyCarData.getCount() - 1);
                putCar2List(buyCarData,data);
                updateCarEvent(medicineID);
                return buyCarData.getCount();
            }
        }
    }

    /**
     * 删除一条
     */
    public void removeCar(MallMedicineData data) {
        // Does nothing, and leaves the dirty flag unchanged, when the medicine is not in the cart.
        long medicineID = data.getID();
        if (!containsCar(medicineID)) {
            return;
        } else {
            mHasUpdateCar=true;
            removeCar(medicineID);
            updateCarEvent(medicineID);
        }
    }

    /**
     * 购物车删除商品
     */
    private void removeCar(long medicineId){
        // Removes only the first match from each list. The break is required because continuing a
        // for-each after List.remove throws ConcurrentModificationException.
        for (BuyCarData buyCarData : mBuyCarList) {
            if (buyCarData.getMeidicneID() == medicineId) {
                mBuyCarList.remove(buyCarData);
                break;
            }
        }
        for (MallMedicineData data : mMallMedicineList) {
            if (data.getID() == medicineId) {
                mMallMedicineList.remove(data);
                break;
            }
        }
    }
    /**
     * Looks up by medicine number, not ID. Returns null for an empty list or no match.
     */
    private MallMedicineData getMallMedicineData(long medicineNum){
        if(mMallMedicineList==null||mMallMedicineList.size()==0){
            return null;
        }
        MallMedicineData data=null;
        for(MallMedicineData data1:mMallMedicineList){
            if(data1.getMedicineNumber()==medicineNum){
                data=data1;
                break;
            }
        }
        return data;
    }
    public void updateCar(BuyData buyData){
        // The mid is parsed as a medicine number. The method stops when it is not positive, not in
        // the details list, or the count is already equal. Example: stored 2 and incoming 5 sets 5
        // and moves the entry to the front. needUpload is false, so the timer is not restarted,
        // but the dirty flag makes the next upload include the change.
        long medicineNum=StringUtils.safeLong(buyData.getMid(),0);
        if(medicineNum<=0){
            return;
        }
        MallMedicineData data=getMallMedicineData(medicineNum);
        if(data==null){
            return;
        }
        long medicineID = data.getID();
        BuyCarData buyCarData=getBuyCarData(medicineID);
        if(buyCarData.getCount()==buyData.getCount()){
            return;
        }
        mHasUpdateCar=true;
        buyCarData.setCount(buyData.getCount());
        putCar2List(buyCarData,data);
        updateCarEvent(data.getID(),false);
    }

    /**
     * Always posts MallCarUpdateEvent. With needUpload it cancels any pending timer before posting
     * a new one, so three changes one second apart give a single upload 3 seconds after the last
     * one.
     */
    public void updateCarEvent(long medicineID,boolean needUpload) {
        //监听购物车选项卡发生数据变更
        EventBus.getDefault().post(new ClinicMallEvent.MallCarUpdateEvent(medicineID));
        //需要上传服务器则需要注册一个延迟线程
        if(!needUpload){
            return;
        }
        removeCarUploadCallback();
        registerCarUploadCallback();
    }
    public void updateCarEvent(long medicineID) {
        updateCarEvent(medicineID,true);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the application,
     * which is the main thread. Message 0 uploads with a null context and an empty callback, so a
     * background upload has no one to notify.
     */
    Handler mCarUploadHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                uploadCars(null, v -> {});
            }
        }
    };
    public void registerCarUploadCallback(){
        // Starts the 3-second delay. removeCarUploadCallback cancels it through the same
        // timeoutCar instance.
        mCarUploadHandler.postDelayed(timeoutCar,3000);
    }
    public void removeCarUploadCallback(){
        mCarUploadHandler.removeCallbacks(timeoutCar);
    }
    /**
     * Sends message 0 rather than uploading directly, so the upload runs in handleMessage.
     */
    protected Runnable timeoutCar = () -> {
        mCarUploadHandler.sendEmptyMessage(0);
    };
    /**
     * Returns 0 for a medicine not in the cart.
     */
    public int getCarCount(long medicineID) {
        if (containsCar(medicineID)) {
            return getBuyCarData(medicineID).getCount();
        }else {
            return 0;
        }
    }
    /**
     * Sums all counts, so entries with counts 2 and 3 give 5.
     */
    public int getTotalCarCount(){
        if(mBuyCarList.size()==0){
            return 0;
        }
        int count=0;
        for(BuyCarData data:mBuyCarList){
            count+=data.getCount();
        }
        return count;
    }

    /**
     * Returns the live list, not a copy, and changes made through it change the cart.
     */
    public List<BuyCarData> getBuyCarList() {
        return mBuyCarList;
    }

    public List<MallMedicineData> getMallMedicineList() {
        return mMallMedicineList;
    }

    public void clearCart(){
        // IDs are collected before clearing so the event can report which medicines left. The
        // dirty flag and the timer are not touched.
        List<Long> selIDList=new ArrayList<>();
        for(BuyCarData buyCarData:mBuyCarList){
            selIDList.add(buyCarData.getMeidicneID());
        }
        mBuyCarList.clear();
        mMallMedicineList.clear();
        EventBus.getDefault().post(new ClinicMallEvent.MallCartClearEvent(selIDList));
    }

    public void removeCars(List<Long> medicineIDList){
        // Removes by ID and does nothing for null or empty input. The posted event carries the
        // given list as is, including any IDs that were not in the cart, and the timer is
        // restarted.
        if(medicineIDList==null||medicineIDList.size()==0){
            return;
        }
        for(Long medicineId:medicineIDList){
            removeCar(medicineId);
        }
        mHasUpdateCar=true;
        EventBus.getDefault().post(new ClinicMallEvent.MallCartClearEvent(medicineIDList));
        removeCarUploadCallback();
        registerCarUploadCallback();

    }

    /**
     * 批量移除商品集合
     */
    public void removeCarsByNumber(List<String> medicineNumList) {
        if(medicineNumList==null||medicineNumList.size()==0){
            return;
        }
        List<Long> medicineIDList=new ArrayList<>();
        //先从商品列表移除
        for(int i=mMallMedicineList.size()-1;i>=0;i--){
            MallMedicineData data=mMallMedicineList.get(i);
            if(medicineNumList.contains(String.valueOf(data.getMedicineNumber()))){
                medicineIDList.add(data.getID());
                mMallMedicineList.remove(data);
            }
        }
        //再从购物车列表移除
        for(int i=mBuyCarList.size()-1;i>=0;i--){
            BuyCarData buyCarData=mBuyCarList.get(i);
            // The long ID is boxed, so List.contains compares Long values with equals.
            if(medicineIDList.contains(buyCarData.getMeidicneID())){
                mBuyCarList.remove(buyCarData);
            }
        }
        mHasUpdateCar=true;
        EventBus.getDefault().post(new ClinicMallEvent.MallCartClearEvent(medicineIDList));
        EventBus.getDefault().post(new ClinicMallEvent.MallCartClearCheckedEvent());//刷新购物车删除原清空
    }
    public void uploadCars(Context context,View.OnClickListener onClickListener){
        // The callback runs on every path (unchanged cart, success and failure) with a null view.
        // The flag is cleared only on success, so a failed upload is retried by the next timer.
        // The request carries the mall data and the whole cart list.
        if(!mHasUpdateCar){
            onClickListener.onClick(null);
            return;
        }
        MallOrderReq mallOrderReq=new MallOrderReq();
        mallOrderReq.setMall(getMallData());
        //上传购物车
        mallOrderReq.setBuyCarList(getBuyCarList());
        ServiceFactory.getInstance().getClinicsMallHttp().addCarList(mallOrderReq, new ProgressSubscriber<>(res->{
            mHasUpdateCar=false;
            onClickListener.onClick(null);
        },message->{
            Log.i("yss",message);
            onClickListener.onClick(null);
        },context));
    }
    public void initMallCars(){
        // Fetches the server cart. Errors are ignored and no context is passed to the subscriber.
        MallIDReq mallIDReq=new MallIDReq();
        mallIDReq.setMall(getMallData());
        ServiceFactory.getInstance().getClinicsMallHttp().getCarList(mallIDReq,new ProgressSubscriber<>(list->{
            addMallCars(list);
        },msg->{},null));
    }
    private void addMallCars(List<MallCarMedicineData> list){
        // A null or empty result leaves the current cart as it is. Otherwise the result is sorted
        // newest first and replaces both lists, and the dirty flag is left unchanged.
        if(list==null||list.size()==0){
            return;
        }
        sortMallCarMedicine(list);
        List<BuyCarData> buyCarDataList=new ArrayList<>();
        List<MallMedicineData> mallMedicineDataList=new ArrayList<>();
        for(MallCarMedicineData carMedicineData:list){
            buyCarDataList.add(carMedicineData.getBuyCar());
            mallMedicineDataList.add(carMedicineData.getMedicine());
        }
        mBuyCarList.clear();
        mBuyCarList.addAll(buyCarDataList);

        mMallMedicineList.clear();
        mMallMedicineList.addAll(mallMedicineDataList);
        EventBus.getDefault().post(new ClinicMallEvent.MallCartDataRefreshEvent());
    }
    public void doMallCarResponse(Context context,OrderSubmitAfterRes mallRes){
        // Each entry is handled as follows: in the cart with count ≤0 it is removed; in the cart
        // with a positive count it goes to updateCar; not in the cart with a positive count it is
        // requested from the server; not in the cart with count ≤0 it is skipped. Example: a cart
        // holding number 12 and a response {12:0, 34:3} removes 12 and requests 34.
        if(mallRes.getMedicinelist()==null||mallRes.getMedicinelist().size()==0){
            return;
        }
        //需要移除或更新的商品
        List<String> removeMediIDList=new ArrayList<>();
        //需要添加的数据
        List<MallBuyCarIncrementMedicineData> needAddList=new ArrayList<>();
        for(BuyData buyData:mallRes.getMedicinelist()){
            if(containsCarByNumber(buyData.getMid())){
                if(buyData.getCount()<=0){
                    removeMediIDList.add(buyData.getMid());
                }else{
                    updateCar(buyData);
                }
            }else{
                if(buyData.getCount()<=0){
                    continue;
                }
                MallBuyCarIncrementMedicineData data=new MallBuyCarIncrementMedicineData();
                data.setMedicineNumber(buyData.getMid());
                data.setCount(buyData.getCount());
                data.setLastUpdate(buyData.getTimestamp());
                needAddList.add(data);
            }
        }
        //先移除数据
        removeCarsByNumber(removeMediIDList);
        //新增数据
        if(needAddList.size()==0){
            updateDataFromH5Order();
            return;
        }
        CarMedicineReq carMedicineReq=new CarMedicineReq();
        carMedicineReq.setMall(getMyApplication().getMallData());
        carMedicineReq.setBuyCarIncrementList(needAddList);
        // The fetched items are sorted and inserted as one block at the front of both lists,
        // keeping them aligned. Every outcome, including an empty reply or an error, ends in
        // updateDataFromH5Order, so the removals above still get uploaded.
        ServiceFactory.getInstance().getClinicsMallHttp().getCarMedicines(carMedicineReq,new ProgressSubscriber<>(reqList->{
            if(reqList==null||reqList.size()==0){
                updateDataFromH5Order();
                return;
            }
            sortMallCarMedicine(reqList);
            List<BuyCarData> buyCarDataList=new ArrayList<>();
            List<MallMedicineData> mallMedicineDataList=new ArrayList<>();
            for(MallCarMedicineData carMedicineData:reqList){
                buyCarDataList.add(carMedicineData.getBuyCar());
                mallMedicineDataList.add(carMedicineData.getMedicine());
            }
            mBuyCarList.addAll(0,buyCarDataList);
            mMallMedicineList.addAll(0,mallMedicineDataList);
            updateDataFromH5Order();
            EventBus.getDefault().post(new ClinicMallEvent.MallCartClearCheckedEvent());
        },msg->updateDataFromH5Order(),context));
    }
    private void updateDataFromH5Order(){
        // Marks the cart dirty, restarts the upload timer and asks the cart UI to refresh.
        mHasUpdateCar=true;
        removeCarUploadCallback();
        registerCarUploadCallback();
        EventBus.getDefault().post(new ClinicMallEvent.MallCartUIRefreshEvent());
    }
    private void sortMallCarMedicine(List<MallCarMedicineData> list){
        if(list==null||list.size()==0){
            return;
        }
        // Sorts in descending order of lastUpdate, so 100, 300, 200 becomes 300, 200, 100.
        // Explicit comparisons avoid the overflow that subtracting two longs into an int could
        // cause, and Collections.sort is stable, so equal times keep their order.
        Collections.sort(list,(data1,data2)->{
            if(data2.getBuyCar().getLastUpdate()>data1.getBuyCar().getLastUpdate()){
                return 1;
            }else if(data2.getBuyCar().getLastUpdate()<data1.getBuyCar().getLastUpdate()){
                return -1;
            }
            return 0;
        });
    }
    public long mMallSpecialID;
    public void setMallSpecialMedicineData(long mallSpecialID){
        mMallSpecialID=mallSpecialID;
    }
    public Map<String, Integer> mMallTagMap = new HashMap<>();
    public void addMallTag(String tag,int flag){
        // Non-positive flags are not stored, so a tag added with 0 still reads as -1.
        if(flag<=0){
            return;
        }
        mMallTagMap.put(tag,flag);
    }

    /**
     * 判断是否分组标签被选择
     */
    public int getMallTag(String tag){
        // Returns -1 for a tag that was never stored with a positive flag.
        int flag=-1;
        if(!mMallTagMap.containsKey(tag)){
            return flag;
        }
        flag=mMallTagMap.get(tag);
        return flag;
    }

    /**
     * 获取到用户集合的标签颜色值渐变前后值
     */
    public int mFontGradientPurpleColor1;
    public int mFontGradientPurpleColor2;
    /**
     * Both color fields stay 0 until this is called.
     */
    public void initColorRes(){
        mFontGradientPurpleColor1 = getResources().getColor(R.color.color_font_gradient_purple_1);
        mFontGradientPurpleColor2 = getResources().getColor(R.color.color_font_gradient_purple_2);
    }
}
