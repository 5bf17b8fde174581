package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calculator's link opens it on a car with no price of its own: the cash total and the loan's
 * extra cost are computed from the car's reference price (15.88万).
 */
@RunWith(RobolectricTestRunner.class)
public class CarCalculatorTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void computesCashAndLoanTotals() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_car/api/v1/car_calculator_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carID\":101,\"seatNum\":5,"
                            + "\"exhaustforfloat\":1.5,\"isGuoChan\":1,\"fuelType\":\"1\",\"nakedPrice\":150000,\"referPrice\":\"15.88\"}}");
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

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.calculator?carCalCarId=101&carCalCarSerialId=2593").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(CarCalculatorActivity.class.getName(), intent.getComponent().getClassName());

        CarCalculatorActivity page = Robolectric.buildActivity(CarCalculatorActivity.class, intent).setup().get();
        TextView total = page.findViewById(R.id.carmodel_tv_full_paid_num);
        // the action shows once the series' lowest price, asked for after the car's answer, has answered
        for (int i = 0; i < 100 && (total.getText().length() == 0 || !page.findViewById(R.id.carmodel_tv_price_action).isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the car was asked for: " + paths, paths.toString().contains("/car_calculator_info?") && paths.toString().contains("%22carId%22%3A%22101%22"));
        assertTrue("the cash total is computed: " + total.getText(), amount(total) > 158800);
        TextView action = page.findViewById(R.id.carmodel_tv_price_action);
        assertTrue("the cash tab's action reads a word of the app: " + action.getText(), action.isShown()
                && action.getHeight() >= 40 * page.getResources().getDisplayMetrics().density
                && ("询底价".contentEquals(action.getText()) || "查成交价".contentEquals(action.getText())));
        assertEquals("全款", ((TextView) page.findViewById(R.id.carmodel_tv_full_paid)).getText().toString());

        // a naked price typed into the price row's dialog and confirmed changes the total
        int before = amount(total);
        page.findViewById(R.id.carmodel_rl_consist_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.carmodel_et_naked_price)).setText("200000");
        TextView confirm = dialog.findViewById(R.id.carmodel_btn_naked_price_confirm);
        assertTrue("the confirm shows 确定 with room", dialog.isShowing() && "确定".contentEquals(confirm.getText())
                && confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the total follows the confirmed price: " + before + " -> " + total.getText(), !dialog.isShowing() && amount(total) > before && amount(total) > 200000);

        // the row of the necessary costs holds its amount and folds or unfolds its breakdown when tapped
        View mustRow = page.findViewById(R.id.carmodel_rl_consist_must_price);
        TextView need = page.findViewById(R.id.carmodel_tv_need_price);
        ((View) mustRow.getParent().getParent()).scrollTo(0, mustRow.getTop());
        assertTrue("the necessary-costs row is laid out", mustRow.isShown() && mustRow.getHeight() > 0 && mustRow.getGlobalVisibleRect(new Rect()));
        assertEquals(mustRow, need.getParent());
        assertTrue("the row shows the necessary costs: " + need.getText(), need.getText().length() > 0 && need.getHeight() > 0);
        View breakdown = page.findViewById(R.id.carmodel_rv_detail_price_info);
        boolean open = breakdown.isShown();
        mustRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the tap folds or unfolds the breakdown", !open, breakdown.isShown());

        page.findViewById(R.id.carmodel_tv_load_paid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView more = page.findViewById(R.id.carmodel_tv_select_car_des);
        assertTrue("the loan's terms show", page.findViewById(R.id.carmodel_ll_load_info).isShown()
                && page.findViewById(R.id.carmodel_tv_down_payment).getHeight() > 0);
        assertTrue("the loan total is computed: " + total.getText(), amount(total) > 150000);
        assertTrue("the loan's extra cost is computed: " + more.getText(),
                more.getText().toString().startsWith("比全款多花") && !more.getText().toString().equals("比全款多花0"));

        // its bar holds back, title and share in one row; back closes the page
        View back = page.findViewById(R.id.carModel_iv_back);
        View title = findText(page.getWindow().getDecorView(), "购车计算器");
        View share = page.findViewById(R.id.carModel_iv_share);
        assertTrue("the title shows", title != null && title.isShown() && title.getWidth() > 0);
        assertTrue("back, title and share in one row", Math.abs(middleY(back) - middleY(title)) <= 2 && middleY(share) == middleY(back)
                && leftX(back) < leftX(title) && leftX(title) < leftX(share));
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void cutsAPastedRateToFourDecimals() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_car/api/v1/car_calculator_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carID\":101,\"seatNum\":5,"
                            + "\"exhaustforfloat\":1.5,\"isGuoChan\":1,\"fuelType\":\"1\",\"nakedPrice\":150000,\"referPrice\":\"15.88\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.calculator?carCalCarId=101&carCalCarSerialId=2593").go(from);
        CarCalculatorActivity page = Robolectric.buildActivity(CarCalculatorActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.carmodel_tv_load_paid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText rate = page.findViewById(R.id.carmodel_tv_year_rate);
        rate.setText("3.123456");
        assertEquals("3.1234", rate.getText().toString());
        assertEquals(6, rate.getSelectionEnd());
    }

    @Test
    public void aNakedPriceThatIsNoWholeNumberLeavesTheDialogOpen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_car/api/v1/car_calculator_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carID\":101,\"seatNum\":5,"
                            + "\"exhaustforfloat\":1.5,\"isGuoChan\":1,\"fuelType\":\"1\",\"nakedPrice\":150000,\"referPrice\":\"15.88\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.calculator?carCalCarId=101&carCalCarSerialId=2593").go(from);
        CarCalculatorActivity page = Robolectric.buildActivity(CarCalculatorActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView total = page.findViewById(R.id.carmodel_tv_full_paid_num);
        for (int i = 0; i < 100 && total.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String before = total.getText().toString();

        // a price in 万 with a decimal point, as the page shows it, is typed and confirmed
        page.findViewById(R.id.carmodel_rl_consist_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.carmodel_et_naked_price)).setText("15.88");
        dialog.findViewById(R.id.carmodel_btn_naked_price_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the dialog stays open for a corrected price", dialog.isShowing());
        assertEquals("the total is unchanged", before, total.getText().toString());
    }

    private static int middleY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight() / 2;
    }

    private static int leftX(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static int amount(TextView view) {
        String digits = view.getText().toString().replace(",", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
