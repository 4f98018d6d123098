// Stand-in for ShareSDK's OnekeyShare (not served): collects what to share and shares it on the platform chosen; with no platform client
// installed, the callback hears an error (a platform given) or a cancel (no platform to pick).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;
    private boolean silent;
    private boolean disableSSO;

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setMusicUrl(String musicUrl) {
        params.put("musicUrl", musicUrl);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform((String) params.get("platform"));
        if (platform == null) {
            // the list of platforms would be shown: no client is installed, so the share is cancelled
            if (callback != null) callback.onCancel(null, Platform.ACTION_SHARE);
            return;
        }
        platform.SSOSetting(disableSSO);
        platform.setPlatformActionListener(callback);
        platform.share();
    }
}
