package com.ralvadex.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.ModuleRouter;

import static com.drarono.autoeasy.TestViews.count;
import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page, opened through search.core as the home page opens it: typing shows the
 * server's suggestions; tapping one searches it and the "all" tab lists the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SearchTest {

    /** Loaded by name at start (bundles/search.json, the router's service tables). */
    static final Class<?>[] LOADED_BY_NAME = {SearchBundle.class, com.drarono.router.SearchModuleServiceTable.class};

    private final MockWebServer server = new MockWebServer();
    private final List<String> searched = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aSuggestionSearchesAndTheResultsShow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/suggest_brand") && path.contains("keyword=SUV")) {
                    return ok("[{\"id\":7,\"name\":\"SUV Prime\",\"showname\":\"SUV Prime\",\"type\":3}]");
                }
                if (path.startsWith("/app_search/api/v1/search_post")) {
                    searched.add(request.getBody().readUtf8());
                    return ok("{\"informationData\":[{\"id\":101,\"type\":20,\"title\":\"Family SUV road test\",\"coverImgs\":[]},"
                            + "{\"id\":102,\"type\":20,\"title\":\"SUV winter tyres\",\"coverImgs\":[]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.openSearchWithDefaultWord(home, null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("search.core opens the search page", opened);
        SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class, opened).setup().get();
        View root = search.getWindow().getDecorView();

        List<Thread> chipThreads = new CopyOnWriteArrayList<>();
        ((ViewGroup) search.findViewById(R.id.search_history_words)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                chipThreads.add(Thread.currentThread());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ((EditText) search.findViewById(R.id.search_main_et)).setText("SUV");
        waitFor(root, "SUV Prime");

        View suggestion = findText(root, "SUV Prime");
        while (!suggestion.hasOnClickListeners()) suggestion = (View) suggestion.getParent();
        suggestion.performClick();
        waitFor(root, "Family SUV road test");
        waitFor(root, "SUV winter tyres");
        assertTrue("the suggestion is what is searched", searched.get(0).contains("\"keyword\":\"SUV Prime\""));
        // the articles stand right under the search box, not below the cards the answer has none for
        int[] box = new int[2];
        int[] article = new int[2];
        search.findViewById(R.id.search_main_et).getLocationOnScreen(box);
        findText(root, "Family SUV road test").getLocationOnScreen(article);
        assertTrue("the first article is within a screenful of the box: " + (article[1] - box[1]), article[1] - box[1] < 800);
        assertEquals("the result rows are laid out", 2, count(root, "Family SUV road test") + count(root, "SUV winter tyres"));
        assertEquals("the history chips are added on the main thread", Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(chipThreads));
        // clearing the box shows the searched word among the history chips
        tap(search.findViewById(R.id.search_iv_clear));
        assertEquals("the word is a history chip", 1, count(search.findViewById(R.id.search_history_words), "SUV Prime"));
    }

    @Test
    public void anAdAmongTheResultsShows() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/suggest_brand") && path.contains("keyword=SUV")) {
                    return ok("[{\"id\":7,\"name\":\"SUV Prime\",\"showname\":\"SUV Prime\",\"type\":3}]");
                }
                if (path.startsWith("/app_search/api/v1/search_post")) {
                    return ok("{\"informationData\":[{\"id\":101,\"type\":20,\"title\":\"Family SUV road test\",\"coverImgs\":[]},"
                            + "{\"id\":103,\"type\":10010,\"adBean\":{\"title\":\"SUV Prime test drive\"}}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.openSearchWithDefaultWord(home, null);
        SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.search_main_et)).setText("SUV");
        waitFor(root, "SUV Prime");
        View suggestion = findText(root, "SUV Prime");
        while (!suggestion.hasOnClickListeners()) suggestion = (View) suggestion.getParent();
        suggestion.performClick();
        // the ad (type 10010) is laid out in its multi-picture row beside the article
        waitFor(root, "Family SUV road test");
        waitFor(root, "SUV Prime test drive");
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("shows " + text, findText(root, text));
    }
}
