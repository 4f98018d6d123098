package com.brabelor.library.ui.usercenter.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.res.AGPackage;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.common.ProtocolRes;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AboutUSActivity extends BaseActivity {


    @BindView(R2.id.layout_tv_version)
    TextView layout_tv_version;

    @BindView(R2.id.layout_tv_copyright)
    TextView mLayoutTvCopyright;

    @BindView(R2.id.layout_listView)
    ListView mListView;

    /**
     * The adapter is shared by the row rendering in initListView and by the click handler, which
     * looks up the tapped ProtocolRes by its position.
     */
    QuickAdapter<ProtocolRes> mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_about_us));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The package version gets a V prefix, so a version of 2.1.0 shows as V2.1.0.
        layout_tv_version.setText("V" + AGPackage.getPackageVersion(this));

        Calendar calendar = Calendar.getInstance();
        // The time comes from DateUtil rather than the Calendar's own clock. The Calendar then
        // reads YEAR in the default time zone.
        calendar.setTimeInMillis(DateUtil.getChinaTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // The year is the single format argument of str_version_plain, formatted with Chinese
        // locale rules.
        mLayoutTvCopyright.setText(String.format(Locale.CHINA, getString(R.string.str_version_plain), year));

        initListView();
    }

    private void initListView() {
        mAdapter = new QuickAdapter<ProtocolRes>(mContext, R.layout.item_protocol) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProtocolRes item) {

                helper.setText(R.id.item_tv_title, item.getName());
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mListView.setAdapter(mAdapter);

        // Each row opens its own URL in WebViewActivity, titled with that row's name.
        mListView.setOnItemClickListener((adapterView, view, position, id) -> {
            ProtocolRes protocolRes = mAdapter.getItem(position);
            WebViewActivity.showActivity(mContext, new WebViewParams(protocolRes.getUrl(), protocolRes.getName()));

        });

        // The protocol list comes from the locally cached user config. If the entry is missing,
        // its value is empty, or the parsed list is null or empty, the list stays blank.
        UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.UserProtocolPermission, ModularKeyType.InternetRecordConfig_Protocol);
        if (userConfigInfo != null) {
            String value = userConfigInfo.getValue();
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(value)) {
                // The value is a JSON array of ProtocolRes objects. The TypeToken keeps the
                // generic element type, so Gson builds ProtocolRes items and not maps.
                List<ProtocolRes> datas = gson.fromJson(value, new TypeToken<List<ProtocolRes>>() {
                }.getType());
                if (datas != null && datas.size() != 0) {
                    mAdapter.addAll(datas);
                }
            }

        }

    }


}
