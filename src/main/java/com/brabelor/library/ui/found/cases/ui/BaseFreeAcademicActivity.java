/*
 * Shows a paged pull-to-refresh list of audio items of one AudioType from the server, and plays
 * the loaded list from the tapped row. Callers build the extras with setBundle. initPageView reads
 * the type back under the same key and then lets the subclass set the title. requestListData sends
 * the type string with the current pager. onRestart redraws the rows so their playback state is
 * current.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 免费音频频道：某类音频的列表，点击后从该条开始播放整个列表
 */
public abstract class BaseFreeAcademicActivity extends BaseListRefreshActivity<AudioPlayer, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Set once in initPageView and sent with every page request; subclasses may read it in
     * setTitleView.
     */
    protected AudioType mAudioType;
    private MusicPlayerHelper mMusicPlayerHelper;

    /**
     * The key written here must match the one read in initPageView. A null audioType throws.
     */
    public static Bundle setBundle(AudioType audioType) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", audioType.getType());
        return bundle;
    }

    public abstract void setTitleView();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // 没有传类型时为普通音频
        mAudioType = AudioType.Normal;
        String type = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // The loop does not stop at a match, so if two types shared a string the later one in
        // values() would win. A string that matches no type leaves Normal.
        for (AudioType audioType : AudioType.values()) {
            if (audioType.getType().equals(type)) {
                mAudioType = audioType;
            }
        }
        // Runs after mAudioType is resolved, so a subclass can title the page by type.
        setTitleView();
        layoutNullDataView.setNullDataTitle("暂无音频");
        mMusicPlayerHelper = MusicPlayerHelper.getInstance();

        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        mAdapter = new QuickAdapter<AudioPlayer>(this, R.layout.item_audio_player) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioPlayer item) {
                ViewAdapterHelper.setAudioItemView(helper, item, mMusicPlayerHelper.getPlayingAudio());
            }
        };
        // A tap copies only the pages loaded so far into the player, starts at the tapped index
        // and opens the player screen.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            mMusicPlayerHelper.setPlayList(mAdapter.getData());
            mMusicPlayerHelper.playIndexFragment(position);
            MusicPlayerActivity.showActivity(this, mMusicPlayerHelper.getPlayList());
        });
    }

    @Override
    public void requestListData() {
        // A null pager response reaches loadDataList as a null list.
        ServiceFactory.getInstance().getRxAudioHttp().getAudioList(mAudioType.getType(), getDataPager(),
                new ProgressSubscriber<CommonPager<AudioPlayer>>(
                        pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 刷新播放进度
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the player helper before the activity's own teardown.
        mMusicPlayerHelper.destroy();
        super.onDestroy();
    }
}
