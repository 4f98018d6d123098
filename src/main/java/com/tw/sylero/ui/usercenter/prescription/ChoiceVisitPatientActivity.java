/*
 * Shows a searchable, paged list of patients and hands the tapped one back to the calling screen.
 * The search field's trimmed text is shared state: requestListData sends it as the keyword, and
 * each row's convert highlights it in the patient name. The search bar opens from the title's
 * search icon. The cancel button doubles as a search button whenever the field holds text. Tapping
 * a row puts the patient under "Key_Object", sets result code 118 and closes the page, so the
 * caller must check for 118.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.common.pattern.KeywordUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.PatientInfoReq;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块：选择就诊人
 */

public class ChoiceVisitPatientActivity extends BaseListRefreshActivity<PatientInfoRes, ListView> {

    @BindView(R2.id.layout_et_content)
    EditText mLayoutEtContent;
    @BindView(R2.id.layout_img_del)
    ImageView mLayoutImgDel;
    @BindView(R2.id.layout_tv_cancel)
    RoundTextView mLayoutTvCancel;
    @BindView(R2.id.layout_search)
    RelativeLayout mLayoutSearch;
    @BindView(R2.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R2.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_visit_patient;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(2, 20);

        mLayoutNullDataView.setNullDataImage(R.mipmap.pharmacy_video_search_null);
        mLayoutNullDataView.setNullDataTitle("暂无相关记录");

        // Builds each row from one PatientInfoRes. Rows are rebound as they scroll, so every view
        // in the row is set on every call.
        mAdapter = new QuickAdapter<PatientInfoRes>(mContext, R.layout.item_visit_patient) {
            @Override
            protected void convert(BaseAdapterHelper helper, PatientInfoRes item) {
                //姓名
                TextView itemTvName = helper.getView(R.id.item_tv_name);
                // Reads the search field at bind time and colours the matching part of the name
                // with the theme colour.
                itemTvName.setText(KeywordUtil.matcherSearchTitle(getResources().getColor(R.color.color_main_theme),
                        item.getName(), mLayoutEtContent.getText().toString().trim()), TextView.BufferType.SPANNABLE);
                //身份证
                helper.setText(R.id.item_tv_card_number, item.getIdentityCard());
                //手机  性别 年龄
                List<String> mobiles = new ArrayList<>();
                // Only non-empty values of mobile, sex and age are kept. With no mobile, sex "男"
                // and a birthday, the line reads "男  |  N岁", where N comes from
                // AppHelper.getTimeYear.
                if (!TextUtils.isEmpty(item.getMobileNumber())) {
                    mobiles.add(item.getMobileNumber());
                }
                if (!TextUtils.isEmpty(item.getSex())) {
                    mobiles.add(item.getSex());
                }
                if (!TextUtils.isEmpty(item.getBirthDay())) {
                    mobiles.add(String.format("%d岁", AppHelper.getTimeYear(item.getBirthDay())));
                }
                SpannableStringBuilder builderMobile = new SpannableStringBuilder();
                // When all three values are empty, the builder stays empty and the text view is
                // cleared, so a recycled row does not keep a previous patient's line.
                if (mobiles.size() > 0) {
                    builderMobile.append(StringUtils.listToString(mobiles, "  |  "));
                }
                TextView tvMobile = helper.getView(R.id.item_tv_mobile);
                tvMobile.setText(builderMobile, TextView.BufferType.SPANNABLE);

                // 上次登记
                helper.setText(R.id.item_tv_date, String.format("上次登记：%s", item.getLastVisitTime()));
            }
        };
        // Hands the whole item back through the intent and finishes with result code 118.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            PatientInfoRes item = mAdapter.getItem(position);

            Intent intent = new Intent();
            intent.putExtra("Key_Object", item);
            setResult(118, intent);
            backActivity();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Opening search blanks the title, swaps the icon for a transparent one and shows the
        // search bar. Cancel with an empty field restores all three.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_search, view -> {
            mNormalTitleView.setTitleName("");
            mNormalTitleView.setRightImage(R.color.transparent);
            mLayoutSearch.setVisibility(View.VISIBLE);
            mLayoutEtContent.requestFocus();
        });

        // Both views route through mDoubleClickListener to setOnDoubleClickListener, which tells
        // them apart by view ID.
        mLayoutTvCancel.setOnClickListener(mDoubleClickListener);
        mLayoutImgDel.setOnClickListener(mDoubleClickListener);

        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label tracks the field's emptiness, "搜索" when it has text and "取消" when
                // empty. setOnDoubleClickListener tests the same emptiness, so the label and the
                // action always agree.
                mLayoutImgDel.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    mLayoutTvCancel.setText("搜索");
                } else {
                    mLayoutTvCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mLayoutEtContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mLayoutEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For IME actions, event may be null, hence the null check before reading the
                // hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An empty field returns true, which consumes the action and leaves the
                    // keyboard up. After a search has started, it returns false.
                    return getSearchContent();
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void requestListData() {
        PatientInfoReq req = new PatientInfoReq();
        // The keyword is the trimmed search text. After a cancel it is empty, and the mobile
        // number is always sent blank.
        req.setKeyWord(mLayoutEtContent.getText().toString().trim());
        req.setMobileNumber("");
        req.setPager(getDataPager());

        // A null pager is passed on as a null list rather than dereferenced.
        ServiceFactory.getInstance().getPrescriptionHttp().getPatientList(req,
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()),
                        getErrorListener(), null));
    }

    private synchronized boolean getSearchContent() {
        // Blank or whitespace-only input shows a toast and sends no request.
        if (TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
            toast("请输入姓名或身份证");
            return true;
        }
        KeyboardUtils.hideKeyboard(mContext, mLayoutEtContent);
        // Hides the keyboard, then reloads from the first page with the current keyword.
        loadFirstData();
        return false;
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        int i = v.getId();
        if (i == R.id.layout_tv_cancel) {
            // Text present means the button acts as search. An empty field closes the search bar,
            // restores the title "选择患者" and its icon, and reloads the list.
            if (!TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
                getSearchContent();
            } else {
                mNormalTitleView.setTitleName("选择患者");
                mNormalTitleView.setRightImage(R.mipmap.navigationbar_search);
                mLayoutSearch.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(mContext);

                loadFirstData();
            }
        } else if (i == R.id.layout_img_del) {
            // Clearing the text fires onTextChanged, which hides this delete icon and sets the
            // button back to "取消".
            mLayoutEtContent.setText("");
        }
    }
}
