package com.ralvadex.libinteraction_qa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Q&A list: its link opens the list page, which shows the questions the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class QaListTest {

    private static final String LIST = "{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
            + "{\"question\":{\"info\":{\"questionId\":\"q-5\",\"title\":\"How long do winter tyres last?\",\"answersCount\":0}},"
            + "\"answer\":{\"photos\":[{\"listPath\":\"\"},{\"listPath\":\"\"},{\"listPath\":\"\"},{\"listPath\":\"\"},{\"listPath\":\"\"}]}}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theListLinkShowsTheServersQuestions() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("/summary_question_list")) {
                    return new MockResponse().setBody(LIST);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        // the splash screen starts the modules (title bars among them) before any page opens
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/questionAnwserList").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(QaAllListActivity.class.getName(), intent.getComponent().getClassName());

        QaAllListActivity page = Robolectric.buildActivity(QaAllListActivity.class, intent).setup().get();
        android.view.View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "How long do winter tyres last?") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the list was asked for: " + paths, paths.toString().contains("/summary_question_list"));
        assertNotNull("the question is shown", TestViews.findText(root, "How long do winter tyres last?"));
        android.view.View count = TestViews.findText(root, "5图");
        assertTrue("the photo count sits on the third photo", count != null && count.isShown() && count.getHeight() > 0);
    }

    @Test
    public void eachLoadMoreAsksForTheNextPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("/summary_question_list")) {
                    // a full page of 20, so load-more stays on
                    String page = request.getRequestUrl().queryParameter("pageIndex");
                    StringBuilder list = new StringBuilder();
                    for (int i = 0; i < 20; i++) {
                        list.append(i == 0 ? "" : ",").append("{\"question\":{\"info\":{\"questionId\":\"q-")
                                .append(page).append('-').append(i).append("\",\"title\":\"Question ")
                                .append(page).append('-').append(i).append("\",\"answersCount\":0}}}");
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":[" + list + "]}}");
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

        QaAllListActivity page = Robolectric.buildActivity(QaAllListActivity.class).setup().get();
        waitForListRequests(page, 1);
        page.onLoadmore(null);
        waitForListRequests(page, 2);
        page.onLoadmore(null);
        waitForListRequests(page, 3);
        List<Integer> asked = new java.util.ArrayList<>();
        for (String path : paths) {
            if (path.contains("/summary_question_list")) {
                asked.add(Integer.valueOf(path.replaceAll(".*pageIndex=(\\d+).*", "$1")));
            }
        }
        assertEquals("three list requests: " + asked, 3, asked.size());
        assertEquals("the second load-more asks for the page after the first one's: " + asked,
                asked.get(1) + 1, (int) asked.get(2));
    }

    /** Waits until the list was asked for n times and its answer has reached the page. */
    private void waitForListRequests(QaAllListActivity page, int n) throws Exception {
        int settled = 0;
        for (int i = 0; i < 100 && settled < 10; i++) {
            int count = 0;
            for (String path : paths) {
                if (path.contains("/summary_question_list")) {
                    count++;
                }
            }
            if (count >= n && page.rvQaList.getAdapter().getItemCount() >= 20 * n) {
                settled++;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
