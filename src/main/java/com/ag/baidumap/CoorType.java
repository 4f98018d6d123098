/*
 * Coordinate systems a location result can be reported in; each constant carries the string passed
 * to LocationClientOption.setCoorType.
 */
package com.ag.baidumap;

/**
 * 定位结果的坐标系
 */
public enum CoorType {
    // 百度经纬度
    BD09LL("bd09ll"),
    // 百度墨卡托
    BD09("bd09"),
    // 国测局
    GCJ02("gcj02");

    private final String value;

    CoorType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
