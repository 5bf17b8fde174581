package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.ralvadex.carmodel.R;
import presenter.CarCompareManager;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;
import com.ralvadex.libcommon.tools.SchemeRouter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.Collections;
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


/** A series' home on its overview tab: the series' car styles are laid out with their compare buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SeriesStylesTest {

    private static final MockWebServer server = new MockWebServer();
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    /** The server answers from before the app starts: the car module's start-up syncs the car database. */
    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_summary_head")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"serialInfo\":{\"serialId\":2593,\"serialName\":\"Aurora X5\",\"masterId\":\"9\",\"saleStatus\":\"1\",\"referPrice\":\"12.98-18.58万\",\"dealerCount\":\"7\"},"
                            + "\"table\":{\"defaultSelected\":\"CarModel_Summarize\",\"pageLabels\":["
                            + "{\"id\":\"CarModel_Summarize\",\"title\":\"Overview\"}]}}}");
                }
                if (path.startsWith("/app_carmodel/api/v1/summary/get_car_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[{\"tab\":\"在售\",\"tabList\":["
                            + "{\"group\":\"2024款\",\"groupList\":[{\"subGroup\":\"1.5T 150马力\",\"carList\":["
                            + "{\"carId\":\"101\",\"carName\":\"Aurora Comfort\",\"serialId\":\"2593\",\"year\":\"2024\",\"referPrice\":\"12.98万\",\"minPrice\":\"11.5万\",\"saleStatus\":\"1\"},"
                            + "{\"carId\":\"102\",\"carName\":\"Aurora Luxury\",\"serialId\":\"2593\",\"year\":\"2024\",\"referPrice\":\"15.98万\",\"minPrice\":\"14.5万\",\"saleStatus\":\"1\"}]}]}]}]}");
                }
                if (path.startsWith("/cardatasync/api/sync/app_cardata_sync")) {
                    // the car database's sync: the series' brand, the series and its two styles
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"moreData\":false,"
                            + "\"masterBrandList\":[{\"masterId\":9,\"masterName\":\"Aurora\",\"weight\":1,\"ver\":2,\"status\":1}],"
                            + "\"seriaList\":[{\"serialId\":2593,\"serialName\":\"Aurora X5\",\"masterId\":9,\"ver\":2,\"status\":1}],"
                            + "\"carList\":[{\"carId\":101,\"serialId\":2593,\"carName\":\"Aurora Comfort\",\"year\":2024,\"referPrice\":\"12.98万\",\"saleStatus\":\"1\",\"ver\":2,\"status\":1},"
                            + "{\"carId\":102,\"serialId\":2593,\"carName\":\"Aurora Luxury\",\"year\":2024,\"referPrice\":\"15.98万\",\"saleStatus\":\"1\",\"ver\":2,\"status\":1}]}}");
                }
                // the overview's other sources answer that they have nothing
                return new MockResponse().setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void overviewShowsTheStyles() throws Exception {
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
        CarModelIntroduceActivity page = Robolectric.buildActivity(CarModelIntroduceActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2024款 Aurora Comfort") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the styles were asked for: " + paths, paths.toString().contains("/summary/get_car_list?") && paths.toString().contains("%22serialId%22%3A%222593%22"));
        View first = findText(root, "2024款 Aurora Comfort");
        assertNotNull("the first style is bound", first);
        assertTrue("the styles are laid out", first.isShown() && first.getHeight() > 0);
        View compare = findText((View) first.getParent(), "对比");
        assertTrue("its compare button is laid out", compare != null && compare.isShown() && compare.getHeight() > 0);
        assertEquals("the compare button holds its word", R.id.ll_duibi, ((View) compare.getParent()).getId());
        ((View) compare.getParent()).performClick();

        // the list scrolls to the second style
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(R.id.carmodel_summarize_content)).getChildAt(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = findText(list, "2024款 Aurora Luxury");
        assertTrue("the second style is laid out", second != null && second.isShown() && second.getHeight() > 0);
        ((View) second.getParent()).findViewById(R.id.ll_duibi).performClick();
        assertTrue("both styles are in the compare list", CarCompareManager.getInstance().getCarIds(false).containsAll(java.util.Arrays.asList("101", "102")));

        // the start-up sync asked from the bundled database's versions and filled it; the compare page shows both styles
        String sync = null;
        for (int i = 0; i < 100 && (sync == null || CarCompareManager.getInstance().findCarBean("102").getCarId() == null); i++) {
            for (String path : paths) if (path.startsWith("/cardatasync/api/sync/app_cardata_sync?")) sync = path;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the car database was synced: " + paths, sync);
        assertTrue(sync, sync.contains("page_index=1&masterbrand_ver=1&serial_ver=1&car_ver=1"));
        View ball = page.findViewById(R.id.carmodel_home_iv_air_ball);
        assertTrue("the compare ball is shown", ball.isShown() && ball.getHeight() > 0);
        ball.performClick();
        Intent compareIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(CarCompareActivity.class.getName(), compareIntent.getComponent().getClassName());
        CarCompareActivity comparePage = Robolectric.buildActivity(CarCompareActivity.class, compareIntent).setup().get();
        View compareRoot = comparePage.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(compareRoot, "2024款Aurora Luxury") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the compare page counts both", findText(compareRoot, "对比(2)"));
        for (String name : new String[]{"2024款Aurora Comfort", "2024款Aurora Luxury"}) {
            View row = findText(compareRoot, name);
            assertTrue(name, row != null && row.isShown() && row.getHeight() > 0);
        }
        View back = findText(compareRoot, "返回"), edit = findText(compareRoot, "编辑");
        assertTrue("返回 and 编辑 head the page", back != null && back.getId() == R.id.carmodel_title_back && back.getHeight() > 0
                && edit != null && edit.getId() == R.id.carmodel_tv_carcompare_right && edit.isShown() && edit.getHeight() > 0
                && edit.getBottom() <= comparePage.findViewById(R.id.carmodel_vp_contianer).getTop());
        View title = findText(compareRoot, "车型对比");
        assertTrue("the title stands between them in the bar", title != null && title.isShown() && title.getWidth() > 0
                && title.getParent() == back.getParent() && back.getRight() <= title.getLeft() && title.getRight() <= edit.getLeft());
        View delete = comparePage.findViewById(R.id.delete_view), start = comparePage.findViewById(R.id.compare_view);
        assertTrue("删除 waits for editing", !delete.isShown() && start.isShown() && start.getHeight() > 0);
        comparePage.findViewById(R.id.carmodel_tv_carcompare_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("editing shows 删除 and 清空 in place of 对比", delete.isShown() && delete.getHeight() > 0
                && comparePage.findViewById(R.id.delete_clear).isShown() && !start.isShown());
    }
}
