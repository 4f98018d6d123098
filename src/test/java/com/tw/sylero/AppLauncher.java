package com.tw.sylero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import backend.Backend;

/**
 * Starts the program as a user would: the backend stand-in, the Application from the manifest,
 * then the MAIN/LAUNCHER activity; prints the texts on screen and writes a screenshot.
 * Not a test (no *Test name):
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend.ensureStarted();
        Context context = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + context.getClass().getName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("Launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the screen, or the dialog it shows on top (first-run guide, consent)
        Dialog dialog = ShadowDialog.getLatestDialog();
        Window window = dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow();
        show(window, "launch.png");
        // then as a user goes on: past the first-run guide (跳过), through the consent (同意)
        if (AppDriver.findText(window.getDecorView(), "跳过") == null) return;
        AppDriver.click(AppDriver.findText(window.getDecorView(), "跳过"));
        Dialog[] consent = new Dialog[1];
        AppDriver.waitFor("the consent", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppDriver.findText(d.getWindow().getDecorView(), "感谢您选择") != null) consent[0] = d;
            }
            return consent[0] != null;
        });
        show(consent[0].getWindow(), "consent.png");
        AppDriver.click(AppDriver.findText(consent[0].getWindow().getDecorView(), "同意"));
        show(AppDriver.next().getWindow(), "next.png");
    }

    private static void show(Window window, String name) throws Exception {
        File png = Screenshots.save(window, name);
        System.out.println("Screen texts:");
        System.out.print(Screenshots.texts(window.getDecorView()));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
