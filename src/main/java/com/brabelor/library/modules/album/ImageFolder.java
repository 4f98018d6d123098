/*
 * One folder in the album picker, or the "all images" entry, with its cover image path and image
 * count; getName turns the stored dir into a label.
 */
package com.brabelor.library.modules.album;

/**
 * @ Describe 相册文件夹
 */

public class ImageFolder {
    /**
     * 文件夹路径；“全部图片”时为显示名称
     */
    private String dir;
    /**
     * 第一张（最新）图片的路径，用作封面
     */
    private String firstImagePath;
    /**
     * 图片数量
     */
    private int count;
    /**
     * 是否为“全部图片”
     */
    private boolean allImages;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllImages() {
        return allImages;
    }

    public void setAllImages(boolean allImages) {
        this.allImages = allImages;
    }

    /**
     * 文件夹名称：路径的最后一段
     */
    public String getName() {
        // For the all-images entry, dir already holds the display name, so it is returned as is; a
        // null dir returns null.
        if (dir == null || allImages) {
            return dir;
        }
        // For example, "/sdcard/DCIM/Camera" yields "Camera", a dir without '/' is returned whole,
        // and "/a/b/" yields an empty string.
        int index = dir.lastIndexOf('/');
        return index < 0 ? dir : dir.substring(index + 1);
    }
}
