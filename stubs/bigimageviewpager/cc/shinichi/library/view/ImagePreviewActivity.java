// Stand-in for BigImageViewPager's ImagePreviewActivity (library not served): pages through the images ImagePreview was given, loaded with Glide.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import cc.shinichi.library.ImagePreview;

public class ImagePreviewActivity extends Activity {
    private List<String> mImages;
    private TextView mTvIndicator;
    private float mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePreview preview = ImagePreview.getInstance();
        mImages = preview.getImageList();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView fitted to the page: the library's viewer zooms with pinch and
                // double tap and decodes large images in tiles, which this stub does not.
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (preview.isEnableClickClose()) imageView.setOnClickListener(v -> finish());
                Glide.with(ImagePreviewActivity.this).load(mImages.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTvIndicator = new TextView(this);
        mTvIndicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mTvIndicator, lp);
        if (preview.isShowCloseButton()) {
            TextView close = new TextView(this);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setOnClickListener(v -> finish());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START));
        }
        if (preview.isShowDownButton()) {
            TextView down = new TextView(this);
            down.setText("保存");
            down.setTextColor(Color.WHITE);
            down.setOnClickListener(v -> download(mImages.get(pager.getCurrentItem())));
            root.addView(down, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
        pager.setCurrentItem(preview.getIndex(), false);
        showIndicator(preview.getIndex());
    }

    private void showIndicator(int position) {
        mTvIndicator.setVisibility(mImages.size() > 1 ? View.VISIBLE : View.GONE);
        mTvIndicator.setText((position + 1) + " / " + mImages.size());
    }

    /** Saves the image (from Glide's cache or the network) into the app's pictures folder. */
    private void download(String image) {
        new Thread(() -> {
            boolean saved = false;
            try {
                File file = Glide.with(getApplicationContext()).downloadOnly().load(image).submit().get();
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                    File dest = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    saved = true;
                }
            } catch (Exception e) {
                saved = false;
            }
            final boolean ok = saved;
            runOnUiThread(() -> Toast.makeText(this, ok ? "已保存" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** With drag-close on, a long downward swipe closes the viewer. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the lift point is checked here: a finger lifted more than a quarter of the screen
        // height below where it went down closes the viewer, with no image following the drag or
        // background fading as the library's drag-close has.
        if (ImagePreview.getInstance().isEnableDragClose()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
            else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    && ev.getY() - mDownY > getResources().getDisplayMetrics().heightPixels / 4f) {
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
