/*
 * Favorite article list that opens the patient-side ArticleDetailActivity for a tapped entry,
 * using that entry's article ID.
 */
package com.tw.sylero.ui.index.found;

import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.ui.found.popular.BaseFavoriteListActivity;

/**
 * 更新描述：文章收藏列表
 */
@Deprecated
public class FavoriteListActivity extends BaseFavoriteListActivity {

    @Override
    public void showArticleDetail(ArticleFavoriteInfo data) {
        launchActivity(ArticleDetailActivity.class, ArticleDetailActivity.setBundle(data.getArticleID()));
    }
}
