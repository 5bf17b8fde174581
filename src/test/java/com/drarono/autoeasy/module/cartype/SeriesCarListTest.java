package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A series' page lists the series' cars, asked for by the series id, under their group name and year tab. */
@RunWith(RobolectricTestRunner.class)
public class SeriesCarListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Before
    public void serveTheCars() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/GetCarListByCSIdAndCityId")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carGroupList\":[{\"name\":\"2.0T 184hp\","
                            + "\"carList\":[{\"carId\":\"111\",\"name\":\"325i Sport\",\"year\":\"2020\",\"saleState\":\"在销\",\"referPrice\":\"29.39\",\"minPrice\":\"25.10\"}]}]}}");
                }
                if (path.startsWith("/video/getvideolistbyserialid")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":2,\"list\":["
                            + "{\"videoid\":71,\"title\":\"Series 3 test drive\",\"duration\":\"03:20\",\"totalvisit\":1200},"
                            + "{\"videoid\":72,\"title\":\"Series 3 interior\",\"duration\":\"02:10\",\"totalvisit\":800}]}}");
                }
                if (path.startsWith("/video/getstructvideo?") && path.contains("id=71")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"title\":\"Series 3 test drive\",\"newsId\":71,"
                            + "\"newstype\":4,\"publishTime\":\"2024-05-01 10:00\",\"videoData\":{\"videoType\":2,\"mp4link\":\"http://video.test/71.mp4\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
    }

    @Test
    public void seriesPageListsItsCars() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BrandActivity.start(from, "2593", "Series 3");
        BrandActivity page = Robolectric.buildActivity(BrandActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "325i Sport") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the cars were asked for by the series id: " + paths, paths.toString().contains("2593"));
        assertNotNull("the car", findText(root, "325i Sport"));
        assertNotNull("its group", findText(root, "2.0T 184hp"));
        assertNotNull("its guide price", findText(root, "指导价 29.39万"));
        assertNotNull("the year tab", findText(root, "2020款"));
    }

    /** The series page's 口碑 tab shows its 发表口碑 button, which a finger opens the publish page with. */
    @Test
    public void reputationTabPublishButtonOpensThePublishPage() throws Exception {
        // the button shows for a series on sale in the local store
        Serial serial = new Serial();
        serial.serialId = "2593";
        serial.saleStatus = "1";
        SerialDao.getInstance().save("20", Collections.singletonList(serial));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BrandActivity.startWithTab(from, "2593", "Series 3", BrandActivity.TAB_REPUTATION);
        BrandActivity page = Robolectric.buildActivity(BrandActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 20 && findText(root, "发表口碑") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 100 && !paths.toString().contains("GetTopicListByServiceId"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the shown tab asks for the series' reviews: " + paths, paths.toString().contains("GetTopicListByServiceId?serviceId=2593"));
        View publish = findText(root, "发表口碑");
        assertNotNull("the tab shows its publish button", publish);
        assertTrue("with room for a finger: " + publish.getHeight(), publish.getHeight() >= 40 * page.getResources().getDisplayMetrics().density);
        tap(publish);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the button opens a page", next);
        assertEquals(PublishReputationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2593, next.getIntExtra("id", 0));
    }

    /** The series page's 视频 tab shows the series' videos; a finger on one opens it, its comment bar at the foot. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void videoTabShowsTheVideos() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BrandActivity.startWithTab(from, "2593", "Series 3", BrandActivity.TAB_VIDEO);
        BrandActivity page = Robolectric.buildActivity(BrandActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Series 3 interior") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the videos were asked for by the series id: " + paths, paths.toString().contains("getvideolistbyserialid?serialid=2593"));
        View first = findText(root, "Series 3 test drive");
        assertTrue("the first video is on screen", first != null && first.isShown() && first.getHeight() > 0 && first.getGlobalVisibleRect(new Rect()));
        assertNotNull("the next one is a row of the list below it", findText(root, "Series 3 interior"));

        // a video whose detail does not come shows the failed view's words, and its back leaves the page
        Activity failed = openVideo(page, findText(root, "Series 3 interior"));
        View words = null;
        for (int i = 0; i < 400 && (words == null || !words.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            words = findText(failed.getWindow().getDecorView(), "网络不给力，请稍后重试");
        }
        assertTrue("its words show", words != null && words.isShown() && words.getHeight() > 0);
        View back = failed.findViewById(com.drarono.autoeasy.R.id.load_fake_back);
        assertEquals("返回", ((android.widget.TextView) back).getText().toString());
        tap(back);
        assertTrue("back closes the page", failed.isFinishing());

        // a finger on a video opens it with the player on top and the comment bar at the foot
        Activity video = openVideo(page, first);
        View bar = video.findViewById(com.drarono.autoeasy.R.id.bottom_layout);
        for (int i = 0; i < 400 && (bar == null || bar.getHeight() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            bar = video.findViewById(com.drarono.autoeasy.R.id.bottom_layout);
        }
        View content = video.findViewById(android.R.id.content);
        assertTrue("the bar is shown", bar.isShown() && bar.getHeight() > 0);
        assertEquals("the bar is at the foot", yOf(content) + content.getHeight(), yOf(bar) + bar.getHeight());
        assertEquals("the player is on top", yOf(content), yOf(video.findViewById(com.drarono.autoeasy.R.id.player_container_id)));
    }

    private static Activity openVideo(Activity page, View row) {
        tap(row);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(com.drarono.autoeasy.module.news.VideoDetailLocalActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(com.drarono.autoeasy.module.news.VideoDetailLocalActivity.class, open).setup().get();
    }

    private static int yOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The used-car list's 车型 filter opens the series' cars; the car tapped goes back to the list. */
    @Test
    public void usedCarFilterPicksACar() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SecondHandCarIdFilterActivity.start(from, "2593", "Series 3", 17, 100);
        Activity page = Robolectric.buildActivity(SecondHandCarIdFilterActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "325i Sport") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the series' name is the title", findText(root, "Series 3"));
        assertTrue("any car, on top", findText(root, "默认车款").isShown());
        tap(findText(root, "325i Sport"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("111", shadowOf(page).getResultIntent().getStringExtra("carid"));
        assertEquals("325i Sport", shadowOf(page).getResultIntent().getStringExtra("carname"));
        assertTrue(page.isFinishing());
    }
}
