/*
 * Shows the profile of a patient who is already a friend, and lets the user message, re-label,
 * delete or report them. On start the friend number in the "Key_Params" extra is resolved through
 * NewFriendHelper into a FriendMember. Only after that does a second request fetch the base user
 * info that fills the header, age, area and remark rows. mFriendMember and userNumber are set by
 * this chain and read by the click handlers, and the message and remark actions return early while
 * mFriendMember is still null. A successful remark change sets isUpdate, so leaving the page asks
 * the patient contact list to refresh.
 */
package com.tw.sylero.ui.chat.suffer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationItemEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.im_friend.SetFriendParams;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.setting.ComplainReportActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.widgets.UserTopView;
import com.brabelor.library.widgets.dialog.EditDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：患者信息
 */
public class SufferInfoActivity extends BaseActivity {
    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_age)
    NormalTextImageRightView layout_age;
    @BindView(R.id.layout_area)
    NormalTextImageRightView layout_area;
    @BindView(R.id.layout_remark)
    NormalTextImageRightView layout_remark;
    @BindView(R.id.layout_img_menu)
    View layout_img_menu;
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    @BindView(R.id.layout_send_message)
    NoShadowButton mLayoutSendMessage;

    /**
     * The friend's user number as text, taken from the loaded friend record rather than from the
     * intent; it is the key for the delete and remark requests.
     */
    private String userNumber;
    /**
     * Set only after a remark change succeeds; onBackListener checks it so the contact list is
     * refreshed only when something changed.
     */
    private boolean isUpdate;
    /**
     * Built on the first menu tap and reused on later taps.
     */
    TitlePopup mPatientPopup = null;
    /**
     * Null until the friend lookup returns a record; the click handlers depend on it.
     */
    private FriendMember mFriendMember;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_suffer_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(view -> backActivity());
        layout_img_menu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showMenuPopup();
            }
        });
        // Both views share the base listener, and setOnDoubleClickListener below chooses the
        // action from the view id.
        mLayoutSendMessage.setOnClickListener(mDoubleClickListener);
        layout_remark.setOnClickListener(mDoubleClickListener);
    }

    private void showMenuPopup() {
        if (mPatientPopup == null) {
            // The listener below matches items by their title text, so these two titles must stay
            // identical to the strings it compares.
            mPatientPopup = PopupHelper.getInstance().getTitlePopup(mContext, 120, 20, 16, 0,
                    R.color.half_transparent, new ActionItem[]{new ActionItem("删除该好友"), new ActionItem
                    ("投诉举报")});
        }
        // The listener is set again on every show. Report runs only once the friend is loaded, but
        // delete has no such check.
        mPatientPopup.setOnPopupItemListener((item, index) -> {
            if (item.mTitle.equals("删除该好友")) {
                deleteSuffer();
            } else if (item.mTitle.equals("投诉举报") && mFriendMember != null) {
                launchActivity(ComplainReportActivity.class, ComplainReportActivity.setBundle
                        (String.valueOf(mFriendMember.getFriendUserNumber())));
            }
        });
        mPatientPopup.show(layout_img_menu);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initSuffer();
    }

    /**
     * Stores the friend number under "Key_Params", the same key initSuffer reads back.
     */
    public static Bundle setBundle(String userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        return bundle;
    }

    private void initSuffer() {
        String friendNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // With no friend number nothing can be loaded, so the page closes at once.
        if (TextUtils.isEmpty(friendNumber)) {//缺少参数
            finishActivity();
            return;
        }
        NewFriendHelper.getInstance().getFriendByServer(this, friendNumber, member -> {
            // A null friend leaves the rows empty, and no error is shown here.
            if (member == null) {
                return;
            }
            initSuffer(member);
        });
    }

    private void initSuffer(FriendMember member) {
        mFriendMember = member;
        // For example, a friend user number of 1024 becomes "1024" for the user info request.
        userNumber = String.valueOf(mFriendMember.getFriendUserNumber());
        // The base info is requested only after the friend is known. ProgressSubscriber uses
        // mDialog while the request is pending.
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(userNumber, new
                ProgressSubscriber<UserBaseInfo>(info -> {
            if (info == null) {
                return;
            }
            setUserViews(info);
        }, this, mDialog));
    }

    private void setUserViews(UserBaseInfo info) {
        layout_top.initUserBaseInfo(info);
        layout_age.setRightValue(String.valueOf(info.getAge()));
        layout_area.setRightValue(StringUtils.SafeString(info.getAreasName()));
        // The remark comes from the friend record, not from the fetched user info.
        layout_remark.setRightValue(StringUtils.SafeString(mFriendMember.getRemarks()));
    }

    private void deleteSuffer() {
        // The delete runs only when the user picks the confirm item in the bottom dialog.
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_del_confirm),
                "删除该好友", i -> delete());
    }

    private void delete() {
        // The server delete comes first. Local removal and closing happen only in deleteSuccess,
        // once the request succeeds.
        ServiceFactory.getInstance().getRxIMFriendHttp().deleteFriend(userNumber, new
                ProgressSubscriber<CommonJson>(json -> deleteSuccess(), this, mDialog));
    }

    private void deleteSuccess() {
        // The local friend record is dropped only after the server confirms. ActivityHelper is
        // then called with NewChatActivity before this page finishes.
        NewFriendHelper.getInstance().deleteFriend(mFriendMember);
        ActivityHelper.getInstance().finishAfterActivity(NewChatActivity.class);
        finishActivity();
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int id = view.getId();
        if (id == R.id.layout_send_message) {
            sendMessage();
        } else if (id == R.id.layout_remark) {
            remark();
        }
    }

    void sendMessage() {
        if (mFriendMember == null) {
            return;
        }
        // If a chat for this IM account is already open, ActivityHelper is used to go back to it
        // and no new chat is started.
        boolean isExist = BaseApplication.getInstance().getExistChatActivity(mFriendMember
                .getIMAccess());//判断是否已经打开聊天
        if (isExist) {
            ActivityHelper.getInstance().finishAfterActivity(true, NewChatActivity.class);
            return;
        }
        // Otherwise any NewChatActivity is finished first, so that only the new chat for this IM
        // account remains.
        ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
        NewChatActivity.showActivity(this, new NewChatParams(mFriendMember.getIMAccess()));
    }

    void remark() {
        if (mFriendMember == null) {
            return;
        }
        EditDialog dialog = new EditDialog(this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(final String result) {
                setRemark(result);
            }
        });
        dialog.show();
        // Limits the remark to 7 characters. setCanIsNull(true) allows an empty result, which
        // clears the remark.
        dialog.setMaxLeng(7);
        dialog.setTitle(getString(R.string.str_remark));
        dialog.setContent(StringUtils.SafeString(mFriendMember.getRemarks()));
        dialog.setCanIsNull(true);
    }

    private void setRemark(String result) {
        // Only the remark and the friend number are filled in before the params go to
        // setFriendToGroup.
        SetFriendParams params = new SetFriendParams();
        params.setRemarks(result);
        params.setFriendUserNumber(userNumber);
        ServiceFactory.getInstance().getRxIMFriendHttp().setFriendToGroup(params, new
                ProgressSubscriber<CommonJson>(json -> {
            // The model, the row and the local cache change only after the server succeeds. The
            // EventBus post asks conversation lists to refresh the patient item for this IM
            // account.
            mFriendMember.setRemarks(result);
            layout_remark.setRightValue(result);
            isUpdate = true;
            NewFriendHelper.getInstance().updateFriendMember(mFriendMember);
            layout_top.setUserNickName(mFriendMember.getIMAccess());
            EventBus.getDefault().post(new RefreshConversationItemEvent(FriendType.Suffer,
                    mFriendMember.getIMAccess()));
        }, this, mDialog));
    }

    public static void showActivity(Activity activity, String userNumber) {
        // Opens the page for a result with request code 1, with the bundle placed under
        // "Key_Bundle".
        AGActivity.showActivityForResult(activity, SufferInfoActivity.class, 1,
                "Key_Bundle", setBundle(userNumber));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The contact list is refreshed only if a remark was saved while this page was open.
        if (isUpdate) {
            NewFriendHelper.getInstance().updateContactListFragmentUI(FriendType.Suffer);
        }
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
}
