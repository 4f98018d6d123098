/*
 * Shows a medicine order's detail screen on top of BaseMedicalDetailActivity, adding a buy button,
 * a medicine list and dialogs chosen from the order state. initPageView must run first because it
 * inflates the button that setDepartmentView and the click handler later read. setAdapterView
 * builds one of two list adapters and can put an extra herbal package row in front of the
 * medicines. setDepartmentView fills the doctor header and fee notice, labels the buy button, then
 * opens at most one dialog or screen for the order's state. Results from the inquiry and payment
 * screens either reload the data or close this screen.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.EditSupplyInquiryActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.PayDataInfo;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyReq;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreMedicine;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.patient.BaseMedicalDetailActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.HerbalPackageDialog;
import com.brabelor.library.widgets.dialog.SampleDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

// 订单详情页面
@Deprecated
public class MedicalDetailActivity extends BaseMedicalDetailActivity {

    /**
     * Set only in initPageView; setDepartmentView and setOnDoubleClickListener read it afterwards.
     */
    TextView item_img_buy;
    /**
     * Kept as fields so each dialog's own listener can dismiss it, and so onActivityResult can
     * dismiss the payment dialog.
     */
    SampleDialogFragment orderAuthDialog = null;
    SampleDialogFragment orderPayDialog = null;

    public static void showActivity(Activity activity, MedicineDetailReq request) {
        // Starts this screen for a result with request code 1, passing the request bundle built by
        // setBundle.
        AGActivity.showActivityForResult(activity, MedicalDetailActivity.class, 1, "Key_Bundle", setBundle(request));
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mLayoutTooltipRecommend.setBackgroundColor(Color.parseColor("#D9F9CE"));
        mLayoutImgTipRecommend.setImageResource(R.mipmap.list_sub_close_blue);
        layout_diagnose_result.setVisibility(View.GONE);

        mLayoutDrugshopContent.setVisibility(View.GONE);
        mLayoutTvState.setVisibility(View.VISIBLE);
        mLayoutRecommendDrugshop.setLeftTitle("附近药店");
        mLayoutTvDrugshopTooltip.setVisibility(View.VISIBLE);

        // A ViewStub can be inflated only once, so this method must not run twice on the same view
        // tree.
        mLayoutViewStub.setLayoutResource(R.layout.layout_medical_detail_buttons);
        View inflate = mLayoutViewStub.inflate();
        item_img_buy = inflate.findViewById(R.id.item_img_buy);
        AutoUtils.auto(item_img_buy);
        // Clicks go through the base class's mDoubleClickListener; setOnDoubleClickListener below
        // handles this view's id.
        item_img_buy.setOnClickListener(mDoubleClickListener);
        item_img_buy.setText("去购药");

        // Only the herbal package row, marked with ID -99, reacts to a tap. It opens a dialog that
        // lists the herbs, and the other rows do nothing.
        item_listview_medicine.setOnItemClickListener((parent, view, position, id) -> {
            MedicineInfo item = mMedicineInfoAdapter.getItem(position);
            if (item.getMedicineID() == -99) {
                new HerbalPackageDialog(mContext, mUserHealthy.getHerbalMedicine()).show();
            }
        });
    }

    @Override
    protected void setAdapterView(List<MedicineInfo> medicineInfoList) {
        // The tooltip is hidden first and shown again only when the medicine details are hidden.
        // In that case the simple adapter is also used.
        mLayoutTvTooltip.setVisibility(View.GONE);
        if (mUserHealthy.isMedicineHide()) {
            mLayoutTvTooltip.setVisibility(View.VISIBLE);
            mLayoutTvTooltip.setText("*系统为您匹配的药房均经过严格审核，为了确保您的用药安全，建议您选择系统所匹配的附近药房购买。购买后即可查看完整清单。");
            setSimpleAdapter();
        } else {
            setWholeAdapter();
        }

        // Both adapter builders create a new adapter, so the auto view and the list binding have
        // to come after that choice.
        mMedicineInfoAdapter.setiAutoView(iAutoView);
        item_listview_medicine.setAdapter(mMedicineInfoAdapter);
        // The herbal package row is added before the real medicines, so it always sits at position
        // 0. It exists only when herbal medicine is present, which lets the simple adapter call
        // getHerbalMedicine on it without a null check.
        if (mUserHealthy.getHerbalMedicine() != null) {
            MedicineInfo medicineInfo = new MedicineInfo();
            medicineInfo.setMedicineID(-99);
            mMedicineInfoAdapter.add(medicineInfo);
        }
        mMedicineInfoAdapter.addAll(medicineInfoList);
    }

    private void setWholeAdapter() {
        // The herb image resource is worked out once, outside convert. When there is no herbal
        // medicine, null is passed on.
        final int drugId = AppHelper.getDrugHerbsRes(mUserHealthy.getHerbalMedicine() == null ? null : mUserHealthy.getHerbalMedicine().getHerbalMedicineInfo());
        mMedicineInfoAdapter = new QuickAdapter<MedicineInfo>(mContext, R.layout.item_medicine_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineInfo medicineInfo) {
                ViewAdapterHelper.setMedicineInfoAdapter(helper, medicineInfo, mUserHealthy.getHerbalMedicine(), drugId);
            }
        };
    }

    private void setSimpleAdapter() {
        mMedicineInfoAdapter = new QuickAdapter<MedicineInfo>(mContext, R.layout.item_medicine_new2) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineInfo medicineInfo) {
                // Example for the herbal row: five herbs and a drugs number of 3 give the title
                // "草药包 (包含5种草药)" with a grey suffix, and the count "x3". Only this row runs its
                // text through Html.fromHtml.
                if (medicineInfo.getMedicineID() == -99) {
                    helper.setText(R.id.item_tv_title, Html.fromHtml(String.format(Locale.CHINA, "草药包 <font color='#999999'>(包含%d种草药)</font>", mUserHealthy.getHerbalMedicine().getHerbalMedicineInfo().size())));
                    helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d", mUserHealthy.getHerbalMedicine().getDrugsNumber()));
                    String dataArray = ViewAdapterHelper.getMedicineDataArray(mUserHealthy.getHerbalMedicine());
                    helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format("用法用量：%s", dataArray)));
                } else {
                    // Normal rows show the name, the quantity as "x" followed by the number, and
                    // the usage text as plain text.
                    helper.setText(R.id.item_tv_title, medicineInfo.getName());
                    helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d", medicineInfo.getQuantity()));
                    String dataArray = ViewAdapterHelper.getMedicineDataArray(medicineInfo);
                    helper.setText(R.id.item_tv_msg, String.format("用法用量：%s", dataArray));
                }
            }
        };
    }

    @Override
    public void setDepartmentView() {
        List<String> medicinePrescriptionImages = mUserHealthy.getMedicinePrescriptionImages();
        // The preview button appears only when images are not hidden and there is at least one
        // prescription image.
        if (!mUserHealthy.isPrescriptionImageHide() && medicinePrescriptionImages != null && medicinePrescriptionImages.size() > 0) {
            mNormalTitleView.setRightText("处方预览", v -> PrescriptionImageActivity.showActivity(mContext, mUserHealthy));
        }
        if (mUserHealthy.getDoctor() != null) {
            // The doctor is looked up locally or on the server. The header is filled in later,
            // inside the callback, once the friend record arrives.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mUserHealthy.getDoctor().getUserNumber(), friend -> {
                ImageHelper.setHeadImage(friend.getHeadPortrait(), layout_tv_time_department.getLayoutImgIcon());
                // Name in black on the first line, then title and licensed scope separated by "|".
                // SafeString is used for the last two values.
                String text = String.format("<font color='#000000'>%s</font><br/> %s | %s", AppHelper.getShowName(friend), StringUtils.SafeString(mUserHealthy.getDoctor().getProfessionalTitles()), StringUtils.SafeString(mUserHealthy.getDoctor().getLicensedScope()));
                TextView rightTitleTextView = layout_tv_time_department.getRightTitleTextView();
                rightTitleTextView.setSingleLine(false);
                rightTitleTextView.setLineSpacing(8f, 1f);
                rightTitleTextView.setText(Html.fromHtml(text));
                layout_tv_time_department.setRightRootHeight(AutoUtils.getPercentWidthSize(64));
            });
        }

        PayDataInfo payDataInfo = mUserHealthy.getPayData();
        mLayoutPayFee.setVisibility(View.GONE);
        // The fee notice is hidden unless the fee is positive. For example, a fee of 12.5 is shown
        // as "12.50元".
        if (payDataInfo != null && payDataInfo.getPayFee() > 0) {
            mLayoutPayFee.setVisibility(View.VISIBLE);
            mLayoutTvPayFeeTip.setText(String.format(Locale.CHINA, "该订单包含诊单费用%.2f元", payDataInfo.getPayFee()));
        }

        // The button label follows the order state. When the order is not submitted or completed,
        // orders from clinic inquiries hide the button. Once submitted, the button turns blue and
        // reads "查看配送情况". Any other state keeps the label set in initPageView.
        if (!TextUtils.isEmpty(mUserHealthy.getOrderState())) {
            if (mUserHealthy.getOrderState().equals("未提交")) {
                if (mUserHealthy.getSourceType().equals("诊所问诊")) {
                    item_img_buy.setVisibility(View.GONE);
                } else {
                    item_img_buy.setVisibility(View.VISIBLE);
                    item_img_buy.setText("去购药");
                }
            } else if (mUserHealthy.getOrderState().equals("已提交")) {
                item_img_buy.setVisibility(View.VISIBLE);
                item_img_buy.setBackgroundColor(Color.parseColor("#5e9eee"));
                item_img_buy.setText("查看配送情况");
            } else if (mUserHealthy.getOrderState().equals("已完成")) {
                if (mUserHealthy.getSourceType().equals("诊所问诊")) {
                    item_img_buy.setVisibility(View.GONE);
                } else {
                    item_img_buy.setVisibility(View.VISIBLE);
                    item_img_buy.setText("再次购买");
                }
            }
        }

        // The constant comes first in equals, so a null state falls through to the else branch.
        // The checks run in this order: under review, then voided, then pending payment, then
        // supplemental inquiry. At most one of these dialogs or screens opens per load.
        if ("审方中".equals(mUserHealthy.getOrderState())) {
            showAuthOrderDialog();
        } else if ("已作废".equals(mUserHealthy.getOrderState())) {
            // The voided notice has only an OK button, and tapping it closes the screen.
            DialogHelper.getInstance().showConfirmDialog(mContext, "很抱歉的通知您，由于处方匹配不到对应的药房，本方已作废，您可以联系医生再次开方。",
                    "", "我知道了", "", getResources().getColor(R.color.color_font_dark_gray), false,
                    new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onOKClick() {
                            finishActivity();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        } else {
            // With no pay data the state is empty, so the payment dialog is skipped and the
            // supplemental inquiry check runs instead.
            String state = mUserHealthy.getPayData() == null ? "" : mUserHealthy.getPayData().getPayState();
            if (!TextUtils.isEmpty(state) && state.equals("待付款")) {
                showPayOrderDialog();
            } else {
                if (mUserHealthy.getBindData() != null && mUserHealthy.getBindData().isNeedSupplyInquiryInfo()) {
                    // Request code 2 matches the branch in onActivityResult that reloads on result
                    // 118 and closes otherwise.
                    EditSupplyInquiryActivity.showActivity(mContext, 2, mUserHealthy.getID());
                }
            }
        }
    }

    /**
     * Overridden with no body, so nothing is set up for the quick buy view on this screen.
     */
    @Override
    public void setQuickBuyView() {
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Guards the order state reads below, which need the loaded order.
        if (mUserHealthy == null) return;
        switch (view.getId()) {
            case R.id.item_img_buy:
                String orderState = mUserHealthy.getOrderState();
                // An empty or not-submitted state and a completed state both lead to getLocation.
                // A submitted state calls drugStoreBuy, and any other state does nothing.
                if (TextUtils.isEmpty(orderState) || orderState.equals("未提交")) {
                    getLocation();
                } else if (orderState.equals("已提交")) {
                    drugStoreBuy();
                } else if (orderState.equals("已完成")) {//再次购买
                    getLocation();
                }
                break;
            default:
                break;
        }
    }

    private void getLocation() {
    }

    private void go2Buy(double latitude, double longitude) {
        // Builds the store query from the order ID and the given coordinates, with the map type
        // "百度".
        GetDrugStoreReq request = new GetDrugStoreReq();
        request.setOrderID(mUserHealthy.getOrderID());
        request.setLat(latitude);
        request.setLng(longitude);
        request.setMapType("百度");
        ServiceFactory.getInstance().getRxMedicineHttp().getDrugStore(request, new ProgressSubscriber<>(result -> {
            // Only the first matching store is used. An empty or null list does nothing, and
            // errors are shown as a toast.
            if (result != null && result.getOrderDrugStoreMedicineList() != null && result.getOrderDrugStoreMedicineList().size() != 0) {
                buyMedicine(result.getOrderDrugStoreMedicineList().get(0));
            }
        }, s -> toast(s), mContext));
    }

    private void buyMedicine(OrderDrugStoreMedicine drugStoreMedicine) {
        // Sends the order ID, the chosen store's ID and that store's medicine IDs.
        ServiceFactory.getInstance().getRxMedicineHttp().buyMedicine(mUserHealthy.getOrderID(), drugStoreMedicine.getDrugStore().getID(), drugStoreMedicine.getMedicineIDs(), new ProgressSubscriber<>(param -> {
            if (param != null && TextUtils.isEmpty(param.getURL())) {
            }
        }, mContext));
    }

    private void drugStoreBuy() {
        DrugStoreBuyReq drugStoreBuyReq = new DrugStoreBuyReq();
        // Falls back to ID 0 when the order has no drug store buy info.
        drugStoreBuyReq.setID(mUserHealthy.getDrugStoreBuyInfo() == null ? 0 : mUserHealthy.getDrugStoreBuyInfo().getID());
        ServiceFactory.getInstance().getRxCLinicsHttp().drugStoreBuy(drugStoreBuyReq, new ProgressSubscriber<>(res -> {
        }, mContext));
    }

    private void showAuthOrderDialog() {
        // The dialog has only a confirm button. Confirming dismisses it and closes the screen, so
        // the order can't be viewed while it is under review.
        orderAuthDialog = SampleDialogFragment.newInstance("药师正在审核，审核通过之后将通过短信跟公众号通知您。", null, "我知道了");
        orderAuthDialog.setIConfirmListener(new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                orderAuthDialog.dismiss();
                finishActivity();
            }

            @Override
            public void onCancelClick() {

            }
        });
        // Both dialogs are shown under the same fragment tag.
        orderAuthDialog.show(getFragmentManager(), "blur_sample");
    }

    private void showPayOrderDialog() {
        // The fee is formatted to two decimals. Cancel closes the screen, and confirm opens
        // OnlinePayActivity with the order ID and the fee while this dialog stays open.
        orderPayDialog = SampleDialogFragment.newInstance(String.format(Locale.CHINA,
                "当前需要支付诊单费用：%.2f元，支付后可查看用药指导信息。", mUserHealthy.getPayData().getPayFee()), "取消", "确定");
        orderPayDialog.setIConfirmListener(new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                orderPayDialog.dismiss();
                finishActivity();
            }

            @Override
            public void onOKClick() {
                OnlinePayActivity.showActivity(mContext, new AppPayParams(OrderPayType.ZDServer,
                        mUserHealthy.getOrderID(), mUserHealthy.getPayData().getPayFee()));
            }
        });
        orderPayDialog.show(getFragmentManager(), "blur_sample");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 2 come from the supplemental inquiry screen. For any other
        // request code, result 299 closes the payment dialog and reloads the data, and other
        // results are ignored.
        if (requestCode == 2) {
            if (resultCode == 118) {
                initData();
            } else {
                finishActivity();
            }
        } else if (resultCode == 299) {
            if (orderPayDialog != null) orderPayDialog.dismiss();
            initData();
        }
    }
}
