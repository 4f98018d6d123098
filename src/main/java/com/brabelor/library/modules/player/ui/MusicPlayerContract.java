package com.brabelor.library.modules.player.ui;

import androidx.annotation.Nullable;

import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.service.PlaybackService;

public interface MusicPlayerContract {
    interface View extends BaseView<Presenter> {
        /**
         * 服务接口绑定成功
         *
         * @param mPlaybackService
         */
        void onPlaybackServiceBound(PlaybackService mPlaybackService);

        /**
         * 服务接口解帮
         */
        void onPlaybackServiceUnbound();

        /**
         * 音频信息加载完成
         */
        void onSongUpdated(@Nullable AudioPlayer song);

        /**
         * 音频播放影藏
         */
        void updatePlayToggle(boolean shouldShow);

        /**
         * 更新相关服务信息
         */
        void updateTimer();

        /**
         * 更新收藏结果
         *
         * @param result true 收藏   false 取收
         */
        void updateCollectResult(boolean result);

        /**
         * 更新喜欢结果
         *
         * @param result true 喜欢   false 取喜欢
         */
        void updateLikeResult(boolean result);

        /**
         * 更新ui 状态
         *
         * @param position 菜单位置  2 ：收藏   3 ：喜欢
         */
        void updateNavigationItemView(int position, int imgResource,String title,int color);

        /**
         * 分享
         */
        void appShare();

        /**
         * 异常处理
         *
         * @param throwable
         */
        void handleError(Throwable throwable);
    }

    interface Presenter extends BasePresenter {
        /**
         * 收藏音频信息
         *
         * @param audioPlayer
         */
        void collectAudioPlayer(AudioPlayer audioPlayer);

        /**
         * 喜欢音频信息
         *
         * @param audioPlayer
         */
        void likeAudioPlayer(AudioPlayer audioPlayer);


        /**
         * 更新秒 数
         */
        void updateAudioPlayerSecond();
    }
}
