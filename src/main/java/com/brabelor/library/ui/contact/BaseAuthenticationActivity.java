/*
 * Lets the user send a friend request to a doctor or patient who is identified by a user number
 * and a type from the launching intent. setBundle packs four strings, and initAuth reads them back
 * and closes the screen when the number is empty or the type is Empty. initAuth then sets the type
 * badge, loads the matching profile to fill the header and calls the setUserViews hook.
 * initGroupView preselects a default group and loads the group list when no default is stored.
 * clickSendRequest checks the group (when groups are used), posts an AddFriendReq and closes with
 * result code 111.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AddFriendReq;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.Locale;

/**
 * Subclasses can override setUserViews and can clear mHasGroup to send requests without a group.
 */
public abstract class BaseAuthenticationActivity extends BaseActivity {
    @BindView(R2.id.layout_img_head)
    ImageView mLayoutImgHead;
    @BindView(R2.id.layout_tv_nickname)
    TextView mLayoutTvNickname;

    @BindView(R2.id.layout_img_type)
    TextView mLayoutImgType;
    @BindView(R2.id.layout_tv_userinfo)
    TextView mLayoutTvUserinfo;
    @BindView(R2.id.layout_img_right)
    ImageView mLayoutImgRight;

    @BindView(R2.id.layout_et_valid_message)
    EditText mLayoutEtValidMessage;

    @BindView(R2.id.layout_et_valid_remark)
    EditText mLayoutEtValidRemark;

    @BindView(R2.id.layout_tv_group_left)
    TextView mLayoutTvGroupLeft;
    @BindView(R2.id.layout_tv_group)
    TextView mLayoutTvGroup;

    @BindView(R2.id.layout_group)
    RelativeLayout mLayoutGroup;

    @BindView(R2.id.layout_send_request)
    RelativeLayout mLayoutSendRequest;
    /**
     * This is Empty when the stored type value does not resolve, and the screen then finishes in
     * initAuth.
     */
    private FriendType mFriendType;
    private String mUserNumber;
    private String mSourceType;
    private String mRecommendExt;
    private GroupInfo checkGroup;
    /**
     * When true, a group must be chosen before sending and its ID goes into the request. When
     * false, the request carries no group ID.
     */
    protected boolean mHasGroup=true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_authentication));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutSendRequest.setOnClickListener(mDoubleClickListener);
        mLayoutGroup.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initAuth();
    }

    /**
     * 初次进入调用
     *
     * @return 参数列表
     */
    public static Bundle setBundle(String userNumber, FriendType friendType, String sourceTitle, String recommendExt) {
        Bundle bundle = new Bundle();
        // The keys map to fields as follows: Key_Params is the user number, Key_1 the type value,
        // Key_2 the source title and Key_3 the extra recommend data. initAuth reads them back
        // under the same keys.
        bundle.putString("Key_Params", userNumber);
        bundle.putString("Key_1", friendType.getTypeValue());
        bundle.putString("Key_2", sourceTitle);
        bundle.putString("Key_3", recommendExt);
        return bundle;
    }

    private void initAuth() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_1"));
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_2");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_3");
        // Nothing can be requested without a number and a known type, so the activity closes
        // before any network call.
        if (TextUtils.isEmpty(mUserNumber) || mFriendType == FriendType.Empty) {
            finishActivity();
            return;
        }
        // Clears the group label until a default or a picked group fills it.
        mLayoutTvGroup.setText("");
        // Doctor gets the blue badge and the doctor-info lookup. Every other type gets the green
        // badge and the user-profile lookup.
        if (mFriendType == FriendType.Doctor) {
            mLayoutImgType.setBackgroundResource(R.drawable.button_blue_corner_2);
            mLayoutImgType.setText("医生");
            ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber,
                    new ProgressSubscriber<>(doctorInfo -> {
                        ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), mLayoutImgHead);
                        mLayoutTvNickname.setText(AppHelper.getShowName(doctorInfo));
                        mLayoutTvUserinfo.setText(String.format("%s %s", StringUtils.SafeString(doctorInfo.getLicensedScope()), StringUtils.SafeString(doctorInfo.getProfessionalTitles())));
                        // setUserViews runs only after a profile loads successfully, so subclass
                        // views are not set until the header is filled.
                        setUserViews();
                    }, this, mDialog));
        } else {
            mLayoutImgType.setBackgroundResource(R.drawable.button_green_corner_2);
            mLayoutImgType.setText("患者");
            ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(mUserNumber,
                    new ProgressSubscriber<>(userBaseInfo -> {
                        ImageHelper.setHeadImage(userBaseInfo.getHeadPortrait(), mLayoutImgHead);
                        mLayoutTvNickname.setText(AppHelper.getShowName(userBaseInfo));
                        // A null area name becomes an empty string, and commas are removed. For
                        // example, "M", 30 and "A,B" produce "M 30岁 AB".
                        mLayoutTvUserinfo.setText(String.format(Locale.CHINA, "%s %d岁 %s", userBaseInfo.getSex(), userBaseInfo.getAge(),
                                userBaseInfo.getAreasName() != null ? userBaseInfo.getAreasName().replace(",", "") : ""));
                        setUserViews();
                    }, this, mDialog));
        }
    }

    protected void initGroupView() {
        mLayoutGroup.setVisibility(View.VISIBLE);
        // Reads the default group for this type from the local Realm store first.
        checkGroup = RealmHelper.getInstance().getDefaultGroup(mFriendType);
        if (checkGroup != null) {
            mLayoutTvGroup.setText(checkGroup.getGroupName());
        } else {
            // When no default is stored, it fetches the group list and then reads the default
            // again in the callback.
            NewFriendHelper.getInstance().getGroupListFromLocalOrServer(this, mFriendType, friendGroupInfos -> {
                checkGroup = RealmHelper.getInstance().getDefaultGroup(mFriendType);
                mLayoutTvGroup.setText(checkGroup.getGroupName());
            });
        }
    }

    protected void setUserViews() {

    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_send_request) {
            clickSendRequest();
        } else if (v.getId() == R.id.layout_group) {
            clickGroup();
        }
    }

    void clickSendRequest() {
        // The group check applies only when mHasGroup is true, and then the check guarantees
        // checkGroup is non-null at the setGroupID call below.
        if (mHasGroup&&checkGroup == null) {
            toast(getString(R.string.str_please_choice_group));
            return;
        }
        String content = mLayoutEtValidMessage.getText().toString().trim();
        String remark = mLayoutEtValidRemark.getText().toString().trim();
        AddFriendReq addFriendReq = new AddFriendReq();
        if (mHasGroup){
            addFriendReq.setGroupID(String.valueOf(checkGroup.getID()));
        }
        addFriendReq.setRemarks(remark);
        addFriendReq.setAuthContent(content);
        addFriendReq.setFriendUserNumber(mUserNumber);
        // The source title and extra data are passed through unchanged from the launching intent.
        addFriendReq.setSourceTitle(mSourceType);
        addFriendReq.setSourceData(mRecommendExt);
        ServiceFactory.getInstance().getRxIMFriendHttp().addFriend(addFriendReq, new ProgressSubscriber<>(
                commonJson -> backResult(), this, mDialog));

    }

    private void backResult() {
        // Result code 111 is how the caller learns the request was sent.
        setResult(111);
        finishActivity();
    }

    void clickGroup() {
        // Rebuilds the type from its value and passes the current group ID, or 0 when none is
        // selected. The picker's answer arrives in onActivityResult.
        ChoiceGroupActivity.showActivity(mContext, 1, new ChoiceGroupActivity.ChoiceGroupParams(AppHelper.getFriendType(mFriendType.getTypeValue()),
                checkGroup == null ? 0 : checkGroup.getID()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same handling as the apply screen: only the result code is checked, and a null GroupInfo
        // leaves the current selection in place.
        if (resultCode == 111 && data != null) {
            GroupInfo groupInfo = data.getParcelableExtra("Key_Object");
            if (groupInfo == null) {
                return;
            }
            checkGroup = groupInfo;
            mLayoutTvGroup.setText(checkGroup.getGroupName());
        }
    }
}
