/*
 * Shows a grid of certificate images for the user number passed to showActivity. process builds an
 * adapter that loads each URL string into an image and opens the big-image viewer on tap. It then
 * requests getHonors, fills the adapter from the returned page and switches the empty-data view by
 * the resulting count.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonListRequestParam;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 荣誉证书：医生的荣誉证书图片，点击查看大图
 */
public class HonourCertiActivity extends BaseActivity {

    private GridView mLayoutGridView;
    private NormalNullDataView mLayoutNullDataView;
    private QuickAdapter<String> mAdapter;

    /**
     * Starts for result with request code 1; the user number is stored under Key_Params inside a
     * bundle passed as Key_Bundle.
     */
    public static void showActivity(Activity activity, long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        AGActivity.showActivityForResult(activity, HonourCertiActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_honour_certi;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_honour_certi));
        mLayoutGridView = findViewById(R.id.layout_gridView);
        mLayoutNullDataView = findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.setNullDataTitle(getString(R.string.str_null_honour_certi));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_credential_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageHelper.loadImage(item, helper.getView(R.id.item_img));
            }
        };
        mAdapter.setiAutoView(iAutoView);
        mLayoutGridView.setAdapter(mAdapter);
        // Passes the whole list with the tapped index, so tapping the third cell opens the viewer
        // at position 2.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> ImageHelper.showBigImageActivity(mContext, mAdapter.getData(), position));

        CommonListRequestParam param = new CommonListRequestParam();
        // An absent number defaults to 0 and is sent as the string "0".
        param.setUserNumber(String.valueOf(BundleHelper.getBundleLong(getIntent(), "Key_Params", 0)));
        ServiceFactory.getInstance().getRxUserHttp().getHonors(param, new ProgressSubscriber<>(commonPager -> {
            // A null page or list adds nothing, so the count stays 0 and the empty view shows; the
            // empty view is only updated in this success callback.
            if (commonPager != null && commonPager.getData() != null) {
                mAdapter.addAll(commonPager.getData());
            }
            if (mAdapter.getCount() == 0) {
                mLayoutNullDataView.showNullDataView();
            } else {
                mLayoutNullDataView.hideNullDataView();
            }
        }, mContext, mDialog));
    }
}
