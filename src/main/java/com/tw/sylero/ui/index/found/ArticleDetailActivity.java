/*
 * Patient-side article detail screen that adds a title-bar menu over the base detail view. The
 * menu offers send to doctor, add or remove collection, and share. setPopupView wires the right
 * title icon to a TitlePopup built by initTitlePopup from the loaded mArticleDetailInfo. Favorite
 * calls go through ServiceFactory, and on success flip the collection flag and rebuild the menu.
 * Sending to a doctor starts a friend picker with request code 1, and onActivityResult hands the
 * picked list to sendArticle.
 */
package com.tw.sylero.ui.index.found;

import android.app.Activity;
import android.content.Intent;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.ui.found.BaseArticleDetailActivity;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.utils.helper.ShareHelper;

/**
 * 文件描述：病人端文章详情
 */
@Deprecated
public class ArticleDetailActivity extends BaseArticleDetailActivity{

    /**
     * Holds the current menu; it is replaced each time initTitlePopup runs, and the right-icon
     * click always shows whichever instance is stored here.
     */
    private TitlePopup mTitlePopup;

    @Override
    public void setPopupView() {
        // The click lambda reads mTitlePopup when tapped, not when registered, so registering it
        // before initTitlePopup is fine and later rebuilds are picked up.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu);
        mNormalTitleView.setRightImageClick(view -> {
            mTitlePopup.show(mNormalTitleView.getRightImageView());
        });
        // initTitlePopup reads mArticleDetailInfo, so this must run only after the article detail
        // has been loaded.
        initTitlePopup();
    }

    private void initTitlePopup() {
        mTitlePopup = PopupHelper.getInstance().getTitlePopup(this);
        mTitlePopup.addAction(new ActionItem(this, getString(R.string.str_send_to_doctor), R.mipmap.more_share_1));
        // Only one collection entry is added, chosen by the current flag, so the menu shows either
        // the add or the remove label, never both.
        if(mArticleDetailInfo.isIsCollection()){
            mTitlePopup.addAction(new ActionItem(this, getString(R.string.str_share_delete_collect), R.mipmap.more_favorites_on));
        }else{
            mTitlePopup.addAction(new ActionItem(this, getString(R.string.str_share_add_collect), R.mipmap.more_favorites_on));
        }
        mTitlePopup.addAction(new ActionItem(this, getString(R.string.str_share_to), R.mipmap.more_share_4));
        // Items are dispatched by comparing their title with the same string resources used to
        // build them; label and action stay linked only while both use the same resource.
        mTitlePopup.setOnPopupItemListener((item, index) -> {
            if(item.mTitle.equals(getString(R.string.str_send_to_doctor))){
                sendArticleToFriend();
            }else if(item.mTitle.equals(getString(R.string.str_share_to))){
                shareTo();
            }else if(item.mTitle.equals(getString(R.string.str_share_add_collect))){
                addFavorite();
            }else if(item.mTitle.equals(getString(R.string.str_share_delete_collect))){
                deleteFavorite();
            }
        });
    }

    private void sendArticleToFriend() {
        // Request code 1 here is what onActivityResult checks before sending the article.
        launchActivity(ChoiceDoctorFriendsActivity.class, 1);
    }

    /**
     * Copies the article's view URL, cover image, title and content into an AppShare and opens the
     * shared share dialog.
     */
    private void shareTo() {
        AppShare appShare = new AppShare();
        appShare.setUrl(mArticleDetailInfo.getViewUrl());
        appShare.setImage(mArticleDetailInfo.getFaceImage());
        appShare.setTitle(mArticleDetailInfo.getTitle());
        appShare.setContent(mArticleDetailInfo.getContent());
        ShareHelper.shareDialog(mContext, appShare);
    }

    private void addFavorite() {
        ServiceFactory.getInstance().getRxFoundHttp().addCollectArticle(mArticleDetailInfo.getID(),
                new ProgressSubscriber<CommonJson>((json) -> {
                    // The local flag is only updated after the server call succeeds, and the menu
                    // is rebuilt so the next open shows the remove entry.
                    mArticleDetailInfo.setIsCollection(true);
                    //收藏圖標
                    initTitlePopup();
                }, this));
    }

    private void deleteFavorite() {
        ServiceFactory.getInstance().getRxFoundHttp().deleteCollectArticle(mArticleDetailInfo.getID(),
                new ProgressSubscriber<CommonJson>((json) -> {
                    // Mirror of addFavorite: on success the flag becomes false and the rebuilt
                    // menu shows the add entry again.
                    mArticleDetailInfo.setIsCollection(false);
                    //收藏圖標
                    initTitlePopup();
                }, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the picker started with request code 1 returns result code 300;
        // sendArticle then receives the parcelable list stored under Key_Object.
        if(requestCode == 1 && resultCode == 300){
            sendArticle(data.getParcelableArrayListExtra("Key_Object"));
        }
    }

    public static void showActivity(Activity activity, long articleId){
        // Opens the screen for a result with request code 1, passing the article id in the bundle
        // built by setBundle under Key_Bundle.
        AGActivity.showActivityForResult(activity, ArticleDetailActivity.class, 1, "Key_Bundle", setBundle(articleId));
    }
}
