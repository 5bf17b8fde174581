package com.ralvadex.welfare.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.ProductInfoItemModel;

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

/** The mall order: a coin-only virtual product is priced from the coin balance, and the submitted order opens the result page. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void coinOrderIsSubmittedAndOpensTheResult() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app-biz-svc/coin/countandlist")) {
                    return ok("{\"count\":5000}");
                }
                if (path.startsWith("/app_mall/api/v1/order/identity/taxes")) {
                    return ok("\"0\"");
                }
                if (path.startsWith("/api/v2/order/v2/create")) {
                    orders.add(request.getBody().readUtf8());
                    return ok("{\"orderId\":889,\"expireLeftMs\":0}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ProductInfoItemModel product = new ProductInfoItemModel();
        product.productId = "31";
        product.productName = "加油卡充值";
        product.productType = 2;
        product.skuId = "5";
        product.skuAttributes = "100元";
        product.buyCount = 2;
        product.actualPrice = 500;
        product.payType = ProductInfoItemModel.PAY_COIN;
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        CreateOrderActivity.start(detail, product);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        CreateOrderActivity page = Robolectric.buildActivity(CreateOrderActivity.class, opened).setup().visible().get();

        TextView total = page.findViewById(R.id.tv_total_price);
        for (int i = 0; i < 100 && !"1000示例币".equals(total.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("2 x 500 coins, with 5000 coins in the balance", "1000示例币", total.getText().toString());

        ((EditText) page.findViewById(R.id.et_phone_number)).setText("13800138000");
        ((EditText) page.findViewById(R.id.et_verify_code)).setText("6612");
        page.findViewById(R.id.tv_submit).performClick();
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            result = shadowOf(page).peekNextStartedActivity();
        }
        assertNotNull("the order opens the result page", result);
        assertEquals(CreateOrderResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue("the order as sent: " + orders, orders.toString().contains("\"coinAmount\":\"1000\"")
                && orders.toString().contains("\"vcode\":\"6612\""));
    }

    @Test
    public void cashOnlyOrderShowsItsCashTotal() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app-biz-svc/coin/countandlist")) {
                    return ok("{\"count\":5000}");
                }
                if (path.startsWith("/app_mall/api/v1/order/identity/taxes")) {
                    return ok("\"0\"");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ProductInfoItemModel product = new ProductInfoItemModel();
        product.productId = "32";
        product.productName = "车载香薰";
        product.productType = 1;
        product.skuId = "6";
        product.skuAttributes = "白色";
        product.buyCount = 2;
        product.cashPrice = "12.5";
        product.payType = ProductInfoItemModel.PAY_RMB;
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        CreateOrderActivity.start(detail, product);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        CreateOrderActivity page = Robolectric.buildActivity(CreateOrderActivity.class, opened).setup().visible().get();

        TextView total = page.findViewById(R.id.tv_total_price);
        for (int i = 0; i < 100 && !"¥25.00".equals(total.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("2 x 12.5 yuan, with 5000 coins in the balance", "¥25.00", total.getText().toString());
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

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
