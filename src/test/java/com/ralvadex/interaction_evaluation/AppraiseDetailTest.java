package com.ralvadex.interaction_evaluation;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.router.Interaction_evaluationRouteInfoTable;
import com.drarono.router.Router;
import com.ralvadex.interaction_evaluation.activity.CarAppraiseDetailActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.ApiUrls6;
import presenter.AppHolder;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An appraisal's detail: opened by its link with the appraisal id, the page asks the server for
 * that appraisal and shows its title, car and author, and below them its comments. Text is
 * measured as drawn (native graphics), so a comment's texts show whole on their rows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AppraiseDetailTest {

    private static final String TOPIC = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"title\":\"Quiet and frugal\",\"user\":{\"uid\":77,\"showname\":\"Road Tester\"},"
            + "\"topicInfo\":{\"id\":\"5123\",\"serialId\":\"2370\",\"carName\":\"Sedan 2020 Comfort\","
            + "\"title\":\"Quiet and frugal\",\"checkStatus\":1,\"rating\":4}}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void theLinkShowsTheServersAppraisal() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("/getTopicsByIds") && request.getPath().contains("5123")) {
                    return new MockResponse().setBody(TOPIC);
                }
                if (request.getPath().startsWith("/comment/app/gettoplist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"commentCount\":2,\"list\":["
                            + "{\"id\":\"1\",\"userId\":31,\"showName\":\"Ana\",\"contentData\":{\"contentText\":\"Same here\"}},"
                            + "{\"id\":\"2\",\"userId\":32,\"showName\":\"Bo\",\"contentData\":{\"contentText\":\"Too loud for me\"}}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        // As the interaction bundle does when it binds: the appraisal routes are registered (the
        // table is loaded by its name; it is named here so that it is built with the test).
        assertNotNull(Interaction_evaluationRouteInfoTable.class);
        ApiUrls6.registerModules(false);
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.reputationdetail?id=5123").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(CarAppraiseDetailActivity.class.getName(), intent.getComponent().getClassName());

        CarAppraiseDetailActivity page = Robolectric.buildActivity(CarAppraiseDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The comment part's answer comes last (after the appraisal's sections): its rows join the list.
        for (int i = 0; i < 200 && findText(root, "Too loud for me") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("asked for the appraisal: " + paths, paths.toString().contains("getTopicsByIds"));
        assertNotNull("the author is shown", findText(root, "Road Tester"));
        assertNotNull("the title is shown", findText(root, "Quiet and frugal"));
        assertNotNull("the car is shown", findText(root, "Sedan 2020 Comfort"));
        assertNotNull("the comments are shown", findText(root, "Same here"));
        for (String text : new String[] {"Ana", "Same here"}) {
            TextView view = (TextView) findText(root, text);
            assertTrue(text + " has the width of its text", view.getWidth() >= view.getPaint().measureText(text));
        }

        // The author's row holds the author's name and opens the author's page.
        View userRow = root.findViewById(R.id.interaction_evaluation_user_inner_content);
        assertNotNull(findText(userRow, "Road Tester"));
        tap(userRow);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull("the author's row opens a page", home);
        assertEquals("com.ralvadex.personalcenter.activity.PersonalCenterActivity", home.getComponent().getClassName());
        assertEquals(77, home.getIntExtra("id", 0));
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void aCarWithoutItsYearShowsNoNullInItsName() throws Exception {
        // The appraisal names the car by its series and style, and the server gives no year.
        final String topic = TOPIC.replace("\"carName\":\"Sedan 2020 Comfort\"", "\"serialName\":\"Sedan\",\"carBaseName\":\"Comfort\"");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/getTopicsByIds") && request.getPath().contains("5123")) {
                    return new MockResponse().setBody(topic);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        assertNotNull(Interaction_evaluationRouteInfoTable.class);
        ApiUrls6.registerModules(false);
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.reputationdetail?id=5123").go(app);
        CarAppraiseDetailActivity page = Robolectric.buildActivity(CarAppraiseDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 200 && findText(root, "Road Tester") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String car = ((TextView) root.findViewById(R.id.interaction_evaluation_car_title)).getText().toString();
        assertTrue("the car is named by its series and style: " + car, car.startsWith("Sedan") && car.endsWith("Comfort"));
        assertFalse("no null in the car's name: " + car, car.contains("null"));
    }
}
