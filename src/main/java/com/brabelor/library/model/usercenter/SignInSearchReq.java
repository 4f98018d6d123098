/*
 * Search request for sign-in records, combining a DataPager with begin and end dates kept as
 * strings. It is a plain holder that does no parsing or range checking and has no Parcelable
 * support.
 */
package com.brabelor.library.model.usercenter;

import com.brabelor.library.model.common.DataPager;

public class SignInSearchReq {
    private DataPager Pager;
    private String SelectBeginDate;
    private String SelectEndDate;

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getSelectBeginDate() {
        return SelectBeginDate;
    }

    public void setSelectBeginDate(String selectBeginDate) {
        SelectBeginDate = selectBeginDate;
    }

    public String getSelectEndDate() {
        return SelectEndDate;
    }

    public void setSelectEndDate(String selectEndDate) {
        SelectEndDate = selectEndDate;
    }
}
