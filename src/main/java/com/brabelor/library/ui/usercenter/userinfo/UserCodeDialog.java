/*
 * Dialog showing the current user's avatar, display name, account number and a QR code.
 * initPageView fills the fields from DataHelper's stored UserBaseInfo, then requests a share
 * record for the user number through shareCreate. The reply either provides a code image URL,
 * which is loaded directly, or a link that createCode encodes locally. With no stored user the
 * fields keep their layout defaults and no request is made.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * 我的二维码：头像、名称、账号和本人名片的二维码
 */
public class UserCodeDialog extends BaseDialog {

    private ImageView mLayoutImgHead;
    private TextView mLayoutTvName;
    private TextView mLayoutTvAccount;
    private ImageView mLayoutImgCode;

    public UserCodeDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_user_code;
    }

    @Override
    protected void initPageView() {
        mLayoutImgHead = findViewById(R.id.layout_img_head);
        mLayoutTvName = findViewById(R.id.layout_tv_name);
        mLayoutTvAccount = findViewById(R.id.layout_tv_account);
        mLayoutImgCode = findViewById(R.id.layout_img_code);

        UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        if (userBaseInfo == null) {
            return;
        }
        ImageHelper.setHeadImage(userBaseInfo.getHeadPortrait(), mLayoutImgHead);
        mLayoutTvName.setText(AppHelper.getShowName(userBaseInfo));
        // Formats the label and the numeric user number with Locale.CHINA, e.g. label：12345; %d
        // needs getUserNumber to return an integer type.
        mLayoutTvAccount.setText(String.format(Locale.CHINA, "%s：%d", mContext.getString(R.string.str_number_app), userBaseInfo.getUserNumber()));

        ShareRequestParams params = new ShareRequestParams();
        params.setShareObject("用户二维码分享");
        params.setShareObjectID(userBaseInfo.getUserNumber());
        ServiceFactory.getInstance().getRxCommonHttp().shareCreate(params, new ProgressSubscriber<>(appShare -> {
            // Drops the reply if the dialog was dismissed before it arrived.
            if (appShare == null || !isShowing()) return;
            // 服务器给了二维码图片就显示图片，否则用名片链接生成二维码
            if (!TextUtils.isEmpty(appShare.getImage())) {
                ImageHelper.loadBigImage(appShare.getImage(), mLayoutImgCode);
            } else if (!TextUtils.isEmpty(appShare.getUrl())) {
                // AutoUtils' percent-width sizing scales the 400 to the screen; createCode returns
                // null if encoding fails.
                mLayoutImgCode.setImageBitmap(createCode(appShare.getUrl(), AutoUtils.getPercentWidthSize(400)));
            }
        }, mContext));
    }

    /**
     * Encodes as UTF-8 so non-ASCII links survive, with a one-module margin, then paints the
     * matrix black on white into an ARGB_8888 bitmap; a WriterException yields null.
     */
    private static Bitmap createCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Reads the matrix's own size, which the pixel array and the bitmap must match.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: in a 400-wide matrix, x=5, y=2 lands at 2*400+5 = 805.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
