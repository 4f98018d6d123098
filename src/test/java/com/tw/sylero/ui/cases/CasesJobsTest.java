/*
 * Drives the app under Robolectric through the AppDriver helpers: each test logs in, taps a
 * visible text, takes the activity the tap started with next, and polls with waitFor until the
 * screen shows what the server sent, because replies arrive asynchronously. The four launch-ad
 * tests share openLaunchAd and differ only in the patient they log in as, which decides the screen
 * the ad opens. The audio test primes ShadowMediaPlayer with the stream's length before the player
 * starts. It reads playback from the application's PlaybackService and then asks the server again,
 * through the same client the app uses, whether the like and the collection were stored.
 */
package com.tw.sylero.ui.cases;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.ag.common.helper.BundleHelper;
import com.ag.controls.normalview.NormalTitleView;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.brabelor.library.ui.found.ArticleDetailInfo;
import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.index.found.ArticleDetailActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.sylero.ui.cases.ui.CaseMavinDetailActivity;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Jobs of the cases and audio lessons: the 发现 tab without the mall module, the launch ad of
 * each type (the stand-in addresses one ad to each of the patients 13800138121–124), and an
 * audio lesson played, liked and collected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CasesJobsTest {

    /** Logs in as the patient and taps 查看详情 on the launch ad the main screen shows. */
    private static Activity openLaunchAd(String mobile) {
        // The ad appears as a dialog over the main screen, so its button is looked up among the
        // dialogs and not in the activity's views.
        loginToMain(mobile, "123456");
        click(dialogText("查看详情"));
        // The started activity is returned untyped, because its class depends on the ad; each
        // caller checks it with instanceof.
        return next();
    }

    @Test
    public void foundTabWithoutMallShowsPublishedCases() throws Exception {
        // as config.properties tw_mall_module=false sets it at the Application start
        BaseApplication.getInstance().setShowMallModule(false);
        // The flag is set before the login creates the main screen, so that screen builds its tabs
        // without the mall.
        MainActivity main = loginToMain();
        clickText(root(main), "发现");
        // The list comes from the server after the tab appears, so the first title is polled for;
        // the second is then asserted directly.
        waitFor("the published cases", () -> shows(main, "高血压患者的日常管理"));
        assertTrue(shows(main, "儿童哮喘的家庭护理"));
        Screenshots.save(main, "cases_found.png");

        clickText(root(main), "儿童哮喘的家庭护理");
        // Tapping a title starts the detail screen, which loads its body separately, so the detail
        // text is waited for in turn.
        CaseDemoDetailActivity detail = next(CaseDemoDetailActivity.class);
        waitFor("the case detail", () -> shows(detail, "遵医嘱使用吸入剂。"));
        assertTrue(shows(detail, "王芳"));
    }

    @Test
    public void linkAdOpensItsPage() throws Exception {
        Activity page = openLaunchAd("13800138121");
        assertTrue(page instanceof WebViewActivity);
        // The web page takes its address from the parcelable its intent holds under "Key_Object";
        // comparing it ties this ad to the agreement page under the configured base URL.
        WebViewParams params = BundleHelper.getBundleParcelable(page.getIntent(), "Key_Object", WebViewActivity.class);
        assertEquals(ServiceConfig.Base_Url + "Help/Agreement.html", params.url);
        assertTrue(pageOf(page).contains("<title>用户服务协议</title>"));
        assertTrue(shows(page, "健康讲座"));
    }

    @Test
    public void caseAdOpensTheCase() {
        Activity page = openLaunchAd("13800138122");
        assertTrue(page instanceof CaseDemoDetailActivity);
        waitFor("the advertised case", () -> shows(page, "高血压患者的日常管理"));
    }

    @Test
    public void expertAdOpensTheExpertPage() {
        Activity page = openLaunchAd("13800138124");
        assertTrue(page instanceof CaseMavinDetailActivity);
        waitFor("the expert's page", () -> shows(page, "李明"));
    }

    @Test
    public void audioAdPlaysTheLessonToLikeAndCollect() throws Exception {
        // the audio host serves the lesson's 95 s stream
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServiceConfig.Base_Url + "audio/3201.mp3"), new ShadowMediaPlayer.MediaInfo(95_000, 0));
        Activity page = openLaunchAd("13800138123");
        assertTrue(page instanceof MusicPlayerActivity);
        waitFor("the lesson", () -> shows(page, "高血压的家庭监测"));
        // "01:35" is the 95 000 ms registered above, that is 95 s = 1 min 35 s, so it only appears
        // if the player read the primed media info.
        assertTrue(shows(page, "01:35"));
        PlaybackService playback = BaseApplication.getInstance().getPlaybackService();
        // Playback starts after the screen opens, so isPlaying is polled before the playing song
        // is read.
        waitFor("the lesson playing", playback::isPlaying);
        assertEquals(3201, playback.getPlayingSong().getID());
        ImageView toggle = page.findViewById(R.id.layout_img_play);
        // The shadow of the toggle's drawable reports the resource it was created from; the pause
        // icon means the button reflects the playing state.
        assertEquals(R.mipmap.music_btn_pause, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        Screenshots.save(page, "audio_player.png");

        clickText(root(page), "收藏");
        waitFor("collected", () -> shows(page, "已收藏"));
        assertEquals("收藏成功", lastToast());
        View menu = page.findViewById(R.id.layout_navigation_menu);
        // The like button is labelled with the current count, so it is found by that number, and
        // after the tap its label must read one more, e.g. 12 becomes "13"; the quotes make the
        // match whole, so "13" is not found inside "113".
        int likes = playback.getPlayingSong().getStatisticData().getCounts().getLikeCount();
        clickText(menu, String.valueOf(likes));
        waitFor("liked", () -> Screenshots.texts(menu).contains("\"" + (likes + 1) + "\""));

        // the stand-in keeps both for this patient
        AudioPlayer[] audio = new AudioPlayer[1];
        // A one-element array lets the callback lambda hand back the reply, because a lambda
        // cannot assign a captured local.
        ServiceFactory.getInstance().getRxAudioHttp().getAudioSingle(3201, new ProgressSubscriber<>(a -> audio[0] = a));
        waitFor("the lesson again", () -> audio[0] != null);
        assertTrue(audio[0].getStatisticData().getHandles().isCollection());
        assertTrue(audio[0].getStatisticData().getHandles().isLike());

        // Tapping the collected label again cancels the collection; the wait checks both texts so
        // it ends only once the label has actually turned back.
        clickText(root(page), "已收藏");
        waitFor("collection cancelled", () -> shows(page, "收藏") && !shows(page, "已收藏"));
        assertEquals("已取消收藏", lastToast());
    }

    @Test
    public void articleADoctorSentIsReadAndCollected() {
        // Mine "服务记录" → the doctor of a record → "发送消息": the doctor's card with an article
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        clickText(root(main), "服务记录");
        DiagnoseRecordActivity records = next(DiagnoseRecordActivity.class);
        waitFor("the records", () -> shows(records, "电话咨询"));
        clickText(root(records), "电话咨询");
        DoctorInfoNewActivity doctor = next(DoctorInfoNewActivity.class);
        // 发送消息 shows at once; it works once the doctor (the friend record) has loaded
        waitFor("the doctor's page", () -> shows(doctor, "李明主页") && shows(doctor, "发送消息"));
        // The card is delivered before the chat opens, so it is already in the conversation when
        // the chat screen loads; its JSON payload tells the app to open an article when the card
        // is tapped.
        receiveCard("d100101", "孩子咳嗽怎么办", "{\"action\":\"mpatf\",\"url\":\"http://www.sample-site.example/articles/3302\"}");
        clickText(root(doctor), "发送消息");
        NewChatActivity chat = next(NewChatActivity.class);
        waitFor("the card", () -> shows(chat, "孩子咳嗽怎么办"));
        clickText(root(chat), "孩子咳嗽怎么办");

        ArticleDetailActivity article = next(ArticleDetailActivity.class);
        waitFor("the article", () -> shows(article, "孩子咳嗽怎么办"));
        // The title bar's right image opens a popup menu; the application shadow's latest
        // PopupWindow is that menu, and its collect item is tapped there.
        click(((NormalTitleView) article.findViewById(R.id.layout_title_view)).getRightImageView());
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "收藏");
        // Each poll opens the menu anew and reads that fresh popup, so the wait ends once a newly
        // shown menu offers "取消收藏".
        waitFor("the collect item turned", () -> {
            click(((NormalTitleView) article.findViewById(R.id.layout_title_view)).getRightImageView());
            return findText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "取消收藏") != null;
        });

        ArticleDetailInfo[] stored = new ArticleDetailInfo[1];
        ServiceFactory.getInstance().getRxFoundHttp().getArticleSingle(3302, new ProgressSubscriber<>(a -> stored[0] = a));
        waitFor("the article again", () -> stored[0] != null);
        // Asking the server again confirms that the collection was stored and not merely shown in
        // the menu.
        assertTrue(stored[0].isIsCollection());
    }
}
