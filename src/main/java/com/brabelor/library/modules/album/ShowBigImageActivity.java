/*
 * Shows a swipeable full-screen gallery of image URLs handed over in a parcelled ShowImageParams,
 * and reports any deleted URLs back to the caller. showActivity packs the params into the intent.
 * process unpacks them, sets the delete and save buttons' visibility and calls initBigImage, which
 * builds one PhotoView per URL inside a ViewPager. showImageList, imageViews and the adapter's
 * pages share indexes, so the current index picks the URL, the view and the page together, and
 * each selected page reloads its raw URL through LoadImageTask. Long-pressing a page can start
 * archiving: the chat message is found by id, its image is downloaded if needed, uploaded, and the
 * upload result is posted as an archiving request.
 */
package com.brabelor.library.modules.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ag.common.anim.CircularAnim;
import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.MsgArchivingReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowBigImageActivity extends BaseActivity {
    @BindView(R2.id.layout_tv_count)
    TextView layout_tv_count;
    @BindView(R2.id.layout_viewpager)
    ViewPager layout_viewpager;
    @BindView(R2.id.layout_img_del)
    ImageView layout_img_del;
    @BindView(R2.id.layout_img_save)
    ImageView mLayoutImgSave;
    /**
     * Index of the page on screen; set from the params, updated on every page selection and used
     * by delete to pick the URL and page to remove.
     */
    private int currentPosition = 0;
    /**
     * Replaced in process by the params' own list object, so removals here also change
     * mShowImageParams.getShowList().
     */
    private List<String> showImageList=new ArrayList<>();
    private List<View> imageViews=new ArrayList<View>();
    private GuidePageAdapter pageAdapter;
    /**
     * URLs the user deleted, returned under "Key_Object" with result code 444 when leaving through
     * onBackListener.
     */
    private ArrayList<String> deleteImageList=new ArrayList<>();

    private ShowImageParams mShowImageParams;

    /**
     * The key "Key_Object" must match the key process reads back with BundleHelper.
     */
    private static Bundle setBundle(ShowImageParams params){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    /**
     * Uses request code 1, so callers of this overload must match 1 in onActivityResult to receive
     * the deleted list.
     */
    public static void showActivity(Activity activity, View circularView, ShowImageParams params){
        showActivity(activity,1,circularView,params);
    }
    /**
     * 带放大动画、页面切换动画
     * @param activity
     * @param circularView 实现放大动画的View
     * @param params
     */
    public static void showActivity(Activity activity,int requestCode,View circularView, ShowImageParams params){
        Intent intent = new Intent(activity, ShowBigImageActivity.class);
        intent.putExtra("Key_Bundle", setBundle(params));
        // With a view to expand from, the launch is passed as the go callback of
        // CircularAnim.fullActivity; with null the activity is started at once.
        if(circularView!=null){
            CircularAnim.fullActivity(activity, circularView)
                    .go(()-> activity.startActivityForResult(intent, requestCode));
        }else{
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setStatusBarTranslucent();
        setBackFinish(false);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_del.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                deleteImage();
            }
        });
        mLayoutImgSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                saveCurrentImage();
            }
        });
    }

    /**
     * After confirmation, drops the current page from the adapter, records its URL and removes it
     * from the list. An empty list closes the screen; otherwise, if the returned index equals the
     * new page count, the last page was removed and the index steps back one. Example: 3 images,
     * delete index 2, count becomes 2, so index 1 is selected and loaded.
     */
    private void deleteImage() {
        DialogHelper.getInstance().showBottomDialog(this,"您确定要删除该图片吗？","删除图片",(v)-> {
            int removeCurrePosition=pageAdapter.removeView(layout_viewpager, currentPosition);
            deleteImageList.add(showImageList.get(currentPosition));
            showImageList.remove(currentPosition);
            if(showImageList.size()==0){
                backActivity();
            }else{
                if(removeCurrePosition==pageAdapter.getCount())
                    removeCurrePosition-=1;
                layout_viewpager.setCurrentItem(removeCurrePosition);
                loadImageByPosition(removeCurrePosition);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mShowImageParams = (ShowImageParams) BundleHelper.
                getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Missing params, or a null or empty list, close the screen before any page is built.
        if(mShowImageParams==null){
            finishActivity();
            return;
        }
        showImageList = mShowImageParams.getShowList();
        currentPosition = mShowImageParams.getCurrentPosition();
        if(showImageList==null||showImageList.size()==0){
            finishActivity();
            return;
        }

        layout_img_del.setVisibility(mShowImageParams.isShowDeleteButton()?View.VISIBLE:View.GONE);

        mLayoutImgSave.setVisibility(mShowImageParams.isShowSaveButton()?View.VISIBLE:View.GONE);

        initBigImage();
    }

    /**
     * Builds every page up front, each filling the pager, where a tap on or outside the photo acts
     * as back. The long-press listener returns false, so the event is not consumed.
     */
    void initBigImage() {
        imageViews.clear();
        for (int i = 0; i < showImageList.size(); i++) {
            String url=showImageList.get(i);
            PhotoView imageView = new PhotoView(this);
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);

            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    onBackListener();
                }

                @Override
                public void onOutsidePhotoTap() {
                    onBackListener();
                }
            });

            if (mShowImageParams.mShowMsgArchiving){
                imageView.setOnLongClickListener(v -> {
                    showMsgArchingDialog();
                    return false;
                });
            }

            //低分辨率、高分辨率交替加载
            String urlS=ImageHelper.getImage100(showImageList.get(i));
            // Only index 0 starts with its raw URL; every other page starts with the getImage100
            // form until selected, when LoadImageTask loads the raw URL.
            if(i==0)
                urlS=showImageList.get(i);

            ImageLoader.getInstance().displayImage(urlS, imageView);
            imageViews.add(imageView);
        }
        pageAdapter = new GuidePageAdapter(imageViews);
        layout_viewpager.setAdapter(pageAdapter);
        layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // A selected index with no matching URL closes the screen instead of reading past
                // the list.
                if (position>=showImageList.size()){
                    finishActivity();
                }else {
                    loadImageByPosition(position);
                }
            }
        });
        layout_viewpager.setCurrentItem(currentPosition);
        // Sets the counter for the starting page directly, since the page listener only calls
        // loadImageByPosition on a selection event.
        showCountView(currentPosition);
    }

    /**
     * Sheet index 1 starts archiving; any other index saves the current image.
     */
    private void showMsgArchingDialog(){
        new AGBottomDialog(mContext)
                .builder()
                .setTitle("提示")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("图片归档", AGBottomDialog.SheetItemColor.Blue)
                .addSheetItem("保存到相册", AGBottomDialog.SheetItemColor.Red)
                .setCancelText(null)
                .setOnSheetItemClickListener(index -> {
                    if (index==1){
                        msgArching();
                    }else {
                        saveCurrentImage();
                    }
                }).show();
    }
    /**
     * A received message is uploaded from its local file only when the path is non-empty and the
     * file exists; otherwise the attachment is downloaded first. A sent message's local path is
     * uploaded directly.
     */
    private void msgArching(){
        EMMessage message = EMClient.getInstance().chatManager().getMessage(mShowImageParams.mMessageId);
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        String localUrl = body.getLocalUrl();
        if (message.direct()== EMMessage.Direct.RECEIVE){
            if (!TextUtils.isEmpty(localUrl)){
                File localFile = new File(localUrl);
                if (localFile.exists()){
                    uploadImage(body.getLocalUrl());
                }else {
                    downloadMessageImage();
                }
            }else {
                downloadMessageImage();
            }
        }else {
            uploadImage(localUrl);
        }
    }

    /**
     * The status callback is set before downloadAttachment so it sees this download's result.
     * Success reads the local path again after the download and uploads it, and an error shows a
     * toast; both steps run through runOnUiThread.
     */
    private void downloadMessageImage(){
        EMMessage msg = EMClient.getInstance().chatManager().getMessage(mShowImageParams.mMessageId);
        msg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.e(TAG, "onSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String localUrl = ((EMImageMessageBody)msg.getBody()).getLocalUrl();
                        uploadImage(localUrl);
                    }
                });
            }
            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "offline file transfer error:" + error);
                runOnUiThread(() -> Toast.makeText(mContext, "图片下载失败，无法归档", Toast.LENGTH_SHORT).show());
            }
            @Override
            public void onProgress(final int progress, String status) {
                EMLog.d(TAG, "Progress: " + progress);
            }
        });
        EMClient.getInstance().chatManager().downloadAttachment(msg);
    }

    /**
     * Two requests in sequence: the image upload, then, inside its success handler, the archiving
     * request. Doctor number comes from DataHelper; the friend number is parsed by
     * StringUtils.safeLong with 0L as its fallback. The archiving reply is not acted on.
     */
    private void uploadImage(String imageUrl){
        ServiceFactory.getInstance().getRxCommonHttp().uploadImage(
                imageUrl,
                false,
                new ProgressSubscriber<>(queckJson -> {
                    MsgArchivingReq req = new MsgArchivingReq();
                    req.setDoctorUserNumber(DataHelper.getInstance().getUserNumber());
                    req.setUserNumber(StringUtils.safeLong(mShowImageParams.mFriendUserNumber,0L));
                    // The request carries the uploaded image address (the upload's data), not the reply.
                    List<String> fileList=new ArrayList<>();
                    fileList.add(String.valueOf(queckJson.getData()));
                    req.setFileList(fileList);
                    ServiceFactory.getInstance().getRxCLinicsHttp().msgArchiving(req,new ProgressSubscriber<>(json -> {

                    },mContext));
                },mContext));
    }

    /**
     * Loads a bitmap synchronously on AsyncTask's background thread, passing the
     * profile_honor_null drawable as both drawables of the display options. A loading dialog is
     * shown before the load and dismissed after; a null bitmap leaves the page's current image.
     */
    class LoadImageTask extends AsyncTask<Void, Integer, Bitmap>{
        private String imageUrl;
        private ImageView mImageView;
        private Drawable mDrawable;
        private LoadImageTask(){}
        public LoadImageTask(String imageUrl,ImageView imageView){mDrawable=getResources().getDrawable(R.mipmap.profile_honor_null);this.imageUrl=imageUrl;mImageView=imageView;}
        @Override
        protected Bitmap doInBackground(Void... params) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            return imageLoader.loadImageSync(imageUrl, ImageHelper.getDisplayImageOptions(mDrawable, mDrawable));
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(this);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dismissLoadingDialog();
            if (bitmap==null)
                return;
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Runs on every page selection and after a delete: records the index, updates the counter and
     * starts a fresh LoadImageTask with that index's raw URL and page view.
     */
    private void loadImageByPosition(int position){
        currentPosition = position;
        showCountView(currentPosition);
        LoadImageTask task=new LoadImageTask(showImageList.get(currentPosition),(ImageView)imageViews.get(currentPosition));
        task.execute();

    }
    private void showCountView(int position){
        if(showImageList.size()==1){
            layout_tv_count.setVisibility(View.GONE);
        }else{
            layout_tv_count.setVisibility(View.VISIBLE);
            // Shows a one-based index, e.g. position 0 of 3 gives "1/3"; Locale.CHINA fixes how
            // the digits are formatted.
            layout_tv_count.setText(String.format(Locale.CHINA, "%d/%d",(position+1),showImageList.size()));
        }
    }

    @Override
    public void onBackListener() {
        // Result 444 is set only when at least one image was deleted; otherwise no result is set
        // here.
        if (deleteImageList!=null && deleteImageList.size()>0)
            setResult(444, new Intent().putExtra("Key_Object", deleteImageList));
        finishActivity();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//淡入淡出
    }

    /**
     * Indexes the params' list by the pager's current item; that list is the same object as
     * showImageList, so deletions already apply. The save callback's string is ignored.
     */
    private void saveCurrentImage(){
        String url=mShowImageParams.getShowList().get(layout_viewpager.getCurrentItem());
        AppHelper.saveBitmap(mContext, url, str -> {});
    }
}
