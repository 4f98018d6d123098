/*
 * Result of scanning the album: a total image count, the list of image folders and the list of all
 * image paths, filled and read through plain getters and setters.
 */
package com.brabelor.library.modules.album;

import java.util.List;

/**
 * @ Describe 相册扫描结果
 */

public class AlbumInfo {
    private int totalCount;
    private List<ImageFolder> allImageFolders;
    private List<String> allImgs;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ImageFolder> getAllImageFolders() {
        return allImageFolders;
    }

    public void setAllImageFolders(List<ImageFolder> allImageFolders) {
        this.allImageFolders = allImageFolders;
    }

    public List<String> getAllImgs() {
        return allImgs;
    }

    public void setAllImgs(List<String> allImgs) {
        this.allImgs = allImgs;
    }
}
