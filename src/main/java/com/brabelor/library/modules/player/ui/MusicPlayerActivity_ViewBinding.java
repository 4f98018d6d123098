/*
 * Binds the music player screen's views to fields of the activity and clears them again. A
 * constructor looks up each view by resource id under a root view and stores it, already cast, in
 * the matching activity field. unbind() later sets every one of those fields to null and drops the
 * reference to the activity, so it must follow construction and may run only once.
 */
package com.brabelor.library.modules.player.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.navigationview.AGNavigationView;
import com.brabelor.library.R;

/**
 * @description ：音乐播放界面绑定类
 */
public class MusicPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is null once unbind() has run, which is how a second
     * unbind() is detected.
     */
    private MusicPlayerActivity target;

    @UiThread
    public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target, View source) {
        this.target = target;
        // Each lookup searches under source by id and casts to the given class; the quoted text
        // names the field in the error raised when the view is missing or has another type.
        target.layoutNavigationMenu = Utils.findRequiredViewAsType(source, R.id.layout_navigation_menu, "field 'layoutNavigationMenu'", AGNavigationView.class);
        target.layoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'layoutTvName'", TextView.class);
        target.layoutTvAuthor = Utils.findRequiredViewAsType(source, R.id.layout_tv_author, "field 'layoutTvAuthor'", TextView.class);
        target.layoutTvContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_content, "field 'layoutTvContent'", TextView.class);
        target.layoutTvStartTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_start_time, "field 'layoutTvStartTime'", TextView.class);
        target.layoutTvEndTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_end_time, "field 'layoutTvEndTime'", TextView.class);
        target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'seekBarProgress'", AppCompatSeekBar.class);
        target.layoutImgPreVoice = Utils.findRequiredViewAsType(source, R.id.layout_img_pre_voice, "field 'layoutImgPreVoice'", ImageView.class);
        target.layoutImgLeft15Min = Utils.findRequiredViewAsType(source, R.id.layout_img_left_15_min, "field 'layoutImgLeft15Min'", ImageView.class);
        target.layoutImgPlay = Utils.findRequiredViewAsType(source, R.id.layout_img_play, "field 'layoutImgPlay'", ImageView.class);
        target.layoutImgRight15Min = Utils.findRequiredViewAsType(source, R.id.layout_img_right_15_min, "field 'layoutImgRight15Min'", ImageView.class);
        target.layoutImgNextVoice = Utils.findRequiredViewAsType(source, R.id.layout_img_next_voice, "field 'layoutImgNextVoice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicPlayerActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutNavigationMenu = null;
        target.layoutTvName = null;
        target.layoutTvAuthor = null;
        target.layoutTvContent = null;
        target.layoutTvStartTime = null;
        target.layoutTvEndTime = null;
        target.seekBarProgress = null;
        target.layoutImgPreVoice = null;
        target.layoutImgLeft15Min = null;
        target.layoutImgPlay = null;
        target.layoutImgRight15Min = null;
        target.layoutImgNextVoice = null;
    }
}
