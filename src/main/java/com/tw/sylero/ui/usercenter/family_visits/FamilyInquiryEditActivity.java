/*
 * Screen where a patient writes a description of their condition and attaches photos, then passes
 * both to ChoiceFamilyVisitsActivity. On start it reads FamilyInquiryParams from the intent. In
 * process it asks the server whether this user has earlier inquiry records with the doctor and, if
 * so, shows an import entry. Text edits, uploads, imported inquiries and photo deletions all call
 * contentChange, which enables or disables the next button. Child screens answer through
 * onActivityResult, and a FamilyVisitsSendEvent on the event bus closes this screen.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.daasuu.bl.BubbleLayout;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.eventbus.FamilyVisitsEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.patient.ImageRemarkActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家人就诊界面
 */

public class FamilyInquiryEditActivity extends BaseActivity {

    /**
     * Launch arguments carried in the bundle under Key_Params; writeToParcel and the Parcel
     * constructor must write and read the two longs in the same order, doctor number first.
     */
    public static class FamilyInquiryParams implements Parcelable {
        public long mDoctorUserNumber;
        public long mInquiryID;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mDoctorUserNumber);
            dest.writeLong(mInquiryID);
        }

        public FamilyInquiryParams() {

        }

        protected FamilyInquiryParams(Parcel in) {
            mDoctorUserNumber = in.readLong();
            mInquiryID = in.readLong();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild Parcelable instances from
         * a Parcel.
         */
        public static final Creator<FamilyInquiryParams> CREATOR = new Creator<FamilyInquiryParams>() {
            @Override
            public FamilyInquiryParams createFromParcel(Parcel source) {
                return new FamilyInquiryParams(source);
            }

            @Override
            public FamilyInquiryParams[] newArray(int size) {
                return new FamilyInquiryParams[size];
            }
        };
    }

    @BindView(R.id.layout_tv_desc)
    TextView mLayoutTvDesc;
    @BindView(R.id.layout_import_inquiry)
    LinearLayout mLayoutImportInquiry;
    @BindView(R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(R.id.layout_et_msg)
    EditText mLayoutEtMsg;
    @BindView(R.id.layout_tv_clear)
    TextView mLayoutTvClear;
    @BindView(R.id.layout_tv_min_input)
    TextView mLayoutTvMinInput;
    @BindView(R.id.layout_gridView)
    MyGridView mLayoutGridView;
    @BindView(R.id.layout_img_add)
    ImageView mLayoutImgAdd;
    @BindView(R.id.layout_add_image_view)
    RelativeLayout mLayoutAddImageView;
    @BindView(R.id.layout_scrollView)
    NestedScrollView mLayoutScrollView;
    @BindView(R.id.layout_tv_next)
    TextView mLayoutTvNext;
    @BindView(R.id.layout_bubble_tip)
    BubbleLayout mLayoutBubbleTip;

    /**
     * Grid adapter whose last item is a blank ImageRemarkReq placeholder for the add cell whenever
     * photos are shown; code that reads the photos drops that last item.
     */
    private QuickAdapter<ImageRemarkReq> mImageAdapter;
    private FamilyInquiryParams mFamilyInquiryParams;
    /**
     * Index of the grid item whose remark editor was last opened, so the result for request code 3
     * knows which item to update; -1 until an item is tapped.
     */
    private int mImagePosition = -1;

    /**
     * Starts the screen with request code 1, wrapping the params in a bundle stored under
     * Key_Bundle.
     */
    public static void showActivity(Activity from, FamilyInquiryParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", params);
        AGActivity.showActivityForResult(from, FamilyInquiryEditActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_family_inquiry_edit;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Missing params throw at once, because later requests and submit read the doctor number
        // from this object without null checks.
        mFamilyInquiryParams = (FamilyInquiryParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        if (mFamilyInquiryParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Registration is needed for event() to receive FamilyVisitsSendEvent.
        registerEventBus();
        // Next stays disabled until contentChange finds text or at least one photo.
        setButtonEnable(false);
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        mLayoutTvTooltip.setText("例：我在2016年诊断出结膜炎、干眼症，用过很多滴眼液，但都收效甚微。检查图片已上传，请问医生接下来该如何治疗？");
        // The initial hint shows the full minimum of 10; the text watcher rewrites it as
        // characters are typed.
        mLayoutTvMinInput.setText(Html.fromHtml(String.format(Locale.CHINA, "最少还要描述<font color='#ff0000'>%d</font>字", 10)));
        initGridView();
    }

    private void initGridView() {
        // Tapping an item records its position and opens the editable remark screen on a one-item
        // list holding that item, with request code 3.
        mImageAdapter = ViewAdapterHelper.getImageRemarkAdapter(mContext, mLayoutGridView, null, 5, R.mipmap.photo_add, (AdapterView<?> parent, View view, int position, long id) -> {
            mImagePosition = position;
            ImageRemarkParams params = new ImageRemarkParams();
            params.setCanEdit(true);
            List<ImageRemarkReq> list = new ArrayList<>();
            list.add(mImageAdapter.getItem(position));
            params.setData(list);
            ImageRemarkActivity.showActivity(mContext, 3, params);
        }, (int position) -> {
            mImageAdapter.remove(mImageAdapter.getItem(position));
            contentChange();
            if (mImageAdapter.getCount() <= 1) {
                mLayoutAddImageView.setVisibility(View.VISIBLE);
                mLayoutGridView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The disabled state keeps the button visible but dims it to half opacity with a different
     * background.
     */
    private void setButtonEnable(boolean enable) {
        mLayoutTvNext.setEnabled(enable);
        mLayoutTvNext.setBackgroundResource(enable ? R.drawable.blue_gradient_corner_bg : R.drawable.corner_layout_blue_5);
        mLayoutTvNext.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * Marks the page as changed through the inherited hasUpdate flag, then enables next if there
     * is any trimmed text or any photo. Example: 2 photos plus the placeholder give size 3,
     * subList(0, 2) yields 2 photos, so the button is enabled even with empty text. The
     * 10-character minimum is not checked here; submit enforces it.
     */
    private void contentChange() {
        hasUpdate = true;
        String inputMsg = mLayoutEtMsg.getText().toString().trim();
        List<ImageRemarkReq> images = mImageAdapter.getData().size() > 1 ? mImageAdapter.getData().subList(0, mImageAdapter.getCount() - 1) : null;
        setButtonEnable(!(TextUtils.isEmpty(inputMsg) && (images == null || images.size() == 0)));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Tapping the description label toggles the bubble tip between visible and gone.
        mLayoutTvDesc.setOnClickListener(view -> mLayoutBubbleTip.setVisibility(mLayoutBubbleTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // These three views go through the double-click listener, which routes clicks to
        // setOnDoubleClickListener.
        mLayoutImportInquiry.setOnClickListener(mDoubleClickListener);
        // Clearing the text fires the text watcher, so the button state and the hint update too.
        mLayoutTvClear.setOnClickListener(view -> mLayoutEtMsg.setText(""));
        mLayoutImgAdd.setOnClickListener(mDoubleClickListener);
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);
    }

    /**
     * Minimum description length used by the live hint; submit repeats the value 10 literally.
     */
    private final int minInput = 10;

    private void addChangeListener() {
        mLayoutEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 7 characters typed gives a result of 3, shown in red in the hint; at 10
                // or more the hint hides. This length counts untrimmed characters, while submit
                // measures the trimmed text.
                contentChange();
                int length = s.length();
                if (length >= minInput) {
                    mLayoutTvMinInput.setVisibility(View.GONE);
                } else {
                    int result = minInput - length;
                    mLayoutTvMinInput.setVisibility(View.VISIBLE);
                    mLayoutTvMinInput.setText(Html.fromHtml(String.format(Locale.CHINA, "最少还要描述<font color='#ff0000'>%d</font>字", result)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // contentChange, called by the watcher, reads mImageAdapter, so the adapter must exist
        // before any text change arrives.
        addChangeListener();
        initHasData();
    }

    /**
     * Asks for one page of person-type health records of type 问诊 between this user and the doctor.
     * The import entry is shown only when at least one record comes back; otherwise it keeps the
     * visibility set by the layout.
     */
    private void initHasData() {
        UserHealthyReq req = new UserHealthyReq();
        req.setPager(new DataPager());
        req.setType(UserHealthType.Person.getType());
        req.setUserNumber(DataHelper.getInstance().getUserNumber());
        req.setDoctorUserNumber(mFamilyInquiryParams.mDoctorUserNumber);
        List<String> listType = new ArrayList<>();
        listType.add("问诊");
        req.setHealthyTypes(listType);
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(req, new ProgressSubscriber<>((CommonPager<UserHealthy> pager) -> {
            if (pager != null && pager.getData() != null && pager.getData().size() > 0) {
                mLayoutImportInquiry.setVisibility(View.VISIBLE);
            }
        }, mContext, mDialog));
    }

    private InquiryRes mInquiryRes;

    /**
     * Fills the screen from an imported inquiry; setting the text also fires the text watcher, and
     * the cursor is moved to the end of the complaint.
     */
    private void setData(InquiryRes inquiry) {
        mInquiryRes = inquiry;
        mLayoutEtMsg.setText(StringUtils.SafeString(inquiry.getMainSuit()));
        mLayoutEtMsg.setSelection(mLayoutEtMsg.getText().toString().length());
        if (inquiry.getImages() != null && inquiry.getImages().size() > 0) {
            mImageAdapter.clear();
            // The placeholder is added first and the inquiry's images are inserted at index 0
            // ahead of it, which keeps the placeholder last.
            mImageAdapter.add(new ImageRemarkReq());
            mImageAdapter.addAll(inquiry.getImages(), 0);
            mLayoutAddImageView.setVisibility(View.GONE);
            mLayoutGridView.setVisibility(View.VISIBLE);
        } else {
            // With no images the adapter is left fully empty, with no placeholder; uploadImage
            // adds one back when photos arrive.
            mImageAdapter.clear();
            mLayoutAddImageView.setVisibility(View.VISIBLE);
            mLayoutGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_import_inquiry) {
            // Request code 2 opens the earlier-inquiry picker; its result code 118 is handled in
            // onActivityResult.
            FamilyInquiryConditionsActivity.showActivity(mContext, 2, mFamilyInquiryParams.mDoctorUserNumber, true);
        } else if (id == R.id.layout_img_add) {
            // The album picker is opened with request code 22 and a value of 5; its result is
            // matched on result code 116 alone.
            Bundle bundle = AppHelper.getAlbumBundle(mContext.getString(R.string.str_choice_images), 5, mContext.getString(R.string.str_ok));
            AGActivity.showActivityForResult(mContext, AlbumActivity.class, 22, "Key_Bundle", bundle);
        } else if (id == R.id.layout_tv_next) {
            submit();
        }
    }

    /**
     * Blocks submission below 10 trimmed characters. It then passes the description, the photos
     * without the trailing placeholder (null if there are none) and the ID card of any imported
     * inquiry to the next screen with request code 3.
     */
    private void submit() {
        String inputMsg = mLayoutEtMsg.getText().toString().trim();
        if (TextUtils.isEmpty(inputMsg) || inputMsg.length() < 10) {
            toast("病情描述最少10个字");
            return;
        }
        List<ImageRemarkReq> images = mImageAdapter.getData().size() > 1 ? mImageAdapter.getData().subList(0, mImageAdapter.getCount() - 1) : null;
        ChoiceFamilyVisitsActivity.ChoiceFamilyVisitParams params = new ChoiceFamilyVisitsActivity.ChoiceFamilyVisitParams();
        params.mDoctorUserNumber = mFamilyInquiryParams.mDoctorUserNumber;
        params.mMainSuit = inputMsg;
        params.mImageRemarkReqs = images;
        params.mIDCard = mInquiryRes != null ? mInquiryRes.getIDCard() : null;
        ChoiceFamilyVisitsActivity.showActivity(mContext, 3, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results are recognized by result code 116 whatever the request code.
        if (resultCode == 116 && data != null) {
            List<String> paths = data.getStringArrayListExtra("Album_Key");
            if (paths != null && paths.size() > 0) {
                uploadImage(paths);
            }
        } else if (requestCode == 2 && resultCode == 118 && data != null) {
            UserHealthy userHealthy = data.getParcelableExtra("Key_Object");
            if (userHealthy == null || userHealthy.getInquiry() == null) {
                return;
            }
            mInquiryRes = null;
            // contentChange is called again so the button reflects the imported images as well as
            // the text.
            setData(userHealthy.getInquiry());
            contentChange();
        } else if (requestCode == 3 && resultCode == 111 && data != null) {
            // Remark editor result: the edited remark is written onto the item at mImagePosition
            // and that adapter slot is replaced.
            String remark = data.getStringExtra("Key_Params");
            ImageRemarkReq reqEntity = mImageAdapter.getItem(mImagePosition);
            reqEntity.setRemark(remark);
            mImageAdapter.set(mImagePosition, reqEntity);
            contentChange();
        }
    }

    /**
     * Uploads the local file paths and turns each returned URL into a new ImageRemarkReq. If the
     * adapter is empty, a placeholder is added first, so the new photos, inserted at index 0,
     * still sit before it. Example: [A, placeholder] plus two uploads gives four items with the
     * placeholder last.
     */
    private void uploadImage(List<String> images) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(images, new ProgressSubscriber<>((List<String> urls) -> {
            List<ImageRemarkReq> resList = new ArrayList<>();
            for (String url : urls) {
                ImageRemarkReq reqEntity = new ImageRemarkReq();
                reqEntity.setUrl(url);
                resList.add(reqEntity);
            }
            if (mImageAdapter.getCount() == 0) {
                mImageAdapter.add(new ImageRemarkReq());
            }
            mImageAdapter.addAll(resList, 0);
            mLayoutAddImageView.setVisibility(View.GONE);
            mLayoutGridView.setVisibility(View.VISIBLE);
            contentChange();
        }, mContext, mDialog));
    }

    /**
     * Runs on the main thread whenever a FamilyVisitsSendEvent is posted, closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FamilyVisitsEvent.FamilyVisitsSendEvent event) {
        finishActivity();
    }
}
