/*
 * Paged, pull-to-refresh list of contact cards, each one recommended by a sender. process wires
 * the list, the empty-state view and a row adapter into the base list activity, which calls
 * requestListData for each page and receives the rows through loadDataList. Tapping a row opens a
 * consultation with the card's person. The close icon asks for confirmation, deletes that one card
 * on the server and removes it from the adapter, showing the empty view when none remain.
 */
package com.tw.sylero.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.im_friend.UserCardForCarder;
import com.brabelor.library.model.usercenter.UserCardInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends BaseListRefreshActivity<UserCardInfo, ListView> {


    @BindView(R2.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R2.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R2.id.layout_tv_tooltip)
    TextView layoutTvTooltip;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_card_box));
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_null_card));

        layoutTvTooltip.setVisibility(View.VISIBLE);
        layoutTvTooltip.setText(getString(R.string.str_card_box_tooltip));

    }


    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);

        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(16, 20);

        // 16dp is converted to pixels for this screen's density and passed as both padding values.
        int padding = ScreenUtils.dip2px(this, 16);
        setListViewPadding(padding, padding);

        mAdapter = new QuickAdapter<UserCardInfo>(this, R.layout.item_cardbox) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserCardInfo item) {

                // The title is the sender's display name followed by 推荐, using getName's fallback
                // order.
                helper.setText(R.id.item_tv_title, String.format("%s 推荐", getName(item.getSender())));

                UserCardForCarder carder = item.getCarder();

                ImageView imageView = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(carder.getHeadPortrait(), imageView);

                // Name and professional title are joined by " | ", with SafeString applied to the
                // title. For example, name "Li" and title "Chief" give "Li | Chief".
                helper.setText(R.id.item_tv_name, String.format("%s | %s", getName(carder), StringUtils.SafeString(carder.getProfessionalTitles())));
                helper.setText(R.id.item_tv_hospital, carder.getLicensedPlace());
                helper.setText(R.id.item_tv_room, carder.getLicensedScope());

                // The close icon has its own click listener, so tapping it deletes the card
                // instead of opening the consultation.
                helper.setOnClickListener(R.id.item_img_close, v -> {
                    deleteCard(item);
                });

            }
        };
        setListViewAdapter(mAdapter, (adapterView, view, position, l) -> {
            // The carder's user number on the tapped row decides whom the consultation is opened
            // with.
            long userNumber = mAdapter.getItem(position).getCarder().getUserNumber();
            ViewController.clinicConsult(mContext, userNumber, "名片", "");
        });

    }


    @Override
    public void requestListData() {

        ServiceFactory.getInstance().getRxIMFriendHttp().getCard(getDataPager(), new ProgressSubscriber<CommonPager<UserCardInfo>>(
                commonPager -> {

                    // A null pager is passed on as a null list, which leaves loadDataList to
                    // handle the empty case.
                    List<UserCardInfo> list = commonPager == null ? null : commonPager.getData();
                    loadDataList(list);

                }, getErrorListener(), null));

    }

    /**
     * 删除名片
     */
    private void deleteCard(UserCardInfo userCardInfo) {

        DialogHelper.getInstance().showBottomDialog(this, "您确定要删除该医生名片吗？", "确定删除", v -> {
            // The delete call takes a list of IDs, but here it holds only this card's ID.
            List<Long> ids = new ArrayList<>();
            ids.add(userCardInfo.getID());

            ServiceFactory.getInstance().getRxIMFriendHttp().deleteCard(ids, new ProgressSubscriber<>(data -> {

                // On success the card is removed locally rather than the page being reloaded. If
                // that leaves zero rows, the empty-state view is shown.
                mAdapter.remove(userCardInfo);

                if (mAdapter.getCount() == 0) {
                    layoutNullDataView.showNullDataView();
                }

            }));

        });

    }

    /**
     * Returns the first non-empty value of true name, then nickname, then the user number as text.
     * For example, an empty true name with nickname "Lee" gives "Lee", and both empty with user
     * number 1001 gives "1001".
     */
    private String getName(UserCardForCarder carder) {

        String title = "";

        if (!TextUtils.isEmpty(carder.getTrueName())) {
            title = carder.getTrueName();
        } else if (!TextUtils.isEmpty(carder.getNiceName())) {
            title = carder.getNiceName();
        } else {
            title = String.valueOf(carder.getUserNumber());
        }

        return title;

    }

}
