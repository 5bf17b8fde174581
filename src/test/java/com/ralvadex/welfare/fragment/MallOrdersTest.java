package com.ralvadex.welfare.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.OrderDetailActivity;
import com.ralvadex.welfare.tools.OrderListNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall's orders in my orders (opened as the cashier opens them): the mall tab is the welfare
 * service's order list, filled from the server; a row opens the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {

    private final MockWebServer server = new MockWebServer();
    private volatile boolean configServed;
    private volatile boolean nextPageAsked;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theMallTabListsTheOrdersAndARowOpensItsDetail() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/carapp/getresourcebygroups")) {
                    configServed = true;
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"iOSAppStore\":{\"iOSLoan\":{\"shown\":false}}}}");
                }
                if (path.startsWith("/app_user/api/v1/order/get_order_stat")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"orderTabs\":["
                            + "{\"id\":1,\"title\":\"Car orders\",\"url\":\"https://h5.example/car\"},"
                            + "{\"id\":3,\"title\":\"Mall orders\",\"url\":\"https://h5.example/mall\"}]}}");
                }
                if (path.startsWith("/app_mall/api/v1/order/list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[{\"orderId\":4501,"
                            + "\"status\":1,\"statusName\":\"Shipped\",\"productName\":\"Travel mug\",\"buyCount\":1,"
                            + "\"productType\":1,\"createTime\":\"2026-12-01 10:00\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        for (int i = 0; i < 100 && !configServed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 100 && CacheManager.getInstance().getString("Appconfig").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        OrderListNavigator.openOrderList(cashier);
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        assertNotNull("my orders opens", intent);
        PersonalMyOrderActivity page = Robolectric.buildActivity(PersonalMyOrderActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Travel mug") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the mall tab", findText(root, "Mall orders"));
        assertNotNull("the order from the server", findText(root, "Travel mug"));

        RecyclerView list = root.findViewById(R.id.rv_order_list);
        list.getChildAt(0).findViewById(R.id.ll_order_list_item).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertNotNull("the row opens the detail", detail);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4501L, detail.getLongExtra("orderId", 0));
    }

    @Test
    public void aFailedNextPageKeepsTheOrdersShown() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/carapp/getresourcebygroups")) {
                    configServed = true;
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"iOSAppStore\":{\"iOSLoan\":{\"shown\":false}}}}");
                }
                if (path.startsWith("/app_user/api/v1/order/get_order_stat")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"orderTabs\":["
                            + "{\"id\":1,\"title\":\"Car orders\",\"url\":\"https://h5.example/car\"},"
                            + "{\"id\":3,\"title\":\"Mall orders\",\"url\":\"https://h5.example/mall\"}]}}");
                }
                if (path.startsWith("/app_mall/api/v1/order/list?maxId=4520")) {
                    nextPageAsked = true;
                    return new MockResponse().setBody("{\"status\":0,\"message\":\"服务繁忙\"}");
                }
                if (path.startsWith("/app_mall/api/v1/order/list")) {
                    StringBuilder orders = new StringBuilder();
                    for (int i = 1; i <= 20; i++) {
                        orders.append(i == 1 ? "" : ",").append("{\"orderId\":").append(4500 + i)
                                .append(",\"status\":1,\"statusName\":\"Shipped\",\"productName\":\"Mug ").append(i)
                                .append("\",\"buyCount\":1,\"productType\":1,\"createTime\":\"2026-12-01 10:00\"}");
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[" + orders + "]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        for (int i = 0; i < 100 && (!configServed || CacheManager.getInstance().getString("Appconfig").isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        OrderListNavigator.openOrderList(cashier);
        PersonalMyOrderActivity page = Robolectric.buildActivity(PersonalMyOrderActivity.class,
                shadowOf(cashier).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Mug 1") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View parent = (View) root.findViewById(R.id.rv_order_list).getParent();
        while (!(parent instanceof SmartRefreshLayout)) parent = (View) parent.getParent();
        ((SmartRefreshLayout) parent).autoLoadmore();
        for (int i = 0; i < 100 && !nextPageAsked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 20 || (i < 100 && ((SmartRefreshLayout) parent).isLoading()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View empty = findText(root, "暂无订单");
        assertTrue("no empty state over the loaded orders", empty == null || !empty.isShown());
        assertTrue("the orders stay shown", findText(root, "Mug 1").isShown());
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
