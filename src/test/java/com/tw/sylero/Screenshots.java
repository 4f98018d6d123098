/*
 * Before drawing, save runs the main looper so that pending posts and layouts are applied. It then
 * draws the decor view into a bitmap and writes it as a PNG, overwriting any earlier file of the
 * same name. texts walks the same tree depth-first and gives AppDriver's failure messages the
 * screen's content.
 */
package com.tw.sylero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's window into a PNG (needs @GraphicsMode(NATIVE)) and lists its texts. */
public final class Screenshots {
    public static File save(Activity activity, String name) throws IOException {
        return save(activity.getWindow(), name);
    }

    public static File save(Window window, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = window.getDecorView();
        // createBitmap rejects a zero width or height, so a window that is not laid out yet still
        // saves, as a blank 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides target/screenshots; mkdirs leaves an
        // existing directory as it is.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The visible texts of a view tree, one per line ("Class: text"). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden or gone view drops its whole subtree, even children marked visible, matching
        // what AppDriver's text search can find.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // The hint shows only when the field is empty: an empty EditText hinted "Mobile" gives
            // the line `  EditText: "" (hint: Mobile)`. A TextView with neither text nor hint is
            // left out.
            String hint = t.getText().length() == 0 && t.getHint() != null ? " (hint: " + t.getHint() + ")" : "";
            if (t.getText().length() > 0 || !hint.isEmpty()) {
                sb.append("  ").append(v.getClass().getSimpleName()).append(": \"").append(t.getText()).append('"').append(hint).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    private Screenshots() {}
}
