/*
 * Article detail data: title, cover image, HTML content, a view URL and a collection flag, with
 * the ID taken from CommonObject. IsCollection is the only field with a setter, so it can change
 * after loading.
 */
package com.brabelor.library.ui.found;

import com.brabelor.library.model.common.CommonObject;

/**
 * 文章详情
 */
public class ArticleDetailInfo extends CommonObject {

    private String Title;
    private String FaceImage;
    private String Content;
    private String ViewUrl;
    private boolean IsCollection;

    public String getTitle() {
        return Title;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getContent() {
        return Content;
    }

    public String getViewUrl() {
        return ViewUrl;
    }

    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean isCollection) {
        IsCollection = isCollection;
    }
}
