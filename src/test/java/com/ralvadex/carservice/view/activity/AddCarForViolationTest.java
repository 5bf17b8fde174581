package com.ralvadex.carservice.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.LoginConfig;
import presenter.ModuleLaunchTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.robolectric.Shadows.shadowOf;

/** The violation list's "add a car" form: saving before a car model is picked asks for the model. */
@RunWith(RobolectricTestRunner.class)
public class AddCarForViolationTest {

    @Test
    public void saveWithoutModelAsksForIt() {
        // The splash screen starts the modules (title bars, the car model service) before any page opens.
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // As GetViolationResultListActivity's add button starts it (startForResult: no extras).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCarForCheckViolationActivity.class);
        AddCarForCheckViolationActivity page = Robolectric.buildActivity(AddCarForCheckViolationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Button save = page.findViewById(R.id.carservice_confirm_btn);
        assertEquals("保存", save.getText().toString());
        tap(save);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.carservice_add_car_hint_car_name), ShadowToast.getTextOfLatestToast());
        assertFalse("the form stays open", page.isFinishing());

        // The model row it asks for holds its text, and a tap on it opens the car picker.
        View modelRow = page.findViewById(R.id.carservice_select_car_rl);
        assertEquals(View.VISIBLE, modelRow.getVisibility());
        assertTrue("the model row has a size", modelRow.getHeight() > 0);
        assertEquals(page.getString(R.string.carservice_r3_select_car),
                ((TextView) modelRow.findViewById(R.id.carservice_select_car_content_tv)).getHint().toString());
        modelRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull("the tap opens the car picker", picker);
        assertEquals(CarSelectorActivity.class.getName(), picker.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theEngineNumberTakesTheDigitRow() {
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCarForCheckViolationActivity.class);
        AddCarForCheckViolationActivity page = Robolectric.buildActivity(AddCarForCheckViolationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The engine number field raises the digit row 1-0 on a phone's screen; its keys type.
        EditText engine = page.findViewById(R.id.carservice_engine_et);
        tap(engine);
        shadowOf(Looper.getMainLooper()).idle();
        View digits = page.findViewById(R.id.carservice_one2zero_view);
        tap(findText(digits, "1"));
        tap(findText(digits, "0"));
        assertEquals("10", engine.getText().toString());
    }

    @Test
    public void aLoadedCardWithoutItsModelAsksForTheModelOnSave() throws Exception {
        MockWebServer server = new MockWebServer();
        final List<String> paths = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_third/api/v1/usercar-svc/usecar/getowncarcard")) {
                    // the car's card holds its owner part only, no bound model yet
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1,\"pcode\":\"京A12345\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        try {
            AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
                @Override
                public void onReady() {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");
            // As GetViolationResultListActivity opens a listed car to complete it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCarForCheckViolationActivity.class)
                    .putExtra(AddCarForCheckViolationActivity.carIdKey, 101);
            AddCarForCheckViolationActivity page = Robolectric.buildActivity(AddCarForCheckViolationActivity.class, intent).setup().get();
            for (int i = 0; i < 100 && !paths.toString().contains("getowncarcard"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("the car's card is asked for: " + paths, paths.toString().contains("getowncarcard"));
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            tap(page.findViewById(R.id.carservice_confirm_btn));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page.getString(R.string.carservice_add_car_hint_car_name), ShadowToast.getTextOfLatestToast());
            assertFalse("the form stays open", page.isFinishing());
        } finally {
            System.clearProperty(ApiHost.PROPERTY);
            server.shutdown();
        }
    }
}
