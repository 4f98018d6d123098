/*
 * Drives the music player screen: it fetches the playback service from the application, picks the
 * song the view shows first, and turns collect and like taps into server requests whose callbacks
 * update both the song's statistics and the bottom menu items. It also saves the current play
 * position to the local database and posts a progress event. subscribe() must run before
 * updateAudioPlayerSecond() can do anything, since subscribe() is what fills mPlaybackService;
 * unSubscribe() drops the view and context.
 */
package com.brabelor.library.modules.player.ui;

import android.content.Context;

import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.StatisticData;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.model.PlayPositionRealm;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.utils.config.BaseApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * @description ：音乐播放Presenter
 */
public class MusicPlayerPresenter implements MusicPlayerContract.Presenter {

    private Context mContext;
    private MusicPlayerContract.View mView;
    private PlaybackService mPlaybackService;
    /**
     * Playlist given by the caller; it is handed to the service only when the service has no
     * playing song.
     */
    private PlayList mPlayList;

    public MusicPlayerPresenter(Context mContext, MusicPlayerContract.View mView, PlayList mPlayList) {
        this.mContext = mContext;
        this.mView = mView;
        this.mPlayList = mPlayList;

        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        mPlaybackService = ((BaseApplication) mContext.getApplicationContext()).getPlaybackService();
        // The view is told about the service even when the application returns null; only the song
        // lookup below is skipped in that case.
        mView.onPlaybackServiceBound(mPlaybackService);

        if (mPlaybackService != null) {
            AudioPlayer song;
            // A song already playing in the service is shown. Otherwise the playlist's current
            // song is shown, setCanPlay(false) is called, and the playlist is handed to the
            // service.
            if (mPlaybackService.getPlayingSong() != null) {
                song = mPlaybackService.getPlayingSong();
            } else {
                song = mPlayList.getCurrentSong();
                mPlaybackService.setCanPlay(false);
                mPlaybackService.setPlayList(mPlayList);
            }

            mView.onSongUpdated(song);
        }
    }

    @Override
    public void unSubscribe() {
        mContext = null;
        mView = null;
    }

    @Override
    public void collectAudioPlayer(AudioPlayer audioPlayer) {
        // Songs without statistics are ignored, since their current flag decides which request to
        // send.
        if (audioPlayer.getStatisticData() == null) {
            return;
        }

        boolean isCollection = audioPlayer.getStatisticData().getHandles().isCollection();
        if (isCollection) {  //取消收藏
            // The collection flag and menu item 2 change inside the callback passed to the
            // subscriber, not before the request is sent.
            ServiceFactory.getInstance().getRxAudioHttp().cancelAudioCollection(audioPlayer.getID(), new ProgressSubscriber<CommonJson>(commonJson -> {
                audioPlayer.getStatisticData().getHandles().setCollection(false);

                mView.updateNavigationItemView(2, R.mipmap.thesis_icon_bottom_3, "收藏", mContext.getResources().getColor(R.color.color_font_dark_gray));
                mView.updateCollectResult(false);
            }, mContext));
        } else {  //添加到收藏
            ServiceFactory.getInstance().getRxAudioHttp().addAudioCollection(audioPlayer.getID(), new ProgressSubscriber<CommonJson>(commonJson -> {
                audioPlayer.getStatisticData().getHandles().setCollection(true);

                mView.updateNavigationItemView(2, R.mipmap.thesis_icon_bottom_3_on, "已收藏", mContext.getResources().getColor(R.color.color_red));
                mView.updateCollectResult(true);
            }, mContext));
        }
    }

    @Override
    public void likeAudioPlayer(AudioPlayer audioPlayer) {
        if (audioPlayer.getStatisticData() == null) {
            return;
        }

        boolean isLike = audioPlayer.getStatisticData().getHandles().isLike();
        // The count is read before the request, and the callback writes this snapshot plus or
        // minus one; for example 5 becomes 4 on cancel or 6 on like, and the same number becomes
        // menu item 3's title.
        int likeCount = audioPlayer.getStatisticData().getCounts().getLikeCount();

        if (isLike) {  //取消喜欢
            ServiceFactory.getInstance().getRxAudioHttp().cancelAudioLike(audioPlayer.getID(), new ProgressSubscriber<CommonJson>(commonJson -> {
                audioPlayer.getStatisticData().getHandles().setLike(false);
                StatisticData.CountsBean counts = audioPlayer.getStatisticData().getCounts();
                counts.setLikeCount(likeCount - 1);

                mView.updateNavigationItemView(3, R.mipmap.thesis_icon_bottom_2, String.valueOf(likeCount - 1), mContext.getResources().getColor(R.color.color_font_dark_gray));
                mView.updateLikeResult(false);
            }, mContext));
        } else {  //添加到喜欢
            ServiceFactory.getInstance().getRxAudioHttp().addAudioLike(audioPlayer.getID(), new ProgressSubscriber<CommonJson>(commonJson -> {
                audioPlayer.getStatisticData().getHandles().setLike(true);
                StatisticData.CountsBean counts = audioPlayer.getStatisticData().getCounts();
                counts.setLikeCount(likeCount + 1);

                mView.updateNavigationItemView(3, R.mipmap.thesis_icon_bottom_2_on, String.valueOf(likeCount + 1), mContext.getResources().getColor(R.color.color_red));
                mView.updateLikeResult(true);
            }, mContext));
        }
    }

    @Override
    public void updateAudioPlayerSecond() {
        // Does nothing unless subscribe() has found a service and that service is currently
        // playing.
        if(mPlaybackService!=null&&mPlaybackService.isPlaying()) {
            AudioPlayer audioPlayer = mPlaybackService.getPlayingSong();
            PlayPositionRealm playPositionRealm = new PlayPositionRealm();
            // The record is keyed by the song id through toIdString, and the service progress
            // divided by 1000 is stored as the last played second; for example, 65000 gives 65.
            playPositionRealm.realmSet$id_im(playPositionRealm.toIdString(audioPlayer.getID()));
            playPositionRealm.realmSet$lastPlaySecond(mPlaybackService.getProgress() / 1000);
            RealmHelper.getInstance().updateAudioPlayer(playPositionRealm);

            // Listeners are notified only after the database update has been issued.
            EventBus.getDefault().post(new PlayProgressChangeEvent());
        }
    }
}
