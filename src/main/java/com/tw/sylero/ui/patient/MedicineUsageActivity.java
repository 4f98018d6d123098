/*
 * Provides a medicine-usage screen by filling three hooks of the base class: no extra buttons, a
 * detail page opened in a web view, and a submit that calls saveData(true). The detail hook checks
 * the medicine's article URL once through the found HTTP service and caches the result. Later taps
 * open the web view straight from that cached URL and cookie.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;

import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.patient.medicine.BaseMedicineUsageActivity;

public class MedicineUsageActivity extends BaseMedicineUsageActivity {

    /**
     * Null until the first successful URL check, then reused for the life of the activity.
     */
    private CheckArticleUrl mCheckArticleUrl;

    public static void showActivity(Activity activity, MedicineUsageParams medicineUsageParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", medicineUsageParams);
        AGActivity.showActivityForResult(activity, MedicineUsageActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected void setButtonView() {

    }

    @Override
    protected void showDetailActivity() {
        // With a cached result, no network request is made.
        if (mCheckArticleUrl != null) {
            WebViewActivity.showActivity(mContext, new WebViewParams(mCheckArticleUrl.getUrl(),
                    "药品详情", null, mCheckArticleUrl.getCookie()));
            return;
        }

        ServiceFactory.getInstance().getRxFoundHttp()
                .checkArticleUrl(mMedicineData.getUrl(), new ProgressSubscriber<>(checkArticleUrl -> {
                    // A null result leaves the cache empty and opens nothing, so the next tap
                    // retries the request.
                    if (checkArticleUrl == null) return;
                    mCheckArticleUrl = checkArticleUrl;
                    WebViewActivity.showActivity(mContext, new WebViewParams(mCheckArticleUrl.getUrl(),
                            "药品详情", null, mCheckArticleUrl.getCookie()));
                }, mContext, mDialog));
    }

    @Override
    protected void submit() {
        saveData(true);
    }
}
