package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** All services (drarono.app/allservice): the service groups the server lists, each with its tools. */
@RunWith(RobolectricTestRunner.class)
public class FullServiceTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsServiceGroups() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_third/api/v1/usecar/GetUseCarByTagsType")
                        && request.getPath().contains("type=NewAllTools")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[{\"title\":\"用车服务\","
                            + "\"tagslist\":[{\"title\":\"违章代缴\",\"image\":\"\",\"urlschema\":\"ralvadex.yicheapp://drarono.app/postmarket.washcar\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Application app = RuntimeEnvironment.getApplication();
        FullServiceActivity page = Robolectric.buildActivity(FullServiceActivity.class,
                new Intent(app, FullServiceActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "违章代缴") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the group", findText(root, "用车服务"));
        assertNotNull("its tool", findText(root, "违章代缴"));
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
