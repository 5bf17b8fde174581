package com.ralvadex.shortvideo.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.shortvideo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import presenter.AppHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * A short-video topic link opens the topic page, which shows the topic the server gives and its
 * videos; a tap on a video opens its detail page with the video the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicVideoListTest {

    private static final String DETAIL = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"title\":\"Spring Road Trip\",\"content\":\"Show us your spring drive\",\"imageUrl\":\"\"}}";
    private static final String VIDEOS = "{\"status\":1,\"message\":\"\",\"data\":{\"findStartTime\":\"1\",\"list\":["
            + "{\"id\":501,\"title\":\"Mountain pass at dawn\",\"userName\":\"Lin\",\"viewNumber\":12},"
            + "{\"id\":502,\"title\":\"Coastal highway\",\"userName\":\"Zhao\",\"viewNumber\":7}]}}";

    private static final String VIDEO = "{\"status\":1,\"message\":\"\",\"data\":"
            + "{\"id\":502,\"title\":\"Coastal highway at dusk\",\"userName\":\"Zhao Min\",\"praiseNumber\":3}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theTopicLinkOpensTheTopicWithItsVideos() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/provider-video-cloud/videotopic/detail")) {
                    return new MockResponse().setBody(DETAIL);
                }
                if (request.getPath().startsWith("/app-video/api/v1/video/small/get_detail")) {
                    return new MockResponse().setBody(VIDEO);
                }
                if (request.getPath().startsWith("/provider-video-cloud/video/applist")) {
                    return new MockResponse().setBody(VIDEOS);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://shortvideo/topicvideo?id=42&name=Spring").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the topic link opens a page", intent);
        assertEquals(TopicVideoListActivity.class.getName(), intent.getComponent().getClassName());

        TopicVideoListActivity page = Robolectric.buildActivity(TopicVideoListActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_topic_name);
        for (int i = 0; i < 100 && !"Spring Road Trip".equals(name.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the topic's title from the server", "Spring Road Trip", name.getText().toString());
        assertTrue("the topic was asked for by the link's id: " + paths, paths.toString().contains("42"));

        RecyclerView list = page.findViewById(R.id.rv_videos);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        assertNotNull("the topic's videos are listed", findText(list, "Mountain pass at dawn"));
        assertNotNull(findText(list, "Coastal highway"));

        // A tap on a video opens the video's detail page, which shows the video the server gives.
        shadowOf(app).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens the detail page", detailIntent);
        assertEquals(DetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        TextView title = detail.findViewById(com.drarono.autoeasy.R.id.title_text);
        for (int i = 0; i < 100 && !"Coastal highway at dusk".equals(title.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Coastal highway at dusk", title.getText().toString());
        assertEquals("Zhao Min", ((TextView) detail.findViewById(com.drarono.autoeasy.R.id.user_name_text)).getText().toString());
        assertTrue("the detail was asked for by the tapped video's id: " + paths, paths.toString().contains("502"));
    }
}
