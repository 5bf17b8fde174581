package com.ralvadex.motorcycle;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-car tab's motorcycle tab: when the app config's draronoCar.motuoche is shown, the tab
 * appears under its configured name and hosts the motorcycle home page (motorcycle.core).
 */
@RunWith(RobolectricTestRunner.class)
public class MotorcycleTabTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theCarConfigAddsTheMotorcycleTab() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/carapp/getresourcebygroups")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"draronoCar\":{\"motuoche\":{\"isshow\":true,\"name\":\"Two wheels\"}}}}");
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
        for (int i = 0; i < 100 && !String.valueOf(CacheManager.getInstance().getString("Appconfig")).contains("motuoche"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the app config was asked for: " + paths, paths.toString().contains("getresourcebygroups"));

        // The main page's new-car tab, fetched as MainTabs does and hosted on its own.
        Fragment car = (Fragment) UserService.getNewCarService().getEntry();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, car).commitNow();
        View decor = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(decor, "Two wheels") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View tab = findText(decor, "Two wheels");
        assertNotNull("the motorcycle tab shows under its configured name", tab);
        tab.performClick();
        MotorcycleHomeFragment home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment f : car.getChildFragmentManager().getFragments()) {
                if (f instanceof MotorcycleHomeFragment && f.getView() != null) home = (MotorcycleHomeFragment) f;
            }
        }
        assertNotNull("the tab hosts the motorcycle home page", home);
        assertNotNull(home.getView().findViewById(R.id.motorcycle_rlv));
    }
}
