package com.ralvadex.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.count;
import static com.drarono.autoeasy.TestViews.drag;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page's personal-centre tab (its "mine" entry), for a signed-in user: the header shows
 * the user's name and level from the server's user card, and the my-car card its two cars (each
 * page's tap opens that car's page, its 加油优惠 the refuel list) and, on its last page, the add-car entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PersonalCenterTabTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private FragmentActivity page;
    private Fragment mine;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theTabShowsTheSignedInUser() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_user/api/v1/user/index_view_data")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userInfo\":"
                            + "{\"showName\":\"Driver Zhang\",\"userLevel\":\"Lv.7\"},\"modules\":[],\"ownCars\":["
                            + "{\"ownerId\":5,\"serialName\":\"朗逸\",\"identityStatus\":1,\"isDefault\":1},"
                            + "{\"ownerId\":6,\"serialName\":\"卡罗拉\",\"identityStatus\":1}]}}");
                }
                if (request.getPath().startsWith("/app_mall/api/v1/product/get_product_flow_list?pageNo=1")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"nextPageFlag\":1,\"list\":["
                            + "{\"id\":503,\"type\":2,\"resTitle\":\"洗车券\",\"button\":\"xiche\"},"
                            + "{\"id\":502,\"type\":1,\"productName\":\"车载香薰\",\"productCoinPrice\":\"300\"}]}}");
                }
                if (request.getPath().startsWith("/app_mall/api/v1/product/get_product_flow_list?pageNo=2")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"nextPageFlag\":0,\"list\":["
                            + "{\"id\":504,\"type\":1,\"productName\":\"行车记录仪\",\"productCoinPrice\":\"900\"},"
                            + "{\"id\":505,\"type\":1,\"productName\":\"车载吸尘器\",\"productCoinPrice\":\"600\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        // As the login page leaves it after signing in.
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        // The main page takes this tab from the "mine" service; a plain page hosts it, since the
        // main page closes itself under Robolectric (its signature check).
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mine = (Fragment) UserService.getMineService().getEntry();
        assertNotNull("the personal centre gives the tab", mine);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.setUserVisibleHint(true);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "Lv.7") == null || findText(root, "洗车券") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Driver Zhang"));
        assertNotNull(findText(root, "Lv.7"));
        // a tab page's bar has no back: its settings and messages show, the back does not
        BPNavigationView bar = page.findViewById(com.ralvadex.personalcenter.R.id.view_navigation);
        assertTrue("the bar is laid out", bar.isShown() && bar.getHeight() > 0);
        assertFalse("the tab's bar shows no back", bar.getLeftView().isShown());
        // The car card: both cars' names laid out with room, each page's tap opens that car's page
        for (String name : new String[]{"朗逸", "卡罗拉"}) {
            View car = findText(root, name);
            assertTrue(name + " is laid out with room", car != null && car.isShown() && car.getHeight() > 0
                    && car.getWidth() > cardOf(car).getWidth() / 3);
        }
        // a finger on the first car's 加油优惠 opens the refuel list
        shadowOf(page).clearNextStartedActivities(); // the splash's start of the main page
        tap(findText(root, "加油优惠"));
        Intent refuel = shadowOf(page).getNextStartedActivity();
        assertNotNull("加油优惠 opens a page", refuel);
        assertEquals("the refuel list", "com.ralvadex.carservice.view.activity.RefuelListActivity",
                refuel.getComponent().getClassName());
        View first = cardOf(findText(root, "朗逸"));
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent carPage = shadowOf(page).getNextStartedActivity();
        assertNotNull("the car's tap opens a page", carPage);
        assertEquals("that car's page", 5, carPage.getIntExtra("ownerid", 0));

        // its last page asks to add a car: it is laid out and answers a tap
        ViewPager pager = page.findViewById(com.ralvadex.personalcenter.R.id.viewpager);
        assertEquals("two cars and the add page", 3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View addCar = findText(root, "添加爱车");
        assertTrue("the add page is laid out", addCar != null && addCar.isShown() && addCar.getHeight() > 0);
        // the feed's cards lie under the header, so a finger on the add page reaches it
        tap(cardOf(addCar));
        Intent added = shadowOf(page).getNextStartedActivity();
        assertNotNull("the add-car tap opens a page", added);
        assertEquals("the add-car page, not a feed card's", "com.ralvadex.carservice.view.activity.CarServiceEditCarActivity",
                added.getComponent().getClassName());

        // the coin mall entry reads 车币商城, and a tap opens the mall
        tap(findText(root, "车币商城"));
        assertNotNull("the coin mall opens", shadowOf(page).getNextStartedActivity());

        // Drags to the feed's end load page 2 next: page 1's cards show once, page 2's under them.
        RecyclerView feed = page.findViewById(com.ralvadex.personalcenter.R.id.recycler_view);
        for (int i = 0; i < 100 && findText(feed, "车载吸尘器") == null; i++) {
            if (i % 10 == 0) drag(feed);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> asked = new ArrayList<>();
        for (String path : new ArrayList<>(paths)) if (path.contains("get_product_flow_list")) asked.add(path);
        assertTrue("the load-more asks page 2: " + asked, asked.get(asked.size() - 1).contains("pageNo=2"));
        assertEquals("page 1's cards show once", 1, count(feed, "车载香薰"));
        assertEquals("page 2's products show once", 1, count(feed, "车载吸尘器"));
    }



    /** The car page's tap target that holds this view. */
    private static View cardOf(View view) {
        while (view.getId() != com.ralvadex.personalcenter.R.id.view_car) view = (View) view.getParent();
        return view;
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up. */
    private static void startTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
