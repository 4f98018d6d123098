/*
 * Shows an incoming friend request that arrives as an AuthFriendRes in the launching intent, and
 * lets the user accept or ignore it. After the base setup, process calls initApply, which reads
 * the request, loads a patient or doctor profile for the requester and then calls initData to fill
 * the header, the request text and the click handlers. Taps go through setOnDoubleClickListener to
 * sendRequest, the group picker or the subclass's user screen. sendRequest posts the decision with
 * the remark, the request text and the chosen group. On agree, it stores the new friend locally
 * and passes the friend's IM account to launchChatActivity. The field checkGroup is shared by
 * initGroupView, onActivityResult and sendRequest.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriendReq;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.Locale;

/**
 * Subclasses supply the two launch hooks. Callers start this screen with the bundle that setBundle
 * returns.
 */
public abstract class BaseApplyFriendActivity extends BaseActivity {

    @BindView(R2.id.layout_img_head)
    protected ImageView mLayoutImgHead;
    @BindView(R2.id.layout_img_type)
    protected TextView mLayoutImgType;
    @BindView(R2.id.layout_tv_nickname)
    protected TextView mLayoutTvNickname;
    @BindView(R2.id.layout_tv_userinfo)
    protected TextView mLayoutTvUserinfo;
    @BindView(R2.id.layout_userinfo)
    protected android.widget.RelativeLayout mLayoutUserinfo;
    @BindView(R2.id.layout_tv_valid_left)
    protected TextView mLayoutTvValidLeft;
    @BindView(R2.id.layout_tv_valid_message)
    protected TextView mLayoutTvValidMessage;
    @BindView(R2.id.layout_valid)
    protected android.widget.RelativeLayout mLayoutValid;
    @BindView(R2.id.layout_tv_source_title)
    protected TextView mLayoutTvSourceTitle;
    @BindView(R2.id.layout_tv_source_content)
    protected TextView mLayoutTvSourceContent;
    @BindView(R2.id.layout_source)
    protected android.widget.RelativeLayout mLayoutSource;
    @BindView(R2.id.layout_tv_relation_title)
    protected TextView mLayoutTvRelationTitle;
    @BindView(R2.id.layout_tv_relation_content)
    protected TextView mLayoutTvRelationContent;
    @BindView(R2.id.layout_relation)
    protected android.widget.RelativeLayout mLayoutRelation;
    @BindView(R2.id.layout_et_valid_remark)
    protected EditText mLayoutEtValidRemark;
    @BindView(R2.id.layout_tv_group)
    protected TextView mLayoutTvGroup;
    @BindView(R2.id.layout_tv_group_choice)
    protected TextView mLayoutTvGroupChoice;
    @BindView(R2.id.layout_img_group)
    protected ImageView mLayoutImgGroup;
    @BindView(R2.id.layout_group)
    protected android.widget.RelativeLayout mLayoutGroup;
    @BindView(R2.id.layout_igore)
    protected android.widget.RelativeLayout mLayoutIgore;
    @BindView(R2.id.layout_agree)
    protected android.widget.RelativeLayout mLayoutAgree;
    /**
     * Read once from the intent in initApply. The activity finishes there when it is null, so
     * every later method relies on it being set.
     */
    protected AuthFriendRes mAuthFriend;
    /**
     * Stays null when no default group exists and nothing is picked. In that case sendRequest
     * sends an empty group ID.
     */
    protected GroupInfo checkGroup;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_friend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_apply_friend));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initApply();
    }

    /**
     * 初次进入调用
     *
     * @return 参数列表
     */
    public static Bundle setBundle(AuthFriendRes item) {
        Bundle bundle = new Bundle();
        // The key must match the one initApply reads back, or the screen finishes at once.
        bundle.putParcelable("Key_Object", item);
        return bundle;
    }

    private void initApply() {
        mAuthFriend = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", this.getClass());
        // If there is no request object there is nothing to show, so the activity closes before
        // any network call.
        if (mAuthFriend == null) {
            finishActivity();
            return;
        }
        // Only the Suffer type uses the user-profile endpoint. Every other type, Doctor included,
        // is looked up through the doctor-info endpoint by the same user number.
        if (mAuthFriend.getFriendType().equals(FriendType.Suffer.getTypeValue())) {
            ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(String.valueOf(mAuthFriend.getFriendUserNumber()),
                    new ProgressSubscriber<>(userBaseInfo -> {
                        // initData runs only after the profile request succeeds, so the header and
                        // click handlers stay unset until then.
                        initData();
                        // Commas are stripped from the area name. For example, sex "M", age 30 and
                        // area "A,B" produce "M 30岁 AB". Locale.CHINA fixes how %d is rendered.
                        mLayoutTvUserinfo.setText(String.format(Locale.CHINA, "%s %d岁 %s", StringUtils.SafeString(userBaseInfo.getSex()), userBaseInfo.getAge(), StringUtils.SafeString(userBaseInfo.getAreasName()).replace(",", "")));
                    }, this, mDialog));
        } else {
            ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mAuthFriend.getFriendUserNumber()),
                    new ProgressSubscriber<>(doctorInfo -> {
                        initData();
                        // Builds the doctor line as licensed scope and professional title joined
                        // by a space.
                        mLayoutTvUserinfo.setText(String.format("%s %s", StringUtils.SafeString(doctorInfo.getLicensedScope()), StringUtils.SafeString(doctorInfo.getProfessionalTitles())));
                    }, this, mDialog));
        }
    }

    protected void initData() {
        ImageHelper.setHeadImage(mAuthFriend.getHeadPortrait(), mLayoutImgHead);
        // This branch tests Doctor, while initApply tests Suffer. Any type other than Doctor gets
        // the green badge with the patient label.
        if (mAuthFriend.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
            mLayoutImgType.setBackgroundResource(R.drawable.button_blue_corner_2);
            mLayoutImgType.setText("医生");
        } else {
            mLayoutImgType.setBackgroundResource(R.drawable.button_green_corner_2);
            mLayoutImgType.setText("患者");
        }
        mLayoutTvNickname.setText(AppHelper.getShowName(mAuthFriend));
        mLayoutTvValidMessage.setText(mAuthFriend.getAuthContent());
        mLayoutTvSourceContent.setText(mAuthFriend.getSourceTitle());
        // The first four rows route taps into setOnDoubleClickListener below.
        mLayoutUserinfo.setOnClickListener(mDoubleClickListener);
        mLayoutIgore.setOnClickListener(mDoubleClickListener);
        mLayoutAgree.setOnClickListener(mDoubleClickListener);
        mLayoutGroup.setOnClickListener(mDoubleClickListener);
        // A view keeps only one click listener, so this replaces the shared one for the user row,
        // and taps there call launchUserActivity directly.
        mLayoutUserinfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                launchUserActivity();
            }
        });
    }

    protected void initGroupView() {
        // The relation row is shown only when membership text is present. The group row is always
        // made visible.
        if (!TextUtils.isEmpty(mAuthFriend.getMemberShip())) {
            mLayoutRelation.setVisibility(View.VISIBLE);
            mLayoutTvRelationContent.setVisibility(View.VISIBLE);
            mLayoutTvRelationContent.setText(mAuthFriend.getMemberShip());
        }
        mLayoutGroup.setVisibility(View.VISIBLE);
        FriendType friendType = AppHelper.getFriendType(mAuthFriend.getFriendType());
        // Preselects the default group for the requester's type from the local Realm store. If
        // none is found the label keeps its current text.
        checkGroup = RealmHelper.getInstance().getDefaultGroup(friendType);
        if (checkGroup != null) {
            mLayoutTvGroupChoice.setText(checkGroup.getGroupName());
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // The shown text of the str_igore or str_agree resource is what is sent as the auth state.
        if (v.getId() == R.id.layout_igore) {
            sendRequest(getString(R.string.str_igore));
        } else if (v.getId() == R.id.layout_agree) {
            sendRequest(getString(R.string.str_agree));
        } else if (v.getId() == R.id.layout_userinfo) {
            launchUserActivity();
        } else if (v.getId() == R.id.layout_group) {
            // Opens the picker with request code 1 and passes the current group ID, or 0 when none
            // is selected. The choice comes back in onActivityResult.
            ChoiceGroupActivity.showActivity(mContext, 1, new ChoiceGroupActivity.ChoiceGroupParams(AppHelper.getFriendType(mAuthFriend.getFriendType()), checkGroup == null ? 0 : checkGroup.getID()));
        }
    }

    private void sendRequest(String requestCode) {
        String remark = mLayoutEtValidRemark.getText().toString().trim();
        // The request message is taken from the read-only label that initData filled, not from
        // user input.
        String content = mLayoutTvValidMessage.getText().toString().trim();
        AuthFriendReq authFriendReq = new AuthFriendReq();
        authFriendReq.setRemarks(remark);
        authFriendReq.setFriendUserNumber(String.valueOf(mAuthFriend.getFriendUserNumber()));
        authFriendReq.setAuthState(requestCode);
        authFriendReq.setAuthIdeas(content);
        // Sends the group ID as a decimal string, or an empty string when no group is selected.
        authFriendReq.setGroupID(checkGroup != null ? "" + checkGroup.getID() : "");
        ServiceFactory.getInstance().getRxIMFriendHttp().authFriend(authFriendReq, new ProgressSubscriber<>(commonJson -> {
            // On agree, the result and finish wait for the local add callback, and chat opens only
            // if a member comes back. On ignore, the screen closes right away. Both paths report
            // result code 111.
            if (requestCode.equals(getString(R.string.str_agree))) {
                NewFriendHelper.getInstance().addNewFriendToLocal(this, mAuthFriend.getFriendUserNumber(), friendMember -> {
                    setResult(111);
                    finishActivity();
                    if (friendMember != null) launchChatActivity(friendMember.getIMAccess());
                });
            } else {
                setResult(111);
                finishActivity();
            }
        }, this, mDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A missing GroupInfo keeps the
        // current selection.
        if (resultCode == 111 && data != null) {
            GroupInfo groupInfo = data.getParcelableExtra("Key_Object");
            if (groupInfo == null) {
                return;
            }
            checkGroup = groupInfo;
            mLayoutTvGroupChoice.setText(checkGroup.getGroupName());
        }
    }

    protected abstract void launchChatActivity(String account);

    protected abstract void launchUserActivity();
}
