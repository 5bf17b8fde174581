package com.ralvadex.welfare.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.welfare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's detail: 立即兑换 opens the SKU dialog, and the dialog's 立即兑换 with a size chosen opens the order form for that SKU. */
@RunWith(RobolectricTestRunner.class)
public class ProductSkuOrderTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theDialogsSubmitOpensTheOrderForm() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/product/v2/detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"31\",\"name\":\"车载保温杯\","
                            + "\"productType\":1,\"payType\":1,\"coins\":300,\"price\":\"30\",\"stockNumber\":8,\"saleStatus\":\"1\","
                            + "\"exchangeTitle\":\"立即兑换\",\"linkConfig\":{\"text\":\"福利中心\",\"url\":\"https://h5.welfare.example/center\"},"
                            + "\"attributes\":[{\"attrId\":1,\"attrName\":\"容量\",\"values\":["
                            + "{\"attrValueId\":11,\"attrValue\":\"350毫升\"},{\"attrValueId\":12,\"attrValue\":\"500毫升\"}]}],"
                            + "\"skus\":[{\"skuId\":\"501\",\"stockNumber\":3,\"salePrice\":300,\"attributes\":[{\"attrId\":1,\"attrValueId\":11}]},"
                            + "{\"skuId\":\"502\",\"stockNumber\":5,\"salePrice\":320,\"attributes\":[{\"attrId\":1,\"attrValueId\":12}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Activity mall = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailActivity.start(mall, "31");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().visible().get();
        View submit = detail.findViewById(R.id.tv_submit_goods);
        // The button is enabled from its layout on, so the wait is for the loaded detail's rows.
        View link = null;
        for (int i = 0; i < 100 && (link = TestViews.findText(detail.getWindow().getDecorView(), "福利中心")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The detail's link row holds its text and answers a tap.
        assertNotNull("the link shows", link);
        while (link.getId() != R.id.ll_link_container) {
            link = (View) link.getParent();
        }
        assertEquals(View.VISIBLE, link.getVisibility());
        assertTrue("the link row has a size", link.getWidth() > 0 && link.getHeight() > 0);
        assertEquals("no restock countdown for a product in stock", View.GONE, detail.findViewById(R.id.ll_down).getVisibility());
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the link opens its page", shadowOf(detail).getNextStartedActivity());

        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sku = ShadowDialog.getLatestDialog();
        assertNotNull("the SKU dialog", sku);
        View root = sku.getWindow().getDecorView();
        TestViews.findText(root, "500毫升").performClick();
        sku.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent order = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the order form opens", order);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("502", ((com.ralvadex.welfare.model.ProductInfoItemModel)
                order.getSerializableExtra("productDetailModel")).skuId);
    }

    /** A size payable partly in coins shows its cash part beside the coins, though the product has no RMB price. */
    @Test
    public void aPartCoinSizeShowsItsCashPart() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/product/v2/detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"32\",\"name\":\"车载香薰\","
                            + "\"productType\":1,\"payType\":1,\"coins\":300,\"price\":\"30\",\"stockNumber\":8,\"saleStatus\":\"1\","
                            + "\"exchangeTitle\":\"立即兑换\",\"attributes\":[{\"attrId\":1,\"attrName\":\"香型\",\"values\":["
                            + "{\"attrValueId\":11,\"attrValue\":\"海洋\"},{\"attrValueId\":12,\"attrValue\":\"森林\"}]}],"
                            + "\"skus\":[{\"skuId\":\"601\",\"stockNumber\":3,\"salePrice\":300,\"attributes\":[{\"attrId\":1,\"attrValueId\":11}]},"
                            + "{\"skuId\":\"602\",\"stockNumber\":5,\"salePrice\":320,\"maxUsedCoin\":200,\"deductionCashPrice\":\"12\","
                            + "\"attributes\":[{\"attrId\":1,\"attrValueId\":12}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        Activity mall = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailActivity.start(mall, "32");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().visible().get();
        View submit = detail.findViewById(R.id.tv_submit_goods);
        for (int i = 0; i < 100 && TestViews.findText(detail.getWindow().getDecorView(), "车载香薰") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sku = ShadowDialog.getLatestDialog();
        TestViews.findText(sku.getWindow().getDecorView(), "森林").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView cash = sku.findViewById(R.id.tv_rmb_price);
        assertEquals("200", ((TextView) sku.findViewById(R.id.tv_coins_price)).getText().toString());
        assertTrue("the cash part shows", cash.isShown() && "¥12".equals(cash.getText().toString()));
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
