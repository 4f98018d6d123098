/*
 * Screen for choosing and buying a time-limited chat package with one user, identified by the user
 * number in the launch bundle. initPageView reads that number and an optional package. It then
 * builds a grid adapter that shows each package's icon, title and price and sends taps to
 * createOrder. process next requests that user's doctor info and the package list. createOrder
 * turns down packages that are not open or cannot be bought, and passes the rest to OrderHelper.
 * When a child screen returns 299, whether a package was passed in decides if the screen closes or
 * reloads.
 */
package com.tw.sylero.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.tw.sylero.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

@Deprecated
public class SeekServerActivity extends BaseActivity {

    @BindView(R2.id.layout_gridview_all)
    MyGridView mLayoutGridViewAll;
    @BindView(R2.id.layout_tv_tooltip_bottom)
    TextView mLayoutTvTooltipBottom;

    /**
     * Grid adapter that initListData empties and refills on each load.
     */
    private QuickAdapter<ChatPackageRes> mAllAdapter;
    private DoctorInfo mDoctorInfo;
    private long mUserNumber;
    /**
     * Optional package passed in by the three-argument showActivity. Only its presence is checked,
     * in onActivityResult.
     */
    private ChatPackageRes mChatPackageRes;

    /**
     * Stores only the user number, so screens opened through it carry no package.
     */
    public static Bundle setBundle(long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    public static void showActivity(Activity activity, long userNumber) {
        AGActivity.showActivityForResult(activity, SeekServerActivity.class, 1, "Key_Bundle", setBundle(userNumber));
    }

    public static void showActivity(Fragment fragment, long userNumber) {
        AGActivity.showActivityForResult(fragment, SeekServerActivity.class, 1, "Key_Bundle", setBundle(userNumber));
    }

    /**
     * Puts the same Key_Params user number as setBundle plus the package under Key_Object. Only
     * this overload passes a package.
     */
    public static void showActivity(Fragment fragment, long userNumber, ChatPackageRes chatPackageRes) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("Key_Object", chatPackageRes);
        bundle.putLong("Key_Params", userNumber);

        AGActivity.showActivityForResult(fragment, SeekServerActivity.class, 1, "Key_Bundle", bundle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_seek_server;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // An absent Key_Object leaves the package null, which later makes a 299 result reload the
        // list instead of closing.
        mChatPackageRes = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", this.getClass());
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A missing or non-positive user number closes the screen before the adapter and grid are
        // set up.
        if (mUserNumber <= 0) {
            finishActivity();
            return;
        }

        mLayoutTvTooltipBottom.setText("温馨提示：\n购买全包咨询后，可随时向医生咨询，不限制消息条数，若在购买的时间内医生始终未回复，则将自动退款。");

        mAllAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_single_server) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {

                // The icon depends on the period unit and length, with a grey variant used when
                // the package cannot be bought. For days, only lengths 1, 3 and 7 have icons, and
                // other day counts set no image here.
                if (item.getExpireType().equalsIgnoreCase("天")) {

                    if (item.getExpire() == 1) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1day : R.mipmap.counseling_1day_grey);
                    } else if (item.getExpire() == 3) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_3day : R.mipmap.counseling_3day_grey);
                    } else if (item.getExpire() == 7) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_7day : R.mipmap.counseling_7day_grey);
                    }

                } else if (item.getExpireType().equalsIgnoreCase("月")) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1month : R.mipmap.counseling_1month_grey);
                } else if (item.getExpireType().equalsIgnoreCase("季")) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1season : R.mipmap.counseling_1season_grey);
                } else if (item.getExpireType().equalsIgnoreCase("年")) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1year : R.mipmap.counseling_1year_grey);
                }

                // The title is the length followed by the unit, so expire 3 with unit 天 gives
                // "3天".
                helper.setText(R.id.item_tv_title, String.format(Locale.CHINA, "%d%s", item.getExpire(), item.getExpireType()));

                ImageView imageView = helper.getView(R.id.item_img);
                TextView tvTitle = helper.getView(R.id.item_tv_title);

                // The colour is reset to the theme first so that a reused row does not keep the
                // grey from an earlier item. Only the open branch below may change it.
                tvTitle.setTextColor(getResources().getColor(R.color.color_main_theme));

                // A package that is not open is dimmed to 30% opacity and shows a placeholder
                // instead of a price.
                if (!item.isState()) {
                    imageView.setAlpha(0.3f);
                    tvTitle.setAlpha(0.3f);
                    helper.setText(R.id.item_tv_price, "待开放");
                } else {
                    imageView.setAlpha(1f);
                    tvTitle.setAlpha(1f);

                    // The price has two decimals and a 元 suffix, so 9.9 becomes "9.90元".
                    helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元", item.getPrice()));

                    tvTitle.setTextColor(item.isCanBuy() ? getResources().getColor(R.color.color_main_theme) : getResources().getColor(R.color.color_font_light_gray));
                }

            }
        };
        mAllAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewAll.setAdapter(mAllAdapter);
        mLayoutGridViewAll.setOnItemClickListener((parent, view, position, id) -> {
            createOrder(mAllAdapter.getItem(position));
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // The help page opens only when the settings, their URL info and the charge-help URL are
        // all present. Otherwise the tap does nothing.
        mNormalTitleView.setRightTextClick(v -> {
            SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
            if (systemSettingInfo != null && systemSettingInfo.getUrlInfo() != null && !TextUtils.isEmpty(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl())) {
                WebViewActivity.showActivity(this, new WebViewParams(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl(), "帮助"));
            }
        });

    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);

        initDoctorData();
        initListData();

    }

    private void initDoctorData() {
        // The result only fills mDoctorInfo, and no view is updated here.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mUserNumber), new ProgressSubscriber<DoctorInfo>(data -> {

            mDoctorInfo = data;

        }));
    }

    private void initListData() {

        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(mUserNumber, new ProgressSubscriber<ClinicsChatPackageRes>(clinicsChatPackageRes -> {

            // A null response leaves the current grid unchanged.
            if (clinicsChatPackageRes == null) {
                return;
            }

            // The grid is cleared before adding so that a reload replaces the packages rather than
            // appending to them. Only the day list from the response is shown.
            mAllAdapter.clear();
            mAllAdapter.addAll(clinicsChatPackageRes.getDayList());

        }, s -> {
            // The error text from the request is shown as a toast.
            toast(s);
        }, this));

    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
    }

    /**
     * Checks run in order. A package that is not open gets a toast naming it, and then a package
     * that cannot be bought gets a different toast. Only a package that passes both checks reaches
     * OrderHelper, together with this screen's user number.
     */
    private void createOrder(ChatPackageRes item) {

        if (!item.isState()) {
            toast(String.format("医生尚未开放%s服务", item.getName()));
            return;
        }

        if (!item.isCanBuy()) {
            toast("请先使用完您当前已购买的服务");
            return;
        }

        OrderHelper.getInstance().createOrder(this, item, mUserNumber);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After 299, a screen opened with a package closes. A screen without one reloads the list
        // so the purchase shows, and stays open. The result is set in both cases, before closing.
        if (resultCode == 299) {

            if (mChatPackageRes != null) {
                setResult(resultCode);
                finishActivity();
            } else {
                initListData();
                setResult(resultCode);
            }

        }

    }
}
