/*
 * Player screen that shows one audio item, drives PlaybackService through its buttons and seek
 * bar, and offers share, download, collect and like from a bottom menu. A MusicPlayerPresenter
 * created in process gets the application's cached PlayList. The presenter and the service arrive
 * through setPresenter and onPlaybackServiceBound, and until then the playback controls do
 * nothing. The service reports item switches and play state through the Callback methods.
 * Once-a-second PlayProgressChangeEvent posts refresh the timer unless the user is dragging the
 * seek bar. All times here are in milliseconds, matching the service.
 */
package com.brabelor.library.modules.player.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ShareHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description ：音乐播放界面
 */
public class MusicPlayerActivity extends BaseActivity implements MusicPlayerContract.View, PlaybackService.Callback {

    //快退、快进 15 秒
    private static final int SEEK_STEP = 15 * 1000;

    @BindView(R2.id.layout_navigation_menu)
    AGNavigationView layoutNavigationMenu;
    @BindView(R2.id.layout_tv_name)
    TextView layoutTvName;
    @BindView(R2.id.layout_tv_author)
    TextView layoutTvAuthor;
    @BindView(R2.id.layout_tv_content)
    TextView layoutTvContent;
    @BindView(R2.id.layout_tv_start_time)
    TextView layoutTvStartTime;
    @BindView(R2.id.layout_tv_end_time)
    TextView layoutTvEndTime;
    @BindView(R2.id.layout_seekbar)
    AppCompatSeekBar seekBarProgress;
    @BindView(R2.id.layout_img_pre_voice)
    ImageView layoutImgPreVoice;
    @BindView(R2.id.layout_img_left_15_min)
    ImageView layoutImgLeft15Min;
    @BindView(R2.id.layout_img_play)
    ImageView layoutImgPlay;
    @BindView(R2.id.layout_img_right_15_min)
    ImageView layoutImgRight15Min;
    @BindView(R2.id.layout_img_next_voice)
    ImageView layoutImgNextVoice;

    private MusicPlayerContract.Presenter mPresenter;
    /**
     * Null until the service is bound and again after unbinding; every playback control checks it
     * first.
     */
    private PlaybackService mPlaybackService;
    private AudioPlayer mSong;
    /**
     * True while a finger is on the seek bar, so progress ticks don't move the thumb under the
     * user.
     */
    private boolean mTrackingTouch;

    /**
     * 打开播放界面；playList 为空时播放应用缓存的播放列表
     */
    public static void showActivity(Activity activity, @Nullable PlayList playList) {
        // A null list keeps whatever list the application already caches, so opening the screen
        // without one uses the last cached list.
        if (playList != null) {
            BaseApplication.getInstance().setPlayList(playList);
        }
        activity.startActivity(new Intent(activity, MusicPlayerActivity.class));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_music_player;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Needed for onPlayProgressChange to receive the service's progress events.
        registerEventBus();
        List<NavigationInfo> menus = new ArrayList<>();
        menus.add(new NavigationInfo("分享", R.mipmap.thesis_icon_bottom_1, R.mipmap.thesis_icon_bottom_1));
        menus.add(new NavigationInfo("下载", R.mipmap.thesis_icon_bottom_4, R.mipmap.thesis_icon_bottom_4));
        menus.add(new NavigationInfo("收藏", R.mipmap.thesis_icon_bottom_3, R.mipmap.thesis_icon_bottom_3));
        // The fourth entry is the like item. Its title holds the like count, which starts at 0
        // until onSongUpdated fills it in.
        menus.add(new NavigationInfo("0", R.mipmap.thesis_icon_bottom_2, R.mipmap.thesis_icon_bottom_2));
        layoutNavigationMenu.initData(menus);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Toggles based on the service's live state. play() resumes a prepared item or loads the
        // list's current one.
        layoutImgPlay.setOnClickListener(v -> {
            if (mPlaybackService == null) return;
            if (mPlaybackService.isPlaying()) {
                mPlaybackService.pause();
            } else {
                mPlaybackService.play();
            }
        });
        layoutImgPreVoice.setOnClickListener(v -> {
            if (mPlaybackService != null) mPlaybackService.playLast();
        });
        layoutImgNextVoice.setOnClickListener(v -> {
            if (mPlaybackService != null) mPlaybackService.playNext();
        });
        // These buttons move playback 15 seconds back or forward through seekBy.
        layoutImgLeft15Min.setOnClickListener(v -> seekBy(-SEEK_STEP));
        layoutImgRight15Min.setOnClickListener(v -> seekBy(SEEK_STEP));
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the start-time label follows the thumb; the player is not
                // moved yet.
                if (fromUser) layoutTvStartTime.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = false;
                // The player seeks once, on release, to the seek bar value in milliseconds.
                if (mPlaybackService != null) mPlaybackService.seekTo(seekBar.getProgress());
            }
        });
        // Selection and reselection call the same handler, so tapping the same menu item again
        // repeats its action.
        layoutNavigationMenu.setOnSelectedTabListener(this::onMenuClick);
        layoutNavigationMenu.setOnReselectedTabListener(this::onMenuClick);
    }

    private void onMenuClick(int position, NavigationInfo info) {
        // Menu taps do nothing until an item has been shown, which also keeps appShare from
        // reading a null mSong.
        if (mSong == null) return;
        switch (position) {
            case 0:
                appShare();
                break;
            case 1:
                BaseApplication.getInstance().startDownload(mSong);
                break;
            case 2:
                mPresenter.collectAudioPlayer(mSong);
                break;
            case 3:
                mPresenter.likeAudioPlayer(mSong);
                break;
            default:
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The presenter gets the application's cached list, which showActivity set when a list was
        // passed.
        new MusicPlayerPresenter(this, this, BaseApplication.getInstance().getPlayList()).subscribe();
    }

    private void seekBy(int offset) {
        if (mPlaybackService == null) return;
        // Clamped to 0..duration. For example, at 10 s into a 60 s item, going back gives 0 and
        // going forward gives 25 s. When the player is not prepared, both values are 0 and the
        // service refuses the seek.
        int progress = Math.max(0, Math.min(mPlaybackService.getProgress() + offset, mPlaybackService.getDuration()));
        mPlaybackService.seekTo(progress);
        // The timer is refreshed at once so the jump shows without waiting for the next tick.
        updateTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is asked to save the played position each time the screen leaves the
        // foreground.
        if (mPresenter != null) mPresenter.updateAudioPlayerSecond();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means the service holds no reference to this activity after it is
        // destroyed.
        if (mPlaybackService != null) mPlaybackService.unregisterCallback(this);
        if (mPresenter != null) mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayProgressChange(PlayProgressChangeEvent event) {
        // Skipped while dragging so that the thumb isn't pulled back to the current play position.
        if (!mTrackingTouch) updateTimer();
    }

    @Override
    public void setPresenter(MusicPlayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService playbackService) {
        mPlaybackService = playbackService;
        if (mPlaybackService != null) mPlaybackService.registerCallback(this);
    }

    @Override
    public void onPlaybackServiceUnbound() {
        if (mPlaybackService != null) mPlaybackService.unregisterCallback(this);
        mPlaybackService = null;
    }

    @Override
    public void onSongUpdated(@Nullable AudioPlayer song) {
        mSong = song;
        if (song == null) {
            layoutTvName.setText("");
            layoutTvAuthor.setText("");
            layoutTvContent.setText("");
            return;
        }
        layoutTvName.setText(song.getTitle());
        layoutTvAuthor.setText(song.getAuthor());
        layoutTvContent.setText(song.getContent());
        if (song.getStatisticData() != null) {
            // Collect and like state come from the item's statistics. For example, a liked item
            // with 12 likes shows the active icon, red text and the title 12.
            boolean collect = song.getStatisticData().getHandles().isCollection();
            boolean like = song.getStatisticData().getHandles().isLike();
            int likeCount = song.getStatisticData().getCounts().getLikeCount();
            updateNavigationItemView(2, collect ? R.mipmap.thesis_icon_bottom_3_on : R.mipmap.thesis_icon_bottom_3,
                    collect ? "已收藏" : "收藏", getResources().getColor(collect ? R.color.color_red : R.color.color_font_dark_gray));
            updateNavigationItemView(3, like ? R.mipmap.thesis_icon_bottom_2_on : R.mipmap.thesis_icon_bottom_2,
                    String.valueOf(likeCount), getResources().getColor(like ? R.color.color_red : R.color.color_font_dark_gray));
        }
        // The play button and timer are refreshed here because a switch can arrive before playback
        // starts.
        updatePlayToggle(mPlaybackService != null && mPlaybackService.isPlaying());
        updateTimer();
    }

    @Override
    public void updatePlayToggle(boolean play) {
        layoutImgPlay.setImageResource(play ? R.mipmap.music_btn_pause : R.mipmap.music_btn_play);
    }

    @Override
    public void updateTimer() {
        int progress = 0;
        // Until the player knows the length, the item's AudioTime in seconds, converted to
        // milliseconds, is used instead.
        int duration = mSong == null ? 0 : mSong.getAudioTime() * 1000;
        // Live progress is used only when the service's playing item is this same object, compared
        // by reference; otherwise the bar shows 0.
        if (mPlaybackService != null && mSong != null && mSong == mPlaybackService.getPlayingSong()) {
            progress = mPlaybackService.getProgress();
            // The player's duration replaces the estimate once it is known and positive.
            if (mPlaybackService.getDuration() > 0) duration = mPlaybackService.getDuration();
        }
        // The maximum is set before the progress, so the new progress is not clamped to an old,
        // smaller maximum.
        seekBarProgress.setMax(duration);
        seekBarProgress.setProgress(progress);
        layoutTvStartTime.setText(formatTime(progress));
        layoutTvEndTime.setText(formatTime(duration));
    }

    /**
     * 毫秒转 分:秒
     */
    private static String formatTime(int millis) {
        // Shows whole seconds only; for example, 125400 ms gives 02:05. Minutes are not capped at
        // 59, so 3725000 ms gives 62:05.
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void updateCollectResult(boolean result) {
        // True means the item is now collected; false means its collection was removed.
        toast(result ? "收藏成功" : "已取消收藏");
    }

    @Override
    public void updateLikeResult(boolean result) {
    }

    @Override
    public void updateNavigationItemView(int position, int imgResource, String title, int color) {
        layoutNavigationMenu.updateNavigationItemView(position, imgResource, title, color);
    }

    @Override
    public void appShare() {
        // 分享内容由服务端按音频ID生成
        ShareRequestParams params = new ShareRequestParams();
        params.setShareObject("音频");
        params.setShareObjectID(mSong.getID());
        ShareHelper.getInstance().share(this, params);
    }

    @Override
    public void handleError(Throwable throwable) {
        toast(throwable.getMessage());
    }

    @Override
    public void onSwitchSong(AudioPlayer song) {
        // Service callback for an item switch; it reuses the same refresh path as the presenter.
        onSongUpdated(song);
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        updatePlayToggle(isPlaying);
    }
}
