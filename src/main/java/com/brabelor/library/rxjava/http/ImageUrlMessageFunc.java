/*
 * Converts a parsed CommonJson response: a positive code passes the same object on with its
 * message replaced by the image url, and any other code is raised as an ApiException.
 */
package com.brabelor.library.rxjava.http;

import com.ag.common.http.model.CommonJson;
import com.ag.http.exception.ApiException;

import rx.functions.Func1;

class ImageUrlMessageFunc implements Func1<CommonJson, CommonJson> {


    final RxCommonHttp commonHttp;

    final String imageUrl;

    ImageUrlMessageFunc(RxCommonHttp commonHttp, String imageUrl) {
        this.commonHttp = commonHttp;
        this.imageUrl = imageUrl;
    }

    @Override
    public CommonJson call(CommonJson commonJson) {
        // Zero counts as failure, so code 1 passes while code 0 or -1 throws.
        if (commonJson.getCode() > 0) {
            // On success the message carries the image url back to the caller
            commonJson.setMessage(imageUrl);
        } else {
            throw new ApiException(commonJson.getMessage());
        }

        return commonJson;
    }
}
