package com.drarono.activestastic;

import android.os.Looper;

import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.SpHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Active statistics at the app's start: a fresh install reports its install; once the server has
 * taken it, the next start reports the retention instead, and the install is not sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveStatisticsTest {

    private static final String INSTALL = "/app_data/api/v2/talking/install";
    private static final String RETENTION = "/app_data/api/v2/talking/install_retention";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void installFirstThenRetention() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith(INSTALL)) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":\"\"}");
                }
                return new MockResponse().setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        // as AnalyticsInitializer sets it up at the start (a no-op when done before), on a fresh
        // install: neither report stored yet
        ActiveStatistics.init(RuntimeEnvironment.getApplication(), "1", "app", "device", "secret", "", false);
        SpHelper.getInstance().putBoolean2("recorddevice_td", false).putBoolean2("recorddevice_td_second", false).commit2();

        // the app starts (StartActivity)
        ActiveStatistics.getInstance().onAppStart();
        waitFor(INSTALL);
        assertFalse("no retention before the install is taken: " + paths, sent(RETENTION));
        // the answer is handled on a worker thread: wait until it is stored
        for (int i = 0; i < 100 && !SpHelper.getInstance().getBoolean("recorddevice_td", false); i++) {
            Thread.sleep(50);
        }

        // the next start
        paths.clear();
        ActiveStatistics.getInstance().onAppStart();
        waitFor(RETENTION);
        assertFalse("the install is not sent again: " + paths, sent(INSTALL));
    }

    private boolean sent(String path) {
        for (String p : paths) {
            if (p.startsWith(path) && (p.length() == path.length() || p.charAt(path.length()) == '?')) return true;
        }
        return false;
    }

    private void waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 200 && !sent(path); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("asked for " + path + ": " + paths, sent(path));
    }
}
