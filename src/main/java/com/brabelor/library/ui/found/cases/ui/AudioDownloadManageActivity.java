/*
 * Lists the audio items recorded in the local database that have a valid download status, and
 * plays the list from the tapped item. The list is built in process and rebuilt in onRestart, so
 * it matches the database each time the screen returns. Rows are drawn against the helper's
 * currently playing audio. The player helper is destroyed together with this screen.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载：下载过的音频，点击播放
 */
public class AudioDownloadManageActivity extends BaseActivity {

    @BindView(R.id.layout_listview)
    ListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    private QuickAdapter<AudioPlayer> mAdapter;
    /**
     * Player helper used both when rows are drawn, to mark the playing audio, and when a row is
     * tapped, to set the play list.
     */
    private MusicPlayerHelper mMusicPlayerHelper;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_audio_download_manage;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("我的下载");
        layoutNullDataView.setNullDataTitle("暂无下载的音频");
        mMusicPlayerHelper = MusicPlayerHelper.getInstance();
        mAdapter = new QuickAdapter<AudioPlayer>(this, R.layout.item_audio_player) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioPlayer item) {
                ViewAdapterHelper.setAudioItemView(helper, item, mMusicPlayerHelper.getPlayingAudio(), true);
            }
        };
        layoutListview.setAdapter(mAdapter);
        layoutListview.setOnItemClickListener((parent, view, position, id) -> {
            // The whole current list becomes the play list, so playback starts at the tapped index
            // and can go on to the following items. The player screen receives the helper's list,
            // not the adapter's.
            mMusicPlayerHelper.setPlayList(mAdapter.getData());
            mMusicPlayerHelper.playIndexFragment(position);
            MusicPlayerActivity.showActivity(this, mMusicPlayerHelper.getPlayList());
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        loadDownloadList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilt on every return, so the rows match the database and download status at that
        // moment.
        loadDownloadList();
    }

    private void loadDownloadList() {
        // 只列出有下载记录的音频
        List<AudioPlayer> list = new ArrayList<>();
        for (AudioPlayer player : RealmHelper.getInstance().getAudioDownloadPlayers()) {
            // Only INVALID_STATUS removes a record; any other status keeps it in the list.
            if (ViewAdapterHelper.getAudioDownloadStatus(player) != FileDownloadStatus.INVALID_STATUS) {
                list.add(player);
            }
        }
        // Rows are replaced in place, so the same adapter stays attached to the list view.
        mAdapter.clear();
        mAdapter.addAll(list);
        // The empty view follows the filtered list, so a database holding only invalid records
        // still shows the empty message.
        if (list.isEmpty()) {
            layoutNullDataView.showNullDataView();
        } else {
            layoutNullDataView.hideNullDataView();
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the activity's own teardown runs.
        mMusicPlayerHelper.destroy();
        super.onDestroy();
    }
}
