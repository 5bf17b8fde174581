package com.ralvadex.carservice.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;
import presenter.OwnCarCardCrypto;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The violation car list (postmarket.checkviolation): the server's cars, then the add footer, which opens the add-car form
 * (titled, closed by its bar's back);
 * a row's arrow offers 编辑车辆, whose form shows that car and saves it under its owner id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CheckViolationCarListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void listsTheCarsAndTheFooterAddsOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith("/app_third/api/v1/usercar-svc/usecar/getowncarcard?ownerid=5")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1,"
                            + "\"pcode\":\"" + OwnCarCardCrypto.encrypt("沪A12345") + "\",\"ecode\":\"" + OwnCarCardCrypto.encrypt("E778899")
                            + "\",\"vcode\":\"" + OwnCarCardCrypto.encrypt("LVS1234567890") + "\"},"
                            + "\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\",\"carName\":\"2026款\"}}}");
                }
                if (request.getPath().startsWith("/app_third/api/v1/zuul/usercar-svc/usecar/updateowncarv1011")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"ownerId\":5}}");
                }
                if (request.getPath().startsWith("/app_third/api/v1/usercar-svc/usecar/synccarownercards")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1},\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\"}},"
                            + "{\"owner\":{\"ownerId\":6,\"carId\":102,\"status\":1},\"bindCar\":{\"carId\":102,\"masterName\":\"丰田\",\"serialName\":\"卡罗拉\"}}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckViolationCarListActivity.start(host);
        CheckViolationCarListActivity list = Robolectric.buildActivity(CheckViolationCarListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = list.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "丰田 卡罗拉") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the first car", findText(root, "大众 朗逸"));
        assertNotNull("the second car", findText(root, "丰田 卡罗拉"));

        // the footer says what it is, has a size and is the list's own row
        View words = findText(root, list.getString(R.string.carservice_violation_add_car));
        assertNotNull("the add footer says 添加车辆", words);
        View footer = (View) words.getParent();
        RecyclerView recycler = list.findViewById(R.id.carservice_violation_recycler);
        assertSame("the footer is a row of the list", recycler, footer.getParent());
        assertTrue("the footer is shown with a size", footer.isShown() && footer.getHeight() > 0 && words.getWidth() > 0);
        // once the cars are in, the spinner over the list is gone and the list takes the page under the bar
        android.view.ViewGroup holder = list.findViewById(R.id.carservice_fl_loading);
        View spinner = holder.getChildAt(holder.getChildCount() - 1);
        int[] row = new int[2];
        recycler.getChildAt(0).getLocationOnScreen(row);
        assertTrue("no spinner, the first car under the bar, y " + row[1], spinner instanceof Loading && !spinner.isShown() && row[1] < 200);

        footer.performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        assertNotNull("the add-car form opens", form);
        assertEquals(CarServiceEditCarActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("as an add from the car list", 3, form.getIntExtra(CarServiceEditCarActivity.KEY_ENTRANCE, 0));
        // the form shows its title in its bar, and a finger on the bar's back closes it
        CarServiceEditCarActivity add = Robolectric.buildActivity(CarServiceEditCarActivity.class, form).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View addTitle = findText(add.getWindow().getDecorView(), list.getString(R.string.carservice_violation_add_car));
        assertTrue("the form's title 添加车辆 shows", addTitle != null && addTitle.isShown() && addTitle.getWidth() > 0);
        tap(((BPNavigationView) add.findViewById(R.id.base_toolbar_navigation)).getLeftView());
        assertTrue("its back closes the form", add.isFinishing());

        // the first car's arrow offers 编辑车辆, which opens the form with that car
        View arrow = recycler.getChildAt(0).findViewById(R.id.carservice_down_arrow);
        assertTrue("the arrow is shown with a size", arrow.isShown() && arrow.getWidth() > 0);
        tap(arrow);
        shadowOf(Looper.getMainLooper()).idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.carservice_edit_car)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CarServiceEditCarActivity.class.getName(), editIntent.getComponent().getClassName());
        CarServiceEditCarActivity edit = Robolectric.buildActivity(CarServiceEditCarActivity.class, editIntent).setup().get();
        TextView engine = edit.findViewById(R.id.et_car_engine_code);
        for (int i = 0; i < 100 && engine.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View form2 = edit.getWindow().getDecorView();
        assertNotNull("its model", findText(form2, "朗逸 2026款"));
        assertEquals("its plate", "沪", ((TextView) edit.findViewById(R.id.carservice_plate_area)).getText().toString());
        assertEquals("its plate", "A12345", ((TextView) edit.findViewById(R.id.carservice_edit_plate_number)).getText().toString());
        assertEquals("its engine number", "E778899", engine.getText().toString());
        assertEquals("its frame number", "LVS1234567890", ((TextView) edit.findViewById(R.id.et_frame_code)).getText().toString());
        assertTrue("laid out", engine.isShown() && engine.getHeight() > 0 && edit.findViewById(R.id.et_frame_code).isShown());

        ((CheckBox) edit.findViewById(R.id.iv_check)).setChecked(true);
        edit.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String saved = requests.toString();
        assertTrue("the car is saved: " + saved, saved.contains("updateowncarv1011") && saved.contains("沪A12345"));
        assertTrue("under its owner id: " + saved, saved.matches("(?s).*name=\"ownerid\"[^\r\n]*\r\n([^\r\n]+\r\n)*\r\n5\r\n.*"));

        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = list.findViewById(R.id.carservice_violation_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        tap(back);
        assertTrue("back closes the list", list.isFinishing());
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
