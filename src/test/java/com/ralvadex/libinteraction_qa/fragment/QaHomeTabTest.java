package com.ralvadex.libinteraction_qa.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.news.untils.NewsRouter;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The news home's Q&A tab, as the home hands it out: the questions the server gives, a further page on a drag up. */
@RunWith(RobolectricTestRunner.class)
public class QaHomeTabTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private static String page(String first, String second) {
        return "{\"status\":1,\"message\":\"\",\"data\":{\"name\":\"大家都在看\",\"questionList\":["
                + "{\"question\":{\"info\":{\"questionId\":\"" + first + "\",\"title\":\"" + first + " title\",\"answersCount\":2}}},"
                + "{\"question\":{\"info\":{\"questionId\":\"" + second + "\",\"title\":\"" + second + " title\",\"answersCount\":3}}}]}}";
    }

    @Test
    public void aDragUpAddsTheNextQuestionsBelowTheShownOnes() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/ask_index_head")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[]}");
                }
                if (path.contains("/ask_index_list")) {
                    return new MockResponse().setBody(path.contains("requestTrigger=3") ? page("q-3", "q-4") : page("q-1", "q-2"));
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment tab = NewsRouter.getQAHomeFragment();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the home's pager marks its shown tab visible
        tab.setUserVisibleHint(true);
        RecyclerView list = page.findViewById(R.id.qa_home_rv);
        for (int i = 0; i < 100 && TestViews.findText(list, "q-2 title") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the first questions show", TestViews.findText(list, "q-2 title"));

        int shown = list.getAdapter().getItemCount();
        final List<String> inserted = new CopyOnWriteArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        TestViews.drag(list);
        for (int i = 0; i < 100 && TestViews.findText(list, "q-4 title") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        assertNotNull("the next questions show", TestViews.findText(list, "q-4 title"));
        // only the next page is added: the stored copy of the shown page, handed over first, is not added again
        assertEquals("the list is told of both questions added after the shown ones", "[" + shown + "+2]", inserted.toString());
    }
}
