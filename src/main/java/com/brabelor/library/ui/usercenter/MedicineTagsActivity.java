/*
 * Manages the user's list of dosage-style tags for one module and key type, loaded from the local
 * DataHelper cache. In edit mode, tapping a writable entry opens MedicineTagEditActivity, and
 * writable entries can be deleted with the row icon or the swipe menu. The add row creates new
 * entries. These changes only set hasUpdate. On back with changes, or when an item is picked in
 * return mode, submit renumbers the list, saves it as JSON to the user config service, updates the
 * cache and returns the list to the caller with result 118.
 */
package com.brabelor.library.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.DosageBadeRes;
import com.brabelor.library.model.clinics.MedicineTagEditReq;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 用法管理
 */

public class MedicineTagsActivity extends BaseActivity {
    /**
     * Must be supplied through showActivity; initPageView reads its title immediately.
     */
    private MedicineTagReq mTagReq;
    @BindView(R2.id.layout_add)
    LinearLayout mLayoutAdd;
    @BindView(R2.id.layout_listView)
    SwipeMenuListView mLayoutListView;
    QuickAdapter<DosageBadeInfo> mAdapter;

    private boolean mEdit; // 是否是编辑模式
    /**
     * A value of -1 means the next editor result is a new entry; any other value is the index
     * whose text it replaces.
     */
    private int mPosition = -1;  // 当前位置


    /**
     * Always uses request code 1, with the parameters under "Key_Object" inside the "Key_Bundle"
     * bundle.
     */
    public static void showActivity(Activity activity, MedicineTagReq value) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", value);
        AGActivity.showActivityForResult(activity, MedicineTagsActivity.class, 1, "Key_Bundle", bundle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medicine_tags;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mTagReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mNormalTitleView.setTitleName(mTagReq.getTitle());

        mAdapter = new QuickAdapter<DosageBadeInfo>(mContext, R.layout.item_dosage_bade) {
            @Override
            protected void convert(BaseAdapterHelper helper, DosageBadeInfo item) {
                helper.setText(R.id.item_tv_name, item.getValue());
                // The delete icon shows only in edit mode and only on writable items, so a change
                // to mEdit needs notifyDataSetChanged to redraw the rows.
                helper.setVisible(R.id.item_img_del, mEdit && item.isCanWrite());
                helper.setOnClickListener(R.id.item_img_del, v -> delete(item));
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);

        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            DosageBadeInfo info = mAdapter.getItem(position);
            // In edit mode a writable item opens the editor, and its index is remembered so the
            // returned text replaces it; read-only items fall through to the return-mode handling.
            if (mEdit && info.isCanWrite()) {
                mPosition = position;
                // 编辑用法
                MedicineTagEditReq req = new MedicineTagEditReq();
                req.setTitle(mTagReq.getTitle());
                req.setContent(info.getValue());
                req.setMaxLength(mTagReq.getMaxLength());
                req.setHintText(mTagReq.getHintText());
                MedicineTagEditActivity.showActivity(mContext, 1, req);
                return;
            }
            if (mTagReq.isReturnItem()) { // 点击返回用法
                // In return mode the picked item swaps places with the first entry before saving.
                // Example: with [A, B, C] and C picked, the list becomes [C, B, A], so renumbering
                // gives C order 1; picking the first item leaves the list unchanged.
                if (mAdapter.getCount() > 1) {
                    DosageBadeInfo tempInfo = mAdapter.getItem(0);
                    mAdapter.set(0, info);
                    mAdapter.set(position, tempInfo);
                }
                // 确保用法在第一
                submit();
            }
        });

        initSwipMenuList();
    }

    /**
     * 左划menu点击事件
     */
    private void initSwipMenuList() {
        // Each row gets one red delete action 90dp wide; tapping it goes to delete, which refuses
        // read-only tags.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create 侧滑 item
                SwipeMenuItem deleteItem = new SwipeMenuItem(MedicineTagsActivity.this.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(
                        R.color.color_red)));
                deleteItem
                        .setWidth(ScreenUtils.dip2px(getApplicationContext(), 90));
                deleteItem.setTitle(getString(R.string.str_delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        //设置滑动菜单
        mLayoutListView.setMenuCreator(creator);
        //设置侧滑点击删除事件
        mLayoutListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                DosageBadeInfo infos = mAdapter.getItem(position);
                delete(infos);
                return false;
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutAdd.setOnClickListener(mDoubleClickListener);
        mNormalTitleView.setRightTextClick(v -> {
            // Toggling edit mode relabels the button and redraws the rows so the delete icons show
            // or hide.
            mEdit = !mEdit;
            mNormalTitleView.setRightText(mEdit ? "完成" : "编辑");
            mAdapter.notifyDataSetChanged();

        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    private void initData() {
        // A missing or empty cached list leaves the adapter as it is rather than clearing it.
        List<DosageBadeInfo> source = DataHelper.getInstance().getDosageBades(mTagReq.getModularType(), mTagReq.getModularKeyType());
        if (source == null || source.size() == 0) {
            return;
        }
        mAdapter.clear();
        mAdapter.addAll(source);
    }

    /**
     * 删除
     *
     * @param info
     */
    private void delete(DosageBadeInfo info) {
        // Read-only tags are refused and any open swipe menu is closed. Writable ones are removed
        // from the adapter only, and saving waits for submit.
        if (!info.isCanWrite()) {
            toast("默认标签不能删除");
            mLayoutListView.smoothCloseMenu();
            return;
        }
        hasUpdate = true;
        mAdapter.remove(info);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_add) {
            // 添加用法
            mPosition = -1;
            MedicineTagEditReq req = new MedicineTagEditReq();
            req.setTitle(mTagReq.getTitle());
            req.setContent(null);
            req.setMaxLength(mTagReq.getMaxLength());
            req.setHintText(mTagReq.getHintText());
            MedicineTagEditActivity.showActivity(mContext, 1, req);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 118 result with data from the editor changes the list; any other result leaves
        // the list and hasUpdate as they were.
        if (requestCode == 1 && resultCode == 118 && data != null) {
            String content = data.getStringExtra("Key_1");
            hasUpdate = true;
            if (mPosition == -1) {
                // 添加
                DosageBadeInfo info = new DosageBadeInfo();
                info.setCanWrite(true);
                info.setValue(content);
                mAdapter.add(info);
            } else {
                // Replaces the text at the remembered index in place; the item keeps its write
                // flag and position.
                DosageBadeInfo info = mAdapter.getItem(mPosition);
                info.setValue(content);
                mAdapter.set(mPosition, info);
            }
        }

    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        // An unchanged list closes without a request; with changes, leaving always goes through a
        // save.
        submit();
    }

    private void submit() {
        List<DosageBadeInfo> source = mAdapter.getData();
        // Order numbers are rewritten from the current adapter order, starting at 1, before the
        // list is serialized; three items become 1, 2 and 3.
        for (int i = 0; i < source.size(); i++) {
            source.get(i).setOrderNumber(i + 1);
        }

        List<UserConfigInfo> infoList = new ArrayList<>();
        UserConfigInfo info = new UserConfigInfo();
        info.setModularName(mTagReq.getModularType().getType()); // 模块名
        info.setName(mTagReq.getModularKeyType().getType()); // 类型名
        // The whole list is sent as a single JSON config value, named by the module type and key
        // type.
        info.setValue(new Gson().toJson(source));  // 配置值
        infoList.add(info);
        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(infoList, new ProgressSubscriber<CommonJson>(data -> {
            // The local cache is updated only after the service accepts the save, and then the
            // list goes back to the caller.
            DataHelper.getInstance().setUserConfigInfo(mTagReq.getModularType(), mTagReq.getModularKeyType(), info.getValue()); // 更新 Dao
            // 返回数据
            returnData();
        }, mContext, mDialog));
    }

    private void returnData() {
        DosageBadeRes temp = new DosageBadeRes();
        // The result carries the adapter's current list, wrapped in DosageBadeRes under
        // "Key_Object", with result code 118.
        temp.setList(mAdapter.getData());
        Intent intent = new Intent();
        intent.putExtra("Key_Object", temp);
        setResult(118, intent);
        finishActivity();
    }
}
