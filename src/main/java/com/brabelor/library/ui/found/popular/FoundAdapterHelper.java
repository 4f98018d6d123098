/*
 * Supplies the article row adapter used by both article list screens; each row shows the item's
 * cover image from a URL, its title and its introduction.
 */
package com.brabelor.library.ui.found.popular;

import android.content.Context;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.LearningPopularInfo;

/**
 * 发现：文章列表的适配器
 */
public class FoundAdapterHelper {

    /**
     * Returns a new adapter on each call, so screens never share an item list.
     */
    public static QuickAdapter<LearningPopularInfo> getArticleAdapter(Context context) {
        return new QuickAdapter<LearningPopularInfo>(context, R.layout.item_found_article) {
            @Override
            protected void convert(BaseAdapterHelper helper, LearningPopularInfo item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_title, item.getTitle());
                helper.setText(R.id.item_tv_content, item.getIntroduction());
            }
        };
    }
}
