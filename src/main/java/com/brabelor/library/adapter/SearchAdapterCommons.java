/*
 * Supplies ready-made row views for SearchAdapter. getAdapterViewByUser builds an IAdapterView
 * that inflates the user row layout and fills in a head image and a display name. getKeywordText
 * colors each occurrence of a keyword in a string. The keyword and color are captured when the
 * view is built, so a later keyword change needs a new IAdapterView.
 */
package com.brabelor.library.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.UserMember;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

/**
 * 搜索适配器常用的行视图
 */
public class SearchAdapterCommons {

    /**
     * 用户行：头像 + 显示名，名字中的关键字用 colorId 高亮
     */
    public static SearchAdapterHolders.IAdapterView<UserMember> getAdapterViewByUser(Activity activity, QuickAdapter.IAutoView iAutoView, int colorId, String keyword) {
        return new SearchAdapterHolders.IAdapterView<UserMember>() {
            @Override
            public View createView(ViewGroup parent) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_search_user, parent, false);
                // When iAutoView is present, it receives each newly inflated row once, before the
                // adapter wraps the row in a holder.
                if (iAutoView != null) {
                    iAutoView.onAutoView(view);
                }
                return view;
            }

            @Override
            public void convert(SearchAdapterHolders.SearchViewHolder holder, UserMember item) {
                ImageView imgHead = holder.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(item.getHeadPortrait(), imgHead);
                TextView tvName = holder.getView(R.id.item_tv_name);
                // The name is highlighted with the keyword and colorId captured above, not
                // SearchAdapter's current mKeyword.
                tvName.setText(getKeywordText(AppHelper.getShowName(item), keyword, colorId));
            }
        };
    }

    /**
     * 把 text 中出现的每处 keyword 设为 color 颜色
     */
    public static CharSequence getKeywordText(String text, String keyword, int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            // With no text or no keyword, the plain String comes back without any span.
            return text;
        }
        SpannableString span = new SpannableString(text);
        int index = text.indexOf(keyword);
        while (index >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from taking
            // the color.
            span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: in "aaa", keyword "aa"
            // colors only indices 0 and 1. Matching is case-sensitive.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return span;
    }
}
