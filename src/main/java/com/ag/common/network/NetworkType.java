/*
 * Connection kinds reported to observers: Wi-Fi, mobile data, or none.
 */
package com.ag.common.network;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_NO
}
