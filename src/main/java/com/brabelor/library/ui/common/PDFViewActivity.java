/*
 * Shows a PDF from a URL passed in the launch bundle. The URL gives a default local path: a file
 * already there opens at once, otherwise it is downloaded to that path and opened when complete.
 * The viewer swipes pages horizontally and puts the page number in the title; leaving the page
 * pauses any download still running.
 */
package com.brabelor.library.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brabelor.library.R;

import java.io.File;
import java.util.Locale;

public class PDFViewActivity extends BaseActivity {

    @BindView(R.id.layout_pdf_view)
    PDFView mLayoutPdfView;

    BaseDownloadTask mBaseDownloadTask = null;

    private String mPDFTitle;
    private String mPDFUrl;

    /**
     * Starts this page for a result with request code 1, with the title and URL under the bundle
     * keys read back in initPageView.
     */
    public static void showActivity(Activity activity, String title, String url){
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", title);
        bundle.putString("Key_2", url);
        AGActivity.showActivityForResult(activity, PDFViewActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pdfview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mPDFTitle = BundleHelper.getBundleString(getIntent(), "Key_1");
        mPDFUrl = BundleHelper.getBundleString(getIntent(), "Key_2");

        // An empty URL throws here, before any download starts.
        if (TextUtils.isEmpty(mPDFUrl))
            throw new NullPointerException(getString(R.string.str_param_error));

        // Starts after both bundle values are read, since downloadPDF uses mPDFUrl.
        downloadPDF();
    }

    private void downloadPDF() {
        // The path is derived from the URL, so opening the same URL again reuses the saved file
        // instead of downloading it.
        String target = FileDownloadUtils.getDefaultSaveFilePath(mPDFUrl);
        File file = new File(target);
        if (file.exists()){
            initPDFView(file);
        }else{
            // The download is written to the same path that the existence check above looked at.
            mBaseDownloadTask = FileDownloader.getImpl().create(mPDFUrl).setPath(target).setCallbackProgressTimes(100).setListener(new FileDownloadListener() {
                @Override protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {}
                @Override protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {}
                @Override protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {}
                // A failed download only shows a toast, so the page stays empty.
                @Override protected void error(BaseDownloadTask task, Throwable e) { toast(getString(R.string.lib_load_failed)); }
                @Override protected void warn(BaseDownloadTask task) {}
                @Override
                protected void completed(BaseDownloadTask task) {
                    // Opens the file at the path the task wrote.
                    String path = task.getPath();
                    File fileTemp = new File(path);
                    initPDFView(fileTemp);
                }
            });
            mBaseDownloadTask.start();
        }
    }

    protected void initPDFView(File file){
        // A file that fails to load shows a toast, and the view stays empty.
        try {
            mLayoutPdfView.fromFile(file)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(true)
                    .enableDoubletap(true)
                    .onDraw((canvas, pageWidth, pageHeight, displayedPage) -> {})
                    .onLoad(nbPages -> Log.i("", nbPages + ""))
                    .onPageChange((page, pageCount) -> {
                        // A single-page file keeps its plain title; for page index 0 of 5 the
                        // title becomes the name followed by (1/5).
                        if (pageCount > 1)
                            mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%s(%d/%d)", mPDFTitle, (page + 1), pageCount));
                    })
                    .onPageScroll((page, positionOffset) -> {})
                    .onError(t -> toast(getString(R.string.lib_load_failed)))
                    .onPageError((page, t) -> t.printStackTrace())
                    .onRender(nbPages -> {}) // called after document is rendered for the first time
                    .defaultPage(0)
                    .load();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing stops a download still running when the page closes.
        if (mBaseDownloadTask != null)
            mBaseDownloadTask.pause();
    }
}
