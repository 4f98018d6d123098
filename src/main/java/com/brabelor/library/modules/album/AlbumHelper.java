/*
 * Queries the device media store for JPEG and PNG images, newest modified first, and packs them
 * into an AlbumInfo. Each row adds its identifier to the flat image list. The first row seen for a
 * new parent directory also creates an ImageFolder, using that row as the cover and the size of
 * the list AGFile.getJpgsFile returns for the directory as its count. A combined "all images"
 * folder is placed at index 0, holding the summed folder counts and the newest image.
 */
package com.brabelor.library.modules.album;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.ag.common.file.AGFile;
import com.brabelor.library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @ Describe 相册辅助类
 */

public class AlbumHelper {

    /**
     * 获取所有的相册图片
     */
    public static AlbumInfo getAlbumInfo(Context context) {
        // Returns null rather than an empty AlbumInfo when external storage is not mounted, so
        // callers must check for null.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        AlbumInfo albumInfo = new AlbumInfo();
        List<ImageFolder> allImageFolders = new ArrayList<>();
        List<String> allImgs = new ArrayList<>();
        Set<String> mDirPahts = new HashSet<>();

        Uri mImageUri = null;
        // From Android Q the external volume's content URI is fetched by volume name; older
        // releases use the fixed constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mImageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        ContentResolver mContentResolver = context.getContentResolver();
        // DATA is selected even on Q and later because the folder grouping below still needs a
        // file path.
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        String firstImage = null;
        int totalCount = 0;
        int folderCount = 0;
        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = null;
            // Before Q the file path itself is stored. From Q on, a content URI built from the row
            // id is stored instead; for id 42 it ends in /42. So allImgs holds different kinds of
            // strings depending on the release.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            } else {
                long id = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String mimeType = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                path = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
            }

            allImgs.add(path);
            if (firstImage == null)
                firstImage = path;
            // 获取该图片的父路径名
            String filePath = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            File parentFile = filePath == null ? null : new File(filePath).getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            ImageFolder imageFloder = null;
            // Rows arrive newest first, so the first image seen for a directory becomes its cover
            // and later rows from that directory are skipped.
            if (mDirPahts.contains(dirPath)) {
                continue;
            } else {
                mDirPahts.add(dirPath); // 添加到dirPahts中
                imageFloder = new ImageFolder();
                imageFloder.setDir(dirPath);
                imageFloder.setFirstImagePath(path);
            }
            // 获取这个文件夹中图片的数量
            List<String> jpgsFile = AGFile.getJpgsFile(parentFile);
            int count = jpgsFile == null ? 0 : jpgsFile.size();
            // totalCount sums the per-folder directory listings, not the cursor rows, so it can
            // differ from allImgs.size().
            totalCount += count;
            imageFloder.setCount(count);
            allImageFolders.add(imageFloder);
            if (count > folderCount)
                folderCount = count;
        }
        mCursor.close();
        ImageFolder allfolder = new ImageFolder();
        allfolder.setDir(context.getString(R.string.str_all_images));
        allfolder.setCount(totalCount);
        allfolder.setFirstImagePath(firstImage);
        allfolder.setAllImages(true);
        // 把全部图片作为第一个添加到列表里面
        allImageFolders.add(0, allfolder);
        mDirPahts.clear();
        albumInfo.setTotalCount(totalCount);
        albumInfo.setAllImageFolders(allImageFolders);
        albumInfo.setAllImgs(allImgs);
        return albumInfo;
    }
}
