/*
 * Displays a pull-to-refresh list of learning-share notices and lets the user clear all of them.
 * process hands the list and empty-data views to the base refresh class and builds an adapter that
 * draws each notice using the sender's friend profile. requestListData passes each fetched page to
 * loadDataList. The title's right text opens a confirmation bottom sheet whose confirm action
 * calls clearShareList, which deletes every notice through the share service and then empties the
 * local list. Tapping a row opens LearningShareDetailActivity for that notice's share space.
 */
package com.brabelor.library.ui.found.share;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.http.model.CommonJson;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.share.ShareSpaceNoticeInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.ui.found.newshare.widgets.IconImageSpan;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * <p>
 * 学习分享消息列表
 *
 */
@Deprecated
public class LearningShareMessageActivity extends BaseListRefreshActivity<ShareSpaceNoticeInfo, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_message));
        mNormalTitleView.setRightText(getString(R.string.str_clear));
        // Clearing needs confirmation: only the bottom dialog's confirm button runs
        // clearShareList, so tapping the title alone deletes nothing.
        mNormalTitleView.setRightTextClick(view -> DialogHelper.getInstance()
                .showBottomDialog(LearningShareMessageActivity.this,
                        getString(R.string.str_clear_all_message),
                        getString(R.string.str_ok), i -> clearShareList()));

        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无消息列表");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Registers the pull-to-refresh list and the empty-data view with the base class before
        // the adapter is created and attached below.
        setPullRefreshView(layoutListview, layoutNullDataView);

        initListView(1, 20);
        mAdapter = new QuickAdapter<ShareSpaceNoticeInfo>(this, R.layout.item_learning_message) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShareSpaceNoticeInfo item) {
                // The avatar and the display name come from the FriendMember that NewFriendHelper
                // returns for the notice's from-user number, not from the notice itself.
                FriendMember friendMember = NewFriendHelper.getInstance().getFriendMember(item.getFromUserNumber());
                ImageView imageView = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(friendMember.getHeadPortrait(), imageView);
                helper.setText(R.id.item_tv_nickname, AppHelper.getShowName(friendMember));
                TextView tvComment = helper.getView(R.id.item_tv_content);
                // Likes are matched against the literal 点赞, ignoring case, and show the like icon
                // instead of text; every other comment type shows the notice's content.
                if (item.getCommentType().equalsIgnoreCase("点赞")) {
                    // one placeholder character carries the like icon span
                    SpannableString spannableString = new SpannableString(" ");
                    spannableString.setSpan(new IconImageSpan(getApplication(), R.drawable.share_like), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvComment.setText(spannableString);
                } else {
                    helper.setText(R.id.item_tv_content, item.getContent());
                }
                // The creation date is rewritten with the pattern MM月dd日 HH:mm, so a notice
                // created on 7 March at 14:05 reads 03月07日 14:05.
                helper.setText(R.id.item_tv_time, DateUtil.formatDateString(item.getCreateDate(), "MM月dd日 HH:mm"));
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
            }
        };
        // A row click reads the item back from mAdapter by position and opens its detail page
        // keyed by the share space ID.
        setListViewAdapter(mAdapter, (parent, view, position, id) ->
                launchActivity(LearningShareDetailActivity.class,
                        LearningShareDetailActivity.setBundle(mAdapter.getItem(position).getShareSpaceID())));
    }

    @Override
    public void requestListData() {
        // Fetches the page that getDataPager describes. A null response is passed on as a null
        // list, so loadDataList receives it and the callback does not dereference null.
        ServiceFactory
                .getInstance()
                .getRxShareHttp()
                .getShareNotice(getDataPager(),
                        new ProgressSubscriber<CommonPager<ShareSpaceNoticeInfo>>(
                                result -> loadDataList(result == null ? null : result.getData()),
                                getErrorListener(), null
                        )
                );
    }

    /**
     * Runs only after the bottom-dialog confirmation. On success it clears the adapter and shows
     * the empty-data view, so the screen reflects the deletion without a new request.
     */
    private void clearShareList() {
        ServiceFactory
                .getInstance()
                .getRxShareHttp()
                .deleteAllShareNotice(new ProgressSubscriber<CommonJson>(
                        result -> {
                            mAdapter.clear();
                            layoutNullDataView.showNullDataView();
                        }, LearningShareMessageActivity.this
                )
        );
    }


}
