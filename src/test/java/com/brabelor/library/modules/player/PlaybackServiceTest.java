/*
 * Runs a PlaybackService under Robolectric on a two-song play list and checks playing, progress
 * events, moving to the next song and pausing. Each song is registered with ShadowMediaPlayer
 * before the service sees it, so the service's MediaPlayer can prepare the URL without real audio.
 * The ProgressCounter field is registered on the default EventBus in setUp and counts every
 * PlayProgressChangeEvent the service posts. The test moves the main looper's clock forward by
 * hand, so timed progress work runs only when idleFor is called. After play and playNext, the
 * looper has to be idled before the playing state is checked.
 */
package com.brabelor.library.modules.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brabelor.library.LibTestApplication;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

/**
 * The player started on a play list: PlaybackService plays the chosen song with MediaPlayer,
 * posts a progress event each second while playing, moves to the next song and stops on pause.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class PlaybackServiceTest {

    /**
     * Counts events and nothing else; count only grows, so the checks compare it with a lower
     * bound or with a snapshot taken earlier.
     */
    public static class ProgressCounter {
        public int count;

        @Subscribe
        public void onProgress(PlayProgressChangeEvent event) {
            count++;
        }
    }

    /**
     * A new test instance gets a new counter, which setUp registers and tearDown unregisters, so
     * counts never carry over between tests.
     */
    private final ProgressCounter counter = new ProgressCounter();

    private static AudioPlayer song(long id, String url) {
        AudioPlayer song = new AudioPlayer();
        song.setID(id);
        song.setAudioUrl(url);
        // Gives ShadowMediaPlayer a 60 000 ms track with a 0 ms preparation delay for this URL, so
        // preparing finishes at once and the track cannot end during the few seconds the test
        // advances.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        return song;
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Hands the download library the test application's context before the service is created.
        FileDownloadHelper.holdContext(app);
        EventBus.getDefault().register(counter);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(counter);
    }

    @Test
    public void playsTheListAndPostsProgress() {
        AudioPlayer first = song(1, "http://127.0.0.1/audio/1.mp3");
        AudioPlayer second = song(2, "http://127.0.0.1/audio/2.mp3");
        // setupService creates the service and runs its onCreate, so play can be called on it
        // directly.
        PlaybackService service = Robolectric.setupService(PlaybackService.class);

        assertTrue(service.play(new PlayList(Arrays.asList(first, second)), 0));
        // Runs the main-looper work queued by play, such as the player's prepared callback, before
        // isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        assertSame(first, service.getPlayingSong());

        // Moving the clock 3 s lets at least three one-second progress ticks run, so there are 3
        // or more events and at least 3000 ms of progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(counter.count >= 3);
        assertTrue(service.getProgress() >= 3000);

        // From index 0 this moves to index 1, the second song.
        assertTrue(service.playNext());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, service.getPlayingSong());
        assertTrue(service.isPlaying());

        assertTrue(service.pause());
        assertFalse(service.isPlaying());
        // Count taken right after pause; if it is unchanged after 3 more seconds, progress posting
        // stopped with the pause.
        int count = counter.count;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(count, counter.count);
    }
}
