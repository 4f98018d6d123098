package com.tw.sylero;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import android.widget.CheckBox;

import com.ag.controls.common.dialog.AGProgressDialog;
import com.brabelor.library.R;
import com.brabelor.library.ui.usercenter.reg_login.NewAccountLoginActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Drives the app as a user does, for job tests: the backend stand-in, the launcher, clicks on
 * texts, typing, and the screens that each step starts. Server replies arrive on the main looper
 * from RxJava's io threads, so waits run the looper until the screen shows what is expected.
 */
public final class AppDriver {

    public static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Runs the main looper, including delayed posts up to the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** waitFor, telling the screen's texts when it times out. */
    public static void waitOn(Activity activity, String what, BooleanSupplier condition) {
        try {
            waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", on screen:\n" + Screenshots.texts(root(activity)));
        }
    }

    /** Starts an activity with its whole lifecycle up to resumed. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        sControllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The next activity that the app started, created and resumed (waits for it). */
    public static Activity next() {
        Intent[] intent = new Intent[1];
        waitFor("a started activity", () -> (intent[0] = shadowOf((android.app.Application) app()).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent[0].getComponent().getClassName());
            Activity activity = start(cls, intent[0]);
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started activity, which must be of the given class. */
    public static <T extends Activity> T next(Class<T> cls) {
        Activity activity = next();
        if (!cls.isInstance(activity)) fail("expected " + cls.getSimpleName() + " but " + activity.getClass().getSimpleName() + " started");
        return cls.cast(activity);
    }

    /**
     * Starts the program at the launcher with the backend running, passes the first-run guide
     * (跳过) and agrees to the privacy consent (同意), and returns the screen it leads to: the login
     * page, or the main screen when a token is stored.
     */
    public static Activity launch() {
        Backend.ensureStarted();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(StartActivity.class, launch);
        idle(100);
        click(dialogText("跳过"));
        click(dialogText("同意"));
        return next();
    }

    /**
     * From the launcher to the main screen, logged in by password through the login screens
     * (the seeded patient unless another account is given).
     */
    public static MainActivity loginToMain() {
        return loginToMain("13800138000", "123456");
    }

    public static MainActivity loginToMain(String mobile, String password) {
        Activity login = launch();
        click(login, R.id.layout_tv_pwd_login);
        NewAccountLoginActivity account = next(NewAccountLoginActivity.class);
        ((CheckBox) account.findViewById(R.id.layout_checkbox)).setChecked(true);
        type(account, R.id.layout_et_mobile, mobile);
        type(account, R.id.layout_et_pwd, password);
        click(account, R.id.layout_tv_login);
        MainActivity main = next(MainActivity.class);
        waitFor("the main screen's tabs", () -> shows(main, "我的"));
        return main;
    }

    /** A text on a dialog that is showing (waits for it: dialogs may load their content). */
    public static TextView dialogText(String text) {
        TextView[] found = new TextView[1];
        waitFor("a dialog with \"" + text + "\"", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && (found[0] = find(d.getWindow().getDecorView(), text, true)) != null) return true;
            }
            return false;
        });
        return found[0];
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown view with exactly this text, else the first whose text contains it. */
    public static TextView findText(View root, String text) {
        TextView exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static TextView find(View root, String text, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.trim().equals(text) : shown.contains(text)) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view's rectangle in its window. */
    public static android.graphics.Rect rect(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new android.graphics.Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    /**
     * Fails unless the view is drawn whole: shown, not empty, inside each of its parents (not
     * clipped), and a text's letters not cut at the top or bottom by their own TextView.
     */
    public static void assertWhole(View view) {
        String name = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.toString();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) fail(name + " is not shown");
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (!rect((View) p).contains(rect(view))) fail(name + " " + rect(view) + " is clipped by " + p + " " + rect((View) p));
        }
        if (view instanceof TextView && ((TextView) view).getLayout() != null) {
            TextView t = (TextView) view;
            android.text.Layout l = t.getLayout();
            // as TextView.onDraw places the text (by its vertical gravity) and clips it: at the
            // bottom padding unless the text is exactly as tall as the room between the paddings
            int room = t.getHeight() - t.getExtendedPaddingTop() - t.getExtendedPaddingBottom();
            int gravity = t.getGravity() & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            int top = t.getExtendedPaddingTop() + (l.getHeight() >= room || gravity == android.view.Gravity.TOP ? 0
                    : gravity == android.view.Gravity.BOTTOM ? room - l.getHeight() : (room - l.getHeight()) >> 1);
            int bottom = t.getHeight() - (l.getHeight() == room ? 0 : t.getExtendedPaddingBottom());
            android.graphics.RectF ink = new android.graphics.RectF(), line = new android.graphics.RectF();
            android.graphics.Path path = new android.graphics.Path();
            for (int i = 0; i < l.getLineCount(); i++) {
                t.getPaint().getTextPath(l.getText().toString(), l.getLineStart(i), l.getLineEnd(i), 0, top + l.getLineBaseline(i), path);
                path.computeBounds(line, true);
                if (!path.isEmpty()) ink.union(line);
            }
            if (ink.top < 0 || ink.bottom > bottom) fail(name + "'s letters (" + ink.top + " to " + ink.bottom + ") are cut: its view draws 0 to " + bottom);
        }
    }

    /** Fails when the two views are drawn over each other. */
    public static void assertApart(View a, View b) {
        if (android.graphics.Rect.intersects(rect(a), rect(b))) fail(a + " " + rect(a) + " overlaps " + b + " " + rect(b));
    }

    /** The shown text, drawn whole (see assertWhole). */
    public static TextView whole(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen:\n" + Screenshots.texts(root), view);
        assertWhole(view);
        return view;
    }

    public static boolean shows(Activity activity, String text) {
        return findText(root(activity), text) != null;
    }

    public static void clickText(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen:\n" + Screenshots.texts(root), view);
        click(view);
    }

    /** Clicks the view, or its nearest clickable parent (a row or a tab holding the text). */
    public static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof android.widget.AdapterView)) {
            target = (View) target.getParent();
        }
        // a user's clicks are more than a second apart (the app ignores quicker repeats; its
        // throttle's clock is Robolectric's, see robolectric.properties)
        idle(1100);
        waitForProgress(target);
        if (!target.isClickable() && target.getParent() instanceof android.widget.AdapterView) {
            // a row of a list or grid: the item click
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
        idle(0);
    }

    /**
     * A finger's tap at the middle of this place of the window: the view that takes the touch
     * there gets it, as on a device (a view drawn over another gets it only if it takes touches).
     */
    public static void tap(Activity activity, android.graphics.Rect where) {
        idle(1100);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, where.exactCenterX(), where.exactCenterY(), 0);
            root(activity).dispatchTouchEvent(e);
            e.recycle();
        }
        idle(500); // a list answers a tap after it has shown the row pressed
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    public static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        waitForProgress(edit);
        edit.setText(text);
        idle(0);
    }

    /**
     * Waits until no progress dialog shows on the view's screen: it is modal, so a user taps or
     * types there once the screen's requests are answered (requests may share a screen's dialog,
     * and one reply's dismiss cancels the others).
     */
    private static void waitForProgress(View view) {
        Activity screen = activityOf(view.getContext());
        waitFor("the progress dialog to close", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AGProgressDialog && d.isShowing() && activityOf(d.getContext()) == screen) return false;
            }
            return true;
        });
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The first WebView in the view tree. */
    public static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The server's answer at the address, which must be 200 of the content type ("text/html", "image/png"). */
    public static String served(String url, String type) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        org.junit.Assert.assertEquals(url, 200, c.getResponseCode());
        org.junit.Assert.assertTrue(url + ": " + c.getContentType(), c.getContentType().startsWith(type));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The address a web screen's WebView was last told to load. */
    public static String loadedUrl(Activity web) {
        return shadowOf(webView(root(web))).getLastLoadedUrl();
    }

    /** The H5 page a web screen shows: the server's page at its WebView's address (Robolectric's WebView loads nothing itself). */
    public static String pageOf(Activity web) throws java.io.IOException {
        return served(loadedUrl(web), "text/html");
    }

    /** A QR code of the text, as a PNG file (a photo the app's scanner reads). */
    public static java.io.File qrCode(String text) throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
        }
        java.io.File file = java.io.File.createTempFile("code", ".png", app().getCacheDir());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the result a finished screen set to the screen that started it for a result, as Android does. */
    public static void returnResult(Activity finished, Activity caller) {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle(0);
    }

    private static final java.util.Map<Activity, ActivityController<?>> sControllers = new java.util.WeakHashMap<>();

    /** Presses the back key; a screen that finishes is paused, stopped and destroyed, as on a device. */
    public static void back(Activity activity) {
        idle(1100);
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle(0);
        ActivityController<?> controller = sControllers.remove(activity);
        if (activity.isFinishing() && controller != null) controller.pause().stop().destroy();
        idle(0);
    }

    /** Turns the device: the screen is destroyed and made again from its saved state, as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T rotate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) sControllers.remove(activity);
        controller.recreate();
        sControllers.put(controller.get(), controller);
        idle(0);
        return controller.get();
    }

    /** Presses Home: every screen of this test that is still up is paused and stopped (the app is in the background). */
    public static void home() {
        for (java.util.Map.Entry<Activity, ActivityController<?>> e : new java.util.ArrayList<>(sControllers.entrySet())) {
            if (e.getKey().getApplication() == app() && !e.getKey().isDestroyed()) e.getValue().pause().stop();
        }
        idle(0);
    }

    /** A message from another user with an app card (push info JSON), as the IM network delivers it to this device. */
    public static void receiveCard(String fromIMAccess, String text, String pushInfoJson) {
        com.hyphenate.chat.EMMessage card = com.hyphenate.chat.EMMessage.createReceiveMessage(new com.hyphenate.chat.EMTextMessageBody(text), fromIMAccess);
        card.setAttribute(com.brabelor.library.modules.emchat.helper.ChatMessageHelper.EXT_PUSH_INFO, pushInfoJson);
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(card);
    }

    private AppDriver() {}
}
