/*
 * Fills an ID-card form either from a number the user types or from an uploaded card photo. The
 * caller creates an instance, then calls setCardViewHolder and optionally setOnIDCardListener. The
 * holder must be set before updateCardNumberDialog runs or any server reply arrives, because both
 * read it. A confirmed dialog entry goes to getBaseinfoFromIdcard, which fills age, sex and number
 * into whichever holder views are non-null and passes the birthday to the listener.
 * uploadIDCardImage sends an image and also fills name, number and address, or opens
 * RecognizeFailedActivity with request code 1 on a null reply or an error.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CardDiscernRes;
import com.brabelor.library.model.common.IDCardReq;
import com.brabelor.library.model.common.IDCardRes;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.usercenter.RecognizeFailedActivity;
import com.brabelor.library.widgets.dialog.EditDialog;

/**
 * 功能描述: (名字身份证的功能)
 */
public class IDCardHelper {
    /**
     * Used for the dialog and progress subscribers, and cast to Activity when the failure screen
     * is launched, so it must be an Activity for uploadIDCardImage.
     */
    private Context mContext;
    /**
     * The views to fill, set through setCardViewHolder and shared by both lookup paths.
     */
    private IDCardViewHolder mCardViewHolder;
    private OnIDCardListener mOnIDCardListener;

    /**
     * Builds a new helper on each call rather than returning a shared one, so the holder and
     * listener belong to that instance only.
     */
    public static IDCardHelper getInstance(Context context) {
        return new IDCardHelper(context);
    }

    public IDCardHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Returns this so the setters can be chained after getInstance.
     */
    public IDCardHelper setCardViewHolder(IDCardViewHolder cardViewHolder) {
        mCardViewHolder = cardViewHolder;
        return this;
    }

    public IDCardHelper setOnIDCardListener(OnIDCardListener onIDCardListener) {
        mOnIDCardListener = onIDCardListener;
        return this;
    }

    public void updateCardNumberDialog() {
        // The lambda passes the confirmed text to getBaseinfoFromIdcard. The prefill on the last
        // line reads mLayoutTvIdcardValue, so the holder and that view must be set before this
        // method is called.
        EditDialog editDialog = new EditDialog(mContext, content -> getBaseinfoFromIdcard(content));
        editDialog.show();
        editDialog.setCanIsNull(false);
        editDialog.setNullTooltipStr("请输入身份证号码");
        editDialog.setInputErrorTooltip("请输入身份证号码");
        editDialog.setTitle("输入身份证号码");
        editDialog.setHintContext("输入身份证号码");
        // Caps the typed number at 20 characters.
        editDialog.setMaxLeng(20);
        editDialog.setContent(mCardViewHolder.mLayoutTvIdcardValue.getText().toString());
    }

    /**
     * Posts the typed number to the server and applies the reply on the subscriber's callback.
     */
    private void getBaseinfoFromIdcard(String inputVal) {
        IDCardReq idCardReq = new IDCardReq();
        idCardReq.setIDCard(inputVal);
        ServiceFactory.getInstance().getRxCommonHttp().getBaseinfoFromIdcard(idCardReq,
                new ProgressSubscriber<IDCardRes>(res -> {
                    // A null reply leaves every view unchanged and skips the listener.
                    if (res == null) return;
                    if (!TextUtils.isEmpty(res.getAge()) && mCardViewHolder.mLayoutTvAgeValue != null)
                        mCardViewHolder.mLayoutTvAgeValue.setText(res.getAge());
                    // The listener is called whenever the reply is non-null, whether or not the
                    // birthday is empty.
                    if (mOnIDCardListener != null)
                        mOnIDCardListener.getBaseinfoSuccess(res.getBirthDay());
                    if (!TextUtils.isEmpty(res.getSex())) {
                        String sex = StringUtils.SafeString(res.getSex());
                        // The text view takes priority: when mLayoutTvSexValue is set, the radio
                        // buttons are not touched. A radio button is checked only for an exact "男"
                        // or "女", and any other value changes nothing.
                        if (mCardViewHolder.mLayoutTvSexValue != null)
                            mCardViewHolder.mLayoutTvSexValue.setText(sex);
                        else if (mCardViewHolder.mLayoutRbSex1 != null) {
                            if (sex.equals("男"))
                                mCardViewHolder.mLayoutRbSex1.setChecked(true);
                            else if (sex.equals("女"))
                                mCardViewHolder.mLayoutRbSex2.setChecked(true);
                        }

                    }
                    // Writes back the number the user typed, not a value from the reply, and only
                    // after a non-null reply.
                    if (mCardViewHolder.mLayoutTvIdcardValue != null)
                        mCardViewHolder.mLayoutTvIdcardValue.setText(inputVal);
                }, mContext));
    }

    public void showIDCardActivity(Activity activity) {
        // Opens AlbumActivity with the title and confirm label from string resources; the numbers
        // 31 and 1 are passed through as given.
        AlbumActivity.showActivity(activity, 31, activity.getString(R.string.str_choice_images), 1, activity.getString(R.string.str_ok));
    }


    public void uploadIDCardImage(String url) {
        // An empty or null url returns at once, with no request and no failure screen.
        if (TextUtils.isEmpty(url)) return;
        // Both a null reply and an error callback open RecognizeFailedActivity for a result with
        // request code 1.
        ServiceFactory.getInstance().getRxCommonHttp().uploadIDCard(url, new ProgressSubscriber<CardDiscernRes>(res -> {
            if (res == null) {
                // Treats a null reply as a failed recognition and stops before touching any view.
                AGActivity.showActivityForResult((Activity) mContext, RecognizeFailedActivity.class, 1);
                return;
            }
            if (!TextUtils.isEmpty(res.getAge()) && mCardViewHolder.mLayoutTvAgeValue != null)
                mCardViewHolder.mLayoutTvAgeValue.setText(res.getAge());
            if (mOnIDCardListener != null)
                mOnIDCardListener.getBaseinfoSuccess(res.getBirthDay());
            if (!TextUtils.isEmpty(res.getSex())) {
                String sex = StringUtils.SafeString(res.getSex());
                if (mCardViewHolder.mLayoutTvSexValue != null)
                    mCardViewHolder.mLayoutTvSexValue.setText(sex);
                else if (mCardViewHolder.mLayoutRbSex1 != null) {
                    if (sex.equals("男"))
                        mCardViewHolder.mLayoutRbSex1.setChecked(true);
                    else if (sex.equals("女"))
                        mCardViewHolder.mLayoutRbSex2.setChecked(true);
                }

            }
            // Name, number and address are set only when non-empty, so a partial reply keeps
            // whatever text was there. Unlike the typed path, the number here comes from the
            // server.
            if (!TextUtils.isEmpty(res.getTrueName()) && mCardViewHolder.mLayoutTvTrueName != null)
                mCardViewHolder.mLayoutTvTrueName.setText(res.getTrueName());
            if (!TextUtils.isEmpty(res.getIDCard()) && mCardViewHolder.mLayoutTvIdcardValue != null)
                mCardViewHolder.mLayoutTvIdcardValue.setText(res.getIDCard());
            if (!TextUtils.isEmpty(res.getAddress()) && mCardViewHolder.mLayoutTvAddressValue != null)
                mCardViewHolder.mLayoutTvAddressValue.setText(res.getAddress());
        }, throwable -> AGActivity.showActivityForResult((Activity) mContext, RecognizeFailedActivity.class, 1), mContext));
    }

    /**
     * Receives the birthday from either lookup path.
     */
    public interface OnIDCardListener {
        void getBaseinfoSuccess(String birthday);
    }

    /**
     * Plain holder whose fields the caller assigns from its layout. Sex is shown either through
     * mLayoutTvSexValue or through the two radio buttons.
     */
    public static class IDCardViewHolder {
        public TextView mLayoutTvSexValue;
        public TextView mLayoutTvAgeValue;
        public TextView mLayoutTvIdcardValue;
        public TextView mLayoutTvTrueName;
        public TextView mLayoutTvAddressValue;
        public RadioButton mLayoutRbSex1;
        public RadioButton mLayoutRbSex2;
    }
}
