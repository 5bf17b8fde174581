package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A programme opened by its route: its name from the programme info and its episodes from the programme detail show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProgramDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheProgrammeWithItsEpisodes() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                paths.add(path + " " + body);
                if (path.startsWith("/app_news/api/v1/channel/program_infos")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"id\":\"5\",\"name\":\"Weekend Garage\",\"itemCount\":2}}");
                }
                if (path.startsWith("/app_news/api/v1/channel/program_detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"id\":\"501\",\"type\":6,\"title\":\"Episode one: brakes\",\"coverImgs\":[]},"
                            + "{\"id\":\"502\",\"type\":20,\"title\":\"Episode two: tyres\",\"coverImgs\":[]}]}}");
                }
                if (path.startsWith("/app_channel/api/v1/channel/program_guesslike")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/news/columnDetail?id=5").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(ProgramDetailActivity.class.getName(), intent.getComponent().getClassName());

        ProgramDetailActivity page = Robolectric.buildActivity(ProgramDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Episode two: tyres") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the programme was asked for by its id: " + paths, paths.toString().contains("programId=5"));
        assertNotNull(findText(root, "Weekend Garage"));
        assertNotNull(findText(root, "Episode one: brakes"));
        assertNotNull(findText(root, "Episode two: tyres"));
        assertNull("no stray 'more' in the episode rows", findText(root, "more"));

        View row = findText(root, "Episode two: tyres");
        while (row != null && row.getId() != com.ralvadex.news.R.id.ll_root) {
            row = (View) row.getParent();
        }
        assertNotNull("the episode's title is inside its tap target", row);
        assertTrue("the episode row is shown with a size", row.isShown() && row.getHeight() > 0);
        row.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull("tapping the episode opens it", opened);
        assertTrue("the episode opened is 502: " + opened.getExtras(), String.valueOf(opened.getExtras()).contains("502"));

        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = page.findViewById(com.ralvadex.news.R.id.iv_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void aProgrammeWithoutEpisodesStillShowsTheGuessLikeRow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_news/api/v1/channel/program_infos")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"id\":\"5\",\"name\":\"Weekend Garage\",\"itemCount\":0}}");
                }
                if (path.startsWith("/app_news/api/v1/channel/program_detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":[]}}");
                }
                if (path.startsWith("/app_channel/api/v1/channel/program_guesslike")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "[{\"id\":\"7\",\"name\":\"Night Drive\",\"cover\":\"\",\"itemCount\":3}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/news/columnDetail?id=5").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ProgramDetailActivity page = Robolectric.buildActivity(ProgramDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Night Drive") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Weekend Garage"));
        assertNotNull("the guess-like programme is shown", findText(root, "Night Drive"));
    }

    /** Opened again once its episodes have come, a programme first seen without them shows its newest episode in the head card (the head from the cache had none). */
    @Test
    public void theHeadCardShowsOnceTheEpisodesCome() throws Exception {
        final boolean[] withEpisodes = {false};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_news/api/v1/channel/program_infos")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"id\":\"5\",\"name\":\"Weekend Garage\",\"itemCount\":1}}");
                }
                if (path.startsWith("/app_news/api/v1/channel/program_detail")) {
                    if (!withEpisodes[0]) {
                        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":[]}}");
                    }
                    // comes after the cached programme has been shown
                    return new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS)
                            .setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                                    + "{\"id\":\"501\",\"type\":6,\"title\":\"Episode one: brakes\",\"coverImgs\":[]}]}}");
                }
                if (path.startsWith("/app_channel/api/v1/channel/program_guesslike")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        // the splash screen runs the launch tasks (the image loader among them) before any page opens
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/news/columnDetail?id=5").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ProgramDetailActivity first = Robolectric.buildActivity(ProgramDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && findText(first.getWindow().getDecorView(), "Weekend Garage") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(first.getWindow().getDecorView(), "Weekend Garage"));
        Thread.sleep(300); // the programme is written to its cache
        first.finish();

        withEpisodes[0] = true;
        ProgramDetailActivity again = Robolectric.buildActivity(ProgramDetailActivity.class, intent).setup().get();
        View root = again.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Episode one: brakes") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View card = again.findViewById(com.ralvadex.news.R.id.video_view_program);
        assertTrue("the head card shows the newest episode", card.isShown() && findText(card, "Episode one: brakes") != null);
    }
}
