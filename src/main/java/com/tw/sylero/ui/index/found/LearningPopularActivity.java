/*
 * Learning screen that fills in the base class's hooks with patient-side targets. A tapped article
 * opens ArticleDetailActivity by its ID, and a subscribed column opens PopularListActivity. The
 * search action opens SearchArticlesActivity, and the two icon getters supply the base class's
 * title-bar images.
 */
package com.tw.sylero.ui.index.found;

import com.tw.sylero.R;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.found.popular.BaseLearningPopularActivity;

/**
 * 更新描述：知识学习
 */
@Deprecated
public class LearningPopularActivity extends BaseLearningPopularActivity{

    @Override
    protected void showArticleDetail(LearningPopularInfo data) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(data.getID()));
    }

    @Override
    protected void showPopularList(ColumnSubscribeInfo info) {
        launchActivity(PopularListActivity.class, PopularListActivity.setBundle(info));
    }

    @Override
    protected void showSearchArticle() {
        launchActivity(SearchArticlesActivity.class);
    }

    @Override
    protected int getSubscribeIcon(){
        // Returns the navigationbar_search image as the subscribe icon.
        return R.mipmap.navigationbar_search;
    }

    @Override
    protected int getSearchIcon(){
        // Returns the navigationbar_share_w image as the search icon.
        return R.mipmap.navigationbar_share_w;
    }
}
