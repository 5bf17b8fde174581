package com.ralvadex.carmodel;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.carmodel.bean.HomeFearureBean;
import com.ralvadex.carmodel.widget.home.FeaturedCarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car tab's new-car page fills its featured slots from the ad server; an ad sent without a picture still shows its title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CarTabFeaturedTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void featuredAdWithoutPictureShowsItsTitle() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/ssp/app/v1.0/post") && request.getBody().readUtf8().contains("37087")) {
                    return new MockResponse().setBody("{\"code\":2000,\"msg\":\"ok\",\"content\":{\"m1\":\"dv1\",\"result\":["
                            + "{\"statusCode\":3000,\"pid\":37087,\"type\":1,\"result\":{\"creativeid\":5,\"title\":\"Nova Ad\",\"serialId\":4001}}]}}");
                }
                if (path.startsWith("/car/api/carhome/homepage")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carIcon\":[],"
                            + "\"hotCarSerial\":[{\"csId\":\"3001\",\"csShowName\":\"Lumen S\",\"image\":\"\",\"masterLogo\":\"\"}]}}");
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
        for (int i = 0; i < 100 && !shown(root, "Nova Ad"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the featured ad shows its title", shown(root, "Nova Ad"));
    }

    @Test
    public void aRefreshThatLeavesASlotWithoutACarHidesItsOldCar() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeaturedCarView featured = new FeaturedCarView(page);
        page.setContentView(featured);
        featured.setData(Arrays.asList(feature("4001", "Nova Ad"), feature("4002", "Nova Two"), feature("4003", "Nova Three")));
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        assertTrue("the three slots show their cars", shown(root, "Nova Ad") && shown(root, "Nova Two") && shown(root, "Nova Three"));

        // a refresh with an ad for the first slot only: the page sends empty entries for the others
        featured.setData(Arrays.asList(feature("4001", "Nova Ad"), new HomeFearureBean(), new HomeFearureBean()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the first slot still shows its car", shown(root, "Nova Ad"));
        assertFalse("the slots left without a car no longer show their old cars", shown(root, "Nova Two") || shown(root, "Nova Three"));
    }

    private static HomeFearureBean feature(String serialId, String name) {
        HomeFearureBean bean = new HomeFearureBean();
        bean.setSerialId(serialId);
        bean.setSerialName(name);
        bean.setIamge("");
        return bean;
    }

    private static boolean shown(View root, String text) {
        View view = findText(root, text);
        return view != null && view.isShown() && view.getHeight() > 0;
    }
}
