/*
 * Both tests run with native graphics. The first starts the launcher activity directly and checks
 * the first-run guide's banner and a screenshot of it. It then goes through AppDriver's login to
 * the main screen and looks there for the two refresh layouts. The second feeds a 400×300 red
 * photo to the crop screen in 1:1 mode, presses save, and checks that the saved file is square and
 * still red. The private find locates each view by its class rather than by id or text.
 */
package com.tw.sylero;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.library.modules.album.AlbumCropActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import cn.bingoogolapple.bgabanner.BGABanner;
import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

/** The stand-in views inflate and draw in the screens that use them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInViewsTest {

    @Test
    public void guideBannerAndTheMallsRefreshLayoutsDraw() throws Exception {
        // start bypasses AppDriver.launch, so the backend is started here as launch would do.
        Backend.ensureStarted();
        start(StartActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // getRootView climbs from the skip text to the dialog's decor view, so the banner search
        // covers the whole guide and not just the text's parent.
        View guide = dialogText("跳过").getRootView();
        BGABanner banner = find(guide, BGABanner.class);
        assertEquals(3, banner.getItemCount());
        // The 1000-byte bound separates a drawn guide from a near-empty one; a 1×1 blank PNG from
        // an unlaid window is far smaller.
        assertTrue(Screenshots.save(((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getWindow(), "guide.png").length() > 1000);

        MainActivity main = loginToMain();
        // These are searched in the main activity's own window; dialogs are not part of
        // root(main).
        assertNotNull(find(root(main), SmartRefreshLayout.class));
        assertNotNull(find(root(main), HorizontalRefreshLayout.class));
        assertTrue(Screenshots.save(main, "mall.png").length() > 1000);
    }

    @Test
    public void cropViewCropsTheImageToASquare() throws Exception {
        File image = new File(app().getCacheDir(), "photo.png");
        // Width and height differ (400 versus 300), so a square result proves that the crop was
        // applied.
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app(), AlbumCropActivity.class).putExtra("Key_Bundle",
                AlbumCropActivity.setBundle("file://" + image.getAbsolutePath(), CropImageView.CropMode.RATIO_1_1));
        AlbumCropActivity crop = start(AlbumCropActivity.class, intent);
        CropImageView view = find(root(crop), CropImageView.class);
        // The image loads asynchronously; checking the intrinsic width of 400 waits for this photo
        // itself rather than for any drawable.
        waitFor("the image in the crop view", () -> view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() == 400);
        clickText(root(crop), "保存");
        // The result is read from the shadow, since no caller activity receives it; the test
        // requires the code 115.
        waitFor("the crop result", () -> shadowOf(crop).getResultCode() == 115);
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("Key_4"));
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // The saved file is JPEG, which shifts colours slightly, so the check allows a margin (red
        // above 240, green and blue below 16) instead of exact red.
        int pixel = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2); // saved as JPEG
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    /**
     * Depth-first and in child order, with the root itself included; the first match wins, and
     * null means none. Unlike AppDriver's text search, it does not skip invisible views.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
