package com.ralvadex.carservice.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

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

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The violation list's add-car button: the form opens, refuses a car without plate, saves plate (its province picked on the keyboard), model and entrance, and the list asks for the new car's violations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AddCarFromViolationListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void addsACarAndQueriesIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_third/api/v1/zuul/usercar-svc/usecar/updateowncarv1011")) {
                    requests.add(path + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"ownerId\":9}}");
                }
                requests.add(path);
                if (path.startsWith("/app_third/api/v1/usercar-svc/usecar/getowncarcard")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1},"
                            + "\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\",\"carName\":\"2026款\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Application app = RuntimeEnvironment.getApplication();
        Intent listIntent = new Intent(app, CheckViolationResultListActivity.class)
                .putExtra("certNum", 1).putExtra("ownerCarNum", 1).putExtra("ownerId", 5);
        CheckViolationResultListActivity list = Robolectric.buildActivity(CheckViolationResultListActivity.class, listIntent).setup().get();
        list.findViewById(R.id.carservice_add_car).performClick();
        Intent formIntent = nextStarted(list);
        assertEquals(CarServiceEditCarActivity.class.getName(), formIntent.getComponent().getClassName());
        CarServiceEditCarActivity form = Robolectric.buildActivity(CarServiceEditCarActivity.class, formIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = form.getWindow().getDecorView();

        // the car model, picked in the car selector the form opens
        form.findViewById(R.id.view_car_model).performClick();
        Intent selector = nextStarted(form);
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("carModelChoice",
                "{\"carId\":\"301\",\"masterName\":\"大众\",\"serialName\":\"朗逸\",\"carName\":\"2026款 1.5L\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        tap(findText(root, "已阅读隐私协议并同意"));
        assertTrue(((CheckBox) form.findViewById(R.id.iv_check)).isChecked());

        tap(findText(root, "保存"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no plate: refused", findText(root, form.getString(R.string.carservice_input_plate_number)));
        assertTrue("nothing was saved", requests.toString().indexOf("updateowncarv1011") < 0);

        ((EditText) form.findViewById(R.id.carservice_edit_plate_number)).setText("A12345");
        // the plate's province: its box shows the starting one and opens the province keyboard
        TextView province = form.findViewById(R.id.carservice_plate_area);
        assertEquals("京", province.getText().toString());
        assertTrue("the province box is shown with a size", province.isShown() && province.getHeight() > 0);
        province.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapKey((KeyboardView) ShadowDialog.getLatestDialog().findViewById(R.id.carservice_keyboard_view), "沪");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("沪", province.getText().toString());
        tap(findText(root, "保存"));
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String saved = requests.toString();
        assertTrue("the car is saved with its province: " + saved, saved.contains("updateowncarv1011") && saved.contains("沪A12345"));
        assertTrue("as opened, from the list's add button: " + saved, saved.matches("(?s).*name=\"entrance\"[^\r\n]*\r\n([^\r\n]+\r\n)*\r\n3\r\n.*"));
        assertTrue("with its model: " + saved, saved.contains("301"));

        // the list takes the form's result and asks for the new car
        shadowOf(list).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        for (int i = 0; i < 100 && !requests.toString().contains("ownerid=9"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the new car's query: " + requests, requests.toString().contains("ownerid=9"));
    }

    /** A finger's tap on the key with this label. */
    private static void tapKey(KeyboardView keyboard, String label) {
        assertTrue("the keyboard is shown with a size", keyboard.isShown() && keyboard.getHeight() > 0);
        assertTrue("the keyboard fits its dialog", keyboard.getWidth() <= keyboard.getRootView().getWidth());
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("a page opened", next);
        return next;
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
