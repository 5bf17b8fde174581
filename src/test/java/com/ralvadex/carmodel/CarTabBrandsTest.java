package com.ralvadex.carmodel;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralvadex.carmodel.view.activity.SerialListActivity;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car tab opens on the new-car page: the master brands from the server are laid out as rows; after a head error a pull asks again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CarTabBrandsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private int count(String part) {
        int n = 0;
        for (String path : paths) n += path.contains(part) ? 1 : 0;
        return n;
    }

    @Test
    public void newCarPageShowsTheMasterBrands() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_master_brands")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"initial\":\"A\",\"masterId\":9,\"masterName\":\"Aurora\",\"logoUrl\":\"\",\"saleStatus\":1},"
                            + "{\"initial\":\"B\",\"masterId\":3,\"masterName\":\"Borealis\",\"logoUrl\":\"\",\"saleStatus\":1},"
                            + "{\"initial\":\"C\",\"masterId\":5,\"masterName\":\"Cumulus\",\"logoUrl\":\"\",\"saleStatus\":1}]}");
                }
                if (path.startsWith("/car/api/carhome/homepage")) {
                    return new MockResponse().setBody("{\"status\":0,\"message\":\"服务器繁忙\"}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The main page's car tab, fetched as MainTabs does and hosted on its own.
        Fragment car = (Fragment) UserService.getNewCarService().getEntry();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, car).commitNow();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && (findText(root, "Cumulus") == null || count("homepage") == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the brands were asked for: " + paths, paths.toString().contains("get_master_brands"));
        View row = findText(root, "Aurora");
        assertNotNull("the first brand is shown", row);
        assertNotNull(findText(root, "Cumulus"));
        assertTrue("the brand rows are laid out", row.getHeight() > 0 && row.isShown());

        // after the head's error, a finger pull down the list asks for the head again
        int heads = count("homepage");
        View list = root.findViewById(R.id.mRefreshView);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 20;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        for (int i = 0; i < 100 && count("homepage") == heads; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("the pull asks for the head again", heads + 1, count("homepage"));

        // a brand's row opens its series list
        View clickable = row;
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull("the brand opens a page", intent);
        assertEquals(SerialListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9", intent.getStringExtra("masterId"));
    }
}
