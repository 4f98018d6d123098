/*
 * Shows and edits the signed-in user's profile rows (nickname, sex, age, area, mobile, head image,
 * WeChat binding and common address). On start it fetches the base info, keeps it in mUserBaseInfo
 * and in the DataHelper cache, and fills the rows; age comes from a second request built from the
 * birthdate. Every row click goes through the shared double-click listener to
 * setOnDoubleClickListener, which picks a dialog, popup or other screen by view id. Field edits
 * are sent as one key/value update and then the whole profile is fetched again. A new head image
 * comes back from the album through onActivityResult, is uploaded, and is patched into the view
 * and cache without a refetch.
 */
package com.tw.sylero.ui.usercenter.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.UserMobileActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.KeyValueReq;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.model.usercenter.SetUnAuthInfoReq;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.WeiXinBindHelper;
import com.brabelor.library.widgets.dialog.AppDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.brabelor.library.widgets.popupwindow.AreaPopupWindow;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户信息
 */

public class UserInfoActivity extends BaseActivity {
    /**
     * Assigned from the layout by UserInfoActivity_ViewBinding; unbind sets them all back to null.
     */
    @BindView(R.id.layout_head)
    RelativeLayout mLayoutHead;
    @BindView(R.id.layout_img_head)
    ImageView layout_img_head;
    @BindView(R.id.layout_tv_head_tip)
    RoundTextView layout_tv_head_tip;
    @BindView(R.id.layout_nick)
    NormalTextImageRightView layout_nick;
    @BindView(R.id.layout_sex)
    NormalTextImageRightView layout_sex;
    @BindView(R.id.layout_age)
    NormalTextImageRightView layout_age;
    @BindView(R.id.layout_area)
    NormalTextImageRightView layout_area;
    @BindView(R.id.layout_mobile)
    NormalTextImageRightView layout_mobile;
    @BindView(R.id.layout_popwindow)
    View layout_popwindow;
    @BindView(R.id.layout_wx_login)
    NormalTextImageRightView layout_wx_login;
    @BindView(R.id.layout_irv_address)
    NormalTextImageRightView layout_irv_address;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_user_title));

        // AutoUtils scales 30 design units to the screen width, and the result is applied as
        // pixels so it is not scaled again as sp.
        int sixe = AutoUtils.getPercentWidthSize(30);
        layout_tv_head_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, sixe);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Each row shares mDoubleClickListener, whose callback is setOnDoubleClickListener below;
        // a row not registered here never reaches that dispatcher.
        mLayoutHead.setOnClickListener(mDoubleClickListener);
        layout_nick.setOnClickListener(mDoubleClickListener);
        layout_sex.setOnClickListener(mDoubleClickListener);
        layout_age.setOnClickListener(mDoubleClickListener);
        layout_area.setOnClickListener(mDoubleClickListener);
        layout_mobile.setOnClickListener(mDoubleClickListener);
        layout_wx_login.setOnClickListener(mDoubleClickListener);
        layout_irv_address.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Until this first fetch succeeds, mUserBaseInfo stays unset and the click dispatcher only
        // shows a toast.
        getUserInfo();
    }

    /**
     * On success the result goes to both the field and the shared DataHelper cache before the rows
     * are redrawn. Each successful key/value edit, WeChat bind and WeChat unbind calls this again,
     * so the rows show what the server returned.
     */
    private void getUserInfo() {
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null, new ProgressSubscriber<UserBaseInfo>(userBaseInfo -> {
            mUserBaseInfo = userBaseInfo;
            DataHelper.getInstance().setUserBaseInfo(mUserBaseInfo);
            updateUserView();
        }, this, mDialog));
    }

    /**
     * Requires mUserBaseInfo to be set. Null text becomes empty through SafeString, and
     * comma-separated area names are shown with spaces, e.g. "A,B,C" becomes "A B C".
     */
    private void updateUserView() {//UI显示
        layout_nick.setRightValue(StringUtils.SafeString(mUserBaseInfo.getNickName()));
        layout_sex.setRightValue(StringUtils.SafeString(mUserBaseInfo.getSex()));
        // Age is not taken from the base info but requested separately; an empty birthdate leaves
        // the age row unchanged.
        getAge(mUserBaseInfo.getBirthdate());

        layout_area.setRightValue(mUserBaseInfo.getAreasName() == null ? "" : mUserBaseInfo.getAreasName().replace(",", " "));
        layout_mobile.setRightValue(AppHelper.getMobileAsXX(mUserBaseInfo.getMobileNumber()));

        ImageHelper.setHeadImage(mUserBaseInfo.getHeadPortrait(), layout_img_head);
        layout_irv_address.setRightValue(!TextUtils.isEmpty(mUserBaseInfo.getAddress()) ? mUserBaseInfo.getAddress() : "");

        // With no WeiXinUser the WeChat row keeps whatever text it had.
        if (null != mUserBaseInfo && null != mUserBaseInfo.getWeiXinUser()) {
            if (mUserBaseInfo.getWeiXinUser().isBind()) {
                layout_wx_login.setRightValue(mUserBaseInfo.getWeiXinUser().getNickName());
            } else {
                layout_wx_login.setRightValue("未绑定");
            }
        }

    }

    /**
     * No request is made for an empty birthdate, and a null response leaves the age row as it was.
     */
    private void getAge(String strBirthdate) {
        if (TextUtils.isEmpty(strBirthdate)) {
            return;
        }
        AgeReq ageReq = new AgeReq();
        ageReq.setBirthDay(strBirthdate);
        ServiceFactory.getInstance().getRxCommonHttp().getAge(ageReq, new ProgressSubscriber<>(ageRes -> {
            if (ageRes == null) {
                return;
            }
            layout_age.setRightValue(ageRes.getAge());
        }, mContext, mDialog));
    }

    /**
     * Sends the whole info object. On success it writes rightValue into textView when one is
     * given, then either refetches (isNet) or stores localInfo in DataHelper and reloads the field
     * from that cache.
     */
    private void updateUnAuthInfo(final TextView textView, final String rightValue, final UserBaseInfo reqInfo, final UserBaseInfo localInfo, boolean isNet) {
        ServiceFactory.getInstance().getRxUserHttp().setUserBaseInfo(reqInfo, new ProgressSubscriber<CommonJson>(commonJson -> {
            if (null != textView) {
                textView.setText(StringUtils.SafeString(rightValue));
            }
            // Result code 118 is also set by the key/value update and by the head upload, so the
            // starting activity receives it after any of these succeeds.
            setResult(118);

            if (isNet) {
                getUserInfo();
            } else {
                DataHelper.getInstance().setUserBaseInfo(localInfo);
                mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
            }
        }, this, mDialog));
    }

    /**
     * Wraps one key/value pair, with a key such as "NickName", "Sex", "Birthdate", "Areas" or
     * "Address", in a one-entry list. On success it refetches instead of patching locally; context
     * may be null, as the nickname path passes.
     */
    private void updateUnAuthInfo(String key, String value, Context context) {
        KeyValueReq keyValueReq = new KeyValueReq();
        keyValueReq.setNameType(key);
        keyValueReq.setValue(value);

        List<KeyValueReq> keyValueReqs = new ArrayList<>();
        keyValueReqs.add(keyValueReq);

        SetUnAuthInfoReq authInfoReq = new SetUnAuthInfoReq();
        authInfoReq.setUpdateList(keyValueReqs);

        ServiceFactory.getInstance().getRxUserHttp().setInfoForList(authInfoReq, new ProgressSubscriber<>(commonJson -> {
            setResult(118);
            getUserInfo();
        }, context, mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Every handler below reads mUserBaseInfo, so until the first fetch succeeds a click only
        // shows a toast.
        if (null == mUserBaseInfo) {
            toast(getString(R.string.str_connection_bag));
            return;
        }
        int id = v.getId();
        if (id == R.id.layout_head) {
            clickHead();
        } else if (id == R.id.layout_nick) {
            clickNick();
        } else if (id == R.id.layout_sex) {
            clickSex();
        } else if (id == R.id.layout_age) {
            updateAge();
        } else if (id == R.id.layout_area) {
            updateArea();
        } else if (id == R.id.layout_mobile) {
            clickMobile();
        } else if (id == R.id.layout_wx_login) {
            wxBind();
        } else if (id == R.id.layout_irv_address) {
            editAddress();
        }
    }

    /**
     * Created once and reused, so its callback is bound on the first nickname click.
     */
    private EditDialog nickDialog;

    void clickHead() {
        launchActivity(AlbumActivity.class);
    }

    void clickNick() {
        if (null == nickDialog) {
            nickDialog = new EditDialog(this, rightValue -> updateUnAuthInfo("NickName", rightValue, null));
        }
        // A second click while the dialog is open does nothing.
        if (nickDialog.isShowing()) {
            return;
        }
        nickDialog.show();
        nickDialog.setTitle(getString(R.string.str_update_nickname));
        // Limited to 8, prefilled with the nickname now shown, and an empty entry is accepted.
        nickDialog.setMaxLeng(8);
        nickDialog.setContent(layout_nick.getRightValue());
        nickDialog.setCanIsNull(true);
    }

    private AppDialog sexDialog;

    void clickSex() {
        // Rebuilt on each click with the shown sex preselected; the chosen entry's value, not its
        // label, is sent as "Sex".
        sexDialog = new AppDialog(UserInfoActivity.this, layout_sex.getRightValue());
        sexDialog.addData(DataHelper.getInstance().getSexList());
        sexDialog.setDialogListener(entity -> updateUnAuthInfo("Sex", entity.getValue(), mContext));
        sexDialog.show();
        sexDialog.setTitleView(getString(R.string.str_user_sex));
    }

    void updateAge() {
        // Starts from the stored birthdate. The picked date is sent as "Birthdate", and the
        // refetch that follows runs getAge again.
        DateTimeDialog dateTimeDialog = new DateTimeDialog(UserInfoActivity.this, false, mUserBaseInfo.getBirthdate(), date -> updateUnAuthInfo("Birthdate", date, mContext));
        dateTimeDialog.show();
        dateTimeDialog.setTitle("请选择出生日期");
    }

    AreaPopupWindow.CheckAreaRes mCheckAreaRes;

    /**
     * AreaHelper is one shared instance, set up fluently with anchor, listener and no reset button
     * before showing. An empty id string means nothing was chosen and nothing is sent.
     */
    void updateArea() {
        AreaHelper.getInstance().setAnchorView(layout_popwindow).setiAreaListener(checkAreaRes -> {
            mCheckAreaRes = checkAreaRes;
            if (TextUtils.isEmpty(checkAreaRes.mAddressIds)) {
                return;
            }
            updateUnAuthInfo("Areas", checkAreaRes.mAddressIds, mContext);
        }).setShowResetButton(false).showDialog(mContext);
    }

    void clickMobile() {
        launchActivity(UserMobileActivity.class);
    }

    /**
     * If already bound, a confirm dialog leads to an unbind and a refetch, and cancel does
     * nothing. Otherwise binding starts through WeiXinBindHelper and the page refetches when its
     * callback fires.
     */
    void wxBind() {
        if (mUserBaseInfo.getWeiXinUser() != null && mUserBaseInfo.getWeiXinUser().isBind()) {
            DialogHelper.getInstance().showConfirmDialog(this, "您确认要解除绑定微信帐号吗？", null, getString(R.string.str_ok), getString(R.string.str_cancel), getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    ServiceFactory.getInstance().getRxUserHttp().weiXinUnBind(new ProgressSubscriber<CommonJson>(commonJson -> {
                        getUserInfo();
                    }, UserInfoActivity.this, mDialog));
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else {
            WeiXinBindHelper.getInstance(mContext).bindWeiXin(baseJson -> {
                getUserInfo();
            });
        }
    }

    /**
     * A new multi-line dialog each time, prefilled with the stored address; empty input is
     * accepted and sent as "Address".
     */
    private void editAddress() {
        EditDialog editDialog = new EditDialog(mContext, rightValue ->

                updateUnAuthInfo("Address", rightValue, mContext));
        editDialog.show();
        editDialog.hideNumber();
        editDialog.setMoreLinesEditText(5, 100);
        editDialog.setTitle("常用地址");
        editDialog.setHintContext("请填写常用地址");
        editDialog.setCanIsNull(true);
        editDialog.setContent(mUserBaseInfo.getAddress());
    }

    /**
     * The response message is used as the new head image location. It is shown at once and written
     * into the DataHelper cache instead of being refetched.
     */
    private void uploadImages(String path) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(new ProgressSubscriber<>(commonJson -> {
            String str = commonJson.getMessage();

            ImageHelper.setHeadImage(str, layout_img_head);
            UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
            userBaseInfo.setHeadPortrait(str);
            DataHelper.getInstance().setUserBaseInfo(userBaseInfo);
            setResult(118);
        }, this, mDialog), new File(path));

    }

    /**
     * Only result code 115 is handled. The path comes from the "Key_4" extra, and an empty path
     * uploads nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 115) {
            String imagePath = data.getStringExtra("Key_4");
            if (!TextUtils.isEmpty(imagePath)) {
                uploadImages(imagePath);
            }
        }
    }
}
