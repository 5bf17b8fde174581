package com.ralvadex.libinteraction_qa.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libinteraction_qa.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Q&A topic opened by its link: the topic's title and its questions from the server, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QaTopicTest {

    /** The topic with a full first page of fifteen questions, or its second page of two. */
    private static String topic(boolean second) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= (second ? 2 : 15); i++) {
            if (list.length() > 0) list.append(',');
            list.append("{\"question\":{\"info\":{\"questionId\":\"q-").append(second ? 100 + i : i)
                    .append("\",\"title\":\"").append(second ? "Later question " : "Question ").append(i)
                    .append("\",\"answersCount\":0}}}");
        }
        return "{\"status\":1,\"message\":\"\",\"data\":{"
                + "\"topic\":{\"id\":77,\"title\":\"Winter driving\",\"describe\":\"Snow and ice\"},\"list\":[" + list + "]}}";
    }

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theTopicLinkShowsTheTopicsQuestions() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/topic_question")) {
                    paths.add(path);
                    return new MockResponse().setBody(topic(path.contains("pageindex=2")));
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/questionTopic?topicId=77").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());

        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Question 2") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the topic was asked for: " + paths, !paths.isEmpty() && paths.get(0).contains("id=77") && paths.get(0).contains("pageindex=1"));
        android.widget.TextView title = page.findViewById(R.id.interaction_qa_tv_head_title);
        assertTrue("the topic's title is shown: " + title.getText(), title.getText().toString().contains("Winter driving"));
        for (String question : new String[] {"Question 1", "Question 2"}) {
            View row = TestViews.findText(root, question);
            assertNotNull(question + " is shown", row);
            assertTrue(question + " has room", row.getHeight() > 0);
        }

        // Scrolling to the end of the list asks for the next page, which is added below.
        RecyclerView list = page.findViewById(R.id.interaction_qa_recyclerView);
        for (int i = 0; i < 100 && TestViews.findText(root, "Later question 2") == null; i++) {
            list.scrollBy(0, 20000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the next page was asked for: " + paths, 2, paths.size());
        assertTrue(paths.get(1), paths.get(1).contains("id=77") && paths.get(1).contains("pageindex=2"));
        assertNotNull("the next page's questions are shown", TestViews.findText(root, "Later question 2"));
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
