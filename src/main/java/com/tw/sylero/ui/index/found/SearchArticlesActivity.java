/*
 * Article search screen whose selected result opens the patient-side ArticleDetailActivity, using
 * the result's ID as the article id.
 */
package com.tw.sylero.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.BaseSearchArticlesActivity;

/**
 * 文件描述：搜索科普文章
 */
@Deprecated
public class SearchArticlesActivity extends BaseSearchArticlesActivity{

    @Override
    protected void showArticleDetail(LearningPopularInfo result) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(result.getID()));
    }
}
