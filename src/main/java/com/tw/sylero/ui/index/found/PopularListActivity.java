/*
 * Popular article list whose tapped item opens the patient-side ArticleDetailActivity, using the
 * item's ID as the article id.
 */
package com.tw.sylero.ui.index.found;

import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BasePopularListActivity;

/**
 * 更新描述：通俗易懂文章列表
 */
@Deprecated
public class PopularListActivity extends BasePopularListActivity{

    @Override
    public void showArticleDetail(LearningPopularInfo data) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(data.getID()));
    }
}
