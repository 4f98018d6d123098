/*
 * A base screen that loads one article by ID and shows it in a WebView. setBundle stores the ID
 * under "Key_1"; initPageView reads it back and enables JavaScript; process then requests the
 * article. On success it keeps the result, shows its title, fills the WebView and calls the
 * subclass's setPopupView. sendArticle reuses the stored article to message chosen friends.
 */
package com.brabelor.library.ui.found;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;

/**
 * 文章详情：按文章ID取文章并显示，标题栏菜单由子类设置
 */
public abstract class BaseArticleDetailActivity extends BaseActivity {

    @BindView(R.id.layout_webview)
    WebView layoutWebview;

    protected ArticleDetailInfo mArticleDetailInfo;
    private long mArticleID;

    public static Bundle setBundle(long articleId) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_1", articleId);
        return bundle;
    }

    /**
     * 文章取到后设置标题栏菜单
     */
    public abstract void setPopupView();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("文章详情");
        // Falls back to 0 when the intent carries no "Key_1" extra; the key has to match
        // setBundle.
        mArticleID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        layoutWebview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Uses mArticleID set in initPageView; the article is kept in mArticleDetailInfo only when
        // the request succeeds.
        ServiceFactory.getInstance().getRxFoundHttp().getArticleSingle(mArticleID,
                new ProgressSubscriber<ArticleDetailInfo>(info -> {
                    mArticleDetailInfo = info;
                    mNormalTitleView.setTitleName(info.getTitle());
                    // 有地址打开地址，否则显示正文
                    if (!TextUtils.isEmpty(info.getViewUrl())) {
                        layoutWebview.loadUrl(info.getViewUrl());
                    } else {
                        // Only used when ViewUrl is empty; the Content string is rendered as HTML
                        // in UTF-8.
                        layoutWebview.loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
                    }
                    // Called last, so subclass menus can rely on mArticleDetailInfo already being
                    // set.
                    setPopupView();
                }, this));
    }

    /**
     * 把文章标题和地址发给选中的好友
     */
    protected void sendArticle(ArrayList<FriendMember> friends) {
        // Does nothing until the article has loaded. After that, every friend receives the same
        // "title, newline, URL" text through their IM account.
        if (friends == null || mArticleDetailInfo == null) {
            return;
        }
        String content = String.format("%s\n%s", mArticleDetailInfo.getTitle(), mArticleDetailInfo.getViewUrl());
        for (FriendMember friend : friends) {
            EMChatUtil.sendTextMessage(content, friend.getIMAccess(), null);
        }
        toast("已发送");
    }
}
