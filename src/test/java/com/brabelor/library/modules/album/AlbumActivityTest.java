/*
 * Runs AlbumActivity end to end under Robolectric against a fake MediaStore provider. setUp makes
 * RxJava's io scheduler run work at once, reports storage as mounted, grants storage permissions,
 * initialises ImageLoader and inserts two image files through the content resolver. The test
 * clicks both images in the grid, presses send, and checks the file names and bytes behind the
 * returned paths. tearDown resets the Rx hooks.
 */
package com.brabelor.library.modules.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import com.brabelor.library.LibTestApplication;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.AppHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Multi-select in the album: two images the test puts into MediaStore are picked in the grid and
 * sent; the caller gets their file paths back under Album_Key with result code 116.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class AlbumActivityTest {

    /** MediaStore's "media" provider, keeping the inserted images and serving their files. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order, and a row's ID is its index plus 1.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The row is a copy, so changes the caller makes afterwards to its values do not reach
            // the stored row.
            ContentValues row = new ContentValues(values);
            // The first insert gets ID 1, the second ID 2.
            row.put(MediaStore.Images.Media._ID, (long) rows.size() + 1);
            rows.add(row);
            // The returned URI carries the same ID, which row() later parses to find the row.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
        }

        private ContentValues row(Uri uri) {
            // ID 1 maps to index 0. An ID with no row throws IndexOutOfBoundsException rather than
            // returning null.
            return rows.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // An all-digit last segment marks a single-item URI; anything else is a query over the
            // whole collection.
            boolean single = uri.getLastPathSegment().matches("\\d+");
            // Newest first, as the album asks with "date_modified desc".
            for (int i = rows.size() - 1; i >= 0; i--) {
                ContentValues row = rows.get(i);
                // The identity check keeps only the row that the URI's ID selects.
                if (single && row != row(uri)) continue;
                // The selection args are treated as a list of MIME types, and the selection text
                // itself is ignored. With no args, every row passes.
                if (!single && selectionArgs != null && !List.of(selectionArgs).contains(row.getAsString(MediaStore.Images.Media.MIME_TYPE))) continue;
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // DISPLAY_NAME is derived from the file name in DATA; other columns are copied
                    // from the row, and a column the row lacks is null.
                    values[c] = OpenableColumns.DISPLAY_NAME.equals(projection[c])
                            ? new File(row.getAsString(MediaStore.Images.Media.DATA)).getName()
                            : row.get(projection[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the stored file read-only, which is how a content URI's bytes get read.
            return ParcelFileDescriptor.open(new File(row(uri).getAsString(MediaStore.Images.Media.DATA)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/jpeg, including the png row.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // delete and update change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private File imageA;
    private File imageB;

    @Before
    public void setUp() throws Exception {
        // Schedulers.immediate makes io() work run on the calling thread, so loading finishes
        // inside the test.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // The shadowed environment reports external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The ImageLoader singleton outlives a single test, so it is initialised only if it is not
        // already.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        // The provider must be registered before insertImage, because the inserts go through the
        // content resolver to it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // a.jpg is inserted first with ID 1 and b.png second with ID 2, so b.png is the newest.
        imageA = insertImage(app, "a.jpg", new byte[]{1, 2, 3});
        imageB = insertImage(app, "b.png", new byte[]{4, 5});
    }

    @After
    public void tearDown() {
        // Reset so the immediate io scheduler does not carry over into other tests.
        RxJavaHooks.reset();
    }

    private File insertImage(Application app, String name, byte[] content) throws Exception {
        // The files sit in the app's private files directory, and their absolute paths go into
        // DATA.
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // The MIME type comes from the extension, so the query's MIME filter sees two different
        // types.
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    @Test
    public void picksTwoImagesAndReturnsTheirPaths() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        // The album reads its settings from the Key_Bundle extra, built here by AppHelper.
        intent.putExtra("Key_Bundle", AppHelper.getAlbumBundle("选择图片", 9));
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class, intent).setup();
        // Idling the main looper runs the work posted during setup, such as filling the grid.
        shadowOf(Looper.getMainLooper()).idle();
        AlbumActivity activity = controller.get();

        GridView grid = activity.findViewById(R.id.id_gridView);
        // The camera cell first, then the images newest first.
        assertEquals(3, grid.getAdapter().getCount());
        // Positions 1 and 2 skip the camera cell at 0 and select b.png, then a.jpg.
        for (int position = 1; position <= 2; position++) {
            // The click passes a freshly built item view, with the position used as the row id.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
        activity.findViewById(R.id.layout_send).performClick();
        // Idles again so the work started by send finishes before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(116, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra(AlbumActivity.Album_Key);
        assertEquals(2, paths.size());
        // Each content: entry comes back as a readable file with the image's name and bytes.
        assertEquals("b.png", new File(paths.get(0)).getName());
        // b.png comes first: it was both the newest in the grid and the first clicked.
        assertEquals("a.jpg", new File(paths.get(1)).getName());
        // The returned file holds the same bytes as the source file, so the content really came
        // through openFile.
        assertArrayEquals(Files.readAllBytes(imageB.toPath()), Files.readAllBytes(new File(paths.get(0)).toPath()));
        assertArrayEquals(Files.readAllBytes(imageA.toPath()), Files.readAllBytes(new File(paths.get(1)).toPath()));
    }
}
