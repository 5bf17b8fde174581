package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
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

/** Compare results (参数 / 外观 / 内饰), opened with the intent the car compare page builds for the chosen cars: each car's parameters side by side. */
@RunWith(RobolectricTestRunner.class)
public class CompareResultTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTheChosenCarsSideBySide() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_parameter_detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"paramList\":["
                            + "{\"name\":\"基本信息\",\"items\":["
                            + "{\"type\":1,\"title\":\"发动机\",\"name\":\"发动机\",\"paramValues\":[{\"id\":101,\"value\":\"1.5T 150马力\"},{\"id\":102,\"value\":\"2.0T 220马力\"}]}]}]}}");
                }
                if (path.contains("compare_photo") && path.contains("groupId%22%3A%227")) { // the 内饰 photos
                    return new MockResponse().setBody("{\"status\":1,\"data\":{\"positionList\":[{\"positionName\":\"中控\",\"imageList\":[{\"path\":\"\"},{\"path\":\"\"}]}],\"styleInfo\":["
                            + "{\"styleId\":101,\"modelName\":\"宝马3系\",\"carYear\":\"2021\",\"styleName\":\"325Li\"},{\"styleId\":102,\"modelName\":\"奥迪A4L\",\"carYear\":\"2020\",\"styleName\":\"40TFSI\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the two cars picked on the compare page (a repeat is dropped), opened on the parameters tab
        Intent intent = CompareResultActivity.createIntent(from, new ArrayList<>(Arrays.asList("101", "102", "101")), 0);
        CompareResultActivity page = Robolectric.buildActivity(CompareResultActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2.0T 220马力") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("both cars were asked for once: " + paths, paths.toString().contains("%22carId%22%3A%22101%2C102%22"));
        assertNotNull("the tabs", findText(root, "参数"));
        assertNotNull(findText(root, "内饰"));
        assertNotNull("the group", findText(root, "基本信息"));
        assertNotNull("each car's value", findText(root, "1.5T 150马力"));
        assertNotNull(findText(root, "2.0T 220马力"));
        View table = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_compare_vp);
        assertTrue("the table has the page", table.getHeight() > ((View) table.getParent()).getHeight() / 2);
        // first visit: 外观 carries its badge, and the three tabs share the row
        tap(findText(root, "内饰"));
        assertEquals("内饰 is taken by a tap", 2, ((ViewPager) table).getCurrentItem());
        for (int i = 0; i < 400 && findText(root, "奥迪A4L 20款 40TFSI") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int[] first = new int[2], second = new int[2];
        findText(root, "宝马3系 21款 325Li").getLocationOnScreen(first);
        View secondName = findText(root, "奥迪A4L 20款 40TFSI");
        secondName.getLocationOnScreen(second);
        assertTrue("both cars' header cells side by side on screen: " + first[0] + " / " + second[0],
                second[1] == first[1] && second[0] > first[0] && second[0] + secondName.getWidth() <= root.getWidth());
        // the header list at its content height, the pictures under the tabs taking the rest, the loading box over them
        View header = secondName;
        while (header.getId() != com.ralvadex.carmodel.R.id.carmodel_rcv_title) header = (View) header.getParent();
        View photos = (View) header.getParent();
        View pictures = photos.findViewById(com.ralvadex.carmodel.R.id.carmodel_vp_image_compare);
        View box = photos.findViewById(com.ralvadex.carmodel.R.id.carmodel_loading_container);
        int[] photosAt = new int[2], picturesAt = new int[2], boxAt = new int[2];
        photos.getLocationOnScreen(photosAt);
        pictures.getLocationOnScreen(picturesAt);
        box.getLocationOnScreen(boxAt);
        assertTrue("header " + header.getHeight() + ", pictures " + picturesAt[1] + "+" + pictures.getHeight() + ", box " + boxAt[1] + "+" + box.getHeight(),
                header.getHeight() == ((android.view.ViewGroup) header).getChildAt(0).getHeight()
                        && picturesAt[1] + pictures.getHeight() == photosAt[1] + photos.getHeight()
                        && boxAt[1] == picturesAt[1] && box.getHeight() == pictures.getHeight());
        // each car's photo at a useful size on its page, and a finger on an empty one opens the car selector
        View photo = pictures.findViewById(com.ralvadex.carmodel.R.id.carmodel_compare_iv_second);
        assertTrue("the second car's photo " + photo.getWidth() + "x" + photo.getHeight(), photo.isShown() && photo.getWidth() >= pictures.getWidth() / 3 && photo.getHeight() >= pictures.getWidth() / 4);
        tap(pictures.findViewById(com.ralvadex.carmodel.R.id.carmodel_compare_fl_second));
        assertEquals(CarSelectorActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_iv_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void addsACarWhoseIdIsPartOfAComparedOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_parameter_detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"paramList\":["
                            + "{\"name\":\"基本信息\",\"items\":["
                            + "{\"type\":1,\"title\":\"发动机\",\"name\":\"发动机\",\"paramValues\":[{\"id\":1234,\"value\":\"1.5T 150马力\"}]}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = CompareResultActivity.createIntent(from, new ArrayList<>(Arrays.asList("1234")), 0);
        CompareResultActivity page = Robolectric.buildActivity(CompareResultActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "1.5T 150马力") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the header's add cell opens the car selector, which answers car 123
        tap(page.findViewById(com.ralvadex.carmodel.R.id.iv_add_compare));
        Intent selector = shadowOf(page).getNextStartedActivity();
        assertEquals(CarSelectorActivity.class.getName(), selector.getComponent().getClassName());
        shadowOf(page).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("INTENT_CAR_KEY", "{\"carId\":123}"));
        for (int i = 0; i < 100 && !paths.toString().contains("%22carId%22%3A%221234%2C123%22"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("car 123 is added beside car 1234: " + paths, paths.toString().contains("%22carId%22%3A%221234%2C123%22"));
    }
}
