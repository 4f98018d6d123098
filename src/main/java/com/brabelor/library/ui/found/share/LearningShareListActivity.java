/*
 * Shows one user's shares grouped by day in a RecyclerView. The user number arrives under "Key_1",
 * and 0 means the logged-in user. initPageView chooses the title and, for the user's own records,
 * adds a header entry from their base info. process requests that user's share days and adds them
 * under a second key, followed by a full refresh.
 */
package com.brabelor.library.ui.found.share;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.adapter.LearningShareMessageAdapter;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.learning.LearningShareDay;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.List;

/**
 * 学习分享记录列表：某用户按天分组的分享，0 表示当前用户
 */
public class LearningShareListActivity extends BaseActivity {

    @BindView(R.id.layout_recyclerview)
    RecyclerView layoutRecyclerview;

    private LearningShareMessageAdapter mShareAdapter;
    /**
     * After initPageView this holds the current user's number whenever the intent gave 0 or
     * nothing.
     */
    private long mUserNumber;

    public static void showActivity(Activity activity, long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_1", userNumber);
        // Opened for a result with request code 1.
        AGActivity.showActivityForResult(activity, LearningShareListActivity.class, 1, BundleHelper.KEY_BUNDLE, bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_learning_share_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        long current = DataHelper.getInstance().getUserNumber();
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        // Example: opened with 0 while the logged-in user is 1001, the screen shows user 1001's
        // records with the own-records title.
        if (mUserNumber == 0) {
            mUserNumber = current;
        }
        mShareAdapter = new LearningShareMessageAdapter(this, iAutoView);
        // 自己的记录显示头部资料，他人的记录在标题栏显示名字
        if (mUserNumber == current) {
            mNormalTitleView.setTitleName("我的分享");
            mShareAdapter.addData(LearningShareMessageAdapter.Key_Title, DataHelper.getInstance().getUserBaseInfo());
        } else {
            FriendMember member = NewFriendHelper.getInstance().getFriendMember(mUserNumber);
            // A user not found in the friend list gets the generic title instead of a name.
            mNormalTitleView.setTitleName(member == null ? "学习分享" : AppHelper.getShowName(member));
        }
        layoutRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        layoutRecyclerview.setAdapter(mShareAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The day list goes to setShareDays once it arrives.
        ServiceFactory.getInstance().getRxShareHttp().getUserShareList(mUserNumber,
                new ProgressSubscriber<List<LearningShareDay>>(this::setShareDays, this));
    }

    private void setShareDays(List<LearningShareDay> days) {
        // Day data is added under Key_List, separate from the Key_Title header entry.
        mShareAdapter.addData(LearningShareMessageAdapter.Key_List, days);
        // The list is refreshed explicitly after the data is added.
        mShareAdapter.notifyDataSetChanged();
    }
}
