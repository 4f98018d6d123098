// Stand-in for AndroidVideoCache's HttpProxyCacheServer (library not served): keeps the video cache folder under the app's cache dir.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
        cacheRoot.mkdirs();
    }
}
