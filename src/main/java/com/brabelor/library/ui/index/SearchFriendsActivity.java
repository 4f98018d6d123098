/*
 * Lets the user search for a friend and pick one. initSearchView reads SearchFriendsParams from
 * the launching intent under Key_Object. Both result row types send taps to checkedMember, which
 * posts the chosen member on the event bus and closes the screen. Each query runs as a user search
 * of the type given in the params. SearchFriendsParams is written to the parcel as two ints, one
 * for each enum.
 */
package com.brabelor.library.ui.index;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ag.common.helper.BundleHelper;
import com.brabelor.library.R;
import com.brabelor.library.adapter.SearchAdapterCommons;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.eventbus.FriendEvent;
import com.brabelor.library.model.im_friend.UserMember;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索好友并选中：点中的好友通过 FriendCheckedBySearchEvent 交给选择好友页面
 */
public class SearchFriendsActivity extends SearchActivity {
    private SearchFriendsParams mSearchFriendsParams;

    public static Bundle setBundle(SearchFriendsParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    @Override
    public void initSearchView() {
        mSearchFriendsParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Opening this screen without params fails at once with the parameter error text, so later
        // uses of the field can assume it is set.
        if (mSearchFriendsParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        initSearchParams("搜索好友", R.mipmap.null_pic, "搜索不到相关好友");
    }

    @Override
    public void initSearchAdapter() {
        // Doctor and patient rows use the same row view and the same pick handler, so either kind
        // can be picked.
        searchAdapter.setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType.Key_Doctor,
                SearchAdapterCommons.getAdapterViewByUser(this, iAutoView, searchAdapter.colorId, searchAdapter.mKeyword), this::checkedMember);
        searchAdapter.setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType.Key_Suffer,
                SearchAdapterCommons.getAdapterViewByUser(this, iAutoView, searchAdapter.colorId, searchAdapter.mKeyword), this::checkedMember);
    }

    private void checkedMember(UserMember member) {
        // The result leaves as an event and not through an activity result, so the receiving
        // screen must be registered on the bus to get it.
        EventBus.getDefault().post(new FriendEvent.FriendCheckedBySearchEvent(member));
        finishActivity();
    }

    @Override
    public void getSearchServer(String keyword) {
        // Without a search type the search falls back to friends.
        getSearchUser(keyword, mSearchFriendsParams.mSearchType == null ? SearchType.Friend : mSearchFriendsParams.mSearchType);
    }

    /**
     * 搜索参数：好友类型与搜索类型
     */
    public static class SearchFriendsParams implements Parcelable {
        public FriendType mFriendType;
        public SearchType mSearchType;

        public SearchFriendsParams() {
        }

        /**
         * Fields are read in the order writeToParcel writes them: friend type first, then search
         * type.
         */
        protected SearchFriendsParams(Parcel in) {
            int friendType = in.readInt();
            // -1 stands for null, and any other value is used as an index into the enum's values.
            mFriendType = friendType == -1 ? null : FriendType.values()[friendType];
            int searchType = in.readInt();
            mSearchType = searchType == -1 ? null : SearchType.values()[searchType];
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null enum is written as -1 so the reader can restore it as null.
            dest.writeInt(mFriendType == null ? -1 : mFriendType.ordinal());
            dest.writeInt(mSearchType == null ? -1 : mSearchType.ordinal());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SearchFriendsParams> CREATOR = new Creator<SearchFriendsParams>() {
            @Override
            public SearchFriendsParams createFromParcel(Parcel source) {
                return new SearchFriendsParams(source);
            }

            @Override
            public SearchFriendsParams[] newArray(int size) {
                return new SearchFriendsParams[size];
            }
        };
    }
}
