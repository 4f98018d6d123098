/*
 * A user search screen built on the shared SearchActivity. The static setBundle stores a search
 * type's value under "Key_Params". initSearchView reads that value back and switches mSearchType
 * to Friend only on a case-insensitive match, then sets the hint, the empty-state image and the
 * empty message. initSearchAdapter gives two holder types the same user row and the same click.
 * getSearchServer sends every keyword with the type chosen earlier.
 */
package com.tw.sylero.ui.index;

import android.os.Bundle;
import android.text.TextUtils;

import com.ag.common.helper.BundleHelper;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.adapter.SearchAdapterCommons;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.ui.index.SearchActivity;

public class SearchUserActivity extends SearchActivity {
    /**
     * Stays User when the launching intent has no parameter, an empty one or any value other than
     * Friend's.
     */
    private SearchType mSearchType = SearchType.User;

    /**
     * 获取 参数数据
     */
    public static Bundle setBundle(SearchType searchType) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", searchType.getSearchValue());
        return bundle;
    }

    @Override
    public void initSearchView() {
        String type = BundleHelper.getBundleString(getIntent(), "Key_Params");

        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(SearchType.Friend.getSearchValue())) {
                mSearchType = SearchType.Friend;
            }
        }
        // The hint string is picked by type; the empty image and message are the same for both
        // types.
        initSearchParams(getString(mSearchType == SearchType.User ? R.string.str_search_user_1 :  R.string.str_search_user_2)
                , R.mipmap.contacts_sp_null, "搜索不到相关用户");
    }

    @Override
    public void initSearchAdapter() {
        // A click opens the member's message/avatar screen by their IM account, tagged with the
        // Search friend-source value.
        searchAdapter.setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType.Key_Doctor, SearchAdapterCommons.getAdapterViewByUser(this, iAutoView, searchAdapter.colorId, searchAdapter.mKeyword), member -> ViewController.showMessageAvatarClick(this, member.getIMAccess(), FriendSourceType.Search.getTypeValue(), null));

        searchAdapter.setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType.Key_Suffer, SearchAdapterCommons.getAdapterViewByUser(this, iAutoView, searchAdapter.colorId, searchAdapter.mKeyword), member -> ViewController.showMessageAvatarClick(this, member.getIMAccess(), FriendSourceType.Search.getTypeValue(), null));
    }

    @Override
    public void getSearchServer(String key) {
        // The type is settled in initSearchView, so a Friend search needs the intent to be built
        // with setBundle(SearchType.Friend).
        getSearchUser(key, mSearchType);
    }
}
