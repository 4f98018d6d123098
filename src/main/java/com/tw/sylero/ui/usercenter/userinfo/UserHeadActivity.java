/*
 * Uploads a picked image file as the user's head portrait. On success it shows the returned image
 * URL and stores it in the cached user info.
 */
package com.tw.sylero.ui.usercenter.userinfo;

import com.ag.http.subscribers.ProgressSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.usercenter.userinfo.BaseUserHeadActivity;
import com.brabelor.library.utils.helper.DataHelper;

import java.io.File;

public class UserHeadActivity extends BaseUserHeadActivity {

    @Override
    protected void uploadImages(String localFile) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(new ProgressSubscriber<>(resultJson -> {
            // The server returns the new image URL in the message field of the result.
            String httpUrl = resultJson.getMessage();
            ImageLoader.getInstance().displayImage(httpUrl, mLayoutImgHead);

            // The cached user info is fetched, changed, and written back through setUserBaseInfo,
            // not only changed in place.
            UserBaseInfo info = DataHelper.getInstance().getUserBaseInfo();
            info.setHeadPortrait(httpUrl);
            DataHelper.getInstance().setUserBaseInfo(info);
            // Result code 118 is set without finishing the activity.
            setResult(118);
        }, UserHeadActivity.this, mDialog), new File(localFile));
    }
}
