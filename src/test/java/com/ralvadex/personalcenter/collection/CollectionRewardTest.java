package com.ralvadex.personalcenter.collection;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.drarono.router.Router;
import com.drarono.viewmodel.user.model.User;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import presenter.LoginConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The guide's collection tags: a signed-in user who finishes the second page sends the answers for the reward. */
@RunWith(RobolectricTestRunner.class)
public class CollectionRewardTest {

    private static final String QA = "{\"status\":1,\"message\":\"\",\"data\":{\"page1\":["
            + "{\"type\":1,\"title\":\"Your plan\",\"single\":true,\"content\":[{\"text\":\"Buy soon\",\"type\":17}]}],"
            + "\"page2\":[{\"type\":4,\"title\":\"Your brand\",\"single\":true,\"content\":[{\"text\":\"Any brand\",\"type\":3}]}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> answers = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aSignedInUsersAnswersAskForTheReward() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/label-svc/alliance-1/getQa")) {
                    return new MockResponse().setBody(QA);
                }
                if (request.getPath().startsWith("/label-svc/alliance-1/putUserInfo")) {
                    answers.add(request);
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        User user = new User();
        user.uid = 5;
        LoginConfig.saveUser(user, 0);

        Router.addModules("personcenter");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Router.buildWithUri("ralvadex.yicheapp://guide/collectiontag").go(app);
        CollectionTag1Activity tags = Robolectric.buildActivity(CollectionTag1Activity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = tags.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Buy soon") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        clickRow(TestViews.findText(root, "Buy soon"));
        tags.findViewById(R.id.rl_collection_tag_next).performClick();

        CollectionTag2Activity second = Robolectric.buildActivity(CollectionTag2Activity.class,
                shadowOf(tags).getNextStartedActivity()).setup().get();
        View page = second.getWindow().getDecorView();
        clickRow(TestViews.findText(page, "Any brand"));
        clickRow(TestViews.findText(page, "轿车"));
        second.findViewById(R.id.tv_get_coin).performClick();
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the answers are sent once", 1, answers.size());
        assertEquals("true", answers.get(0).getHeader("ycapireward"));
    }

    private static void clickRow(View text) {
        assertNotNull(text);
        View row = text;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
