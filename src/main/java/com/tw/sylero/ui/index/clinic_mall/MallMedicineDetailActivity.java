/*
 * Shows the details of one mall medicine and lets the user add it to the cart, buy it at once or
 * contact a pharmacist. initPageView reads the parcelled params from the launching intent, binds
 * the views, builds the image banner and registers for EventBus. initData then fills the price,
 * title, spec and notice views from the passed MallMedicineData and fetches the manual from the
 * server to render as HTML. Bottom-bar clicks go through the base class's mDoubleClickListener
 * into setOnDoubleClickListener. The cart badge reads the application-wide cart count held by
 * MyApplication. EventBus events close this page, and a back press after an add tells cart screens
 * to refresh.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.OrderHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.BuyCarData;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.model.clinic_mall.MallMedicineDetailReq;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.anim.CartAnimUtils;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes itself as the lifecycle owner to the banner's addBannerLifecycleObserver.
 */
public class MallMedicineDetailActivity extends BaseActivity implements LifecycleOwner {
    private LinearLayout mLayoutMenuHome, mLayoutMenuCart, mLayoutMenuDoctor;
    private TextView mLayoutTvAddCart, mLayoutTvBuy;
    private TextView mLayoutTvCartCount;

    private RelativeLayout mLayoutBottomView;

    private NestedScrollView mLayoutScrollView;
    private RelativeLayout mLayoutServicePromise;
    private LinearLayout mItemTagView;
    private TextView mLayoutTvPrice, mLayoutTvPriceOld;
    private RoundTextView mLayoutTvType, mLayoutTvDisable;
    private TextView mLayoutTvZK;
    private TextView mLayoutTvTitle, mLayoutTvNorm, mLayoutTvUnit, mLayoutTvCompany;

    private TextView mLayoutTvTooltip;
    private ImageView layout_img_tooltip_up;

    private TextView mLayoutTvRemark;
    private Banner mLayoutBanner;

    /**
     * Wraps the params under "Key_Object" inside a bundle stored under "Key_Bundle"; initPageView
     * reads "Key_Object" back through BundleHelper, so both keys must stay in step. The page opens
     * for a result with request_code.
     */
    public static void showActivity(Activity activity, int request_code, MallMedicineDetailParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, MallMedicineDetailActivity.class,
                request_code, "Key_Bundle", bundle);
    }

    /**
     * Required launch params; initPageView throws when they cannot be read from the intent.
     */
    private MallMedicineDetailParams mDetailParams;

    /**
     * Same object as mDetailParams.mMallMedicineData, kept as a shortcut because initData, the
     * banner and the cart animation all read it.
     */
    private MallMedicineData mMallMedicineData;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mall_medicine_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mDetailParams = (MallMedicineDetailParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object",
                getClass());
        // Fails at once with the localized parameter-error message, because every later step
        // dereferences the medicine data.
        if (mDetailParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        mMallMedicineData = mDetailParams.mMallMedicineData;

        // initView must run first, since initBannerView uses mLayoutBanner, which is assigned
        // there.
        initView();
        initBannerView();

        // Needed so the two @Subscribe handlers below receive the home and cart events.
        registerEventBus();
    }

    private void initView() {
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutBanner = findViewById(R.id.layout_banner);

        mLayoutTvPrice = findViewById(R.id.layout_tv_price);
        mLayoutTvPriceOld = findViewById(R.id.layout_tv_price_old);

        mLayoutTvType = findViewById(R.id.layout_tv_type);
        mLayoutTvZK = findViewById(R.id.item_tv_type_zk);
        mItemTagView = findViewById(R.id.item_tag_view);

        mLayoutTvTitle = findViewById(R.id.layout_tv_title);
        mLayoutTvNorm = findViewById(R.id.layout_tv_norm);
        mLayoutTvUnit = findViewById(R.id.layout_tv_unit);
        mLayoutTvCompany = findViewById(R.id.layout_tv_company);

        mLayoutTvTooltip = findViewById(R.id.layout_tv_tooltip);
        mLayoutTvRemark = findViewById(R.id.layout_tv_remark);

        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutMenuHome = findViewById(R.id.layout_menu_home);
        mLayoutMenuCart = findViewById(R.id.layout_menu_cart);
        mLayoutMenuDoctor = findViewById(R.id.layout_menu_doctor);
        mLayoutTvAddCart = findViewById(R.id.layout_tv_add_cart);
        mLayoutTvBuy = findViewById(R.id.layout_tv_buy);



        mLayoutTvCartCount = findViewById(R.id.layout_tv_cart_count);
        mLayoutServicePromise = findViewById(R.id.layout_service_promise);
        mLayoutTvDisable = findViewById(R.id.layout_tv_disable);

        layout_img_tooltip_up = findViewById(R.id.layout_img_tooltip_up);

        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
    }

    private void initBannerView() {
        List<String> banner_list = new ArrayList<>();
        // The banner holds a single entry, the face image URL; that same string comes back as data
        // in the click listener.
        banner_list.add(mMallMedicineData.getFaceImage());
        mLayoutBanner.setAdapter(new BannerImageAdapter<String>(banner_list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageHelper.loadBigImageByGlide(mContext, data, holder.imageView, R.mipmap.null_pic_mall);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext));

        mLayoutBanner.start();

        mLayoutBanner.setOnBannerListener((data, position) -> {
            // data is the String URL from banner_list, so toString yields the image address for
            // the full-screen viewer.
            String url = data.toString();
            ImageHelper.showBigImageActivity(mContext, url);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Each of these shares mDoubleClickListener, which routes the click to
        // setOnDoubleClickListener by view ID.
        mLayoutServicePromise.setOnClickListener(mDoubleClickListener);

        mLayoutMenuHome.setOnClickListener(mDoubleClickListener);
        mLayoutMenuCart.setOnClickListener(mDoubleClickListener);
        mLayoutMenuDoctor.setOnClickListener(mDoubleClickListener);
        mLayoutTvBuy.setOnClickListener(mDoubleClickListener);
        mLayoutTvAddCart.setOnClickListener(mDoubleClickListener);

        // Toggles the notice text; the arrow icon is swapped in the same branch, so icon and
        // visibility always stay in step.
        layout_img_tooltip_up.setOnClickListener((l) -> {
            if (mLayoutTvTooltip.getVisibility() == View.VISIBLE) {
                mLayoutTvTooltip.setVisibility(View.GONE);
                layout_img_tooltip_up.setImageResource(R.mipmap.btn_slide_down);
            } else {
                mLayoutTvTooltip.setVisibility(View.VISIBLE);
                layout_img_tooltip_up.setImageResource(R.mipmap.btn_slide_up);
            }
        });
    }

    /**
     * Logs scroll direction, top and bottom arrival, and whether the banner is still on screen.
     * The bottom is reached when scrollY equals the content height minus the viewport height; for
     * example, 3000 − 1200 = 1800.
     */
    private void setScrollViewListener() {
        mLayoutScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                }

                if (scrollY == v.getChildAt(0).getMeasuredHeight()
                        - v.getMeasuredHeight()) {
                    Log.i(TAG, "BOTTOM SCROLL");
                }


                Rect scrollBounds = new Rect();
                mLayoutScrollView.getHitRect(scrollBounds);  //HitRect 用于判断用户选定的点是否包含在子视图中，就是说判断用户选定的是哪一个子视图
                // getLocalVisibleRect overwrites scrollBounds with the banner's visible part and
                // returns false once the banner has scrolled fully out of view.
                if (mLayoutBanner.getLocalVisibleRect(scrollBounds)) {
                    Log.e(TAG, "onScrollChange:  第3个可见");
                } else {
                    Log.e(TAG, "onScrollChange:  第3个不可见");
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    private void initData() {
        // SafeDouble falls back to 0.00 when the price will not parse; for example, "12.5" becomes
        // "¥12.50" before changPriceSize2 styles it.
        mLayoutTvPrice.setText(ViewAdapterHelper.changPriceSize2(String.format(Locale.CHINA, "¥%.2f",
                StringUtils.SafeDouble(mMallMedicineData.getPrice(), 0.00))));

        // The old price and its label are shown only when a retail price exists. It is printed as
        // the raw string, so "15" shows as "¥15" with no decimal formatting.
        if (!TextUtils.isEmpty(mMallMedicineData.getRetailPrice())) {
            findViewById(R.id.layout_tv_price_old_tip).setVisibility(View.VISIBLE);
            mLayoutTvPriceOld.setVisibility(View.VISIBLE);

            // setFlags replaces all paint flags, leaving only strike-through on this view's paint.
            mLayoutTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mLayoutTvPriceOld.setText(String.format(Locale.CHINA,"¥%s",
                    mMallMedicineData.getRetailPrice()));
        }
        mLayoutTvType.setVisibility(mMallMedicineData.getPrescription().equals("是") ? View.VISIBLE : View.GONE);
        // The discount tag uses the same condition as the old price, so the two always appear
        // together.
        mLayoutTvZK.setVisibility(!TextUtils.isEmpty(mMallMedicineData.getRetailPrice())  ? View.VISIBLE : View.GONE);
        // The brand name goes in brackets before the general name and spec, as in name "A",
        // general "B", norms "10mg" giving "[A]B 10mg". When both names are equal the bracket is
        // dropped, giving "B 10mg".
        String title = String.format("[%s]%s %s", mMallMedicineData.getName(),
                mMallMedicineData.getGeneralName(),
                mMallMedicineData.getNorms());
        if (mMallMedicineData.getGeneralName().equals(mMallMedicineData.getName())) {
            title = String.format("%s %s", mMallMedicineData.getGeneralName(),
                    mMallMedicineData.getNorms());
        }
        // Hands the tag container, title view, title text and medicine data to
        // ViewController.calculateTag instead of setting the title text here.
        ViewController.calculateTag(mItemTagView,0,mLayoutTvTitle,title,mMallMedicineData);
        mLayoutTvNorm.setText(String.format("规格：%s", mMallMedicineData.getNorms()));
        mLayoutTvUnit.setText(String.format("单位：%s", mMallMedicineData.getUnit()));
        mLayoutTvCompany.setText(String.format("生产商：%s", mMallMedicineData.getProducer()));

        // A fixed three-point notice joined by newlines; it fills the collapsible tooltip toggled
        // by layout_img_tooltip_up.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("1.处方药 是指必须凭执业医师或执业助理医师开具的处方才可调配、购买和使用的药品。").append("\n")
                .append("2.请仔细阅读说明书并在医师指导下使用。依据《药品经营质量管理规范》，除药品质量原因外，药品一经售出，不得退换。")
                .append("\n")
                .append("3.由于厂家不定期更换产品包装，如遇新包装上市可能存在更新滞后，请以收到的药品包装为准!");

        mLayoutTvTooltip.setText(stringBuilder.toString());

        // Sets the badge once on load; onResume and the cart animation callback refresh it later.
        updateCartCount();

        // Items that cannot be added lose both purchase buttons and show the disabled label
        // instead; otherwise the layout's defaults are left as they are.
        if (!mMallMedicineData.isCanAdd()) {
            mLayoutTvAddCart.setVisibility(View.GONE);
            mLayoutTvBuy.setVisibility(View.GONE);
            mLayoutTvDisable.setVisibility(View.VISIBLE);
        }

        // The request carries the current mall from MyApplication, the medicine ID and the source
        // type and data passed by the caller. Only the manual field of the reply is used, passed
        // through StringUtils.SafeString and rendered as HTML into the remark view.
        MallMedicineDetailReq params = new MallMedicineDetailReq();
        params.setMall(MyApplication.getMyApplication().getMallData());
        params.setMedicineID(mMallMedicineData.getID());
        params.setSourceType(mDetailParams.mSourceType);
        params.setSourceData(mDetailParams.mSourceData);
        ServiceFactory.getInstance().getClinicsMallHttp().getMallMedicine(params,
                new ProgressSubscriber<>((res)->{
                    mLayoutTvRemark.setText(Html.fromHtml(StringUtils.SafeString(res.getManual())));
                },mContext,mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Dispatches on the clicked view's ID; any other ID does nothing beyond the base handling.
        int id = v.getId();
        if (id == R.id.layout_service_promise) {
            new ClinicMedicineServiceDialog(mContext).show();
        }else if (id == R.id.layout_menu_home) {
            toHomeActivity();
        }else if (id == R.id.layout_menu_cart) {
            toCartActivity();
        }else if (id == R.id.layout_menu_doctor) {
            toDoctorChatActivity();
        }else if (id == R.id.layout_tv_add_cart) {
            addCart();
        }else if (id == R.id.layout_tv_buy) {
            // Buy now skips the cart: it submits an order list with one entry of count 1 for this
            // medicine ID.
            List<BuyCarData> listShoppingCar = new ArrayList<>();
            BuyCarData buyCarData = new BuyCarData();
            buyCarData.setCount(1);
            buyCarData.setMeidicneID(mDetailParams.mMallMedicineData.getID());
            listShoppingCar.add(buyCarData);
            OrderHelper.getInstance().submitOrderByMallMedicine(mContext, listShoppingCar, false);
        }
    }

    private void toHomeActivity() {
        // Posting first lets other listening screens react; this page's own ToMallHomeEvent
        // subscriber also receives the event and finishes.
        EventBus.getDefault().post(new ClinicMallEvent.ToMallHomeEvent());
        finishActivity();
    }

    private void toCartActivity() {
        launchActivity(MallCartActivity.class);
    }

    private void toDoctorChatActivity() {
        // The pharmacist's user number comes from the application. The callback opens the chat
        // with the IM access of the found or newly added friend.
        long baseId = MyApplication.getMyApplication().getPharmacistUserNumber();
        NewFriendHelper.getInstance().getFriendOrAutoAdd(baseId,"诊所商城","药师",(res)->{
            NewChatActivity.showActivity(mContext, new NewChatParams(res.getIMAccess()));
        });
    }

    /**
     * Created lazily on the first add and then reused, so its image, start view and end view are
     * fixed to this page's medicine and views.
     */
    CartAnimUtils mCartAnimUtils;

    private void addCart() {
        // Set before adding, so a later back press posts MallCartUIRefreshEvent.
        mHasUpdateCart = true;
        MyApplication.getMyApplication().addCar(mDetailParams.mMallMedicineData);
        if (mCartAnimUtils == null) {
            mCartAnimUtils = new CartAnimUtils(mContext)
                    .setImageUrl(mMallMedicineData.getFaceImage())
                    .startView(mLayoutBanner)
                    .endView(mLayoutTvCartCount)
                    .setOnAnimCartListener(() -> updateCartCount());
        }
        mCartAnimUtils.startAnim();
    }

    /**
     * A count of zero or less clears any running badge animation, hides the badge and returns
     * early; any positive count is drawn by setRedCountView.
     */
    private void updateCartCount() {
        int cart_count = MyApplication.getMyApplication().getTotalCarCount();
        if (cart_count <= 0) {
            mLayoutTvCartCount.setAnimation(null);
            mLayoutTvCartCount.setVisibility(View.GONE);
            return;
        }
        ViewAdapterHelper.setRedCountView(mLayoutTvCartCount, cart_count);
    }


    /**
     * Posted when the user jumps to the mall home, including from this page's own home button; the
     * detail page closes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallHomeEvent event) {
        finishActivity();
    }

    /**
     * Jumping to the cart elsewhere also closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallCartEvent event) {
        finishActivity();
    }

    /**
     * Refreshes the badge on return from other screens such as MallCartActivity, where the cart
     * may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCartCount();
    }

    /**
     * Set only in addCart and never cleared, so one add anywhere in this page's life triggers the
     * refresh on back.
     */
    private boolean mHasUpdateCart;

    /**
     * Other screens learn that this page changed the cart only through this event.
     */
    @Override
    public void onBackListener() {
        super.onBackListener();
        if (mHasUpdateCart) {
            EventBus.getDefault().post(new ClinicMallEvent.MallCartUIRefreshEvent());
        }
    }

    /**
     * Launch arguments carried through the intent bundle. The medicine data, source type and
     * source data are written and read in that order, and the two lists must stay in the same
     * order.
     */
    public static class MallMedicineDetailParams implements Parcelable {
        public MallMedicineData mMallMedicineData;
        public String mSourceType;
        public String mSourceData;

        public MallMedicineDetailParams(MallMedicineData mallMedicineData,String sourceType,String sourceData) {
            mMallMedicineData = mallMedicineData;
            this.mSourceType = sourceType;
            this.mSourceData = sourceData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mMallMedicineData, flags);
            dest.writeString(this.mSourceType);
            dest.writeString(this.mSourceData);
        }

        /**
         * Leaves every field null; an instance built this way holds no medicine data.
         */
        public MallMedicineDetailParams() {
        }

        protected MallMedicineDetailParams(Parcel in) {
            // MallMedicineData's class loader is passed so the nested Parcelable can be recreated.
            this.mMallMedicineData = in.readParcelable(MallMedicineData.class.getClassLoader());
            this.mSourceType = in.readString();
            this.mSourceData = in.readString();
        }

        public static final Parcelable.Creator<MallMedicineDetailParams> CREATOR = new Parcelable.Creator<MallMedicineDetailParams>() {
            @Override
            public MallMedicineDetailParams createFromParcel(Parcel source) {
                return new MallMedicineDetailParams(source);
            }

            @Override
            public MallMedicineDetailParams[] newArray(int size) {
                return new MallMedicineDetailParams[size];
            }
        };
    }
}
