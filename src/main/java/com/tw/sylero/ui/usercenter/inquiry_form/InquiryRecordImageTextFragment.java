/*
 * Shows a paged, pull-to-refresh list of diagnosis notes for one user number given at creation.
 * Each row shows the date, an edit button, an optional image grid with per-image remarks, and the
 * treatment instructions. When the page first becomes visible it registers on the default EventBus
 * and loads the first page. Delete and update note events reload from the first page on the main
 * thread, and onDestroy unregisters. requestListData sends the user number and the base-class
 * pager, and passes the response to loadDataList.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.DiagnosisNoteEvent;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InquiryRecordImageTextFragment extends BaseListRefreshFragment<DiagnosisNoteListRes,
        ListView> {
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    /**
     * Read from Key_Params (0 when absent) and sent as the request's user number.
     */
    private long mDoctorUserNumber;

    public static InquiryRecordImageTextFragment newInstance(long doctorUserNumber) {
        Bundle args = new Bundle();
        args.putLong("Key_Params", doctorUserNumber);

        InquiryRecordImageTextFragment fragment = new InquiryRecordImageTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_listview;
    }

    @Override
    protected void initPageView(View v) {
        super.initPageView(v);

        mDoctorUserNumber = BundleHelper.getBundleLong(getArguments(), "Key_Params", 0);

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);

        initListView(1, 20);

        int padding = AutoUtils.getPercentWidthSize(12);
        setListViewPadding(padding, padding);

        mLayoutNullDataView.setNullDataTitle("暂无诊疗图文记录");

        // Rows are recycled by the list, so every call sets each view, whether to show it or to
        // hide it.
        mAdapter = new QuickAdapter<DiagnosisNoteListRes>(mContext, R.layout.item_inquiry_record_remark) {
            @Override
            protected void convert(BaseAdapterHelper helper, DiagnosisNoteListRes item) {
                // The create date is shown with the pattern yyyy-MM-dd HH:mm.
                helper.setText(R.id.item_tv_date, String.format("%s",
                        DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm")));

                // The edit button opens EditInquiryImageTextActivity with this row's note.
                helper.setOnClickListener(R.id.item_img_edit, v -> EditInquiryImageTextActivity.showActivity(mContext, item));

                RoundTextView tvType = helper.getView(R.id.item_tv_type);
                tvType.setText("图文");
                // Every row gets the same fixed "图文" label and green background.
                tvType.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_green));

                MyGridView gridView = helper.getView(R.id.item_gridView);
                // A null or empty image list hides the whole image block. Otherwise a new grid
                // adapter is built each time this row is bound, so the grid shows this note's
                // images rather than those of a recycled row.
                if (item.getImages() == null || item.getImages().size() == 0) {
                    helper.setVisible(R.id.item_images, false);
                } else {
                    helper.setVisible(R.id.item_images, true);
                    QuickAdapter<ImageRemarkReq> adapter = new QuickAdapter<ImageRemarkReq>(context, R.layout.item_inquiry_image) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
                            ImageHelper.loadImage(item.getUrl(), (ImageView) helper.getView(R.id.item_img));
                            // The remark label is shown only when the image has a non-empty
                            // remark; otherwise it is hidden and its text is blanked.
                            helper.setVisible(R.id.item_tv_state, !TextUtils.isEmpty(item.getRemark()));
                            helper.setText(R.id.item_tv_state, TextUtils.isEmpty(item.getRemark()) ? "" : item.getRemark());
                        }
                    };
                    gridView.setAdapter(adapter);
                    adapter.setiAutoView(ViewAdapterHelper.getIAutoView());
                    adapter.clear();
                    // After clear and addAll, the grid holds exactly this note's images.
                    adapter.addAll(item.getImages());

                    // 图片点击
                    gridView.setOnItemClickListener((parent, view, position, id) -> {
                        // Collects every image URL so the viewer gets the whole set and opens at
                        // the tapped position; for example, tapping the third of four images
                        // passes all four URLs with index 2.
                        List<String> bigImgUrls = new ArrayList<>();
                        for (ImageRemarkReq image : item.getImages()) {
                            bigImgUrls.add(image.getUrl());
                        }
                        ShowBigImageActivity.showActivity(mContext, view, new ShowImageParams(bigImgUrls, position));
                    });
                }

                // The voice section is always hidden in this list.
                helper.setVisible(R.id.item_voices, false);
                // Null or empty instructions show the placeholder 未填写.
                helper.setText(R.id.item_tv_remark, TextUtils.isEmpty(item.getTreatmentInstructions())
                        ? "未填写" : item.getTreatmentInstructions());
            }
        };

        setListViewAdapter(mAdapter, false, null);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();

        // Registration is checked first because EventBus throws when the same subscriber is
        // registered twice, and this callback could otherwise register it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadFirstData();
    }

    @Override
    public void requestListData() {
        DiagnosisNoteListReq req = new DiagnosisNoteListReq();
        req.setUserNumber(mDoctorUserNumber);
        req.setPager(getDataPager());

        // The response is handed to loadDataList as received.
        ServiceFactory.getInstance().getRxPattientHttp().getDiagnosisNoteList(req,
                new ProgressSubscriber<>(diagnosisNoteListRes ->
                        loadDataList(diagnosisNoteListRes), getErrorListener(), null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onPageFirstVisible, so this fragment stops receiving note
        // events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both note events are handled on the main thread and reload from the first page, so the list
     * reflects a deleted or edited note.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DiagnosisNoteEvent.DiagnosisNoteDelEvent event) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DiagnosisNoteEvent.DiagnosisNoteUpdateEvent event) {
        loadFirstData();
    }
}
