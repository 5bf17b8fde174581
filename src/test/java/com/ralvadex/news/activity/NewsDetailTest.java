package com.ralvadex.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.model.itemmodel.ForumItemModel;
import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.widget.newsdetial.ForumItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A news article opened as the feed opens it: its title and body text from the server (a tall screen shows the whole body), and its rating row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class NewsDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void articleShowsTitleAndBody() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                bodies.add(request.getPath() + " " + body);
                if (request.getPath().startsWith("/app_news/api/v1/switch/news_show") && body.contains("9001")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":\"9001\","
                            + "\"title\":\"Brake pads explained\",\"publishTime\":\"2026-12-01\",\"contentType\":20,"
                            + "\"content\":[{\"type\":1,\"content\":\"Check them every spring.\"}]}}");
                }
                if (request.getPath().startsWith("/app_news/api/v1/star/star_list") && body.contains("bizId=9001")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"s1\",\"totalCount\":12,"
                            + "\"starList\":[{\"star\":4},{\"star\":5}]}}");
                }
                if (request.getPath().startsWith("/app_news/api/v1/star/rate")) {
                    // the first rating fails on the server, the second is taken
                    return bodies.toString().split("star/rate", -1).length > 2
                            ? new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":\"\"}")
                            : new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetialActivity.startNewsDetail(from, "9001", 20, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), intent.getComponent().getClassName());

        NewsDetialActivity page = Robolectric.buildActivity(NewsDetialActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "Check them every spring.") == null || findText(root, "12人已评分") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the article was asked for: " + bodies, bodies.toString().contains("news_show"));
        int[] title = new int[2], bar = new int[2];
        findText(root, "Brake pads explained").getLocationOnScreen(title);
        page.findViewById(com.ralvadex.news.R.id.title).getLocationOnScreen(bar);
        assertTrue("the article's title starts under the title bar, y " + title[1], title[1] >= bar[1] + page.findViewById(com.ralvadex.news.R.id.title).getHeight());
        assertNotNull(findText(root, "Check them every spring."));

        // The rating row: its prompt, the number of ratings and five stars; a tap on a star opens the rating dialog.
        assertTrue("the rating row's prompt is laid out", findText(root, "这篇内容怎么样？").getHeight() > 0);
        assertNotNull(findText(root, "12人已评分"));
        ViewGroup stars = page.findViewById(com.ralvadex.news.R.id.rb_rating_bar);
        assertTrue("the stars are shown", stars.isShown() && stars.getWidth() > 0 && stars.getHeight() > 0);
        assertEquals(5, stars.getChildCount());
        tap(stars.getChildAt(3));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull("a tap on a star opens the rating dialog", rating);
        assertNotNull(findText(rating.getWindow().getDecorView(), "为这篇内容打分"));
        assertTrue("the 4 tapped stars come chosen", findText(rating.getWindow().getDecorView(), "4星").isSelected());

        // 提交 posts the chosen stars for this article: first the tapped 4 with no other pick, then a pick of 5; a failed post keeps the dialog and the count.
        for (int attempt = 1; attempt <= 2; attempt++) {
            if (attempt == 2) tap(findText(rating.getWindow().getDecorView(), "5星"));
            findText(rating.getWindow().getDecorView(), "提交").performClick();
            for (int i = 0; i < 100 && bodies.toString().split("star/rate", -1).length <= attempt; i++) {
                Thread.sleep(50);
            }
            // the answer is handled on the main thread once it is in: the taken post closes the dialog
            for (int i = 0; i < 10 || (i < 400 && rating.isShowing() != (attempt == 1)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("the dialog stays only after the failed post", attempt == 1, rating.isShowing());
            assertNotNull("the count after post " + attempt, findText(root, (11 + attempt) + "人已评分"));
        }
        List<String> rates = new java.util.ArrayList<>();
        for (String b : bodies) {
            if (b.startsWith("/app_news/api/v1/star/rate")) rates.add(b);
        }
        assertTrue(rates.toString(), rates.get(0).contains("star=4") && rates.get(1).contains("star=5") && rates.get(1).contains("bizId=9001") && rates.get(1).contains("bizType=20"));
    }

    @Test
    public void theFontsEntryOfTheShareMenuOpensTheFontSizeDialog() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_news/api/v1/switch/news_show")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":\"9002\","
                            + "\"title\":\"Winter tyres\",\"publishTime\":\"2026-12-01\",\"contentType\":20,"
                            + "\"shareData\":{\"newsId\":\"9002\",\"title\":\"Winter tyres\",\"link\":\"https://m.example/9002\",\"img\":\"\"},"
                            + "\"content\":[{\"type\":1,\"content\":\"Fit them before the frost.\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetialActivity.startNewsDetail(from, "9002", 20, 0);
        NewsDetialActivity page = Robolectric.buildActivity(NewsDetialActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Fit them before the frost.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Fit them before the frost."));

        // the title bar's share opens the share menu; its 字体设置 opens the font size dialog
        tap(page.findViewById(com.ralvadex.news.R.id.no_scale_share_view));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("the share menu opened", menu);
        tap(findText(menu.getWindow().getDecorView(), "字体设置"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog fonts = ShadowDialog.getLatestDialog();
        assertTrue("the font size dialog is shown", fonts != menu && fonts.isShowing());
        assertNotNull(findText(fonts.getWindow().getDecorView(), "字体大小"));
    }

    /** The forum card of an article, shown again for the same single forum with posts, keeps one divider between its posts. */
    @Test
    public void aForumCardShownAgainKeepsOneDivider() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ForumModel.ListBean.PostVoListBean post = new ForumModel.ListBean.PostVoListBean();
        post.id = 31;
        post.title = "Winter tyres on a budget";
        ForumModel.ListBean forum = new ForumModel.ListBean();
        forum.forum = new ForumModel.ListBean.ForumBean();
        forum.forum.id = 7;
        forum.forum.name = "Tyre talk";
        forum.forum.topicNum = 25;
        forum.postVoList = new ArrayList<>(Arrays.asList(post, post));
        ForumItemModel data = new ForumItemModel();
        data.mModel = new ForumModel();
        data.mModel.list = new ArrayList<>(Arrays.asList(forum));

        ForumItemView card = new ForumItemView(page);
        card.setDataToView(0, data, null);
        card.setDataToView(0, data, null);
        RecyclerView posts = card.findViewById(com.ralvadex.news.R.id.rl_body);
        assertEquals(1, posts.getItemDecorationCount());
    }
}
