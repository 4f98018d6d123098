/*
 * Base screen for choosing how herbal medicine is sourced. Option 1 means no producer (ID 0);
 * option 2 means a producer picked from a list loaded from the medicine service. The choice lives
 * in mMedicineProducerID and mMedicineProducerName, seeded from MedicineDataHelper, and
 * setChoiceProducer keeps both checkboxes and the list checks in step. Subclasses supply submit.
 * The EventBus handlers, active while registered, either close the page or call backData, which
 * stores the choice, posts HerbalChangeTypeResultEvent(true) and finishes.
 */
package com.brabelor.library.ui.patient.medicine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.eventbus.HerbalEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHerbalMedicineTypesActivity extends BaseActivity {

    /**
     * Read from the "Key_Object" bundle value and left to subclasses.
     */
    protected HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;
    @BindView(R2.id.layout_img_choice1)
    ImageView mLayoutImgChoice1;
    @BindView(R2.id.layout_tv_choice1)
    TextView mLayoutTvChoice1;
    @BindView(R2.id.layout_tv_choice1_tooltip)
    TextView mLayoutTvChoice1Tooltip;
    @BindView(R2.id.layout_choice1)
    RelativeLayout mLayoutChoice1;
    @BindView(R2.id.layout_img_choice2)
    ImageView mLayoutImgChoice2;
    @BindView(R2.id.layout_tv_choice2)
    TextView mLayoutTvChoice2;
    @BindView(R2.id.layout_tv_choice2_tooltip)
    TextView mLayoutTvChoice2Tooltip;
    @BindView(R2.id.layout_choice2)
    RelativeLayout mLayoutChoice2;
    @BindView(R2.id.layout_listView)
    MyListView mLayoutListView;
    @BindView(R2.id.layout_tv_next)
    RoundTextView mLayoutTvNext;
    @BindView(R2.id.layout_buttons)
    RelativeLayout mLayoutButtons;
    @BindView(R2.id.layout_scrollView)
    ScrollView mLayoutScrollView;

    protected QuickAdapter<MedicineProducerInfo> mAdapter;
    /**
     * 0 means option 1 (no producer); a positive value is the chosen producer's ID.
     */
    protected long mMedicineProducerID;
    /**
     * Stays null for option 1; for option 2 it is copied from the picked row.
     */
    protected String mMedicineProducerName;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_herbal_medicine_types;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mHerbalMedicinePackageInfo = (HerbalMedicinePackageInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        setBackFinish(false);
        mMedicineProducerID = MedicineDataHelper.getInstance().getCurrentMedicineProducerID();
        // Each row is first set unchecked and then checked only when its ID matches the current
        // choice, so a reused row never keeps a stale check.
        mAdapter = new QuickAdapter<MedicineProducerInfo>(mContext, R.layout.item_choice_herbal_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineProducerInfo item) {
                helper.setText(R.id.item_tv_msg, item.getName());
                helper.setImageResource(R.id.item_chk, R.drawable.list_checkbox_off);
                if (item.getID() == mMedicineProducerID) {
                    helper.setImageResource(R.id.item_chk, R.drawable.list_checkbox_on);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> setCheckedItem(position));

        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);

        // Next stays disabled until the user makes a choice. The list shows only when a producer
        // was already chosen, and in that case option 2 is checked.
        setButtonEnable(false);
        mLayoutListView.setVisibility(View.GONE);
        if (mMedicineProducerID > 0) {
            setChoiceProducer(mMedicineProducerID);
            mLayoutListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutChoice1.setOnClickListener(view -> setChoice1());
        mLayoutChoice2.setOnClickListener(view -> setChoice2());
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    private void initData() {
        DataPager pager = new DataPager();
        // Loads producers with a default DataPager. Rows are replaced only for a non-empty result,
        // so an empty or failed response leaves the list unchanged.
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineProducers(pager, new ProgressSubscriber<>(result -> {
            if (result != null && result.getData() != null && result.getData().size() != 0) {
                mAdapter.clear();
                mAdapter.addAll(result.getData());
            }
        }, mContext, mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_next) {
            submit();
        }
    }

    /**
     * Picking option 1 always counts as a change, even if it was already selected, and hides the
     * list.
     */
    private void setChoice1() {
        setChoiceProducer(0);
        mMedicineProducerName = null;
        mLayoutListView.setVisibility(View.GONE);
        setButtonEnable(true);
        hasUpdate = true;
    }

    /**
     * Ignored while a producer is already chosen. Otherwise it picks the first row: rows with IDs
     * 7 and 9 give 7. An empty list, or a first row with ID 0, leaves everything unchanged.
     */
    private void setChoice2() {
        if (mMedicineProducerID > 0) {
            return;
        }
        long producerID = 0;
        if (mAdapter.getCount() > 0) {
            producerID = mAdapter.getItem(0).getID();
        }
        if (producerID == 0) {
            return;
        }
        mMedicineProducerName = mAdapter.getItem(0).getName();
        setChoiceProducer(producerID);
        mLayoutListView.setVisibility(View.VISIBLE);
        setButtonEnable(true);
        hasUpdate = true;
    }

    /**
     * Tapping the row that is already checked does nothing; any other row becomes the choice and
     * enables Next.
     */
    private void setCheckedItem(int position) {
        MedicineProducerInfo info = mAdapter.getItem(position);
        if (info.getID() == mMedicineProducerID) {
            return;
        }
        mMedicineProducerName = info.getName();
        setChoiceProducer(info.getID());
        setButtonEnable(true);
        hasUpdate = true;
    }

    /**
     * notifyDataSetChanged redraws the rows so that only the new ID shows a check. An ID of 0 also
     * clears the name and checks option 1.
     */
    private void setChoiceProducer(long producerID) {
        mMedicineProducerID = producerID;
        mAdapter.notifyDataSetChanged();
        if (mMedicineProducerID == 0) {
            mMedicineProducerName = null;
            mLayoutImgChoice1.setImageResource(R.drawable.list_checkbox_on);
            mLayoutImgChoice2.setImageResource(R.drawable.list_checkbox_off);
        } else {
            mLayoutImgChoice1.setImageResource(R.drawable.list_checkbox_off);
            mLayoutImgChoice2.setImageResource(R.drawable.list_checkbox_on);
        }
    }

    /**
     * The background colour changes along with the enabled state, so a disabled button also looks
     * disabled.
     */
    private void setButtonEnable(boolean enable) {
        mLayoutTvNext.setEnabled(enable);
        mLayoutTvNext.getDelegate().setBackgroundColor(getResources().getColor(enable ? R.color.color_main_theme : R.color.color_font_thin_gray));
    }

    /**
     * Called by Next and by the save button of the prompt on back. Within this class, backData is
     * reached only through the event handlers below.
     */
    protected abstract void submit();

    /**
     * Option 1 stores ID 0 with a null name.
     */
    protected void backData() {
        MedicineProducerInfo info = new MedicineProducerInfo();
        info.setID(mMedicineProducerID);
        info.setName(mMedicineProducerName);
        MedicineDataHelper.getInstance().setMedicineProducerInfo(info);
        EventBus.getDefault().post(new HerbalEvent.HerbalChangeTypeResultEvent(true));
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            EventBus.getDefault().post(new HerbalEvent.HerbalChangeTypeResultEvent(false));
            finishActivity();
            return;
        }
        // Save runs submit. Don't save posts a false result and closes without storing anything.
        DialogHelper.getInstance().showConfirmDialog(mContext, "当前页面有修改，是否保存？", "", "保存", "不保存", getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                EventBus.getDefault().post(new HerbalEvent.HerbalChangeTypeResultEvent(false));
                finishActivity();
            }

            @Override
            public void onOKClick() {
                submit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, so the check prevents registering twice. Events arrive only
        // after the first resume and until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failed replace closes the page without storing the choice or posting a result; a
     * successful one saves through backData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalSpecReplaceEvent event) {
        if (!event.mSuccess) {
            finishActivity();
            return;
        }
        backData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalChangeTypeEvent event) {
        // A type change always saves, with no success check.
        backData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalChangeTypeClearEvent event) {
        // Works like the replace event: failure only closes, success saves.
        if (!event.mSuccess) {
            finishActivity();
            return;
        }
        backData();
    }
}
