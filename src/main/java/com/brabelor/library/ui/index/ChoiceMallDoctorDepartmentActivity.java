/*
 * Two-level picker that lists a mall's licensed scope as top-level columns on the left and their
 * children on the right, and returns the chosen column to the caller. The caller passes the mall
 * and an optional preselected column through showActivity, and the list is loaded over HTTP in
 * process. Picking a top-level column with no children returns it at once; picking one with
 * children fills the right list, and picking a child there returns the parent with its children
 * cut down to just that child. mCheckFirst and mCheckSecond are the shared selection state that
 * both adapters read when drawing rows and that the click handlers update.
 */
package com.brabelor.library.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.MallData;
import com.brabelor.library.model.clinic_mall.MallIDReq;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMallDoctorDepartmentActivity extends BaseActivity {

    /**
     * Wraps the params under Key_Object inside a bundle stored as Key_Bundle and starts the screen
     * for a result with the given request code; initPageView reads them back from the same keys.
     */
    public static void showActivity(Activity activity, int requestCode, ChoiceDoctorDepartmentParams mParams) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", mParams);
        AGActivity.showActivityForResult(activity, ChoiceMallDoctorDepartmentActivity.class, requestCode, "Key_Bundle", mBundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_mall_doctor_department;
    }

    TextView mLayoutTvCancel, mLayoutTvTitle;
    ListView mLayoutListView, mLayoutListView2;


    @Override
    protected void initPageView() {
        super.initPageView();
        // Launching without params fails at once with str_param_error, so this screen must be
        // opened through showActivity.
        mDepartmentParams = (ChoiceDoctorDepartmentParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mDepartmentParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Preselection: the right list's selection starts as the first child of the passed column;
        // a column returned earlier by this screen carries only its chosen child, so that child
        // comes back highlighted.
        mCheckFirst = mDepartmentParams.mCheckColumnInfo;//默认显示的
        if (mCheckFirst != null && mCheckFirst.getChildren() != null && mCheckFirst.getChildren().size() > 0) {
            mCheckSecond = mCheckFirst.getChildren().get(0);
        }

        initView();
        initFirstListView();
        initSecondListView();
    }

    private void initView() {
        mLayoutTvCancel = findViewById(R.id.layout_tv_cancel2);
        mLayoutTvTitle = findViewById(R.id.layout_tv_title);
        mLayoutListView = findViewById(R.id.layout_listView);
        mLayoutListView2 = findViewById(R.id.layout_listView2);
    }

    private QuickAdapter<ColumnChildInfo> mFirstAdapter;
    private ColumnChildInfo mCheckFirst;

    private void initFirstListView() {
        mFirstAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_doctor_department2) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());

                // Rows are matched by column ID rather than object identity, so the preselected
                // column from the params highlights its counterpart in the freshly loaded list.
                if (mCheckFirst != null && item.getColumnID() == mCheckFirst.getColumnID()) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setBackgroundColor(R.id.item_layout, getResources().getColor(R.color.color_white));
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_font_light_black));
                    helper.setBackgroundColor(R.id.item_layout, getResources().getColor(R.color.color_bg_thin_gray));
                }
            }
        };
        mFirstAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mFirstAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            ColumnChildInfo colunmItem = mFirstAdapter.getItem(position);
            // Tapping the already selected column does nothing.
            if (mCheckFirst != null && mCheckFirst.getColumnID() == colunmItem.getColumnID()) {
                return;
            }

            mCheckFirst = colunmItem;//赋值
            mFirstAdapter.notifyDataSetChanged();
            // mCheckSecond is not cleared here, so a child from the previous column stays
            // highlighted only if a new child shares its ID.
            if (colunmItem.getChildren() != null && colunmItem.getChildren().size() > 0) {
                mSecondAdapter.clear();
                mSecondAdapter.addAll(colunmItem.getChildren());
            } else {
                // A column with no children (null or empty) is itself the answer and is returned
                // straight away.
                returnCheckValue(mCheckFirst);
            }
        });
    }

    private QuickAdapter<ColumnChildInfo> mSecondAdapter;
    private ColumnChildInfo mCheckSecond;

    private void initSecondListView() {
        mSecondAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_doctor_department2) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());

                // The chosen child also shows the item_img_ok mark; unlike the left list, both
                // states keep a white background.
                if (mCheckSecond != null && item.getColumnID() == mCheckSecond.getColumnID()) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setBackgroundColor(R.id.item_layout, getResources().getColor(R.color.color_white));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_font_light_black));
                    helper.setBackgroundColor(R.id.item_layout, getResources().getColor(R.color.color_white));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };
        mSecondAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView2.setAdapter(mSecondAdapter);
        mLayoutListView2.setOnItemClickListener((parent, view, position, id) -> {
            ColumnChildInfo colunmItem = mSecondAdapter.getItem(position);
            if (mCheckSecond != null && mCheckSecond.getColumnID() == colunmItem.getColumnID()) {
                return;
            }

            mCheckSecond = colunmItem;//赋值
            mSecondAdapter.notifyDataSetChanged();
            // The parent's children are replaced by a list holding only the chosen child, so the
            // result carries the full path; for a parent with children [A, B, C], tapping B
            // returns the parent with children [B].
            List<ColumnChildInfo> list = new ArrayList<>();
            list.add(mCheckSecond);
            mCheckFirst.setChildren(list);
            returnCheckValue(mCheckFirst);
        });
    }

    /**
     * Puts the column under Key_Object, sets result code 118 and closes the screen.
     */
    private void returnCheckValue(ColumnChildInfo columnInfo) {
        Intent intent = new Intent();
        intent.putExtra("Key_Object", columnInfo);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The cancel view goes through mDoubleClickListener, which ends up in
        // setOnDoubleClickListener below.
        mLayoutTvCancel.setOnClickListener(mDoubleClickListener);
    }

    private ChoiceDoctorDepartmentParams mDepartmentParams;

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    private void initData() {
        MallIDReq mIdReq = new MallIDReq();
        mIdReq.setMall(mDepartmentParams.mMallData);
        // The request is built from the mall in the params, and ProgressSubscriber shows mDialog
        // while it runs; a null response leaves both lists as they are.
        ServiceFactory.getInstance().getClinicsMallHttp().getLicensedScope(mIdReq, new ProgressSubscriber<>(data -> {
            if (data == null) {
                return;
            }

            mFirstAdapter.clear();
            mFirstAdapter.addAll(data);

            // The right list is restored only when a preselected child exists: it takes the
            // children of the loaded column whose ID matches mCheckFirst, and stays empty if none
            // match.
            if (mCheckSecond != null) {
                mSecondAdapter.clear();
                for (ColumnChildInfo item : data) {
                    if (item.getColumnID() == mCheckFirst.getColumnID()) {
                        mSecondAdapter.addAll(item.getChildren());
                        break;
                    }
                }
            }
        }, mContext, mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Cancel leaves via backActivity without calling setResult, so no column is returned.
        if (v.getId() == R.id.layout_tv_cancel2) {
            backActivity();
        }
    }

    /**
     * Carries the mall and the preselected column into the picker; the column may be null, which
     * simply means nothing is preselected.
     */
    public static class ChoiceDoctorDepartmentParams implements Parcelable {
        public MallData mMallData;
        public ColumnChildInfo mCheckColumnInfo;

        public ChoiceDoctorDepartmentParams(MallData mallData, ColumnChildInfo checkColumnInfo) {
            mMallData = mallData;
            mCheckColumnInfo = checkColumnInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as mall then column; the Parcel constructor reads them back in the same
            // order, and the two must stay in step.
            dest.writeParcelable(this.mMallData, flags);
            dest.writeParcelable(this.mCheckColumnInfo, flags);
        }

        protected ChoiceDoctorDepartmentParams(Parcel in) {
            this.mMallData = in.readParcelable(MallData.class.getClassLoader());
            this.mCheckColumnInfo = in.readParcelable(ColumnChildInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<ChoiceDoctorDepartmentParams> CREATOR = new Parcelable.Creator<ChoiceDoctorDepartmentParams>() {
            @Override
            public ChoiceDoctorDepartmentParams createFromParcel(Parcel source) {
                return new ChoiceDoctorDepartmentParams(source);
            }

            @Override
            public ChoiceDoctorDepartmentParams[] newArray(int size) {
                return new ChoiceDoctorDepartmentParams[size];
            }
        };
    }
}
