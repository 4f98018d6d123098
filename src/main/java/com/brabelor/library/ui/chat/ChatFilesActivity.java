/*
 * Shows a user's chat images in a paged, pull-to-refresh grid built on BaseListRefreshActivity.
 * The title bar's right text switches a selection mode held in canDelete. In that mode, tapping a
 * tile toggles its chat ID in mChoiseImgs and shows or hides the delete bar. Outside it, a tap
 * opens the image in ChatFileEditActivity. Deleting sends the selected IDs to the server and, on
 * success, removes the matching tiles locally. Result code 118 reloads the list from the first
 * page.
 */
package com.brabelor.library.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * Description :查看聊天信息
 */
@Deprecated
public class ChatFilesActivity extends BaseListRefreshActivity<ClinicsOrderChat, GridView> {

    @BindView(R2.id.layout_gridview)
    PullToRefreshGridView layoutGridview;
    @BindView(R2.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R2.id.layout_delete)
    RelativeLayout layout_delete;

    @OnClick(R2.id.layout_delete)
    void deleteImages() {
        // With nothing selected, a toast is shown and no request is made.
        if (mChoiseImgs == null || mChoiseImgs.size() == 0) {
            toast("请选择要删除的图片");
            return;
        }

        // This runs only after the server call succeeds, so on failure the grid and the selection
        // stay as they were.
        ServiceFactory.getInstance().getRxCLinicsHttp().deleteClinicsOrderChat(mChoiseImgs, mUserNumber, new ProgressSubscriber<CommonJson>(commonJson -> {
            layout_delete.setVisibility(View.GONE);
            //刷新列表
            for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                ClinicsOrderChat orderChat = mAdapter.getData().get(i);
                if (mChoiseImgs.contains(orderChat.getChatID())) {
                    mAdapter.remove(orderChat);
                    // Boxing the ID picks remove(Object), so the ID is removed by value, not by
                    // index.
                    mChoiseImgs.remove(Long.valueOf(orderChat.getChatID()));
                }
            }
        }, this));
    }

    /**
     * Decides both whether tiles show a checkbox and whether a tap selects the tile or opens it.
     */
    private boolean canDelete = false;//是否可删除
    /**
     * Chat IDs of the tiles selected in delete mode. Cancelling the mode clears it.
     */
    private ArrayList<Long> mChoiseImgs = new ArrayList<>();
    private long mUserNumber;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_condition_image_remark;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_chat_files));
        mNormalTitleView.setRightText(getString(R.string.str_control));
        // The first tap enters selection mode and relabels the button to cancel. The next tap
        // leaves the mode.
        mNormalTitleView.setRightTextClick(view -> {
            if (!canDelete) {
                mNormalTitleView.setRightText(getString(R.string.str_cancel));
                canDelete = true;
                // Redrawing reruns convert, so every tile's checkbox appears or disappears with
                // the mode.
                mAdapter.notifyDataSetChanged();
            } else {
                // The selection is cleared before the redraw, so no tile stays tinted once the
                // mode ends.
                mChoiseImgs.clear();
                layout_delete.setVisibility(View.GONE);
                mNormalTitleView.setRightText(getString(R.string.str_control));
                canDelete = false;
                mAdapter.notifyDataSetChanged();
            }
        });
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无聊天文件");
        setPullRefreshView(layoutGridview, layoutNullDataView);
        initGridView(8, 30);
        setGridViewPadding(ScreenUtils.dip2px(this, 12));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initCondition();
    }

    /**
     * These keys are read back in initCondition.
     */
    public static Bundle setBundle(long userNumber, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_1", userNumber);
        bundle.putString("Key_2", title);
        return bundle;
    }


    /**
     * Starts this page with request code 1 and passes the bundle under "Key_Bundle".
     */
    public static void showActivity(Activity activity, long userNumber, String title) {
        AGActivity.showActivityForResult(activity, ChatFilesActivity.class,
                1, "Key_Bundle", setBundle(userNumber, title));
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    private void initCondition() {
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        String title = BundleHelper.getBundleString(getIntent(), "Key_2");
        // An empty or missing title keeps the defaults set in initPageView.
        if (!TextUtils.isEmpty(title)) {
            mNormalTitleView.setTitleName(title);
            layoutNullDataView.setNullDataTitle("暂无" + title);
        }

        //自适应
        final int width = ScreenUtils.getItemHeight(getApplicationContext(),
                ScreenUtils.dip2px(getApplicationContext(), 40), 3, 1f, 1);
        // The adapter reads canDelete and mChoiseImgs on each bind, so it is created after both
        // fields exist.
        mAdapter = new QuickAdapter<ClinicsOrderChat>(this, R.layout.item_album_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, ClinicsOrderChat item) {
                // A record without a URL shows the camera placeholder and hides the image and its
                // checkbox.
                if (TextUtils.isEmpty(item.getUrl())) {
                    helper.setVisible(R.id.id_item_select, false);
                    helper.setVisible(R.id.id_item_image, false);
                    helper.setVisible(R.id.layout_img_camera, true);
                } else {
                    helper.setVisible(R.id.layout_img_camera, false);
                    helper.setVisible(R.id.id_item_image, true);
                    //加载图片
                    helper.setImageUrl(R.id.id_item_image, ImageHelper.getImage100(item.getUrl()));

                    // A selected tile in selection mode gets a ticked box and the half-transparent
                    // tint. An unselected one gets an empty box and the transparent tint.
                    helper.setVisible(R.id.id_item_select, canDelete);
                    if (canDelete) {
                        if (!mChoiseImgs.contains(item.getChatID())) {
                            helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_off);
                            helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.transparent));
                        } else {
                            helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_on);
                            helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.half_transparent));
                        }
                    }
                }
            }
        };
        // Each tile's height is set to the value computed above.
        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
                RelativeLayout layout_item_layout = view.findViewById(R.id.item_layout);
                ViewGroup.LayoutParams layoutParams = layout_item_layout.getLayoutParams();
                //设置每个Item的宽高
                layoutParams.height = width;
            }
        });

        setListViewAdapter(mAdapter, itemClickListener);
    }

    /**
     * In normal mode a tap opens the image together with the user number. In selection mode it
     * toggles the tile's ID.
     */
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        ClinicsOrderChat orderChat = mAdapter.getItem(position);
        if (!canDelete) {
            launchActivity(ChatFileEditActivity.class, ChatFileEditActivity.setBundle(orderChat, mUserNumber));
        } else {
            final ImageView imageview = view.findViewById(R.id.id_item_image);
            ImageView id_item_select = view.findViewById(R.id.id_item_select);
            if (mChoiseImgs.contains(orderChat.getChatID())) {
                // Deselecting clears the tint directly on the tapped view, without redrawing the
                // adapter.
                mChoiseImgs.remove(Long.valueOf(orderChat.getChatID()));
                id_item_select.setImageResource(R.mipmap.list_photo_tickbox_off);
                imageview.setColorFilter(null);
                // Hides the delete bar once the last tile is deselected.
                if (mChoiseImgs.size() == 0) {
                    layout_delete.setVisibility(View.GONE);
                }
            } else {
                if (!layout_delete.isShown()) {
                    layout_delete.setVisibility(View.VISIBLE);
                }
                mChoiseImgs.add(orderChat.getChatID());
                id_item_select.setImageResource(R.mipmap.list_photo_tickbox_on);
                // The tint is set here directly. A later redraw through convert applies
                // R.color.half_transparent instead.
                imageview.setColorFilter(Color.parseColor("#77000000"));
            }
        }
    };

    @Override
    public void requestListData() {
        // getDataPager supplies the page to fetch. Errors go to the base class's error listener.
        ServiceFactory.getInstance().getRxCLinicsHttp().getClinicsOrderChat(getDataPager(), mUserNumber,
                new ProgressSubscriber<CommonPager<ClinicsOrderChat>>(clinicsOrderChatCommonPager -> {
                    // A null pager passes null on to loadDataList.
                    loadDataList(clinicsOrderChatCommonPager == null ? null : clinicsOrderChatCommonPager.getData());
                    // The control button is shown only while the grid has items, so selection mode
                    // cannot start on an empty grid.
                    mNormalTitleView.setRightTextVisible(mAdapter.getCount() > 0);
                }, getErrorListener(), this));
    }

    @Override
    public long getLastItemID(ClinicsOrderChat item) {
        return item.getChatID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 118 is the code ChatFileEditActivity sets after saving a remark.
        if (resultCode == 118) {
            //刷新数据列表
            loadFirstData();
        }
    }
}
