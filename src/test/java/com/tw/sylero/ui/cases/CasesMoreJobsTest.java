/*
 * Opens the app from shared links while a session is already stored. openLink sends a VIEW intent
 * to the launcher activity, lets the launcher's delayed step run and takes the main screen. After
 * that, the screen named by the link's path and objectid follows. The audio test primes
 * ShadowMediaPlayer with the stream's length before the link starts the player.
 */
package com.tw.sylero.ui.cases;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.utils.config.BaseApplication;
import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The case and audio links that open the app: the launcher hands them to the main
 * screen, which opens the case or plays the lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class CasesMoreJobsTest {

    /** Opens the app from a shared link while logged in. */
    private static void openLink(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setClass names the launcher explicitly, so the intent is not resolved through the
        // manifest's intent filters.
        start(StartActivity.class, link.setClass(app(), StartActivity.class));
        // Idling runs the launcher's posted hand-off; without it the main screen would not have
        // been started when next looks for it.
        idle(1100);
        // The main screen is consumed here so that the caller's next returns the screen the link
        // opens.
        next(MainActivity.class);
    }

    @Test
    public void aCaseLinkOpensTheCase() {
        loginToMain();
        openLink("http://127.0.0.1:18080/share/casedemo?objectid=2102");
        // The objectid in the link picks the case; the body text checked below confirms that the
        // right case loaded.
        CaseDemoDetailActivity detail = next(CaseDemoDetailActivity.class);
        waitFor("the linked case", () -> shows(detail, "儿童哮喘的家庭护理"));
        assertTrue(shows(detail, "遵医嘱使用吸入剂。"));
    }

    @Test
    public void anAudioLinkPlaysTheLesson() {
        // the audio host serves the lesson's 95 s stream
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServiceConfig.Base_Url + "audio/3201.mp3"), new ShadowMediaPlayer.MediaInfo(95_000, 0));
        loginToMain();
        openLink("http://127.0.0.1:18080/share/audioplayer?objectid=3201");
        MusicPlayerActivity player = next(MusicPlayerActivity.class);
        waitFor("the linked lesson", () -> shows(player, "高血压的家庭监测"));
        // The player's title must show uncut, not clipped by its view.
        whole(root(player), "音乐播放");
        PlaybackService playback = BaseApplication.getInstance().getPlaybackService();
        // Playback starts after the screen opens, so isPlaying is polled before the playing song's
        // id is compared.
        waitFor("the lesson playing", playback::isPlaying);
        assertEquals(3201, playback.getPlayingSong().getID());
    }
}
