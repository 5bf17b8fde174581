package com.ralvadex.news;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.MainActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.activity.TopicSquareActivity;
import com.ralvadex.news.adapter.TabRecommendAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsListMerger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main page's feed, read through the API setting: the items the server gives show on the first tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class FeedTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theFirstTabShowsTheFeedFromTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/flow_api/api/v1/flow/getInformationFlowList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"id\":\"101\",\"type\":6,\"title\":\"First test article\",\"coverImgs\":[]},"
                            + "{\"id\":\"102\",\"type\":6,\"title\":\"Second test article\",\"coverImgs\":[]},"
                            + "{\"id\":\"103\",\"type\":62,\"content\":\"Track day photos\",\"photos\":["
                            + "{\"path\":\"http://img.example/a.jpg\",\"label\":\"\"},{\"path\":\"http://img.example/b.jpg\",\"label\":\"GIF\"}]},"
                            + "{\"id\":\"104\",\"type\":59,\"dataList\":[{\"id\":\"t1\",\"title\":\"First hot topic\"},"
                            + "{\"id\":\"t2\",\"title\":\"Second hot topic\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        // the splash screen runs the launch tasks (the image loader among them) before the main page
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "First test article") == null
                || findText(root, "Second test article") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the feed was asked for: " + paths,
                paths.toString().contains("/flow_api/api/v1/flow/getInformationFlowList"));
        assertNotNull(findText(root, "First test article"));
        assertNotNull(findText(root, "Second test article"));

        // a post's photo card holds its two photos, each frame laid out with its image in it
        for (int i = 0; i < 100 && findText(root, "First hot topic") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View post = findText(root, "动态 Track day photos");
        assertNotNull("the post shows", post);
        View card = ((View) post.getParent()).findViewById(com.ralvadex.news.R.id.image_cardview);
        View left = card.findViewById(com.ralvadex.news.R.id.frameLayout_left_itemViewDynamic);
        View center = card.findViewById(com.ralvadex.news.R.id.frameLayout_center_itemViewDynamic);
        assertTrue("the photo card has a size", card.getWidth() > 0 && card.getHeight() > 0);
        assertTrue("the first photo's frame has a size", left.getWidth() > 0 && left.getHeight() > 0);
        assertTrue("the second photo's frame has a size", center.getWidth() > 0 && center.getHeight() > 0);
        assertEquals(View.GONE, card.findViewById(com.ralvadex.news.R.id.frameLayout_right_itemViewDynamic).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(com.ralvadex.news.R.id.tv_gif_center_itemViewDynamic).getVisibility());

        // the hot topics' title row holds its title and opens the topic square
        assertNotNull(findText(root, "Second hot topic"));
        View titleRow = findText(root, "热门话题");
        assertNotNull("the hot topics' title shows", titleRow);
        titleRow = (View) titleRow.getParent();
        assertEquals(com.ralvadex.news.R.id.title_layout, titleRow.getId());
        assertTrue("the title row has a size", titleRow.isShown() && titleRow.getHeight() > 0);
        titleRow.performClick();
        Intent square = shadowOf(page).getNextStartedActivity();
        assertNotNull("a tap on the title row opens the topic square", square);
        assertEquals(TopicSquareActivity.class.getName(), square.getComponent().getClassName());

        // with no hot words (their request failed), a finger on the middle of the search box opens search
        tap(page.findViewById(com.ralvadex.news.R.id.indexSearchView));
        Intent search = shadowOf(page).getNextStartedActivity();
        assertNotNull("a tap on the search box opens search", search);
        assertEquals(com.ralvadex.search.SearchTabActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void moreNewsLeavesOutItemsTheListShowsAlready() {
        List<INewsData> shown = new ArrayList<>();
        shown.add(news("101"));
        shown.add(news("101"));
        shown.add(news("102"));
        List<News> more = new ArrayList<>();
        more.add(news("101"));
        more.add(news("102"));
        more.add(news("103"));

        NewsListMerger.appendUnique(shown, more);

        assertEquals(4, shown.size());
        assertEquals("103", ((News) shown.get(3)).id);
    }

    @Test
    public void morePagesReachAListThatShowsNothingYet() {
        TabRecommendAdapter adapter = new TabRecommendAdapter();
        List<INewsData> more = new ArrayList<>();
        more.add(news("201"));
        more.add(news("202"));

        adapter.appendItems(more);

        assertEquals(2, adapter.getItemCount());
    }

    private static News news(String id) {
        News news = new News();
        news.id = id;
        news.type = 1;
        return news;
    }
}
