/*
 * Shows the device's images in a grid and lets the user pick one to crop or several to return.
 * Once storage permission is granted, getAllImages loads image paths and folders on an io thread.
 * It fills mAllImgs with an empty first entry, which the grid draws as a camera tile. Choosing a
 * folder switches the grid to bare file names under mImgDir, and both convert and the click
 * listener join those names to mImgDir to rebuild full paths. Multi-select keeps full paths in
 * mChoiseImgs, send returns them, and preview, crop and camera results come back through
 * onActivityResult.
 */
package com.brabelor.library.modules.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.GetFilePathFromUri;
import com.brabelor.library.utils.SaveUtils;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumActivity extends BaseActivity {


    /**
     * Boolean extra read in initView; send also returns the chosen paths under this key.
     */
    public static final String Album_Key = "Album_Key";//true多选

    /**
     * Int extra; 0 or below means no cap, because every count check first requires maxPage > 0.
     */
    public static final String Album_Max_Page_Key = "Album_Max_Page_Key";//多选最多选取张数。单选没用

    public static final String Album_Button_String_Key = "Album_Button_String_Key";//多选按钮显示文本

    /**
     * Int extra holding a CropMode id, mapped back through AppHelper.getCropMode; the default is
     * RATIO_1_1's id.
     */
    public static final String Album_Crop_Mode_Key = "Album_Crop_Mode_Key";//截图模式

    public static final String Album_Title_Key = "Album_Title_Key";//Title


    /**
     * Grid items are full paths in the all-images view, bare names while mImgDir is set, or the
     * empty camera entry.
     */
    private QuickAdapter<String> mAdapter;

    //所有的图片
    private List<String> mAllImgs = new ArrayList<>();

    /**
     * Names from the last folder load; null when the folder is absent or listFiles fails.
     */
    private List<String> mImgs;

    /**
     * Selected full paths in click order; passed to preview and returned by send.
     */
    private ArrayList<String> mChoiseImgs = new ArrayList<>();

    private GridView mGirdView;

    private List<ImageFolder> mImageFloders = new ArrayList<ImageFolder>();

    private ListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * Non-null only while a single folder is shown; null means the grid items are already full
     * paths.
     */
    private File mImgDir;

    //是否多选
    private boolean mChoiseMore = false;

    //多选最多选取张数。单选没用
    private int maxPage = 0;

    //按钮显示文本
    private String buttonString;

    //截图模式
    private CropImageView.CropMode mCropMode = CropImageView.CropMode.RATIO_1_1;

    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;

    @BindView(R.id.layout_tv_send_count)
    TextView layout_tv_send_count;

    @BindView(R.id.layout_tv_title)
    TextView layout_tv_title;

    public static void showActivity(Activity activity, int requestCode, String title, int cropMode, String buttonString) {
        // Title, crop mode and button text travel as one bundle under "Key_Bundle", and the caller
        // gets the result at requestCode.
        AGActivity.showActivityForResult(activity, AlbumActivity.class, requestCode, "Key_Bundle", AppHelper.getAlbumBundle(title, cropMode, buttonString));
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_album;
    }


    @Override
    protected void initPageView() {
        super.initPageView();
        // Default title; initView replaces it when a title extra is present.
        layout_tv_title.setText(getString(R.string.str_update_headimg));
        initView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        findViewById(R.id.layout_img_back).setOnClickListener(v -> backActivity());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Images are scanned only from the storage dialog's callback, so the grid stays empty
        // until then.
        initPhotoPermission();
    }

    private void initPhotoPermission() {
        YssPermissionHelper.showStorageMarketDialog(mContext, v -> getAllImages());
    }

    /**
     * Adds the whole list, camera entry included; callers clear the adapter first.
     */
    private void data2View() {
        if (mAllImgs == null || mAllImgs.size() == 0) {
            return;
        }
        mAdapter.addAll(mAllImgs);
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        // The popup receives the same mImageFloders list, so folders added by the scan are the
        // ones it lists.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mImageFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_album_dir_list, null));

        mListImageDirPopupWindow.setOnImageDirSelected(folder -> {
            // 选择相册
            mListImageDirPopupWindow.dismiss();
            mAdapter.clear();
            // Clearing mImgDir makes convert treat items as full paths again when the all-images
            // entry is chosen.
            mImgDir = null;
            if (folder.isAllImages()) {
                data2View();
                return;
            }
            getImagesByFolder(folder);
        });
    }


    /**
     * 扫描手机中的图片和相册文件夹，扫描在子线程中进行
     */
    private void getAllImages() {
        if (mAllImgs == null) {
            mAllImgs = new ArrayList<>();
        }
        // Both lists are cleared before the scan, so a repeated call does not append duplicates.
        mAllImgs.clear();

        if (mImageFloders == null) {
            mImageFloders = new ArrayList<>();
        }
        mImageFloders.clear();

        Observable.create(new Observable.OnSubscribe<AlbumInfo>() {
            @Override
            public void call(Subscriber<? super AlbumInfo> subscriber) {
                // Runs on an io thread; the result is handled on the main thread through a
                // ProgressSubscriber tied to this activity.
                AlbumInfo albumInfo = AlbumHelper.getAlbumInfo(AlbumActivity.this);
                subscriber.onNext(albumInfo);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<AlbumInfo>(info -> {
            if (info == null) {
                return;
            }
            // The empty string at index 0 is the camera tile; convert and onItemClick detect it
            // with TextUtils.isEmpty.
            mAllImgs.add(0, "");
            if (info.getAllImgs() != null && info.getAllImgs().size() > 0) {
                mAllImgs.addAll(info.getAllImgs());
            }
            if (info.getAllImageFolders() != null && info.getAllImageFolders().size() > 0) {
                mImageFloders.addAll(info.getAllImageFolders());
            }

            data2View();
            // Built only after the folders are in place.
            initListDirPopupWindw();
        }, this));
    }


    /**
     * Returns names, not paths, of .jpg, .png and .jpeg files in the folder, newest first. It
     * returns null when the folder is null or absent or when listFiles fails. Matching lowercases
     * the name, so "A.JPG" passes.
     */
    public List<String> getJpgsFile(File mImgDir) {
        if (mImgDir == null) {
            return null;
        }
        if (!mImgDir.exists()) {
            return null;
        }
        File[] imgFiles = mImgDir.listFiles((dir, s) -> {
            String name = s.toLowerCase();
            return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
        });
        if (imgFiles == null) {
            return null;
        }
        List<File> files = Arrays.asList(imgFiles);
        // Descending lastModified: a file stamped 200 sorts before one stamped 100.
        Collections.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));

        List<String> lists = new ArrayList<>();
        for (File file : files) {
            lists.add(file.getName());
        }
        return lists;
    }


    /**
     * 读取所选文件夹中的图片并显示
     */
    private void getImagesByFolder(final ImageFolder folder) {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> imgs = getJpgsFile(new File(folder.getDir()));
                subscriber.onNext(imgs);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<List<String>>(mImgs -> {
            mAdapter.clear();
            // mImgDir is assigned here, together with the names, because convert and
            // onItemClick rebuild full paths from it.
            mImgDir = new File(folder.getDir());
            // A null or empty result leaves the grid empty while mImgDir stays set to the folder.
            AlbumActivity.this.mImgs = mImgs;
            if (mImgs == null || mImgs.size() == 0) {
                return;
            }
            mAdapter.addAll(AlbumActivity.this.mImgs);
        }, this));
    }

    private void initView() {
        // Replaced by the extra below, then restored to the send string if that extra is empty.
        buttonString = getString(R.string.str_send);
        mChoiseMore = BundleHelper.getBundleBoolean(getIntent(), Album_Key, false);
        maxPage = BundleHelper.getBundleInt(getIntent(), Album_Max_Page_Key, 0);
        buttonString = BundleHelper.getBundleString(getIntent(), Album_Button_String_Key);
        mCropMode = AppHelper.getCropMode(BundleHelper.getBundleInt(getIntent(), Album_Crop_Mode_Key, CropImageView.CropMode.RATIO_1_1.getId()));

        String title = BundleHelper.getBundleString(getIntent(), Album_Title_Key);
        if (!TextUtils.isEmpty(title)) {
            layout_tv_title.setText(title);
        }

        if (TextUtils.isEmpty(buttonString)) {
            buttonString = getString(R.string.str_send);
        }
        layout_tv_send_count.setText(buttonString);
        // Row height from ScreenUtils, applied to every grid cell through setiAutoView.
        int height = ScreenUtils.getItemHeight(this, 16, 3, 1, 1);

        layout_bottom.setVisibility(View.GONE);
        // The bottom bar with preview and send appears only in multi-select.
        if (mChoiseMore == true) {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        mGirdView = findViewById(R.id.id_gridView);
        mAdapter = new QuickAdapter<String>(this, R.layout.item_album_img) {

            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Camera tile: only the camera view shows.
                if (TextUtils.isEmpty(item)) {
                    helper.setVisible(R.id.id_item_select, false);
                    helper.setVisible(R.id.id_item_image, false);
                    helper.setVisible(R.id.layout_img_camera, true);
                    return;
                }
                helper.setVisible(R.id.layout_img_camera, false);
                helper.setVisible(R.id.id_item_image, true);
                if (mImgDir != null) {
                    // Folder view stores bare names, so the full path is rebuilt here. The same
                    // rule in onItemClick keeps the contains checks on mChoiseImgs matching.
                    item = mImgDir.getPath() + "/" + item;
                }
                ImageHelper.loadLocalImage(item, helper.getView(R.id.id_item_image));
                helper.setVisible(R.id.id_item_select, mChoiseMore);
                // Single-select shows no tick box and no tint.
                if (!mChoiseMore) {
                    return;
                }

                // 设置是否选中
                if (!mChoiseImgs.contains(item)) {
                    helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_off);
                    helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.transparent));
                } else {
                    helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_on);
                    helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.half_transparent));
                }
            }
        };

        mAdapter.setiAutoView(view -> view.getLayoutParams().height = height);

        mGirdView.setAdapter(mAdapter);

        mGirdView.setOnItemClickListener(itemClickListener);

        // Pauses image loading during a fling but not during a plain scroll (pauseOnScroll false,
        // pauseOnFling true).
        mGirdView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                false, true));
    }

    /**
     * The camera tile starts the camera, single-select goes straight to crop, and multi-select
     * toggles the path in mChoiseImgs.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String imgPath = mAdapter.getItem(position);
            if (TextUtils.isEmpty(imgPath)) {
                startCamera();
                return;
            }
            if (mImgDir != null) {
                imgPath = mImgDir.getPath() + "/" + imgPath;
            }

            if (mChoiseMore == false) {
                showCropActivity(imgPath);
                return;
            }
            // 给选中的图片显示选中的图标
            ImageView iv_image = view.findViewById(R.id.id_item_image);
            ImageView iv_select = view.findViewById(R.id.id_item_select);
            if (mChoiseImgs.contains(imgPath)) {
                mChoiseImgs.remove(imgPath);
                iv_select.setImageResource(R.mipmap.list_photo_tickbox_off);
                iv_image.setColorFilter(null);
            } else {
                // 未选中状态
                if (maxPage > 0 && mChoiseImgs.size() >= maxPage) {
                    toast(String.format(Locale.CHINA, "选择图片不能大于%d张", maxPage));
                    return;
                }
                mChoiseImgs.add(imgPath);
                iv_select.setImageResource(R.mipmap.list_photo_tickbox_on);
                iv_image.setColorFilter(Color.parseColor("#77000000"));
            }
            // Preview restarts at the first image after any change to the selection.
            previewPosition = 0;
            // Label is buttonString followed by the count, e.g. "Send" with two chosen reads
            // "Send(2)".
            layout_tv_send_count.setText(String.format(Locale.CHINA, "%s(%d)", buttonString, mChoiseImgs.size()));
        }
    };

    private void showCropActivity(String imgPath) {
        launchActivity(AlbumCropActivity.class, AlbumCropActivity.setBundle(imgPath, mCropMode));
    }

    @OnClick(R.id.layout_album)
    void openAlbum() {
        if (mListImageDirPopupWindow == null) {
            // Built here if the scan has not finished yet, so the popup may open with an empty or
            // partial folder list.
            initListDirPopupWindw();
        }
        mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        mListImageDirPopupWindow.showAsDropDown(findViewById(R.id.layout_top));
    }

    @OnClick(R.id.layout_send)
    void send() {
        if (mChoiseImgs == null || mChoiseImgs.size() == 0) {
            toast(getString(R.string.str_please_choice_images));
            return;
        }
        // The count is checked again before returning.
        if (maxPage > 0 && mChoiseImgs.size() > maxPage) {
            toast(String.format(Locale.CHINA, "选择图片不能大于%d张", maxPage));
            return;
        }
        // Paths are converted and returned only inside the storage dialog's callback; result code
        // 116 carries them under Album_Key.
        YssPermissionHelper.showStorageMarketDialog(mContext, v -> {
            convertLocalImagePath();
            Intent intent = new Intent();
            intent.putStringArrayListExtra(Album_Key, mChoiseImgs);
            setResult(116, intent);
            finishActivity();
        });
    }

    //Android 10及以上把content:地址转换为文件路径
    private void convertLocalImagePath() {
        // On API 29 and up, entries starting with "content:" are replaced in place by the path
        // GetFilePathFromUri resolves; all other entries, and all entries on older versions, stay
        // as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (int i = 0; i < mChoiseImgs.size(); i++) {
                if (mChoiseImgs.get(i).startsWith("content:")) {
                    mChoiseImgs.set(i, GetFilePathFromUri.getFileAbsolutePath(mContext, Uri.parse(mChoiseImgs.get(i))));
                }
            }
        }
    }

    /**
     * Index at which preview opens; reset on each selection toggle and set to the last item after
     * a camera shot.
     */
    private int previewPosition = 0;

    @OnClick(R.id.layout_tv_preview)
    void preview() {
        if (mChoiseImgs == null || mChoiseImgs.size() == 0) {
            toast(getString(R.string.str_please_choice_images));
            return;
        }
        // Falls back to 0 if the selection has shrunk below the stored index.
        if (previewPosition >= mChoiseImgs.size()) {
            previewPosition = 0;
        }
        launchActivity(AlbumPreviewActivity.class, AlbumPreviewActivity.setBundle(mChoiseImgs, previewPosition, buttonString));
    }

    /**
     * Replaces the selection with the returned list and redraws the grid, so convert refreshes
     * every tick box; null or empty input clears the selection.
     */
    private void reviewImages(ArrayList<String> selectPhotos) {
        mChoiseImgs.clear();
        if (selectPhotos != null && selectPhotos.size() > 0) {
            mChoiseImgs.addAll(selectPhotos);
        }
        mAdapter.notifyDataSetChanged();
        layout_tv_send_count.setText(String.format(Locale.CHINA, "%s(%d)", buttonString, mChoiseImgs.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 111 with data replaces the selection from its "Image_Key" list.
        if (resultCode == 111 && data != null) {
            ArrayList<String> selectPhotos = data.getStringArrayListExtra("Image_Key");
            reviewImages(selectPhotos);
        } else if (resultCode == 115) {
            // Result 115 is passed up to the caller with the same data, then this screen closes.
            setResult(115, data);
            finishActivity();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            String imgPath = mImageFile.getAbsolutePath();
            if (TextUtils.isEmpty(imgPath)) {
                toast("图片路径为空，请检查");
                return;
            }
            SaveUtils.saveImgFileToAlbum(mContext, imgPath);
            if (!mAllImgs.isEmpty()) {
                // Index 1 puts the photo right after the camera entry; the empty check avoids an
                // IndexOutOfBoundsException from add(1) on an empty list.
                mAllImgs.add(1, imgPath);
            }
            if (mChoiseMore) {
                mChoiseImgs.add(imgPath);
                previewPosition = mChoiseImgs.size() - 1;
                preview();
            } else {
                showCropActivity(imgPath);
            }
            // Only the all-images grid gets the photo, since folder view holds bare names.
            if (mImgDir == null && mAdapter.getCount() > 0) {
                mAdapter.add(imgPath, 1);
            }
        } else if (resultCode == 127 && data != null) {
            // Result 127 replaces the selection, then runs send as if the send button were
            // pressed.
            ArrayList<String> selectPhotos = data.getStringArrayListExtra("Image_Key");
            reviewImages(selectPhotos);
            send();
        }
    }

    private void startCamera() {
        // The camera is refused at the cap, because in multi-select the shot is added to the
        // selection.
        if (maxPage > 0 && mChoiseImgs.size() >= maxPage) {
            toast(String.format(Locale.CHINA, "选择图片不能大于%d张", maxPage));
            return;
        }
        YssPermissionHelper.showScanMarketDialog(mContext, view -> showSystemCamera("YSS", 101));
    }


    private Uri mImageFileUri;
    /**
     * Output file of the pending camera shot; kept across activity recreation so onActivityResult
     * can still read it.
     */
    private File mImageFile = null;
    private static final String Image_File_Key = "Album_Image_File_Key";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mImageFile != null) {
            outState.putString(Image_File_Key, mImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path written by onSaveInstanceState; absent when no shot was pending.
        String path = savedInstanceState.getString(Image_File_Key);
        if (path != null) {
            mImageFile = new File(path);
        }
    }

    /**
     * Creates the output file, then gives the camera a FileProvider URI on API 24 and up
     * (authority: package name plus ".provider") or a file URI below that. The result arrives with
     * MODULE_END as its request code.
     */
    public void showSystemCamera(String moudle, int MODULE_END) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mImageFile = saveFileName();
        if (Build.VERSION.SDK_INT >= 24) {
            mImageFileUri = FileProvider.getUriForFile(mContext, getPackageName() + ".provider", mImageFile);
        } else {
            mImageFileUri = Uri.fromFile(mImageFile);
        }

        // Lets the camera app write into the provided URI.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageFileUri);
        startActivityForResult(cameraIntent, MODULE_END);
    }

    private String currentPath = null;


    /**
     * Builds a file URI in the app's external Pictures directory named from moudle and the current
     * millis, e.g. "YSS_<millis>.jpg".
     */
    private Uri getDestinationUri(String moudle) {
        String imageFileName = String.format("%s_%s.jpg", moudle, System.currentTimeMillis());
        return Uri.fromFile(new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName));
    }

    //生成一个外部储存图片文件
    private File saveFileName() {
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String imgName = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        File image = null;
        try {
            image = new File(storageDir + "/" + imgName + ".jpg");
            // If this throws, the stack trace is printed and the File object is still returned.
            image.createNewFile();
            currentPath = image.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    @Override
    protected void onDestroy() {
        // Empties every list and the adapter and drops the adapter reference.
        super.onDestroy();
        if (mImageFloders != null) {
            mImageFloders.clear();
        }
        if (mAllImgs != null) {
            mAllImgs.clear();
        }
        if (mChoiseImgs != null) {
            mChoiseImgs.clear();
        }
        mAdapter.clear();
        mAdapter = null;

    }
}
