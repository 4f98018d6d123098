/*
 * Shows a patient the home page of a doctor who is an IM friend. From it the patient can pick and
 * pay for a consultation package, browse past treatment records with that doctor, or open a chat.
 * initPageView reads the IM account from the launching bundle, then process resolves it to a
 * FriendMember; only that callback sets mFriendMember and starts the requests for profile,
 * packages, records and orders. mFriendMember and the selected package mChatPackageRes are the
 * shared state: clicks and popup actions do nothing until mFriendMember is set, and the send
 * button pays when a package is selected and opens chat otherwise.
 */
package com.tw.sylero.ui.chat.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.customview.MyListView;
import com.ag.controls.normalview.NormalStatusView;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.patient.MedicalDetailNewActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.InquiryRecordTabActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.ProtocolRes;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.RefreshConversationItemEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.im_friend.SetFriendParams;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.common.WebViewDialog;
import com.brabelor.library.ui.usercenter.orders.BaseDiagnoseRecordActivity;
import com.brabelor.library.ui.usercenter.setting.ComplainReportActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.YssImageView;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DoctorInfoNewActivity extends BaseActivity {

    @BindView(R.id.layout_status_view)
    NormalStatusView mLayoutStatusView;
    @BindView(R.id.layout_scroll_view)
    NestedScrollView mLayoutScrollView;
    @BindView(R.id.layout_img_head)
    YssImageView mLayoutImgHead;
    @BindView(R.id.layout_tv_name)
    TextView mLayoutTvName;
    @BindView(R.id.layout_img_sex)
    ImageView mLayoutImgSex;
    @BindView(R.id.layout_tv_account)
    TextView mLayoutTvAccount;
    @BindView(R.id.layout_img_doctor2)
    ImageView mLayoutImgDoctor2;
    @BindView(R.id.layout_tv_doctor2)
    TextView mLayoutTvDoctor2;
    @BindView(R.id.layout_tv_expert_content)
    TextView mLayoutTvExpertContent;
    @BindView(R.id.layout_img_bg)
    ImageView mLayoutImgBg;
    @BindView(R.id.layout_img_bg2)
    ImageView mLayoutImgBg2;
    @BindView(R.id.layout_top_view)
    RelativeLayout mLayoutTopView;
    @BindView(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_list_view)
    MyListView mLayoutListView;
    @BindView(R.id.layout_inquiry_record)
    RelativeLayout mLayoutInquiryRecord;
    @BindView(R.id.layout_account)
    RelativeLayout mLayoutAccount;
    @BindView(R.id.layout_clinics_money)
    RelativeLayout mLayoutClinicsMoney;
    @BindView(R.id.layout_tv_send)
    TextView mLayoutTvSend;
    @BindView(R.id.layout_line_clinics)
    View mLayoutLineClinics;
    @BindView(R.id.layout_clinics_money_content)
    LinearLayout mLayoutClinicsMoneyContent;
    @BindView(R.id.layout_clinics_money_all)
    LinearLayout mLayoutClinicsMoneyAll;
    @BindView(R.id.layout_clinics_money_set)
    LinearLayout mLayoutClinicsMoneySet;
    @BindView(R.id.layout_tv_check_all)
    RoundTextView mLayoutTvCheckAll;
    @BindView(R.id.layout_tv_check_one)
    RoundTextView mLayoutTvCheckOne;
    @BindView(R.id.layout_grid_view_one)
    MyGridView mLayoutGridViewOne;
    @BindView(R.id.layout_grid_view_all)
    MyGridView mLayoutGridViewAll;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.layout_doctor2)
    LinearLayout mLayoutDoctor2;

    /**
     * Built lazily on the first menu tap and reused afterwards, so its action list is fixed by the
     * mall-module flag as it stood at that first tap.
     */
    TitlePopup mDoctorPopup2 = null;

    @BindView(R.id.layout_tv_tooltip_clinics)
    TextView mLayoutTvTooltipClinics;
    @BindView(R.id.layout_blank_left)
    View mLayoutBlankLeft;
    @BindView(R.id.layout_blank_left1)
    View mLayoutBlankLeft1;

    @BindView(R.id.layout_record_all)
    LinearLayout mLayoutRecordAll;
    @BindView(R.id.layout_chk_agree)
    CheckBox mLayoutChkAgree;
    @BindView(R.id.layout_tv_agree_link)
    TextView mLayoutTvAgreeLink;


    /**
     * True while the title bar is in its solid white style, false while it is transparent over the
     * header; the scroll listener flips it so each style is applied once per threshold crossing,
     * not on every scroll event.
     */
    private boolean mScrollUpdate = false;
    /**
     * Set only after the server returns the friend record; every handler that dereferences it
     * either checks for null first or runs after initDoctor(FriendMember).
     */
    private FriendMember mFriendMember;
    private String mIMAccess;
    /**
     * Optional package kind from the second showActivity overload; when present and that package
     * is open and buyable, it is preselected after the package list loads.
     */
    private String mChatPackageType;
    private QuickAdapter<UserHealthy> mAdapter;
    /**
     * String form of the doctor's friend user number, used as the key for the profile, remark,
     * delete and summary requests.
     */
    private String userNumber;
    private QuickAdapter<ChatPackageRes> mSingleAdapter;
    private QuickAdapter<ChatPackageRes> mAllAdapter;
    /**
     * The package the patient has chosen, shared by both grids; null means nothing is chosen,
     * which makes the send button open a chat instead of paying.
     */
    private ChatPackageRes mChatPackageRes;

    /**
     * Opens the page with request code 1 and only the IM account, so no package is preselected.
     */
    public static void showActivity(Activity activity, String IMAccess) {
        AGActivity.showActivityForResult(activity, DoctorInfoNewActivity.class, 1, "Key_Bundle",
                setBundle(IMAccess));
    }

    /**
     * Same launch as above but also passes a package kind under Key_1, which initChatPackageData
     * uses to preselect the matching text, voice or video package.
     */
    public static void showActivity(Activity activity, String IMAccess, String chatPackageType) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", IMAccess);
        bundle.putString("Key_1", chatPackageType);
        AGActivity.showActivityForResult(activity, DoctorInfoNewActivity.class, 1, "Key_Bundle",
                bundle);
    }

    /**
     * Builds the launch bundle under Key_Params, the key initPageView reads the IM account from.
     */
    public static Bundle setBundle(String IMAccess) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", IMAccess);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_info_new;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Key_1 is absent for the single-argument launch, so mChatPackageType may be null or empty
        // and is checked with TextUtils.isEmpty before use.
        mIMAccess = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mChatPackageType = BundleHelper.getBundleString(getIntent(), "Key_1");
        // An empty or missing IM account aborts page setup with an exception, since nothing else
        // on the page can be loaded without it.
        if (TextUtils.isEmpty(mIMAccess))
            throw new NullPointerException(getString(R.string.str_param_error));

        // Keeps the nested scroll view from jumping down when the inner list and grids are laid
        // out, so the page opens at the header.
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        initAgreement();
        initUserHealthyAdapter();
        // The scroll listener only reads mScrollUpdate and the title views, so registering it
        // before any data arrives is fine.
        setScrollViewListener();
        initClinicsAdapter();
    }

    private void initUserHealthyAdapter() {
        // Treatment record rows; each tap opens the detail screen for that record.
        mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record_image_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                ViewAdapterHelper.setInquiryRecordView(helper, item, false);
                ViewAdapterHelper.setInquiryRecordImageViews(helper, item);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            UserHealthy userHealthy = mAdapter.getItem(position);
            showMedicalDetailActivity(userHealthy);
        });
        // Text shown by the empty view when the record request returns no rows or fails (it reads
        // "no treatment records yet").
        mLayoutNullDataView.setNullDataTitle("暂无诊疗记录");
    }

    /**
     * 查看历史诊疗详情
     */
    private void showMedicalDetailActivity(UserHealthy userHealthy) {
        // Builds the detail request from the record id plus the linked drugstore purchase id; a
        // record with no purchase info sends a buy id of 0.
        MedicineDetailReq medicalDetail = new MedicineDetailReq();
        medicalDetail.setID(userHealthy.getID());
        medicalDetail.setBuyID(userHealthy.getDrugStoreBuyInfo() == null ? 0l : userHealthy.getDrugStoreBuyInfo().getID());
        MedicalDetailNewActivity.showActivity(mContext, medicalDetail);
    }

    /**
     * 初始化用户协议
     */
    private void initAgreement() {
        // The agreement text and link come from a user config value holding a JSON array of
        // protocols; without that config the agreement line is left as laid out.
        UserConfigInfo userConfigInfo = DataHelper.getInstance()
                .getUserConfigInfo(ModularType.PatientBuyClinicsServer, ModularKeyType.InquiryForm_Protocol);
        if (userConfigInfo == null) {
            return;
        }
        List<ProtocolRes> protocolRes = new Gson()
                .fromJson(userConfigInfo.getValue(), new TypeToken<List<ProtocolRes>>() {
                }.getType());
        // An empty or unparsable-to-null list also leaves the line untouched, so only a non-empty
        // array produces a link.
        if (protocolRes == null || protocolRes.size() == 0) {
            return;
        }
        // Only the first protocol is shown; its name becomes the clickable link and its URL opens
        // in a web view titled with that name.
        ProtocolRes data = protocolRes.get(0);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");
        String strLink = data.getName();
        SpannableString spannableString = ViewAdapterHelper
                .setSpanClick2(mContext, strLink, v -> WebViewActivity.showActivity(mContext,
                        new WebViewParams(data.getUrl(), strLink)));
        spannableStringBuilder.append(spannableString);
        mLayoutTvAgreeLink.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for the click span to receive taps; without it the link
        // text renders but does nothing.
        mLayoutTvAgreeLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initClinicsAdapter() {
        // Adapter for the per-service packages (text, voice, video), attached to
        // mLayoutGridViewAll, the grid the "check all" button reveals.
        mSingleAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_chat_package_single) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {
                TextView textView1 = helper.getView(R.id.item_tv_title);
                TextView textView = helper.getView(R.id.item_tv_price);
                helper.setText(R.id.item_tv_title, item.getName());
                // A package is active only when it is both open (isState) and buyable (isCanBuy);
                // active ones show full opacity and a price such as 12.5 formatted as "￥12.50",
                // and are outlined in blue when their name matches the current selection.
                if (item.isState() && item.isCanBuy()) {
                    textView.setAlpha(1f);
                    textView1.setAlpha(1f);
                    helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "￥%.2f", item.getPrice()));
                    helper.setBackgroundRes(R.id.item_layout, mChatPackageRes != null && mChatPackageRes.getName().equals(item.getName()) ? R.drawable.corner_border_blue_layout_light_5 : R.drawable.corner_border_ccc_layout_white_5);
                } else {
                    // Inactive packages are dimmed to 30 percent; a closed one shows "不提供" instead
                    // of a price, while an open but not buyable one still shows its price, and
                    // neither is ever highlighted.
                    textView.setAlpha(0.3f);
                    textView1.setAlpha(0.3f);
                    if (!item.isState()) {
                        helper.setText(R.id.item_tv_price, "不提供");
                    } else {
                        helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "￥%.2f", item.getPrice()));
                    }
                    helper.setBackgroundRes(R.id.item_layout, R.drawable.corner_border_ccc_layout_white_5);
                }

            }
        };
        mSingleAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewAll.setAdapter(mSingleAdapter);
        // Tap handling for the per-service grid; the checks run in order, so tapping the already
        // selected package always deselects it before the open and buyable rules are looked at.
        mLayoutGridViewAll.setOnItemClickListener((parent, view, position, id) -> {
            ChatPackageRes item = mSingleAdapter.getItem(position);
            // Selection is matched by name, not by object, so an item with the same name in either
            // grid counts as the selected one.
            if (mChatPackageRes != null && item.getName().equals(mChatPackageRes.getName())) {
                mChatPackageRes = null;
                // Both adapters are refreshed because the selection is shared; the previously
                // highlighted item may sit in the other grid.
                mAllAdapter.notifyDataSetChanged();
                mSingleAdapter.notifyDataSetChanged();
                setButtonName();
                return;
            }
            // Closed packages cannot be selected; the toast names the service the doctor has not
            // opened.
            if (!item.isState()) {
                toast(String.format("医生尚未开放%s服务", item.getName()));
                return;
            }
            // A package the patient cannot buy, for example while an earlier purchase is still
            // unused, is refused with a toast and the selection stays as it was.
            if (!item.isCanBuy()) {
                toast("请先使用完您当前已购买的服务");
                return;
            }
            mChatPackageRes = item;
            mAllAdapter.notifyDataSetChanged();
            mSingleAdapter.notifyDataSetChanged();
            setButtonName();
        });
        // Adapter for the day-based packages from getDayList, attached to mLayoutGridViewOne, the
        // grid the "check one" button reveals; its row rendering matches the per-service adapter.
        mAllAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_chat_package_single) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {
                TextView textView1 = helper.getView(R.id.item_tv_title);
                TextView textView = helper.getView(R.id.item_tv_price);
                helper.setText(R.id.item_tv_title, item.getName());
                if (item.isState() && item.isCanBuy()) {
                    textView.setAlpha(1f);
                    textView1.setAlpha(1f);
                    helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "￥%.2f", item.getPrice()));
                    helper.setBackgroundRes(R.id.item_layout, mChatPackageRes != null && mChatPackageRes.getName().equals(item.getName()) ? R.drawable.corner_border_blue_layout_light_5 : R.drawable.corner_border_ccc_layout_white_5);
                } else {
                    textView.setAlpha(0.3f);
                    textView1.setAlpha(0.3f);
                    if (!item.isState()) {
                        helper.setText(R.id.item_tv_price, "不提供");
                    } else {
                        helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "￥%.2f", item.getPrice()));
                    }
                    helper.setBackgroundRes(R.id.item_layout, R.drawable.corner_border_ccc_layout_white_5);
                }

            }
        };
        mAllAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewOne.setAdapter(mAllAdapter);
        // Same selection rules as the per-service grid, writing to the same mChatPackageRes so a
        // choice here replaces any choice in the other grid.
        mLayoutGridViewOne.setOnItemClickListener((parent, view, position, id) -> {
            ChatPackageRes item = mAllAdapter.getItem(position);
            if (mChatPackageRes != null && item.getName().equals(mChatPackageRes.getName())) {
                mChatPackageRes = null;
                mAllAdapter.notifyDataSetChanged();
                mSingleAdapter.notifyDataSetChanged();
                setButtonName();
                return;
            }
            if (!item.isState()) {
                toast(String.format("医生尚未开放%s服务", item.getName()));
                return;
            }
            if (!item.isCanBuy()) {
                toast("请先使用完您当前已购买的服务");
                return;
            }
            mChatPackageRes = item;
            mAllAdapter.notifyDataSetChanged();
            mSingleAdapter.notifyDataSetChanged();
            setButtonName();
        });
    }

    /**
     * 设置按钮名字
     */
    private void setButtonName() {
        // No selection means the button sends a message; this is also the label restored after
        // deselecting.
        if (mChatPackageRes == null) {
            mLayoutTvSend.setText("发送消息");
            return;
        }
        // Packages of type "全包咨询" are priced as a whole, so the label has no per-use suffix;
        // others get "/次", e.g. name "X" at 30 gives "支付X ￥30.00/次".
        if (mChatPackageRes.getPackageType().equals("全包咨询")) {
            mLayoutTvSend.setText(String.format(Locale.CHINA, "支付%s ￥%.2f", mChatPackageRes.getName(), mChatPackageRes.getPrice()));
        } else {
            mLayoutTvSend.setText(String.format(Locale.CHINA, "支付%s ￥%.2f/次", mChatPackageRes.getName(), mChatPackageRes.getPrice()));
        }
    }


    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The right title image opens the doctor menu; the scroll listener later swaps this image
        // between the white and dark variants.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w, view -> showPopupDialog());
        // Every clickable view shares mDoubleClickListener, and setOnDoubleClickListener below
        // tells them apart by view id.
        mLayoutImgHead.setOnClickListener(mDoubleClickListener);
        mLayoutTopView.setOnClickListener(mDoubleClickListener);
        mLayoutClinicsMoneySet.setOnClickListener(mDoubleClickListener);
        mLayoutTvCheckAll.setOnClickListener(mDoubleClickListener);
        mLayoutTvCheckOne.setOnClickListener(mDoubleClickListener);
        mLayoutClinicsMoneyAll.setOnClickListener(mDoubleClickListener);
        mLayoutTvSend.setOnClickListener(mDoubleClickListener);
        mLayoutRecordAll.setOnClickListener(mDoubleClickListener);

    }


    /**
     * Shows the menu under the title bar's right image, building it on first use.
     */
    private void showPopupDialog() {
        if (mDoctorPopup2 == null) {
            List<ActionItem> actionList = new ArrayList<>();
            actionList.add(new ActionItem(mContext, "备注", R.mipmap.more_mark));
            // The delete action is offered only when the mall module is hidden; the flag is read
            // only on the first build.
            if (!MyApplication.getMyApplication().mShowMallModule)
                actionList.add(new ActionItem(mContext, "删除医生", R.mipmap.more_del));
            actionList.add(new ActionItem(mContext, "投诉举报", R.mipmap.more_complaint));
            mDoctorPopup2 = PopupHelper.getInstance()
                    .getTitlePopup(mContext, 120, 20, 15, R.mipmap.more_tri_b,
                            R.color.color_popup_black);
            mDoctorPopup2.addAction(actionList);
        }
        // The listener is set on every show; actions are matched by their visible titles, so
        // renaming an ActionItem title means changing the matching string here.
        mDoctorPopup2.setOnPopupItemListener((actionItem, position) -> {
            // Menu actions are ignored until the friend record has loaded, since all three need
            // mFriendMember.
            if (mFriendMember == null) {
                return;
            }
            if (actionItem.mTitle.equals("备注")) {
                editRemark();
            } else if (actionItem.mTitle.equals("删除医生")) {
                deleteDoctor();
            } else if (actionItem.mTitle.equals("投诉举报")) {
                // Complaints are filed against the doctor's friend user number.
                launchActivity(ComplainReportActivity.class,
                        ComplainReportActivity.setBundle(String.valueOf(mFriendMember.getFriendUserNumber())));
            }
        });
        mDoctorPopup2.show(mNormalTitleView.getRightImageView());
    }

    /**
     * ScrollView 滑动监听事件
     */
    private void setScrollViewListener() {
        // Scroll offset where the title bar switches style, scaled to the screen by AutoUtils from
        // a base value of 150.
        int blueHeight = AutoUtils.getPercentWidthSize(150);
        mLayoutScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {

                // Above the threshold the bar is transparent with white icons over the header
                // image; the mScrollUpdate check means the views are only updated on the first
                // event after crossing back.
                if (scrollY < blueHeight) {
                    if (mScrollUpdate) {
                        mNormalTitleView.setLeftImage(R.mipmap.navigationbar_back_w);
                        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w);
                        mNormalTitleView.setTitleColor(getResources().getColor(R.color.color_white));
                        mNormalTitleView
                                .setTitleBackgroundColor(getResources().getColor(R.color.transparent));
                        mLayoutStatusView.setBackgroundResource(R.color.transparent);
                        mLayoutStatusView.setVisibility(View.VISIBLE);
                        mScrollUpdate = !mScrollUpdate;
                    }
                } else {
                    // At or past the threshold the bar becomes white with dark icons, applied
                    // once; e.g. scrolling from 0 to 2 × blueHeight updates the bar on the first
                    // event past blueHeight and then leaves it alone.
                    if (!mScrollUpdate) {
                        mNormalTitleView.setLeftImage(R.mipmap.navigationbar_back_b);
                        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu);
                        mNormalTitleView
                                .setTitleColor(getResources().getColor(R.color.color_font_light_black));
                        mNormalTitleView.setTitleBackgroundColor(getResources().getColor(R.color.color_white));
                        mLayoutStatusView.setBackgroundResource(R.color.white);
                        mLayoutStatusView.setVisibility(View.VISIBLE);
                        mScrollUpdate = !mScrollUpdate;
                    }
                }
            }
        });
    }

    /**
     * Data loading starts here, after initPageView has read the IM account that initDoctor needs.
     */
    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        initDoctor();
    }

    private void initDoctor() {
        // Resolves the IM account to a friend record from the server; a null result stops loading,
        // so the page keeps its empty layout and clicks stay disabled.
        NewFriendHelper.getInstance().getFriendByServer(this, mIMAccess, friendMember -> {
            if (friendMember == null) {
                return;
            }
            initDoctor(friendMember);
        });
    }

    private void initDoctor(FriendMember friendMember) {
        // These two fields must be set before the calls below, because initChatPackageData,
        // initInquiryRecord and initHasData all read mFriendMember.
        mFriendMember = friendMember;
        userNumber = String.valueOf(mFriendMember.getFriendUserNumber());
        // The profile request runs independently of the three loads that follow, so package,
        // record and order views may fill in before the profile does.
        ServiceFactory.getInstance().getRxDoctorHttp()
                .getDoctorInfo(userNumber, new ProgressSubscriber<>(doctorInfo -> {
                    if (doctorInfo == null) {
                        return;
                    }
                    setDoctorViews(doctorInfo);
                }, this));
        initChatPackageData();
        initInquiryRecord();
        initHasData();
    }

    private void setDoctorViews(DoctorInfo doctorInfo) {
        // The title and name use AppHelper.getShowName on the friend record, not the profile name,
        // so a remark set by the patient shows here.
        mNormalTitleView.setTitleName(String.format("%s主页", AppHelper.getShowName(mFriendMember)));
        ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), mLayoutImgHead);
        mLayoutTvName.setText(AppHelper.getShowName(mFriendMember));
        mLayoutTvAccount.setText(String.format(Locale.CHINA, "%s：%d", getString(R.string.str_number_app),
                doctorInfo.getUserNumber()));

        String sex = doctorInfo.getSex();
        // The sex icon stays hidden when the profile has no sex value; "男" picks the male icon and
        // any other value the female one.
        if (!TextUtils.isEmpty(sex)) {
            mLayoutImgSex.setVisibility(View.VISIBLE);
            mLayoutImgSex.setImageResource(
                    sex.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);
        }

        // Uncertified doctors get no badge and a "not certified" line; certified ones show place
        // plus scope only when a place is present, otherwise the laid-out text stays.
        if (!doctorInfo.isCertificationPassed()) {
            mLayoutImgDoctor2.setVisibility(View.GONE);
            mLayoutTvDoctor2.setText("未完成资质认证");
        } else {
            if (!TextUtils.isEmpty(doctorInfo.getLicensedPlace())) {
                mLayoutTvDoctor2.setText(String.format("%s%s", doctorInfo.getLicensedPlace(), doctorInfo.getLicensedScope()));
            }
        }

        // Both header states start from the plain background; the expertise text and second
        // background only appear when there is something to list.
        mLayoutTvExpertContent.setVisibility(View.GONE);
        mLayoutImgBg2.setVisibility(View.GONE);
        mLayoutImgBg.setVisibility(View.VISIBLE);

        // Specialty diseases come first, then the free-text specialty; e.g. diseases [A, B] and
        // specialty C give "擅长：A、B、C".
        List<String> content = new ArrayList<>();
        if (doctorInfo.getSpecialtyDiseases() != null && doctorInfo.getSpecialtyDiseases().size() > 0) {
            content.addAll(doctorInfo.getSpecialtyDiseases());
        }
        if (!TextUtils.isEmpty(doctorInfo.getSpecialty())) {
            content.add(doctorInfo.getSpecialty());
        }
        if (content.size() > 0) {
            mLayoutImgBg2.setVisibility(View.VISIBLE);
            mLayoutImgBg2.setImageResource(R.mipmap.profiles_bg_pub);
            mLayoutImgBg.setVisibility(View.GONE);
            mLayoutTvExpertContent.setVisibility(View.VISIBLE);
            mLayoutTvExpertContent.setText("擅长：" + StringUtils.listToString(content, "、"));
        } else {
            mLayoutImgBg.setImageResource(R.mipmap.profiles_bg_pub);
        }
    }


    private void initChatPackageData() {
        // Loads the doctor's packages; the day list feeds mAllAdapter, and the text, voice and
        // video packages, always in that order, feed mSingleAdapter.
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(clinicsChatPackageRes -> {
            if (clinicsChatPackageRes == null) {
                return;
            }
            mAllAdapter.clear();
            mAllAdapter.addAll(clinicsChatPackageRes.getDayList());
            List<ChatPackageRes> list = new ArrayList<>();
            list.add(clinicsChatPackageRes.getText());
            list.add(clinicsChatPackageRes.getVoice());
            list.add(clinicsChatPackageRes.getVideo());

            // A preselect only applies when the requested package is both open and buyable;
            // otherwise mChatPackageRes stays as it was and the button keeps its send label.
            if (!TextUtils.isEmpty(mChatPackageType)) {
                if (mChatPackageType.equals("图文语音") && clinicsChatPackageRes.getText().isState() && clinicsChatPackageRes.getText().isCanBuy()) {
                    mChatPackageRes = clinicsChatPackageRes.getText();
                } else if (mChatPackageType.equals("实时通话") && clinicsChatPackageRes.getVoice().isState() && clinicsChatPackageRes.getVoice().isCanBuy()) {
                    mChatPackageRes = clinicsChatPackageRes.getVoice();
                } else if (mChatPackageType.equals("实时视频") && clinicsChatPackageRes.getVideo().isState() && clinicsChatPackageRes.getVideo().isCanBuy()) {
                    mChatPackageRes = clinicsChatPackageRes.getVideo();
                }
            }
            // This runs the "all" tab's click listener, the same path a tap takes. mFriendMember
            // is already set here, so the guard in setOnDoubleClickListener lets it through. The
            // button label is then switched to the payment text.
            if (mChatPackageRes != null) {
                // Runs before mSingleAdapter is filled, which is fine because rows read
                // mChatPackageRes when they are rendered after addAll.
                mLayoutTvCheckAll.callOnClick();
                setButtonName();
            }

            mSingleAdapter.clear();
            mSingleAdapter.addAll(list);
        }, message -> {
            // Failures only show the server message; both grids keep whatever they held before.
            toast(message);
        }, mContext));
    }

    private void initInquiryRecord() {
        UserHealthyReq userHealthyReq = new UserHealthyReq();
        // Asks for the current patient's records with this doctor, limited to the types "问诊" and
        // "续方", first page of five rows.
        userHealthyReq.setUserNumber(DataHelper.getInstance().getUserNumber());
        userHealthyReq.setDoctorUserNumber(mFriendMember.getFriendUserNumber());
        List<String> types = new ArrayList<>();
        types.add("问诊");
        types.add("续方");
        userHealthyReq.setHealthyTypes(types);

        DataPager dataPager = new DataPager();
        dataPager.setPaging(true);
        dataPager.setPageSize(5);

        userHealthyReq.setPager(dataPager);

        ServiceFactory.getInstance().getRxPattientHttp()
                .getListUserHealthy(userHealthyReq, new ProgressSubscriber<>(pager -> {
                    // The list is cleared before the checks so stale rows never stay beside the
                    // empty view; a null pager, null data or no rows all count as empty.
                    mAdapter.clear();
                    if (pager == null || pager.getData() == null || pager.getData().size() == 0) {
                        mLayoutNullDataView.showNullDataView();
                        return;
                    }
                    mLayoutNullDataView.hideNullDataView();
                    mAdapter.addAll(pager.getData());
                }, (message) -> {
                    // A failed request is shown the same way as an empty result.
                    mLayoutNullDataView.showNullDataView();
                }, mContext));
    }

    /**
     * Looks up orders with this doctor by passing the friend user number as the keyword with an
     * empty state filter.
     */
    private void initHasData() {
        ChatPackageOrderReq orderReq = new ChatPackageOrderReq();
        orderReq.setPager(new DataPager());
        orderReq.setOrderState("");
        orderReq.setKeyword(mFriendMember.getFriendUserNumber() + "");
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getOrderList(orderReq, new ProgressSubscriber<>(chatPackageOrderReqs -> {
            // The service record entry and its divider are shown once at least one order exists;
            // nothing here hides them again.
            if (chatPackageOrderReqs != null && chatPackageOrderReqs.size() > 0) {
                mLayoutLineClinics.setVisibility(View.VISIBLE);
                mLayoutClinicsMoneyAll.setVisibility(View.VISIBLE);
            }
        }));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // The base handler runs first; after that every action here needs the friend record, so
        // all taps are ignored until it loads.
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (mFriendMember == null) {
            return;
        }
        if (id == R.id.layout_img_head) {
            ImageHelper.showBigImageActivity(mContext, mFriendMember.getHeadPortrait());
        } else if (id == R.id.layout_top_view) {
            toDoctorSumary();
        } else if (id == R.id.layout_clinics_money_all) {
            // When a DiagnoseRecordActivity is already running, this page closes instead of
            // starting another one on top.
            if (ActivityHelper.getInstance().getExistRunningActivity(DiagnoseRecordActivity.class)) {
                finishActivity();
                return;
            }
            // Opens the service record list filtered to this doctor's number, with search hidden.
            BaseDiagnoseRecordActivity.DiagnoseRecordParams recordParams = new BaseDiagnoseRecordActivity.DiagnoseRecordParams();
            recordParams.mShowSearchView = false;
            recordParams.mTitle = "医生服务记录";
            recordParams.mKeyword = mFriendMember.getFriendUserNumber() + "";
            launchActivity(DiagnoseRecordActivity.class, DiagnoseRecordActivity.setBundle(recordParams));
        } else if (id == R.id.layout_record_all) {
            InquiryRecordTabActivity.showActivity(mContext, mFriendMember.getFriendUserNumber());
        } else if (id == R.id.layout_clinics_money_set) {
            showWebViewDialog();
        } else if (id == R.id.layout_tv_check_all) {
            checkAll();
        } else if (id == R.id.layout_tv_check_one) {
            checkOne();
        } else if (id == R.id.layout_tv_send) {
            // The send button pays when a package is selected and opens the chat otherwise,
            // matching the label setButtonName set.
            if (mChatPackageRes != null) {
                toPay();
            } else {
                sendMessage();
            }
        }
    }

    /**
     * 查看全部
     */
    private void checkAll() {
        // Already showing the per-service grid means nothing to do; this also keeps the preselect
        // call from re-styling the tabs.
        if (mLayoutGridViewAll.getVisibility() == View.VISIBLE) {
            return;
        }
        // Highlights the "all" tab with the theme fill and no stroke, and outlines the other tab
        // with a thin gray stroke.
        RoundViewDelegate delegate = mLayoutTvCheckAll.getDelegate();
        delegate.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
        delegate.setStrokeWidth(0);
        mLayoutTvCheckAll.setTextColor(getResources().getColor(R.color.color_white));

        delegate = mLayoutTvCheckOne.getDelegate();
        delegate.setBackgroundColor(getResources().getColor(R.color.color_white));
        delegate.setStrokeWidth(ScreenUtils.dip2px(mContext, 0.5f));
        delegate.setStrokeColor(getResources().getColor(R.color.color_line_gray));
        mLayoutTvCheckOne.setTextColor(getResources().getColor(R.color.color_main_theme));

        mLayoutGridViewOne.setVisibility(View.GONE);
        mLayoutGridViewAll.setVisibility(View.VISIBLE);
        // The tooltip follows the visible grid: this text covers per-service packages (refund
        // after 24 hours without reply, 24-hour validity).
        mLayoutTvTooltipClinics.setText(
                "温馨提示:购买后，若超过24小时医生未答复将自动退款；图文语音服务有效期为24小时。");
    }

    /**
     * 按单个
     */
    private void checkOne() {
        // Mirror of checkAll, revealing the day-package grid and giving the "one" tab the
        // highlighted style.
        if (mLayoutGridViewOne.getVisibility() == View.VISIBLE) {
            return;
        }
        RoundViewDelegate delegate = mLayoutTvCheckAll.getDelegate();
        delegate.setBackgroundColor(getResources().getColor(R.color.color_white));
        delegate.setStrokeWidth(ScreenUtils.dip2px(mContext, 0.5f));
        delegate.setStrokeColor(getResources().getColor(R.color.color_line_gray));
        mLayoutTvCheckAll.setTextColor(getResources().getColor(R.color.color_main_theme));

        delegate = mLayoutTvCheckOne.getDelegate();
        delegate.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
        delegate.setStrokeWidth(0);
        mLayoutTvCheckOne.setTextColor(getResources().getColor(R.color.color_white));

        mLayoutGridViewAll.setVisibility(View.GONE);
        mLayoutGridViewOne.setVisibility(View.VISIBLE);
        // Tooltip for time-based packages: unlimited questions during the bought period, refund if
        // the doctor never replies.
        mLayoutTvTooltipClinics.setText(
                "温馨提示:购买后可随时、可多次向医生咨询，若在购买的时间内医生始终未回复，将自动退款。");
    }

    private void showWebViewDialog() {
        // Does nothing when the system settings or the charge help URL is missing, so the help
        // link is silently inert.
        SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
        if (systemSettingInfo == null || systemSettingInfo.getUrlInfo() == null
                || TextUtils.isEmpty(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl())) {
            return;
        }
        WebViewDialog webViewDialog = new WebViewDialog(mContext);
        webViewDialog.show();
        webViewDialog.loadWebView(new WebViewParams(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl(), "服务说明"));
    }

    /**
     * 支付
     */
    private void toPay() {
        // Paying requires the agreement checkbox; an unchecked box stops here with a toast.
        if (!mLayoutChkAgree.isChecked()) {
            toast("请先勾选您已阅读并同意《知情同意书》");
            return;
        }
        // Order creation and payment are handed to OrderHelper with the selected package and the
        // doctor's number.
        OrderHelper.getInstance().createOrder(this, mChatPackageRes, mFriendMember.getFriendUserNumber());
    }

    /**
     * 发送消息
     */
    void sendMessage() {
        // When a chat with this IM account already exists, control is handed to
        // finishAfterActivity for NewChatActivity instead of opening a second chat.
        if (BaseApplication.getInstance().getExistChatActivity(mFriendMember.getIMAccess())) {
            ActivityHelper.getInstance().finishAfterActivity(true, NewChatActivity.class);
            return;
        }
        // Otherwise any other open chat screen is closed first, then a new chat with this doctor
        // is opened.
        ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
        NewChatActivity.showActivity(this, new NewChatParams(mFriendMember.getIMAccess()));
    }

    private void editRemark() {
        EditDialog editResonDialog = new EditDialog(this, this::setRemark);
        editResonDialog.show();
        // Remarks are limited to 7 characters and may be empty, so saving an empty remark is
        // allowed.
        editResonDialog.setMaxLeng(7);
        editResonDialog.setTitle(getString(R.string.str_remark));
        // The dialog starts with the current remark; SafeString turns a missing remark into a
        // string the dialog can show.
        editResonDialog.setContent(StringUtils.SafeString(mFriendMember.getRemarks()));
        editResonDialog.setCanIsNull(true);
    }

    /**
     * Saves the remark for the friend identified by userNumber; the local record and views change
     * only after the server call succeeds.
     */
    private void setRemark(String value) {
        SetFriendParams setFriendParams = new SetFriendParams();
        setFriendParams.setRemarks(value);
        setFriendParams.setFriendUserNumber(userNumber);

        ServiceFactory.getInstance().getRxIMFriendHttp().setFriendToGroup(setFriendParams, new ProgressSubscriber<>(result -> {
            mFriendMember.setRemarks(value);
            mNormalTitleView.setTitleName(String.format("%s主页", AppHelper.getShowName(mFriendMember)));
            mLayoutTvName.setText(AppHelper.getShowName(mFriendMember));
            // Updates the cached friend record and posts a doctor-type refresh event so
            // conversation rows keyed by this IM account can show the new name.
            NewFriendHelper.getInstance().updateFriendMember(mFriendMember);
            EventBus.getDefault().post(new RefreshConversationItemEvent(FriendType.Doctor, mFriendMember.getIMAccess()));

        }, this));
    }

    private void deleteDoctor() {
        // Asks for confirmation in a bottom dialog; delete runs only when an option is picked.
        DialogHelper.getInstance().showBottomDialog(this,
                getString(R.string.str_del_confirm),
                getString(R.string.str_del_doctor),
                which -> delete());
    }

    private void delete() {
        ServiceFactory.getInstance().getRxIMFriendHttp().deleteFriend(userNumber,
                new ProgressSubscriber<>(data -> {
                    // After the server removes the friend, the local record is dropped, any open
                    // chat screen is closed and this page finishes.
                    NewFriendHelper.getInstance().deleteFriend(mFriendMember);
                    ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                    finishActivity();
                }, this));
    }

    /**
     * 前往个人信息
     */
    private void toDoctorSumary() {
        // Opens the doctor's summary page keyed by the friend user number.
        launchActivity(DoctorSummaryNewActivity.class, DoctorSummaryNewActivity.setBundle(userNumber));
    }

    @Override
    protected void setStatusBar() {
        // A translucent status bar lets the header image show behind it; the scroll listener
        // toggles mLayoutStatusView's background to match the title bar.
        setStatusBarTranslucent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 299 from a screen started for a result opens the chat with this doctor and
        // closes this page; other results are ignored.
        if (resultCode == 299) {
            NewChatActivity.showActivity(mContext, new NewChatParams(mFriendMember.getIMAccess()));
            finishActivity();
        }
    }
}
