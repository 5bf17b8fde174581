package com.ralvadex.invoice.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invoice upload form (上传发票), opened as the invoice pages open it: the photo is read by the
 * server, car, city and date are chosen through their rows, price and dealer typed; a missing car
 * is refused, and the filled form goes on to its last step, which posts the invoice (its price in
 * 万 times 10000) and closes the form when saved.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicePublishTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void formIsFilledByItsRowsAndPosted() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/app_third/api/v1/aliyunocr/car_invoice")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"imgUrl\":\"http://img.test/inv.jpg\","
                            + "\"invoiceTime\":\"2021-05-03\",\"salesOrganizationName\":\"Aurora Motors\",\"amountAndTax\":\"158000\"}}");
                }
                if (path.startsWith("/app_third/api/v1/aliyunocr/save_invoice")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InvoicePublishActivity page = Robolectric.buildActivity(InvoicePublishActivity.class,
                new Intent(from, InvoicePublishActivity.class)).setup().get();
        idle();

        // the photo row: the picker's image is read by the server, which fills date, dealer and price
        tap(page.findViewById(R.id.carmodel_ll_push_photo), page.findViewById(R.id.carmodel_tv_invoice_upload));
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull("the photo row opens the picker", picker);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2021-05-03") == null; i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue("the photo was sent to be read: " + requests, requests.toString().contains("/app_third/api/v1/aliyunocr/car_invoice"));
        assertNotNull("the date read from the photo", findText(root, "2021-05-03"));
        assertEquals("the price read from the photo", "15.80", ((EditText) page.findViewById(R.id.carmodel_tv_choose_invoce)).getText().toString());

        // no car yet: refused where the code checks it
        tap(page.findViewById(R.id.carmodel_tv_push_invoice), page.findViewById(R.id.carmodel_tv_push_invoice));
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        assertNull("nothing goes on without a car", shadowOf(page).getNextStartedActivity());

        // the car row: the car selector's pick comes back to the form
        tap(page.findViewById(R.id.carmodel_ll_choose_car), page.findViewById(R.id.carmodel_tv_choose_car));
        Intent carPage = shadowOf(page).getNextStartedActivity();
        assertNotNull("the car row opens the car selector", carPage);
        shadowOf(page).receiveResult(carPage, Activity.RESULT_OK, new Intent().putExtra("selectinvoice",
                "{\"carId\":14870,\"carName\":\"1.5T Comfort\",\"serialId\":2370,\"serialName\":\"Aurora\",\"year\":2021}"));
        idle();
        assertNotNull("the chosen car", findText(root, "Aurora 2021款 1.5T Comfort"));

        // the city row: the city page's pick replaces the default city
        tap(page.findViewById(R.id.carmodel_ll_choose_city), page.findViewById(R.id.carmodel_tv_choose_city));
        Intent cityPage = shadowOf(page).getNextStartedActivity();
        assertNotNull("the city row opens the city page", cityPage);
        shadowOf(page).receiveResult(cityPage, Activity.RESULT_OK, new Intent().putExtra(cityPage.getStringExtra("extra_param_key"),
                "{\"cityId\":\"201\",\"shortName\":\"Hangzhou\"}"));
        idle();
        assertNotNull("the chosen city", findText(root, "Hangzhou"));

        // the date row: the wheel opens on the read date and its confirm sets it
        tap(page.findViewById(R.id.carmodel_ll_choose_date), page.findViewById(R.id.carmodel_tv_choose_date));
        View wheel = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        findText(wheel, "确定").performClick();
        idle();
        assertNotNull("the confirmed date", findText(root, "2021-5-3"));

        // price and dealer rows are typed
        holds(page.findViewById(R.id.carmodel_ll_choose_invoce), page.findViewById(R.id.carmodel_tv_choose_invoce));
        holds(page.findViewById(R.id.carmodel_ll_choose_merchant), page.findViewById(R.id.carmodel_tv_choose_merchant));
        ((EditText) page.findViewById(R.id.carmodel_tv_choose_invoce)).setText("16.88");
        ((EditText) page.findViewById(R.id.carmodel_tv_choose_merchant)).setText("Aurora Hangzhou");
        idle();

        tap(page.findViewById(R.id.carmodel_tv_push_invoice), page.findViewById(R.id.carmodel_tv_push_invoice));
        ShadowActivity.IntentForResult last = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the filled form goes on, for a result", last);
        assertEquals(InvoicePublishFinalActivity.class.getName(), last.intent.getComponent().getClassName());

        InvoicePublishFinalActivity finalPage = Robolectric.buildActivity(InvoicePublishFinalActivity.class, last.intent).setup().get();
        idle();
        ((EditText) finalPage.findViewById(R.id.carmodel_et_final_price)).setText("17");
        finalPage.findViewById(R.id.carmodel_rb_loan).performClick();
        finalPage.findViewById(R.id.carmodel_make_sure).performClick();
        String posted = null;
        for (int i = 0; i < 100 && posted == null; i++) {
            idle();
            Thread.sleep(50);
            for (String r : requests) {
                if (r.startsWith("/app_third/api/v1/aliyunocr/save_invoice")) posted = r;
            }
        }
        assertNotNull("the invoice was posted: " + requests, posted);
        for (String param : new String[]{"\"carId\":\"14870\"", "\"serialId\":\"2370\"", "\"cityId\":\"201\"",
                "\"purchaseDate\":\"2021-5-3\"", "\"dealer\":\"Aurora Hangzhou\"", "\"price\":\"168800.0\"",
                "\"invoicePic\":\"http://img.test/inv.jpg\"", "\"finalPrice\":\"170000.0\"", "\"paymentMethod\":\"2\""}) {
            assertTrue(param + " in " + posted, posted.contains(param));
        }

        // saved: the last step closes and its answer closes the form
        for (int i = 0; i < 100 && !finalPage.isFinishing(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue("the last step closes", finalPage.isFinishing());
        shadowOf(page).receiveResult(last.intent, shadowOf(finalPage).getResultCode(), shadowOf(finalPage).getResultIntent());
        assertTrue("the form closes", page.isFinishing());
        assertEquals("提交成功\n我们会尽快审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedPriceAndDealerReachTheFormBelowApi23() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_third/api/v1/aliyunocr/car_invoice")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"imgUrl\":\"http://img.test/inv.jpg\","
                            + "\"invoiceTime\":\"2021-05-03\",\"salesOrganizationName\":\"Aurora Motors\",\"amountAndTax\":\"158000\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the page is made on a device below API 23
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        InvoicePublishActivity page;
        try {
            page = Robolectric.buildActivity(InvoicePublishActivity.class, new Intent(from, InvoicePublishActivity.class)).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        idle();
        tap(page.findViewById(R.id.carmodel_ll_push_photo), page.findViewById(R.id.carmodel_tv_invoice_upload));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        for (int i = 0; i < 100 && findText(page.getWindow().getDecorView(), "2021-05-03") == null; i++) {
            idle();
            Thread.sleep(50);
        }
        tap(page.findViewById(R.id.carmodel_ll_choose_car), page.findViewById(R.id.carmodel_tv_choose_car));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("selectinvoice",
                "{\"carId\":14870,\"carName\":\"1.5T Comfort\",\"serialId\":2370,\"serialName\":\"Aurora\",\"year\":2021}"));
        tap(page.findViewById(R.id.carmodel_ll_choose_city), page.findViewById(R.id.carmodel_tv_choose_city));
        Intent cityPage = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(cityPage, Activity.RESULT_OK, new Intent().putExtra(cityPage.getStringExtra("extra_param_key"),
                "{\"cityId\":\"201\",\"shortName\":\"Hangzhou\"}"));
        idle();

        // price and dealer typed over what the photo gave
        ((EditText) page.findViewById(R.id.carmodel_tv_choose_invoce)).setText("16.88");
        ((EditText) page.findViewById(R.id.carmodel_tv_choose_merchant)).setText("Aurora Hangzhou");
        idle();
        tap(page.findViewById(R.id.carmodel_tv_push_invoice), page.findViewById(R.id.carmodel_tv_push_invoice));
        ShadowActivity.IntentForResult last = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the filled form goes on", last);
        String params = String.valueOf(last.intent.getSerializableExtra("paramMap"));
        assertTrue("the typed dealer goes on: " + params, params.contains("Aurora Hangzhou"));
        assertTrue("the typed price goes on: " + params, params.contains("168800.0"));
    }

    /** A user's tap on a row that is shown, has a size and holds its label. */
    private static void tap(View row, View label) {
        holds(row, label);
        row.performClick();
        idle();
    }

    private static void holds(View row, View label) {
        assertTrue("shown", row.isShown());
        assertTrue("has a size", row.getWidth() > 0 && row.getHeight() > 0);
        View v = label;
        while (v != null && v != row) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertSame("the row holds its label", row, v);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
