package com.ralvadex.interaction_evaluation;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralvadex.carmodel.view.fragment.CarModelIntroduceEvaluationFragment;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A series' reputation (点评) tab: the series' tags show over its reviews, and a finger on a tag asks for that tag's reviews. */
@RunWith(RobolectricTestRunner.class)
public class SeriesReputationTabTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aTagTapSendsItsTagId() throws Exception {
        View root = openTab("{\"tagId\":0,\"tagName\":\"全部\"},"
                + "{\"tagId\":0,\"tagName\":\"最新\"},{\"tagId\":33,\"tagName\":\"空间大\",\"tagTopicCount\":3}");
        for (int i = 0; i < 100 && findText(root, "空间大(3)") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View tag = findText(root, "空间大(3)");
        assertNotNull("the tab shows the series' tags: " + paths, tag);
        paths.clear();
        tap(tag);
        // the default tag's own request may still come in after the clear: wait for the tapped tag's
        for (int i = 0; i < 100 && !URLDecoder.decode(paths.toString(), "UTF-8").contains("tagId=33"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String sent = URLDecoder.decode(paths.toString(), "UTF-8");
        assertTrue("a finger on the tag asks for its reviews: " + sent, sent.contains("get_review_list") && sent.contains("tagId=33"));
    }

    @Test
    public void tagsPastTwoLinesUnfoldAndFoldAgain() throws Exception {
        StringBuilder tags = new StringBuilder("{\"tagId\":0,\"tagName\":\"全部\"}");
        for (int i = 1; i <= 30; i++) {
            tags.append(",{\"tagId\":").append(100 + i).append(",\"tagName\":\"标签").append(i).append("\"}");
        }
        View root = openTab(tags.toString());
        for (int i = 0; i < 100 && (findText(root, "展开") == null || findText(root, "展开").getHeight() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        tap(findText(root, "展开"));
        View fold = findText(root, "收起");
        assertTrue("the unfolded tags keep their 收起 toggle", fold != null && fold.isShown() && fold.getHeight() > 0);
        tap(fold);
        assertTrue("folded again, the tags show 展开", findText(root, "展开").isShown());
    }

    /** Hosts the series page's 口碑 tab as its tab builder does, on a server whose rating holds tagList. */
    private View openTab(final String tagList) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_review/api/v1/review/get_car_rating")) {
                    return ok("{\"serialId\":\"2593\",\"rating\":\"4.5\",\"authorCount\":12,\"tagList\":[" + tagList + "]}");
                }
                if (path.startsWith("/app_review/api/v1/review/serial_rating_sort") || path.contains("/getresourcebygroup?")) {
                    return ok("{}");
                }
                if (path.startsWith("/app_review/api/v1/review/get_review_list")) {
                    return ok("{\"list\":[{\"id\":\"71\",\"serialId\":\"2593\",\"title\":\"Roomy and quiet\",\"content\":\"Roomy and quiet\",\"carName\":\"1.5T\"},"
                            + "{\"id\":\"72\",\"serialId\":\"2593\",\"title\":\"Big boot\",\"content\":\"Big boot\",\"carName\":\"2.0T\"}]}");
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

        // the series page's 口碑 tab, built as its tab builder does and hosted on its own
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CarModelIntroduceEvaluationFragment.newInstance("2593", "Aurora X5", false)).commitNow();
        return page.getWindow().getDecorView();
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
