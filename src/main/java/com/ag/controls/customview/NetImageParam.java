/*
 * Holds the inputs for loading one network image: two string parts of the address and two int
 * values for the failure image and the loading background. It is a plain mutable holder with
 * getters and setters. Nothing here checks, joins or loads the values, so whatever loads the image
 * reads them.
 */
package com.ag.controls.customview;

/**
 * 网络图片加载参数：地址 = rootUrl + imgUrl，失败图与加载中背景
 */
public class NetImageParam {

    private String rootUrl;
    private String imgUrl;
    private int defaultImg;
    private int defaultLoadBG;

    public String getRootUrl() {
        return rootUrl;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public int getDefaultLoadBG() {
        return defaultLoadBG;
    }

    public void setDefaultLoadBG(int defaultLoadBG) {
        this.defaultLoadBG = defaultLoadBG;
    }
}
