/*
 * Message page holding two conversation lists in a view pager, doctors at position 0 and patients
 * at 1, each with a tab label and a red count. Tab clicks and page swipes both end in selectTab,
 * which colours the active label. setCurrentPager may be called before the views exist: it stores
 * the choice in mCurrentPager, and process applies it once the adapter is set. Unread counts
 * arrive as MessageTopRedEvent from the list fragments and are shown by friend type.
 */
package com.brabelor.library.ui.index.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.MessageTopRedEvent;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :消息页：医生、患者两个会话列表，顶部显示各自未读数
 */
public abstract class BaseMessageFragment extends BaseFragment {
    protected ImageView mLayoutImgContact;
    protected ImageView mLayoutImgMore;
    protected CustomViewPager mLayoutPager;
    protected TextView mLayoutTvDoctor, mLayoutTvSuffer;
    protected TextView mLayoutTvDoctorRed, mLayoutTvSufferRed;
    protected AGFragmentPagerAdapter mFragmentAdapter;
    /**
     * 在 setCurrentPager 时界面还未创建则先记下
     */
    private FriendType mCurrentPager = FriendType.Doctor;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        registerEventBus();
        ((TextView) view.findViewById(R.id.layout_tv_title)).setText("消息");
        mLayoutImgContact = view.findViewById(R.id.layout_img_contact);
        mLayoutImgMore = view.findViewById(R.id.layout_more);
        mLayoutPager = view.findViewById(R.id.pager);
        mLayoutTvDoctor = view.findViewById(R.id.layout_tv_doctor);
        mLayoutTvSuffer = view.findViewById(R.id.layout_tv_suffer);
        mLayoutTvDoctorRed = view.findViewById(R.id.layout_tv_doctor_red);
        mLayoutTvSufferRed = view.findViewById(R.id.layout_tv_suffer_red);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvDoctor.setOnClickListener(v -> setCurrentPager(FriendType.Doctor));
        mLayoutTvSuffer.setOnClickListener(v -> setCurrentPager(FriendType.Suffer));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // 取服务器好友列表存到本地，会话与通讯录都从本地读好友
        NewFriendHelper.getInstance().reloadFriendListByServer(mContext);
        List<Fragment> fragments = getFragments();
        mFragmentAdapter = new AGFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mLayoutPager.setPagingEnabled(true);
        // Keeping every page offscreen means neither list is torn down when the user swipes
        // between them.
        mLayoutPager.setOffscreenPageLimit(fragments.size());
        mLayoutPager.setAdapter(mFragmentAdapter);
        // Swipes go through this listener so the label colour follows the page.
        mLayoutPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Applies a choice made before the pager existed, or the doctor page by default.
        setCurrentPager(mCurrentPager);
    }

    protected abstract List<Fragment> getFragments();

    /**
     * 打开客服等服务号的聊天
     */
    protected abstract void openServerIM(String currentHxId);

    /**
     * 切换到某类会话列表（医生在前，患者在后）
     */
    public void setCurrentPager(FriendType friendType) {
        mCurrentPager = friendType;
        // Before process has built the pager and adapter, the call only stores the type.
        if (mLayoutPager == null || mFragmentAdapter == null) {
            return;
        }
        // Any type other than Suffer, including null, maps to the doctor page.
        int position = friendType == FriendType.Suffer ? 1 : 0;
        mLayoutPager.setCurrentItem(position);
        selectTab(position);
    }

    private void selectTab(int position) {
        int selected = getResources().getColor(R.color.color_blue);
        int normal = getResources().getColor(R.color.color_text_gray);
        mLayoutTvDoctor.setTextColor(position == 0 ? selected : normal);
        mLayoutTvSuffer.setTextColor(position == 1 ? selected : normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageTopRedEvent event) {
        // Events for any other friend type are ignored.
        TextView red = event.friendType == FriendType.Doctor ? mLayoutTvDoctorRed
                : event.friendType == FriendType.Suffer ? mLayoutTvSufferRed : null;
        if (red == null) {
            return;
        }
        // A count of 0 hides the badge; above 99 it shows "99+", so 120 shows "99+" and 7 shows
        // "7".
        red.setVisibility(event.unReadCount > 0 ? View.VISIBLE : View.GONE);
        red.setText(event.unReadCount > 99 ? "99+" : String.valueOf(event.unReadCount));
    }
}
