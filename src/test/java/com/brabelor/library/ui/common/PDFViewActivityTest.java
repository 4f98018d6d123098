/*
 * Opens PDFViewActivity with a PDF URL on a local port where nothing listens, with the download
 * library's service bound inside the test process. It then runs the main looper alongside real
 * time until a toast shows the failure.
 */
package com.brabelor.library.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brabelor.library.LibTestApplication;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class PDFViewActivityTest {

    // The PDF's address answers nothing: the screen says the load failed instead of staying blank.
    @Test
    public void aFailedDownloadIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download library gets the application context before its service is bound.
        FileDownloadHelper.holdContext(app);
        // the downloader's service, bound as Android binds it
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Registers the set-up service's binder for this component, so a bindService call for it
        // connects inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        int port;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the download's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Bundle bundle = new Bundle();
        // Key_1 carries the title and Key_2 the PDF URL, both inside the Key_Bundle extra.
        bundle.putString("Key_1", "检验报告");
        bundle.putString("Key_2", "http://127.0.0.1:" + port + "/report.pdf");
        Robolectric.buildActivity(PDFViewActivity.class, new Intent(app, PDFViewActivity.class).putExtra("Key_Bundle", bundle)).setup();
        // Up to 300 rounds of 100 ms real sleep plus 100 ms of looper time, about 30 s at most.
        // The download runs off the main thread and its result is posted back, and the loop stops
        // at the first toast.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }
}
