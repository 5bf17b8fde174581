package com.ralvadex.taoche.view.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.router.Router;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.ralvadex.libcommon.net.ApiHost;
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

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The used-car tab with the server's header: its five hot brands and labels show with the brand list, a label opens the car list it filters, and a car its detail, whose 电话 dials the seller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UsedCarHomeHeaderTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> clues = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theHeaderAndBrandsFromTheServerShow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_taoche/api/v1/car/get_ucar_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carinfo\":{\"carList\":["
                            + "{\"uCarId\":\"55\",\"carName\":\"2019 Compact SUV 1.5T\",\"displayPrice\":\"9.8\"},"
                            + "{\"uCarId\":\"56\",\"carName\":\"2020 Family SUV 2.0T\",\"displayPrice\":\"13.6\"}]}}}");
                }
                if (request.getPath().startsWith("/app_taoche/api/v1/car/get_header_info")) {
                    StringBuilder brands = new StringBuilder();
                    for (int i = 1; i <= 5; i++) {
                        brands.append(i > 1 ? "," : "").append("{\"brandId\":\"").append(i)
                                .append("\",\"brandName\":\"Hot brand ").append(i).append("\"}");
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"brandsList\":[" + brands
                            + "],\"labelsList\":[{\"name\":\"Under 5 wan\",\"paramsKey\":\"p\",\"paramsValue\":\"0-5\"},"
                            + "{\"name\":\"SUV only\",\"paramsKey\":\"carlevelid\",\"paramsValue\":\"8\"}]}}");
                }
                if (request.getPath().startsWith("/app_taoche/api/v1/car/get_ucar_detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carDetailInfo\":{"
                            + "\"uCarId\":\"56\",\"serialId\":\"2370\",\"carId\":\"131907\",\"carName\":\"2020 Family SUV 2.0T\",\"displayPrice\":\"13.6\","
                            + "\"source\":\"5\",\"vendor\":{\"vendorId\":\"5501\",\"vendorName\":\"Riverside Motors\","
                            + "\"vendorAddress\":\"12 Harbour Road\",\"mapInfo\":\"116.4,39.9\"}}}}");
                }
                if (request.getPath().startsWith("/app_taoche/api/v1/car/save_ucar_clue")) {
                    clues.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"result\":\"1\"}}");
                }
                if (request.getPath().startsWith("/app_taoche/api/v1/car/get_tel_num")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"tel\":\"4008001234\"}}");
                }
                if (request.getPath().startsWith("/app_taoche/api/v1/car/get_master_brand_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"masterId\":\"1\",\"masterName\":\"Alpha Motors\",\"initial\":\"A\"},"
                            + "{\"masterId\":\"2\",\"masterName\":\"Beta Cars\",\"initial\":\"B\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);

        startTheApp();
        // The main page's used-car tab gets its page from taoche.core (MainTabPresenter); here a
        // plain page hosts it, since the main page closes itself under Robolectric (its signature
        // check) and the fragment drops answers for a closing page.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = (Fragment) Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getHomeTaoCheFragment").execute();
        assertNotNull("taoche.core gives the used-car home", home);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && (findText(root, "Beta Cars") == null || findText(root, "SUV only") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the brands were asked for: " + paths,
                paths.toString().contains("/app_taoche/api/v1/car/get_master_brand_list"));
        assertNotNull(findText(root, "Alpha Motors"));
        assertNotNull("a hot brand of the header", findText(root, "Hot brand 5"));
        assertNotNull("a label of the header", findText(root, "SUV only"));
        assertNotNull(findText(root, "Beta Cars"));

        // a label opens the car list filtered by it
        View label = findText(root, "SUV only");
        while (!label.hasOnClickListeners()) label = (View) label.getParent();
        label.performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertNotNull("the label opens the car list", list);
        Activity cars = Robolectric.buildActivity(TaoCheScreenActivity.class, list).setup().visible().get();
        View carsRoot = cars.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(carsRoot, "2020 Family SUV 2.0T") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the list is asked for with the label: " + paths, paths.toString().contains("get_ucar_list")
                && paths.toString().contains("%22level%22%3A%228%22"));
        assertNotNull(findText(carsRoot, "2019 Compact SUV 1.5T"));
        assertNotNull(findText(carsRoot, "2020 Family SUV 2.0T"));

        // a car opens its detail
        View car = findText(carsRoot, "2020 Family SUV 2.0T");
        while (!car.hasOnClickListeners()) car = (View) car.getParent();
        car.performClick();
        Intent detail = shadowOf(cars).getNextStartedActivity();
        assertNotNull("the car opens its detail", detail);
        assertEquals(TaoCheTradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue("of that car: " + detail.getExtras(), String.valueOf(detail.getExtras()).contains("56"));

        // the detail shows the car's store and its bottom bar: 店铺 and 电话 with their words, 电话 asks for the seller's number and dials it
        TaoCheTradeDetailActivity page2 = Robolectric.buildActivity(TaoCheTradeDetailActivity.class, detail).setup().visible().get();
        View detailRoot = page2.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(detailRoot, "Riverside Motors") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (String shown : new String[]{"Riverside Motors", "12 Harbour Road", "店铺", "电话"}) {
            View view = findText(detailRoot, shown);
            assertNotNull(shown, view);
            assertTrue(shown + " shows with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        tap(findText(detailRoot, "电话"));
        Intent dial = null;
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 100 && dial == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Intent next; (next = shadowOf(page2).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_DIAL.equals(next.getAction())) dial = next; else started.add(next);
            }
        }
        assertNotNull("电话 dials the seller: " + started, dial);
        assertEquals("tel:4008001234", dial.getDataString());
        assertTrue("the number of this car: " + paths, paths.toString().contains("get_tel_num?param=%7B%22ucarId%22%3A%2256%22"));
        // the head shows from the top of the page: the car's name and price are on screen
        for (String shown : new String[]{"2020 Family SUV 2.0T", "13.6万"}) {
            View view = findText(detailRoot, shown);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(shown + " on screen at y " + at[1], view.isShown() && at[1] >= 0 && at[1] + view.getHeight() <= detailRoot.getHeight());
        }

        // 询底价 opens the ask-price form with this car's price, and it sends this car and its ids
        tap(findText(detailRoot, "询底价"));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("当前报价：13.6万", ((TextView) form.findViewById(com.ralvadex.taoche.R.id.taoche_ask_dialog_title)).getText().toString());
        ((TextView) form.findViewById(com.ralvadex.taoche.R.id.taoche_edit_phone)).setText("13912345678");
        tap(form.findViewById(com.ralvadex.taoche.R.id.taoche_subscription));
        for (int i = 0; i < 100 && clues.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the form is sent: " + paths, 1, clues.size());
        String clue = java.net.URLDecoder.decode(clues.get(0), "UTF-8");
        assertTrue("this car, its series and its style: " + clue, clue.contains("\"ucarid\":\"56\"")
                && clue.contains("\"csId\":\"2370\"") && clue.contains("\"carId\":\"131907\""));
        View back = cars.findViewById(com.ralvadex.taoche.R.id.taoche_screen_back);
        View city = cars.findViewById(com.ralvadex.taoche.R.id.taoche_screen_right);
        assertTrue("the city switch ends the back's bar", city.getParent() == back.getParent()
                && city.getRight() == ((View) city.getParent()).getWidth() && city.getHeight() > 0);
        tap(back);
        assertTrue("the list's back closes it", cars.isFinishing());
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
