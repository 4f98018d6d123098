/*
 * Drives the order screens of the clinic and mall flows. It maps a consultation order's state onto
 * a status label and two buttons, performs the action matching each of those states, fills
 * chat-package order list rows, and creates chat-package orders before opening payment. Mall
 * medicine orders run submitOrderByMallMedicine, then getLocation, which asks LocationHelper for a
 * location and, depending on the callback, reports a map point before submitMallOrder posts the
 * order and opens the purchase web page. The progress dialog field is shared along that chain:
 * created in getLocation, then shown or cancelled at each step.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.subscribers.ProgressSubscriber;
import com.baidu.location.BDLocation;
import com.tw.sylero.R;
import com.tw.sylero.ui.patient.BuyMedicineWebViewActivity;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.BuyCarData;
import com.brabelor.library.model.clinic_mall.MallOrderReq;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsCreateOrderReq;
import com.brabelor.library.model.clinics_free.ClinicsCreateOrderRes;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.model.usercenter.AddMapPointReq;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BaseOrderHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.List;
import java.util.Locale;

/**
 * Holds per-instance location state, so the mall submit chain must run on one instance from
 * getLocation onwards.
 */
public class OrderHelper extends BaseOrderHelper {
    /**
     * Created lazily on the first getLocation call and reused by later calls on the same instance.
     */
    private LocationHelper mLocationHelper;
    /**
     * Replaced with a new dialog on every getLocation call and null before that, which is why
     * submitMallOrder and the error callbacks null-check it.
     */
    private AGProgressDialog mLocationDialog;

    /**
     * Returns a fresh object on each call, so the two fields above never carry over between
     * callers that go through getInstance.
     */
    public static OrderHelper getInstance() {
        return new OrderHelper();
    }


    /**
     * Resets both buttons first, so a reused view starts from the complaint button alone. Each
     * recognised state then shows the second button with its action label, except Finish, which
     * relabels the first button instead. WaitPay and any unmatched state leave the status text
     * untouched.
     */
    public void setOrderStateView(Context context, ClinicsOrderInfo res, Button btnOne, Button btnTwo, TextView mTvOrderState) {
        btnOne.setVisibility(View.VISIBLE);
        btnOne.setText("我要投诉");
        btnTwo.setVisibility(View.GONE);
        // Compared with equals on the state string, so a null order state throws here.
        String orderState = res.getOrderState();
        if (orderState.equals(OrderState.WaitAuth.getState())) {
            // Within the waiting-for-review state, public-aide orders get a review label and
            // review reminder; other orders get a processing label and processing reminder.
            if (res.isPublicAide()) {
                mTvOrderState.setText("审核中");
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(context.getString(R.string.str_auth_notify));
            } else {
                mTvOrderState.setText("处理中");
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(context.getString(R.string.str_order_do_notify));
            }

        } else if (orderState.equals(OrderState.WaitPay.getState())) {
            btnTwo.setVisibility(View.VISIBLE);
            btnTwo.setText(context.getString(R.string.str_pay_clinics_money));
        } else if (orderState.equals(OrderState.End.getState())) {
            // End is shown like the non-aide review case: a processing label with the processing
            // reminder button.
            mTvOrderState.setText("处理中");
            btnTwo.setVisibility(View.VISIBLE);
            btnTwo.setText(context.getString(R.string.str_order_do_notify));

        } else if (orderState.equals(OrderState.Finish.getState())) {
            mTvOrderState.setText("完成");
            btnOne.setText(context.getString(R.string.str_select_detail));
        }
    }

    /**
     * Performs the action for each state setOrderStateView labels. WaitAuth sends a review
     * reminder, WaitPay opens payment with the order ID and price, End sends a processing
     * reminder, and Finish opens the diagnosis detail. The pay and detail branches cast context to
     * Activity, so callers must pass one there; the reminder calls ignore their success result.
     */
    public void orderStateControl(Context context, ClinicsOrderInfo entity) {
        if (entity.getOrderState().equals(OrderState.WaitAuth.getState())) {
            ServiceFactory.getInstance().getRxCLinicsHttp().authClinicsRemind(entity.getOrderID(), new ProgressSubscriber<>(json -> {
            }, context));
        } else if (entity.getOrderState().equals(OrderState.WaitPay.getState())) {
            OnlinePayActivity.showActivity((Activity) context, entity.getOrderID(), entity.getPrice());
        } else if (entity.getOrderState().equals(OrderState.End.getState())) {
            ServiceFactory.getInstance().getRxCLinicsHttp().submitClinicsRemind(entity.getOrderID(), new ProgressSubscriber<>(json -> {
            }, context));
        } else if (entity.getOrderState().equals(OrderState.Finish.getState())) {
            DiagnoseDetailActivity.showActivity((Activity) context, entity.getOrderID());

        }
    }

    public void setOrderViewData(Context context, BaseAdapterHelper helper, ChatPackageOrderRes data) {


        helper.setText(R.id.item_tv_time, data.getCreateDate());
        // Name and avatar arrive through a callback. When no friend record is found, the raw user
        // number is shown and the head image is set from an empty path.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(data.getUserNumber(), friendMember -> {
            if (friendMember == null) {
                helper.setText(R.id.item_tv_name, data.getUserNumber() + "");
                ImageHelper.setHeadImage("", helper.getView(R.id.item_img));
            } else {
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(friendMember));
                ImageHelper.setHeadImage(friendMember.getHeadPortrait(), helper.getView(R.id.item_img));
            }
        });

        String state = data.getOrderState();
        TextView textView = helper.getView(R.id.item_tv_state);
        // Only the state text 待完成 gets the main theme colour; every other state is drawn in light
        // grey, and the label shows the state string as received.
        helper.setTextColor(R.id.item_tv_state, context.getResources().getColor(state.equals("待完成") ? R.color.color_main_theme : R.color.color_font_light_gray));
        textView.setText(data.getOrderState());

        helper.setText(R.id.item_tv_service_title, data.getName());

        // Always two decimals after the yuan sign, e.g. a price of 12.5 becomes ￥12.50.
        String price = String.format(Locale.CHINA, "￥%.2f", data.getPrice());
        helper.setText(R.id.item_tv_price, price);
    }

    /**
     * Fragment entry point; passes a null activity to the shared private overload.
     */
    public void createOrder(Fragment mFragment, ChatPackageRes data, long psyID) {
        createOrder(null, mFragment, data, psyID);
    }

    /**
     * Activity entry point; passes a null fragment to the shared private overload.
     */
    public void createOrder(Activity mActivity, ChatPackageRes data, long psyID) {
        createOrder(mActivity, null, data, psyID);
    }

    /**
     * Exactly one of mActivity or mFragment is expected to be non-null. The subscriber's context
     * comes from the activity if present, otherwise from the fragment, so passing both as null
     * fails when the context is read.
     */
    private void createOrder(Activity mActivity, Fragment mFragment, ChatPackageRes data, long psyID) {
        ClinicsCreateOrderReq createOrderReq = new ClinicsCreateOrderReq();
        createOrderReq.setPackageType(data.getPackageType());
        createOrderReq.setExpire(data.getExpire());
        createOrderReq.setUserNumber(psyID);
        createOrderReq.setExpireType(data.getExpireType());
        Context mContext = mActivity == null ? mFragment.getContext() : mActivity;
        // On success the payment screen opens from whichever host was given, with the
        // ClinicsServer pay type and the returned order ID and price.
        ServiceFactory.getInstance().getRxClinicsFreeHttp().createOrderClinicsChat(createOrderReq, new ProgressSubscriber<ClinicsCreateOrderRes>(orderRes -> {
            if (mActivity != null) {
                OnlinePayActivity.showActivity(mActivity, new AppPayParams(OrderPayType.ClinicsServer, orderRes.getOrderID(), orderRes.getPrice()));
            } else if (mFragment != null) {
                OnlinePayActivity.showActivity(mFragment, new AppPayParams(OrderPayType.ClinicsServer, orderRes.getOrderID(), orderRes.getPrice()));

            }

        }, msg -> {
            // Long messages are shown in a dialog, short ones as a toast
            if (TextUtils.isEmpty(msg) || msg.length() <= 8) {
                // Worked case: an empty or 8-character message is toasted, while a 9-character one
                // opens a confirm dialog with a single 我知道了 button on the last activity
                // ActivityHelper tracks.
                BaseApplication.getInstance().toast(msg);
            } else {
                DialogHelper.getInstance().showConfirmDialog(ActivityHelper.getInstance().getLastActivity(), msg, null, null, "我知道了", 0, null);
            }
        }, mContext));
    }

    /**
     * Rejects a null or empty cart with a toast before any location or network work; otherwise
     * submission continues through getLocation.
     */
    public void submitOrderByMallMedicine(Activity activity, List<BuyCarData> mCarData, boolean fromCart) {
        if (mCarData == null || mCarData.size() == 0) {
            BaseApplication.getInstance().toast("暂无添加药品");
            return;
        }
        getLocation(activity, mCarData, fromCart);
    }

    /**
     * Reached only from the location callbacks. Shows the shared dialog if it is hidden, so one
     * dialog spans both the location lookup and the order submission.
     */
    private void submitMallOrder(Activity activity, List<BuyCarData> mCarData, boolean fromCart) {
        if (mLocationDialog != null && !mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
        MallOrderReq mallOrderReq = new MallOrderReq();
        mallOrderReq.setMall(MyApplication.getMyApplication().getMallData());
        mallOrderReq.setMinPlatform(false);
        mallOrderReq.setBuyCarList(mCarData);

        // Removes the registered cart upload callback, then uploads the cart again with a no-op
        // callback; the order request below does not wait for that upload.
        MyApplication.getMyApplication().removeCarUploadCallback();
        MyApplication.getMyApplication().uploadCars(null, obj -> {
        });

        // On success the dialog closes, then the medicine detail for the returned ID is loaded
        // before the web page opens, so the detail and the web parameters reach
        // BuyMedicineWebViewActivity together.
        ServiceFactory.getInstance().getClinicsMallHttp().submitOrder(mallOrderReq, new ProgressSubscriber<>(res -> {
            if (mLocationDialog != null && mLocationDialog.isShowing()) {
                mLocationDialog.cancel();
            }
            MedicineDetailReq medicineDetailReq = new MedicineDetailReq();
            medicineDetailReq.setID(res.getID());
            ServiceFactory.getInstance().getRxMedicineHttp().getMedicineDetail(medicineDetailReq, new ProgressSubscriber<>(healthy -> {
                String title = MyApplication.getMyApplication().getMallTitle();
                // Falls back to the app name returned with the order when the mall title is empty.
                if (TextUtils.isEmpty(title)) {
                    title = res.getAPPName();
                }
                WebViewParams webViewParams = new WebViewParams(res.getURL(), title);
                // The referer is the domain ViewController.getDomain takes from the order URL; JS
                // registration and the fromCart flag are passed through to the page.
                webViewParams.referer = ViewController.getDomain(res.getURL());
                webViewParams.setRegisterJS(true);
                webViewParams.setFromCart(fromCart);
                BuyMedicineWebViewActivity.showActivity(activity, healthy, webViewParams);

            }, activity));
        }, error -> {
            // On failure the dialog closes and the error text is toasted; no page is opened.
            if (mLocationDialog != null && mLocationDialog.isShowing()) {
                mLocationDialog.cancel();
            }
            BaseApplication.getInstance().toast(error);
        }, null));
    }

    /**
     * Public, and also the second step of submitOrderByMallMedicine; calling it directly skips the
     * empty-cart check.
     */
    public void getLocation(Activity activity, List<BuyCarData> mCarData, boolean fromCart) {
        if (mLocationHelper == null) {
            mLocationHelper = new LocationHelper();
        }
        // A new dialog on each call, replacing any earlier one held in the field.
        mLocationDialog = new AGProgressDialog(activity, "正在提交订单中...");
        mLocationHelper.getLocation(activity, new LocationHelper.ILocationGrantedListener() {
            @Override
            public void onGrantedPre() {
                // Shows the dialog before permission handling; the guard avoids a second show if
                // this callback fires again.
                if (mLocationDialog.isShowing()) {
                    return;
                }
                mLocationDialog.show();
            }

            @Override
            public void onLocationIgore() {
                // Ignore and Open both submit the order straight away without reporting a map
                // point.
                submitMallOrder(activity, mCarData, fromCart);
            }

            @Override
            public void onLocationOpen() {
                submitMallOrder(activity, mCarData, fromCart);

            }

            @Override
            public void onLocationDenied() {
                // Denial cancels the dialog and ends the chain; no order is submitted.
                mLocationDialog.cancel();
            }

            @Override
            public void onGrantedResult(BDLocation result) {
                result.getLocType();
                // Reports where the cart order is placed from: coordinates, address string and an
                // area string joined as province,city,district, tagged with the 购物车 source type
                // and the current mall ID.
                AddMapPointReq addMapPointReq = new AddMapPointReq();
                addMapPointReq.setLat(result.getLatitude());
                addMapPointReq.setLng(result.getLongitude());
                addMapPointReq.setSourceType("购物车");
                addMapPointReq.setSourceID(MyApplication.getMyApplication().getMallID());
                addMapPointReq.setAddress(result.getAddrStr());
                addMapPointReq.setAreasName(result.getAddress().province + "," + result.getAddress().city + "," + result.getAddress().district);
                // The order is submitted only after the map point is accepted. If that call fails,
                // the dialog closes, the error is toasted, and the order is not sent.
                ServiceFactory.getInstance().getRxCommonHttp().addMapPoint(addMapPointReq, new ProgressSubscriber<>(json -> {
                    submitMallOrder(activity, mCarData, fromCart);
                }, error -> {
                    if (mLocationDialog != null && mLocationDialog.isShowing()) {
                        mLocationDialog.cancel();
                    }
                    BaseApplication.getInstance().toast(error);
                }, null));
            }
        });
    }



}
