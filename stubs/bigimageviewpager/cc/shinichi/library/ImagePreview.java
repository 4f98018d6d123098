// Stand-in for BigImageViewPager's ImagePreview (library not served): a builder that opens the stand-in's plain viewer of one or more images.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {
    public enum LoadStrategy {
        /** always the original image */
        AlwaysOrigin,
        /** always the thumbnail */
        AlwaysThumb,
        /** the original on wifi, the thumbnail otherwise */
        NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> imageList = new ArrayList<>();
    private int index;
    private boolean showDownButton = true;
    private boolean showCloseButton;
    private boolean enableDragClose;
    private boolean enableClickClose = true;
    private LoadStrategy loadStrategy = LoadStrategy.AlwaysOrigin;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        imageList = new ArrayList<>(Collections.singletonList(image));
        index = 0;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    /**
     * The strategy is kept but nothing in this stub reads it, so the viewer always loads the given
     * string; the library picks the thumbnail or the original by it.
     */
    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isEnableDragClose() {
        return enableDragClose;
    }

    public boolean isEnableClickClose() {
        return enableClickClose;
    }

    /** Opens the viewer on the images set; the settings stay for the viewer to read. */
    public void start() {
        // A missing context, no images, an index out of range or a non-Activity context make the
        // library's start throw; this stub returns, resets the index or adds a new-task flag
        // instead.
        if (context == null || imageList == null || imageList.isEmpty()) return;
        if (index < 0 || index >= imageList.size()) index = 0;
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context = null;
    }
}
