package com.drarono.autoeasy.widget.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A vote inside an article: its options show as vote lines; tapping one counts it as the reader's
 * vote and sends it to the server, and a second tap votes no more.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleVoteTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void tappingAnOptionVotesOnce() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/news/GetStructYCNews")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":502,"
                            + "\"title\":\"Which colour\",\"content\":[{\"type\":1,\"content\":\"Pick one.\"},"
                            + "{\"type\":5,\"voteData\":{\"id\":9,\"summary\":\"Which colour?\",\"allCount\":10,"
                            + "\"status\":true,\"isVote\":false,\"voteOptions\":[{\"id\":31,\"optionText\":\"Red\","
                            + "\"voteCount\":6},{\"id\":32,\"optionText\":\"Blue\",\"voteCount\":4}]}}]}}");
                }
                if (request.getPath().startsWith("/appforum/CreateUserVote")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":true}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailActivity.launchById(list, "502");
        Intent intent = shadowOf(list).getNextStartedActivity();
        GeneralDetailActivity page = Robolectric.buildActivity(GeneralDetailActivity.class, intent).setup().get();
        List<TouPiaoLine> lines = new ArrayList<>();
        for (int i = 0; i < 100 && lines.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            collect(page.getWindow().getDecorView(), lines);
        }
        assertEquals("one line per option", 2, lines.size());
        assertEquals("Red", lines.get(0).getLineData().text);
        assertEquals("Blue", lines.get(1).getLineData().text);

        lines.get(1).performClick();
        for (int i = 0; i < 100 && !paths.toString().contains("/appforum/CreateUserVote"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the vote was sent: " + paths, paths.toString().contains("optionId=32"));
        TouPiaoData.TouPiaoLineData blue = lines.get(1).getLineData();
        assertTrue(blue.isMy);
        assertEquals(5, blue.voteCount);
        assertEquals(TouPiaoData.TPState.YI_TOU, blue.touPiaoData.state);

        lines.get(0).performClick();
        assertEquals("no second vote", 6, lines.get(0).getLineData().voteCount);
    }

    @Test
    public void votedBarsFillToTheirShare() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/news/GetStructYCNews")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":502,"
                            + "\"title\":\"Which colour\",\"content\":[{\"type\":5,\"voteData\":{\"id\":9,"
                            + "\"summary\":\"Which colour?\",\"allCount\":10,\"status\":true,\"isVote\":false,"
                            + "\"voteOptions\":[{\"id\":31,\"optionText\":\"Red\",\"voteCount\":6},"
                            + "{\"id\":32,\"optionText\":\"Blue\",\"voteCount\":4}]}}]}}");
                }
                return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":true}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailActivity.launchById(list, "502");
        Intent intent = shadowOf(list).getNextStartedActivity();
        GeneralDetailActivity page = Robolectric.buildActivity(GeneralDetailActivity.class, intent).setup().get();
        List<TouPiaoLine> lines = new ArrayList<>();
        for (int i = 0; i < 100 && lines.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            collect(page.getWindow().getDecorView(), lines);
        }
        assertEquals(2, lines.size());

        lines.get(1).performClick();
        // the 900 ms sweep has ended: each bar ends at its own share of the row
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        for (TouPiaoLine line : lines) {
            assertEquals((int) (line.getWidth() * line.getLineData().rate), line.rectBackGround.right);
        }
    }

    private static void collect(View view, List<TouPiaoLine> out) {
        if (view instanceof TouPiaoLine) out.add((TouPiaoLine) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
