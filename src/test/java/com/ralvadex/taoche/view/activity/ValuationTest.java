package com.ralvadex.taoche.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.TaoCheBundle;
import com.drarono.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Used-car valuation: the form is sent with the chosen car, the estimate opens the result page, and its 更换车型 goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class ValuationTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void valuationShowsTheEstimate() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_taoche/api/v1/car/evaluation_and_save_clue")) {
                    bodies.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"estimate\":\"8.36万\","
                            + "\"serialInfo\":{\"whiteImg\":\"\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The form as the user left it last time: car, first registration and intent.
        CacheManager saved = CacheManager.getInstance(TaoCheBundle.class);
        saved.putString(TaoCheValuationActivity.KEY_CAR_NAME, "Corolla 2019款 1.2T");
        saved.putString(TaoCheValuationActivity.KEY_CAR_ID, "13061");
        saved.putString(TaoCheValuationActivity.KEY_SERIAL_ID, "1879");
        saved.putString(TaoCheValuationActivity.KEY_BOARD_TIME, "2019-05");
        saved.putInt(TaoCheValuationActivity.KEY_GUZHI_TYPE, 1);

        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://draronoApp/taoche/valuation").go(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens a page", opened);
        assertEquals(TaoCheValuationActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        TaoCheValuationActivity page = Robolectric.buildActivity(TaoCheValuationActivity.class, opened).setup().visible().get();
        // each row shows its word beside the value a finger taps, each field its hint
        int[][] rows = {{R.id.taoche_car_name, R.id.taoche_car_content}, {R.id.taoche_board_time, R.id.taoche_board_content},
                {R.id.taoche_tv_guzhi_target, R.id.taoche_guzhi_target_content}, {R.id.taoche_edit_driven, R.id.taoche_drive_content},
                {R.id.taoche_et_number, R.id.taoche_number_content}};
        String[] words = {"车型", "上牌时间", "估值意向", "行驶里程", "手机号"};
        float dp = page.getResources().getDisplayMetrics().density;
        for (int i = 0; i < rows.length; i++) {
            TextView value = page.findViewById(rows[i][0]);
            View word = TestViews.findText(page.findViewById(rows[i][1]), words[i]);
            assertTrue(words[i] + " beside its value, " + value.getHeight() + " px", word != null && word.isShown() && word.getWidth() > 0
                    && value.isShown() && value.getHeight() >= 40 * dp && value.getWidth() > 0);
        }
        assertEquals("Corolla 2019款 1.2T", ((TextView) page.findViewById(R.id.taoche_car_name)).getText().toString());
        assertEquals("请输入里程（万公里）", ((TextView) page.findViewById(R.id.taoche_edit_driven)).getHint().toString());
        assertEquals("请填写手机号", ((TextView) page.findViewById(R.id.taoche_et_number)).getHint().toString());
        ((EditText) page.findViewById(R.id.taoche_edit_driven)).setText("3.5");
        ((EditText) page.findViewById(R.id.taoche_et_number)).setText("13800138000");
        TestViews.tap(page.findViewById(R.id.taoche_subscription));
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            result = shadowOf(page).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(page).peekNextStartedActivityForResult().intent;
        }
        assertNotNull("the estimate opens the result page", result);
        assertTrue("the car and mileage were sent: " + bodies, bodies.toString().contains("\"carId\":\"13061\"")
                && bodies.toString().contains("\"drivenDistance\":\"3.5\""));
        assertEquals(TaoCheValuationResultActivity.class.getName(), result.getComponent().getClassName());

        TaoCheValuationResultActivity shown = Robolectric.buildActivity(TaoCheValuationResultActivity.class, result)
                .setup().get();
        assertNotNull("the car", TestViews.findText(shown.getWindow().getDecorView(), "Corolla 2019款 1.2T"));
        assertEquals("估值价\n8.36万", ((TextView) shown.findViewById(R.id.taoche_tv_refre_price)).getText().toString());
        TestViews.tap(TestViews.findText(shown.getWindow().getDecorView(), "更换车型"));
        assertTrue("更换车型 goes back to the form to pick another car", shown.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(shown).getResultCode());
        TestViews.tap(page.findViewById(R.id.taoche_back));
        assertTrue("the form's back closes it", page.isFinishing());
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up (the image loader). */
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
