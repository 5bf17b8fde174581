package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics: the hot topics list shows the topics the server sends, as "#name#", under its title; its back closes it. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void hotTopicsShowTheServersTopics() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/talk/gettalklistforpage")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"id\":11,\"name\":\"Road trip\",\"summary\":\"Where to\",\"joinCount\":42},"
                            + "{\"id\":12,\"name\":\"First car\",\"summary\":\"Stories\",\"joinCount\":7}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicListActivity.class).putExtra("from", 1);
        HotTopicListActivity page = Robolectric.buildActivity(HotTopicListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "#Road trip#") == null || findText(root, "#First car#") == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the first page was asked for: " + paths, paths.toString().contains("page=1"));
        assertNotNull("first topic", findText(root, "#Road trip#"));
        assertNotNull("its summary", findText(root, "Where to"));
        assertNotNull("second topic", findText(root, "#First car#"));
        assertNotNull("the bar shows the title", findText(root, "热门话题"));
        TestViews.tap(page.findViewById(R.id.title_btn_back));
        assertTrue("back closes the list", page.isFinishing());
    }

    @Test
    public void aTopicPostsPraiseShowsItsCountAndAFingerTapAsksTheSignedOutUserToLogIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/talk/gettopiclist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"topicId\":501,\"id\":\"501\",\"title\":\"Lake road\",\"agreeCount\":12,\"commentCount\":3},"
                            + "{\"topicId\":502,\"id\":\"502\",\"title\":\"Hill road\",\"agreeCount\":7,\"agreed\":true,\"commentCount\":4,\"viewCount\":340}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/cheyou.subject?id=11&name=Trip").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens the topic's posts", intent);
        TopicListActivity page = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            list = findList(page.getWindow().getDecorView());
        }
        assertTrue("the topic's posts were asked for: " + paths, paths.toString().contains("talkId=11"));
        list.setSelection(list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        View row = TestViews.findText(list, "Lake road");
        while (row != null && !(row instanceof ForumItemBaseMVP)) row = (View) row.getParent();
        assertNotNull("the first post's row shows", row);
        TextView praise = row.findViewById(R.id.tv_zan);
        assertEquals("12", praise.getText().toString());
        assertNotNull("the praise art shows", praise.getCompoundDrawables()[0]);
        assertTrue("a finger fits: " + praise.getHeight(), praise.getHeight() >= 40 * praise.getResources().getDisplayMetrics().density);
        TestViews.tap(praise);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertNotNull("the signed-out user is asked to log in", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The praised post's art differs from the unpraised one's; a row's view count shows beside its icon.
        Object unpraisedArt = praise.getCompoundDrawables()[0].getCurrent().getConstantState();
        list.setSelection(list.getHeaderViewsCount() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        View praisedRow = TestViews.findText(list, "Hill road");
        while (praisedRow != null && !(praisedRow instanceof ForumItemBaseMVP)) praisedRow = (View) praisedRow.getParent();
        assertNotNull("the praised post's row shows", praisedRow);
        TextView praised = praisedRow.findViewById(R.id.tv_zan);
        assertNotSame("praised art differs", unpraisedArt, praised.getCompoundDrawables()[0].getCurrent().getConstantState());
        TextView views = praisedRow.findViewById(R.id.tv_pv);
        assertEquals("340", views.getText().toString());
        assertTrue("the view count shows with its icon", views.isShown() && views.getWidth() > 0 && views.getCompoundDrawables()[0] != null);
    }

    @Test
    public void aFailedPullDownKeepsTheTopicsPostsOnScreen() throws Exception {
        final AtomicInteger topicPages = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/talk/gettopiclist") && topicPages.incrementAndGet() == 1) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"topicId\":501,\"id\":\"501\",\"title\":\"Lake road\",\"agreeCount\":12,\"commentCount\":3},"
                            + "{\"topicId\":502,\"id\":\"502\",\"title\":\"Hill road\",\"agreeCount\":7,\"commentCount\":4}]}}");
                }
                return new MockResponse().setResponseCode(500).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/cheyou.subject?id=11&name=Trip").go(from);
        TopicListActivity page = Robolectric.buildActivity(TopicListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            list = findList(page.getWindow().getDecorView());
        }
        assertNotNull("the topic's posts show", TestViews.findText(list, "Lake road"));

        View pull = list;
        while (!(pull instanceof EndLoadListView)) pull = (View) pull.getParent();
        ((EndLoadListView) pull).autoRefresh();
        for (int i = 0; i < 100 && (topicPages.get() < 2 || ((EndLoadListView) pull).isRefreshing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals("the pull-down asked again: " + paths, 2, topicPages.get());
        assertEquals("both posts stay", 2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.setSelection(list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the first post still shows", TestViews.findText(list, "Lake road"));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
