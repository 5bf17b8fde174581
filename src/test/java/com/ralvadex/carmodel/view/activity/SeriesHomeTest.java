package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.drawFrames;
import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A series' home (车型详情页), opened by the car model table's route: its name, guide price and tabs from the summary head. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SeriesHomeTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheSeries() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_summary_head")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"serialInfo\":{\"serialId\":2593,\"serialName\":\"Aurora X5\",\"masterId\":\"9\",\"saleStatus\":\"1\",\"referPrice\":\"12.98-18.58万\",\"dealerCount\":\"7\"},"
                            + "\"table\":{\"defaultSelected\":\"CarModel_Summarize\",\"pageLabels\":["
                            + "{\"id\":\"CarModel_Summarize\",\"title\":\"Overview\"},{\"id\":\"CarModel_Dealer\",\"title\":\"Dealers\"},{\"id\":\"CarModel_ReducePrice\",\"title\":\"降价\"},{\"id\":\"CarModel_Appraise\",\"title\":\"口碑\"}]}}}");
                }
                if (path.startsWith("/appucar/app_dealer/api/v1/cutprice/get_cut_price_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"carId\":\"11\",\"carName\":\"1.5T 舒适型\",\"dealerID\":\"501\",\"dealerName\":\"东方经销店\",\"favorablePrice\":\"1.2万\",\"newsId\":\"901\",\"serialId\":2593,\"serialName\":\"Aurora X5\",\"year\":\"2024款\"},"
                            + "{\"carId\":\"12\",\"carName\":\"2.0T 豪华型\",\"dealerID\":\"502\",\"dealerName\":\"西城经销店\",\"favorablePrice\":\"2.5万\",\"newsId\":\"902\",\"serialId\":2593,\"serialName\":\"Aurora X5\",\"year\":\"2024款\"}]}}");
                }
                if (path.startsWith("/app_review/api/v1/review/get_car_rating")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"serialId\":\"2593\",\"rating\":\"4.5\",\"tagList\":[{\"tagId\":1,\"tagName\":\"全部\"},{\"tagId\":2,\"tagName\":\"好评\"}]}}");
                }
                if (path.startsWith("/app_review/api/v1/review/overview_review_list") || path.startsWith("/app_review/api/v1/review/get_review_list")) { // two reviews with a video, the first without photos, and one with a single photo
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"id\":\"71\",\"serialId\":\"2593\",\"title\":\"开着很稳\",\"haveVideo\":1,\"videoUrl\":\"http://v.example/a.mp4\"},"
                            + "{\"id\":\"72\",\"serialId\":\"2593\",\"title\":\"油耗不高\",\"haveVideo\":1,\"videoUrl\":\"http://v.example/b.mp4\",\"topicImages\":\"http://i.example/1.jpg\"},"
                            + "{\"id\":\"73\",\"serialId\":\"2593\",\"title\":\"空间够用\",\"haveVideo\":0,\"topicImages\":\"http://i.example/2.jpg\"}]}}");
                }
                if (path.contains("summary/get_car_list")) { // two car styles, answered after the reviews
                    return new MockResponse().setBodyDelay(1, TimeUnit.SECONDS).setBody("{\"status\":1,\"message\":\"\",\"data\":[{\"tab\":\"在售\",\"tabList\":[{\"group\":\"2024款\",\"groupList\":[{\"subGroup\":\"1.5T\",\"carList\":["
                            + "{\"carId\":\"11\",\"carName\":\"舒适型\",\"year\":\"2024\",\"referPrice\":\"12.98万\",\"serialId\":\"2593\"},{\"carId\":\"12\",\"carName\":\"豪华型\",\"year\":\"2024\",\"referPrice\":\"18.58万\",\"serialId\":\"2593\"}]}]}]}]}");
                }
                if (path.contains("used_car")) { // the used cars fail: the summary's other sections still show
                    return new MockResponse().setResponseCode(500);
                }
                for (String merged : new String[]{"get_serial_dealer_list", "hotpostlist", "get_questions_by_serialId", "recommended_videos", "get_evaluate_like_info"}) {
                    if (path.contains(merged)) return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":null}");
                }
                if (path.startsWith("/car/api/car/parameter/simple")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"saleStatus\":\"1\",\"parameter\":["
                            + "{\"groupType\":\"6\",\"groupName\":\"车身\",\"baseInfo\":[{\"name\":\"长度\",\"value\":\"4850mm\"},{\"name\":\"座位数\",\"value\":\"5座\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        // on WiFi, where the reviews' videos play by themselves
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.zongshu?id=2593&serialName=Test").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(CarModelIntroduceActivity.class.getName(), intent.getComponent().getClassName());
        CarModelIntroduceActivity page = Robolectric.buildActivity(CarModelIntroduceActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // the head's answer brings the tabs and then asks for the head's ad material: wait for both
        View summary = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_summarize_content);
        for (int i = 0; i < 200 && (findText(root, "Dealers") == null || !paths.toString().contains("%22carTopOperate%22") || findText(summary, "2024款 豪华型") == null || findText(summary, "点评") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            summary = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_summarize_content); // the 综述 page is there only once the head's answer brought the tabs
        }
        assertTrue("the head was asked for: " + paths, paths.toString().contains("%22serialId%22%3A%222593%22"));
        assertTrue("the head's ad material was asked for with the app's version: " + paths,
                paths.toString().contains("/common_material?param=%7B%22groupName%22%3A%22carTopOperate%22%2C%22clientType%22%3A%221%22%2C%22version%22%3A%221.0-SNAPSHOT%22%7D"));
        assertNotNull("the served reviews show on the summary, the one with a video and no photos too", root.findViewById(com.ralvadex.carmodel.R.id.fl_image1));
        for (String shown : new String[]{"2024款 舒适型", "2024款 豪华型", "点评"}) { // the styles, answered last, and the 点评 block
            View text = findText(summary, shown);
            assertTrue(shown + " on the 综述 tab", text != null && text.isShown() && text.getHeight() > 0);
        }
        View play = root.findViewById(com.ralvadex.carmodel.R.id.round_image_play);
        android.view.ViewGroup cover = (android.view.ViewGroup) play.getParent();
        assertTrue("the first review's play mark is shown and drawn over its video top", play.isShown() && play.getHeight() > 0
                && cover.indexOfChild(play) > cover.indexOfChild(cover.findViewById(com.ralvadex.carmodel.R.id.iv_video_top)));
        assertNotNull("the series name", findText(root, "Aurora X5"));
        assertNotNull("the guide price", findText(root, "指导价 12.98-18.58万"));
        assertNotNull("the tabs from the head's table", findText(root, "Overview"));
        assertNotNull(findText(root, "Dealers"));
        View back = findText(root, "返回");
        assertTrue("the loading page's 返回 is put away with it", back == null || !back.isShown());
        int barHeight = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_bottom_bar).getHeight();
        assertTrue("the bottom bar is one finger-high row, " + barHeight + " px", barHeight >= 44 && barHeight <= 56);

        // a finger on 参数配置 opens the parameters, where the series' served parameters replace the bundled placeholder
        tap(page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_params_btn));
        Intent params = shadowOf(page).getNextStartedActivity();
        assertEquals(CarModelSimpleParamActivity.class.getName(), params.getComponent().getClassName());
        View paramRoot = Robolectric.buildActivity(CarModelSimpleParamActivity.class, params).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(paramRoot, "5座") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the parameters were asked for: " + paths, paths.contains("/car/api/car/parameter/simple?serialId=2593"));
        View list = paramRoot.findViewById(com.ralvadex.carmodel.R.id.recy_view);
        for (String value : new String[]{"车身", "4850mm", "5座"}) {
            View shown = findText(list, value);
            assertTrue(value + " in the parameter list", shown != null && shown.isShown() && shown.getHeight() > 0);
        }

        // the 口碑 list, built with the page, is handed its rating (its 点评 words unanswered) on the main thread when the tabs load on the page's delay
        final List<String> offMain = Collections.synchronizedList(new ArrayList<>());
        ((RecyclerView) page.findViewById(com.ralvadex.interaction_evaluation.R.id.interaction_evaluation_rv_container)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (Looper.myLooper() != Looper.getMainLooper()) offMain.add(Thread.currentThread().getName());
            }
        });

        // left open past the delayed tab load (about 5.5 s), then a finger on 降价: the served price cuts show on its page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(findText(root, "降价"));
        for (int i = 0; i < 100 && findText(root, "西城经销店") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        drawFrames(root, 40);
        View pager = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_viewpager);
        int[] in = new int[2];
        pager.getLocationOnScreen(in);
        for (String row : new String[]{"东方经销店", "西城经销店"}) {
            View cut = findText(root, row);
            int[] rowAt = new int[2];
            cut.getLocationOnScreen(rowAt);
            assertTrue(row + " on the 降价 page at " + rowAt[0] + "," + rowAt[1], cut.isShown() && cut.getHeight() > 0
                    && rowAt[0] >= in[0] && rowAt[0] < in[0] + pager.getWidth() && rowAt[1] >= in[1] && rowAt[1] + cut.getHeight() <= in[1] + pager.getHeight());
        }

        // a finger on 口碑: its list settles and the first video review plays, its Lottie mark shown over the cover
        tap(findText(root, "口碑"));
        for (int i = 0; i < 100 && page.findViewById(com.ralvadex.interaction_evaluation.R.id.interaction_evaluation_fl_image1) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ((RecyclerView) page.findViewById(com.ralvadex.interaction_evaluation.R.id.interaction_evaluation_rv_container)).smoothScrollBy(0, 5);
        drawFrames(root, 60);
        LottieAnimationView mark = page.findViewById(com.ralvadex.interaction_evaluation.R.id.interaction_evaluation_lottie_anim_view);
        for (int i = 0; i < 100 && mark.getComposition() == null; i++) { // the mark's animation is read off the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the playing video's mark", mark.isShown() && mark.getComposition() != null);
        assertTrue("the 口碑 list was handed its rating off the main thread: " + offMain, offMain.isEmpty());

        // Pulling the head down brings the browse history over a shade; a tap on the shade puts it away.
        ((BPRefreshLayout) page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_header_bp_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        View shade = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_introduce_shade_view);
        View tabPages = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_viewpager);
        assertTrue("the shade covers the tab pages", shade.isShown() && shade.getWidth() > 0
                && shade.getHeight() >= tabPages.getHeight() && tabPages.getHeight() > 0);
        shade.performClick();
        assertEquals(View.GONE, shade.getVisibility());
        assertEquals(View.GONE, page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_introduce_ll_rank).getVisibility());

        // the bar's back sits at the page's top, no band above it; with the head folded away it still does, with its art, and a finger on it closes the page
        View barBack = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_introduce_back);
        int[] at = new int[2];
        barBack.getLocationOnScreen(at);
        assertEquals("back at the top of the unfolded page", 0, at[1]);
        ((AppBarLayout) page.findViewById(com.ralvadex.carmodel.R.id.carmodel_home_appbar_layout)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        barBack.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] >= 0 && at[1] < 100 && barBack.getHeight() > 0 && ((android.widget.ImageView) barBack).getDrawable() != null);
        tap(barBack);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void salesWithoutASellerListShowTheEmptyPage() throws Exception {
        View root = openOnTheSalesTab(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"vendorList\":[],\"list\":null}}"));
        for (int i = 0; i < 100 && findText(root, "暂无销售信息") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the sales tab says it has no sellers: " + paths, findText(root, "暂无销售信息"));
    }

    @Test
    public void aFailedSalesPageIsAskedForAgainOnRetry() throws Exception {
        View root = openOnTheSalesTab(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 100 && findText(root, "点击重试") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int asked = salesAsked();
        assertTrue("the sellers were asked for: " + paths, asked > 0);
        findText(root, "点击重试").performClick();
        for (int i = 0; i < 100 && salesAsked() == asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("a tap on 点击重试 asks for the sellers again: " + paths, salesAsked() > asked);
    }

    @Test
    public void theReviewRankBarStaysInItsRow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_summary_head")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"serialInfo\":{\"serialId\":2593,\"serialName\":\"Aurora X5\",\"masterId\":\"9\",\"saleStatus\":\"1\",\"modelTags\":[{\"id\":\"13\",\"value\":\"紧凑型SUV点评第2\"}]},"
                            + "\"table\":{\"defaultSelected\":\"CarModel_Sales\",\"pageLabels\":[{\"id\":\"CarModel_Sales\",\"title\":\"销售\"}]}}}");
                }
                if (path.startsWith("/app_car/api/v1/introduce_app_rank")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"levelName\":\"紧凑型SUV\",\"list\":["
                            + "{\"carLevelRanker\":\"1\",\"rating\":\"8.6分\",\"serialName\":\"Borealis\"},{\"carLevelRanker\":\"2\",\"rating\":\"4.5分\",\"serialName\":\"Cygnus\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.zongshu?id=2593&serialName=Test").go(from);
        View root = Robolectric.buildActivity(CarModelIntroduceActivity.class, shadowOf(from).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "紧凑型SUV点评第2") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        tap(findText(root, "紧凑型SUV点评第2"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(sheet, "Borealis") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the rank was asked for: " + paths, paths.toString().contains("/app_car/api/v1/introduce_app_rank?param=%7B%22rankCount%22%3A%2210%22%2C%22serialId%22%3A%222593%22"));
        View guide = ((View) findText(sheet, "Borealis").getParent()).findViewById(com.ralvadex.carmodel.R.id.carmodel_guideline);
        int width = ((View) guide.getParent()).getWidth();
        assertTrue("a score of 8.6 out of ten puts the bar at " + guide.getLeft() + " of its " + width + " px row", width > 0
                && Math.abs(guide.getLeft() - 0.86f * width) <= 1);
    }

    private int salesAsked() {
        int n = 0;
        synchronized (paths) {
            for (String path : paths) {
                if (path.startsWith("/app_car/api/v1/sales_list")) n++;
            }
        }
        return n;
    }

    /** The series' home with only its 销售 tab, whose sellers are answered by sales. */
    private View openOnTheSalesTab(final MockResponse sales) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_summary_head")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"serialInfo\":{\"serialId\":2593,\"serialName\":\"Aurora X5\",\"masterId\":\"9\",\"saleStatus\":\"1\"},"
                            + "\"table\":{\"defaultSelected\":\"CarModel_Sales\",\"pageLabels\":[{\"id\":\"CarModel_Sales\",\"title\":\"销售\"}]}}}");
                }
                if (path.startsWith("/app_car/api/v1/sales_list")) {
                    return sales;
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.zongshu?id=2593&serialName=Test").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CarModelIntroduceActivity.class, intent).setup().get().getWindow().getDecorView();
    }
}
