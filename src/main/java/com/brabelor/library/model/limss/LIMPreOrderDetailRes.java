package com.brabelor.library.model.limss;

/**
 * It has no fields and is not Parcelable, so it cannot be put into a Parcel yet.
 */
public class LIMPreOrderDetailRes {
// TODO: 响应 预约订单详情 待开发
}
