/*
 * Shows one case. The case ID comes from the launching bundle, process fetches the case, and
 * setCaseView fills the doctor, text, image grid, treatment and audio sections and stores the case
 * in mCaseInfo. The like and collect buttons send requests and, on success, change the
 * StatisticData held by mCaseInfo, then redraw both buttons through setHandleView. The audio entry
 * and both buttons read mCaseInfo, so they depend on the case having arrived.
 */
package com.tw.sylero.ui.cases.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.cases.CasesOpenHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.cases.StatisticData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 病例示范详情：病情、图片、治疗方案、语音，可点赞、收藏
 */
public class CaseDemoDetailActivity extends BaseActivity {

    @BindView(R.id.layout_img_head)
    ImageView layoutImgHead;
    @BindView(R.id.layout_tv_doctor)
    TextView layoutTvDoctor;
    @BindView(R.id.layout_tv_title)
    TextView layoutTvTitle;
    @BindView(R.id.layout_tv_depict)
    TextView layoutTvDepict;
    @BindView(R.id.layout_gridview)
    MyGridView layoutGridview;
    @BindView(R.id.layout_tv_cure_scheme)
    TextView layoutTvCureScheme;
    @BindView(R.id.layout_tv_cured)
    TextView layoutTvCured;
    @BindView(R.id.layout_tv_audio)
    TextView layoutTvAudio;
    @BindView(R.id.layout_tv_like)
    TextView layoutTvLike;
    @BindView(R.id.layout_tv_collect)
    TextView layoutTvCollect;

    private long mCaseID;
    private CaseInfo mCaseInfo;

    public static Bundle setBundle(long caseID) {
        Bundle bundle = new Bundle();
        // The ID is stored under "Key_1", the key initPageView reads back.
        bundle.putLong("Key_1", caseID);
        return bundle;
    }

    public static void showActivity(Activity activity, long caseID) {
        // Opened for result with request code 1, with the bundle under BundleHelper.KEY_BUNDLE.
        AGActivity.showActivityForResult(activity, CaseDemoDetailActivity.class, 1, BundleHelper.KEY_BUNDLE, setBundle(caseID));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_demo_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("病例详情");
        // A missing ID reads as 0.
        mCaseID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layoutTvLike.setOnClickListener(v -> likeCase());
        layoutTvCollect.setOnClickListener(v -> collectCase());
        // mCaseInfo here is the case stored by setCaseView once the fetch succeeds.
        layoutTvAudio.setOnClickListener(v -> CasesOpenHelper.getInstance()
                .showAudioActivity(this, mCaseInfo.getAudioID(), MusicPlayerHelper.getInstance()));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Runs after initPageView has read mCaseID. setCaseView runs on success.
        ServiceFactory.getInstance().getRxCaseHttp().getCaseSingle(mCaseID,
                new ProgressSubscriber<CaseInfo>(this::setCaseView, this));
    }

    private void setCaseView(CaseInfo caseInfo) {
        mCaseInfo = caseInfo;
        MavinInfo doctor = caseInfo.getDoctor();
        // Without a doctor, the head image, the doctor text and the head click stay as the layout
        // defines them.
        if (doctor != null) {
            ImageHelper.setHeadImage(doctor.getHeadPortrait(), layoutImgHead);
            // Shows the name, then two spaces, then the place and the title separated by one
            // space.
            layoutTvDoctor.setText(String.format("%s  %s %s", doctor.getTrueName(),
                    doctor.getLicensedPlace(), doctor.getProfessionalTitles()));
            // 点医生查看专家主页
            layoutImgHead.setOnClickListener(v -> CaseMavinDetailActivity.showActivity(this, doctor.getUserNumber()));
        }
        // An empty or null title shows a placeholder instead.
        layoutTvTitle.setText(TextUtils.isEmpty(caseInfo.getTitle()) ? "无标题" : caseInfo.getTitle());
        layoutTvDepict.setText(caseInfo.getDepict());

        // Images are merged in order: description, then treatment, then result. Example: 2
        // description images and 1 treatment image give positions 0 to 2, and tapping position 2
        // opens the treatment image within the same merged list.
        List<String> images = new ArrayList<>();
        if (caseInfo.getDepictImages() != null) images.addAll(caseInfo.getDepictImages());
        if (caseInfo.getCureImages() != null) images.addAll(caseInfo.getCureImages());
        if (caseInfo.getCuredImages() != null) images.addAll(caseInfo.getCuredImages());
        QuickAdapter<String> imageAdapter = new QuickAdapter<String>(this, R.layout.item_netimageview) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setImageUrl(R.id.item_img, ImageHelper.getImage200(item));
            }
        };
        imageAdapter.addAll(images);
        layoutGridview.setAdapter(imageAdapter);
        layoutGridview.setOnItemClickListener((parent, view, position, id) ->
                ImageHelper.showBigImageActivity(this, images, position));

        // 订阅后或免费病例显示治疗方案，否则显示价格
        boolean subscribed = caseInfo.getStatisticData() != null && caseInfo.getStatisticData().getHandles().isSubscribe();
        // The case counts as subscribed only if its statistic data exists and its handles say so.
        // Example: a price of 0 or below shows the scheme to anyone; a price of 9.5 without a
        // subscription shows the notice with 9.50 instead.
        if (subscribed || caseInfo.getPrice() <= 0) {
            layoutTvCureScheme.setText(caseInfo.getCureScheme());
        } else {
            layoutTvCureScheme.setText(String.format(Locale.CHINA, "订阅后可见（￥%.2f）", caseInfo.getPrice()));
        }
        layoutTvCured.setText(TextUtils.isEmpty(caseInfo.getCuredSituation()) ? "未填写" : caseInfo.getCuredSituation());
        // The audio entry appears only for an audio ID above 0.
        layoutTvAudio.setVisibility(caseInfo.getAudioID() > 0 ? View.VISIBLE : View.GONE);
        setHandleView();
    }

    /**
     * Redraws both buttons from mCaseInfo's statistic data. With no data, the buttons keep their
     * current text.
     */
    private void setHandleView() {
        StatisticData data = mCaseInfo.getStatisticData();
        if (data == null) {
            return;
        }
        // Example: a liked case with 12 likes shows "已赞 12"; otherwise it shows "赞 12".
        layoutTvLike.setText(String.format(Locale.CHINA, "%s %d", data.getHandles().isLike() ? "已赞" : "赞",
                data.getCounts().getLikeCount()));
        layoutTvCollect.setText(data.getHandles().isCollection() ? "已收藏" : "收藏");
    }

    private void likeCase() {
        // Ignored until the case and its statistic data have loaded.
        if (mCaseInfo == null || mCaseInfo.getStatisticData() == null) {
            return;
        }
        ServiceFactory.getInstance().getRxCaseHttp().addCaseLike(mCaseID, new ProgressSubscriber<>(value -> {
            StatisticData data = mCaseInfo.getStatisticData();
            data.getHandles().setLike(value.isDo());
            // The server's isDo gives the new state, and the count moves by one to match: 12
            // becomes 13 on a like and 11 on an unlike.
            data.getCounts().setLikeCount(data.getCounts().getLikeCount() + (value.isDo() ? 1 : -1));
            setHandleView();
        }, this));
    }

    private void collectCase() {
        if (mCaseInfo == null || mCaseInfo.getStatisticData() == null) {
            return;
        }
        // The current flag picks the request: cancel when the case is collected, add otherwise.
        StatisticData.HandlesBean handles = mCaseInfo.getStatisticData().getHandles();
        ProgressSubscriber<CommonJson> subscriber = new ProgressSubscriber<>(json -> {
            // On success the flag is flipped locally rather than read from the response, so it
            // relies on the request having matched the flag at send time.
            handles.setCollection(!handles.isCollection());
            setHandleView();
        }, this);
        if (handles.isCollection()) {
            ServiceFactory.getInstance().getRxCaseHttp().cancelCaseCollection(mCaseID, subscriber);
        } else {
            ServiceFactory.getInstance().getRxCaseHttp().addCaseCollection(mCaseID, subscriber);
        }
    }
}
