package com.tw.sylero.ui.usercenter.prescription;

import static com.tw.sylero.AppDriver.*;
import static com.tw.sylero.ui.usercenter.prescription.RemotePrescriptionJobsTest.*;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.ServiceConfig;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.usercenter.inquiry_form.FamilyMoreJobsTest;
import com.tw.sylero.ui.usercenter.inquiry_form.InquiryRecordTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Photos in the image viewer: 药师审方's, and a treatment note's. Robolectric's legacy graphics (its
 * default), unlike the other job classes: a tapped image opens the viewer when CircularAnim's reveal
 * ends, a render-node animation that only legacy graphics runs here (native graphics draws no
 * frames: no reveal ends).
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePrescriptionPhotoJobsTest {

    @Test
    public void anUploadedPhotoOpensInTheViewerAndATapClosesIt() throws Exception {
        GridView grid = twoPhotos().findViewById(R.id.layout_gridView);
        assertTilesFit(grid);

        // the second photo opens the viewer on it, once the reveal from the tapped photo has ended
        click(grid.getChildAt(1));
        ShowBigImageActivity viewer = next(ShowBigImageActivity.class);
        assertTrue(shows(viewer, "2/2") && !viewer.isFinishing());
        ViewPager pager = viewer.findViewById(R.id.layout_viewpager);
        waitFor("the photos", () -> pager.getChildCount() == 2
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 200, 0));
        idle(500);
        assertTrue(viewer.isFinishing());
    }

    /** On a phone's density as well, each photo tile fits its column (scaled once, from dp). */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneThePickedPhotosFitTheirColumns() throws Exception {
        UploadHandPrescriptionActivity upload = twoPhotos();
        GridView grid = upload.findViewById(R.id.layout_gridView);
        assertTilesFit(grid);
        waitOn(upload, "the photos drawn", () -> drawsPhoto(grid, 0) && drawsPhoto(grid, 1));
        Screenshots.save(upload, "upload_hand_prescription_xhdpi.png");
    }

    /** 钱丽's 药师审方, with two photos picked in the album. */
    private static UploadHandPrescriptionActivity twoPhotos() throws Exception {
        UploadHandPrescriptionActivity upload = pharmacistReview(openHub(), "13800138013", "钱丽");
        pickTwoPhotos(upload);
        return upload;
    }

    /** Each tile lies whole within the grid, no wider than its column, apart from the one before. */
    private static void assertTilesFit(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertWhole(grid.getChildAt(i));
            assertTrue("tile " + i + " is wider than its column", grid.getChildAt(i).getWidth() <= grid.getColumnWidth());
            if (i > 0) assertApart(grid.getChildAt(i - 1), grid.getChildAt(i));
        }
    }

    /** 我的 → 服务记录 → a doctor → 诊疗记录 → 图文: a note's picture, tapped, shows in the viewer, from the server. */
    @Test
    public void aTreatmentNotesPictureOpensInTheViewer() throws Exception {
        InquiryRecordTabActivity records = FamilyMoreJobsTest.treatmentNotes();
        waitFor("the note's picture", () -> shows(records, "血压记录"));
        clickText(root(records), "血压记录");

        ShowBigImageActivity viewer = next(ShowBigImageActivity.class);
        ShowImageParams params = viewer.getIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals(ServiceConfig.Base_Url + "files/note_1971.png", params.getShowList().get(0));
        served(params.getShowList().get(0), "image/png");
        ViewPager pager = viewer.findViewById(R.id.layout_viewpager);
        waitFor("the picture", () -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }
}
