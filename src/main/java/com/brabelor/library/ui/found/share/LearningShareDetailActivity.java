/*
 * Implements a screen for a single share, whose id arrives under "Key_1". initPageView creates a
 * SharePresenter and a ShareDetailAdapter and gives the adapter the presenter. process fetches the
 * share and attaches the adapter only after it arrives. As the presenter's view, the activity
 * returns the one share for any position, refreshes the list after changes, finishes with
 * RESULT_OK when the share is deleted, and opens the comment bar on request. The send button hands
 * the text and the latest comment config back to the presenter.
 */
package com.brabelor.library.ui.found.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.share.ShareSpaceInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.newshare.adapter.ShareDetailAdapter;
import com.brabelor.library.ui.found.newshare.bean.CommentConfig;
import com.brabelor.library.ui.found.newshare.mvp.presenter.SharePresenter;
import com.brabelor.library.utils.helper.DataHelper;

/**
 * 学习分享详情：一条分享，可点赞、评论、删除
 */
public class LearningShareDetailActivity extends BaseActivity implements SharePresenter.IShareView {

    @BindView(R.id.layout_recyclerview)
    RecyclerView layoutRecyclerview;
    @BindView(R.id.layout_edit_body)
    LinearLayout layoutEditBody;
    @BindView(R.id.layout_et_comment)
    EditText layoutEtComment;
    @BindView(R.id.layout_tv_send)
    TextView layoutTvSend;

    private ShareDetailAdapter mShareAdapter;
    private SharePresenter mPresenter;
    /**
     * Set by showEditTextBody and read when sending, so a send uses whichever config was requested
     * last.
     */
    private CommentConfig mCommentConfig;
    /**
     * 0 when the intent has no id.
     */
    private long mShareID;

    public static Bundle setBundle(long shareID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_1", shareID);
        return bundle;
    }

    public static void showActivity(Activity activity, long shareID) {
        // Opened for a result with request code 1, so the caller learns about a deletion through
        // RESULT_OK.
        AGActivity.showActivityForResult(activity, LearningShareDetailActivity.class, 1, BundleHelper.KEY_BUNDLE, setBundle(shareID));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_learning_share_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("详情");
        mShareID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        mPresenter = new SharePresenter(this, this);
        mShareAdapter = new ShareDetailAdapter(this);
        // The adapter is given the logged-in user's number.
        mShareAdapter.setCurrentUser(DataHelper.getInstance().getUserNumber());
        mShareAdapter.setSharePresenter(mPresenter);
        layoutRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layoutTvSend.setOnClickListener(v -> {
            // Input is trimmed, so whitespace-only text counts as empty and is refused.
            String content = layoutEtComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                toast("评论内容不能为空");
                return;
            }
            mPresenter.addComment(mCommentConfig, content);
            // After handing off, the input is cleared, the bar hidden and the keyboard closed.
            layoutEtComment.setText("");
            layoutEditBody.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(this);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        ServiceFactory.getInstance().getRxShareHttp().getShareSingle(mShareID,
                new ProgressSubscriber<ShareSpaceInfo>(info -> {
                    mShareAdapter.setData(info);
                    // 取到分享后再设置适配器，避免空数据时创建列表项
                    layoutRecyclerview.setAdapter(mShareAdapter);
                }, this));
    }

    @Override
    public ShareSpaceInfo getShareItem(int sharePosition) {
        // The screen holds only one share, so sharePosition is ignored.
        return mShareAdapter.getData();
    }

    @Override
    public void updateShareItem(int sharePosition) {
        // The whole list is redrawn, since the adapter holds only this one share.
        mShareAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteShareItem(long shareId) {
        // RESULT_OK tells the opening screen the share is gone.
        setResult(RESULT_OK, new Intent());
        finishActivity();
    }

    @Override
    public void showEditTextBody(CommentConfig config) {
        mCommentConfig = config;
        layoutEditBody.setVisibility(View.VISIBLE);
        // The hint says reply for a reply and comment otherwise.
        layoutEtComment.setHint(config.commentType == CommentConfig.Type.REPLY ? "回复" : "评论");
        layoutEtComment.requestFocus();
    }
}
