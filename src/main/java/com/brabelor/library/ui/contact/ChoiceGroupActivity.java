/*
 * Lets the user pick one friend group and returns it to the caller. A caller starts the page
 * through showActivity with a ChoiceGroupParams. initPageView unpacks those parameters and sets
 * the title. process then builds the list adapter, marks the group whose ID matches the
 * preselected one, and loads the groups of the given friend type from local storage or the server.
 * Tapping a row puts that GroupInfo in the result under "Key_Object" with result code 111 and
 * closes the page.
 */
package com.brabelor.library.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * 选择分组
 */

public class ChoiceGroupActivity extends BaseActivity {
    /*================================内部变量================================*/
    @BindView(R2.id.layout_listview)
    ListView layout_listview;
    /**
     * Parameters from the launching intent; the adapter and getData both read it, so it must be
     * set in initPageView before process runs.
     */
    private ChoiceGroupParams mChoiceGroupParams;
    private QuickAdapter<GroupInfo> adapter;


    /*================================内部方法================================*/
    /**
     * 显示界面
     */
    public static void showActivity(Activity activity, int requestCode, ChoiceGroupParams mGroupParams) {
        // The params go into an inner bundle under "Key_Object", and that bundle travels under
        // "Key_Bundle"; initPageView reads it back with the same key.
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", mGroupParams);
        AGActivity.showActivityForResult(activity, ChoiceGroupActivity.class, requestCode, "Key_Bundle", mBundle);
    }

    /**
     * 初始化界面布局
     *
     * @return 布局资源文件
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_group;
    }

    /**
     * 手动绑定控件并监听事件
     */
    @Override
    protected void initPageView() {
        super.initPageView();
        mChoiceGroupParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());

        // Without parameters the page cannot know the friend type or the preselected group, so it
        // stops with an exception carrying the parameter-error text.
        if (mChoiceGroupParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        mNormalTitleView.setTitleName(mChoiceGroupParams.mTitle);
    }

    /**
     * 手动绑定控件并监听事件
     */
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    /**
     * 业务逻辑方法
     *
     * @param savedInstanceState bundle数据
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initGroupContact();
    }

    private void initGroupContact() {
        adapter = new QuickAdapter<GroupInfo>(this, R.layout.item_group_contact) {
            @Override
            protected void convert(BaseAdapterHelper helper, GroupInfo item) {
                helper.setText(R.id.item_tv_title, item.getGroupName());
                // Shows the tick image only on the row whose ID equals the preselected mGroupID.
                // With the default ID of 0, no row is ticked unless a group has ID 0.
                helper.setVisible(R.id.item_img, mChoiceGroupParams.mGroupID == item.getID());
            }
        };
        adapter.setiAutoView(iAutoView);
        // The caller reads the chosen group from "Key_Object" and should check for result code
        // 111.
        layout_listview.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("Key_Object", adapter.getItem(position));
            setResult(111, data);
            finishActivity();
        });
        layout_listview.setAdapter(adapter);
        getData();
    }

    private void getData() {

        NewFriendHelper.getInstance().getGroupListFromLocalOrServer(ChoiceGroupActivity.this, mChoiceGroupParams.mFriendType, (data) -> {
            // A null or empty result leaves the list as it is; this code only appends to the
            // adapter and never clears it.
            if (data != null && data.size() != 0) {
                adapter.addAll(data);
            }
        });
    }

    /**
     * Parcelable carrier for the title, the friend type and the preselected group ID.
     */
    public static class ChoiceGroupParams implements Parcelable {

        public String mTitle;
        public FriendType mFriendType;
        public long mGroupID;

        /**
         * Defaults are the standard title, Doctor friends and group ID 0.
         */
        public ChoiceGroupParams() {
            mTitle = "选择分组";
            mFriendType = FriendType.Doctor;
        }

        protected ChoiceGroupParams(Parcel in) {
            mTitle = in.readString();
            int tmpMFriendType = in.readInt();
            // -1 is the marker written for a null type; any other value indexes
            // FriendType.values(), so both sides rely on the same enum order.
            mFriendType = tmpMFriendType == -1 ? null : FriendType.values()[tmpMFriendType];
            mGroupID = in.readLong();
        }

        public ChoiceGroupParams(String mTitle, FriendType mFriendType, long mGroupID) {
            this.mTitle = mTitle;
            this.mFriendType = mFriendType;
            this.mGroupID = mGroupID;
        }

        public ChoiceGroupParams(FriendType mFriendType, long mGroupID) {
            this("选择分组", mFriendType, mGroupID);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the reading constructor: title, then type ordinal,
            // then group ID.
            dest.writeString(mTitle);
            dest.writeInt(mFriendType == null ? -1 : mFriendType.ordinal());
            dest.writeLong(mGroupID);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild the params from the parcel inside the started activity.
         */
        public static final Creator<ChoiceGroupParams> CREATOR = new Creator<ChoiceGroupParams>() {
            @Override
            public ChoiceGroupParams createFromParcel(Parcel in) {
                return new ChoiceGroupParams(in);
            }

            @Override
            public ChoiceGroupParams[] newArray(int size) {
                return new ChoiceGroupParams[size];
            }
        };
    }
}
