package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.GsonProvider2;
import presenter.ModuleLaunchTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car filter: its link opens the filter page; the level drop-down offers the levels of the bundled
 * filter config, and a picked level goes out under its key with the car list request.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltrateSelectCarTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aPickedLevelIsSentWithTheCarListRequest() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // the filter left last time (here: nothing picked) is offered again in the last-filter bar
        CacheManager.getInstance(CarModelBundle.class).putString("SP_KEY_LAST_PARAM1",
                GsonProvider2.getGson().toJson(CarParamManager.getInstance().mainConfigList));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.supercarselegate").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(FiltrateSelectCarActivity.class.getName(), intent.getComponent().getClassName());

        FiltrateSelectCarActivity page = Robolectric.buildActivity(FiltrateSelectCarActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !paths.toString().contains("/selectcarforappv2"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the car list is asked for: " + paths, paths.toString().contains("/selectcarforappv2"));
        assertEquals("no shade over the results until a drop-down opens", View.GONE, page.findViewById(R.id.carmodel_rank_list_shade).getVisibility());
        View lastFilter = page.findViewById(R.id.carmodel_ll_last_filter_content);
        assertNotNull("the bar holds its label", TestViews.findText(lastFilter, "历史条件"));
        TestViews.tap(lastFilter);
        assertEquals("a tap restores the last filter and closes the bar", View.GONE, lastFilter.getVisibility());

        TestViews.tap(page.findViewById(R.id.rb_item_level));
        shadowOf(Looper.getMainLooper()).idle();
        View options = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull("sedans are offered", TestViews.findText(options, "轿车"));
        View suv = TestViews.findText(options, "SUV");
        assertNotNull("SUVs are offered", suv);
        suv.performClick();
        for (int i = 0; i < 100 && !paths.toString().contains("level=8"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the picked level is asked for: " + paths, paths.toString().contains("level=8"));

        // the picked level stands as a label over the list; a tap on it drops the level
        View labels = page.findViewById(R.id.car_horizontal_selected_rlv);
        View label = TestViews.findText(labels, "SUV");
        assertNotNull("the picked level's label", label);
        View chip = label;
        while (chip.getId() != R.id.carmodel_ll_label) {
            chip = (View) chip.getParent();
        }
        assertTrue("the label is laid out", chip.isShown() && chip.getWidth() > 0 && chip.getHeight() >= label.getHeight());
        // the tabs and 排序 in one row under the bar, the labels over the results, which reach the foot
        View bar = page.findViewById(R.id.carmodel_title), results = page.findViewById(R.id.carmodel_vp_content), foot = page.findViewById(android.R.id.content);
        int[] barAt = new int[2], tabAt = new int[2], orderAt = new int[2], labelsAt = new int[2], resultsAt = new int[2], footAt = new int[2];
        bar.getLocationInWindow(barAt);
        page.findViewById(R.id.rb_item_level).getLocationInWindow(tabAt);
        page.findViewById(R.id.cb_item_order).getLocationInWindow(orderAt);
        labels.getLocationInWindow(labelsAt);
        results.getLocationInWindow(resultsAt);
        foot.getLocationInWindow(footAt);
        assertTrue("tabs at y " + tabAt[1] + ", 排序 at " + orderAt[1] + ", results " + resultsAt[1] + "+" + results.getHeight(),
                tabAt[1] == barAt[1] + bar.getHeight() && orderAt[1] == tabAt[1] && resultsAt[1] == labelsAt[1] + labels.getHeight()
                        && resultsAt[1] + results.getHeight() == footAt[1] + foot.getHeight());
        int asked = paths.size();
        chip.performClick();
        for (int i = 0; i < 100 && !paths.subList(asked, paths.size()).toString().contains("/selectcarforappv2"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        String after = paths.subList(asked, paths.size()).toString();
        assertTrue("the list is asked for again without the level: " + after, after.contains("/selectcarforappv2") && !after.contains("level=8"));
    }

    @Test
    public void brandRowsFollowTheirLetters() throws Exception {
        // the server lists 大众 (D) before 奥迪 (A) and 宝马 (B)
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("master_brand_list_url")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"initial\":\"D\",\"masterId\":\"8\",\"masterName\":\"大众\",\"logoUrl\":\"\"},"
                            + "{\"initial\":\"A\",\"masterId\":\"9\",\"masterName\":\"奥迪\",\"logoUrl\":\"\"},"
                            + "{\"initial\":\"B\",\"masterId\":\"3\",\"masterName\":\"宝马\",\"logoUrl\":\"\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.supercarselegate").go(from);
        FiltrateSelectCarActivity filter = Robolectric.buildActivity(FiltrateSelectCarActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TestViews.tap(filter.findViewById(R.id.rb_item_brand));
        Intent intent = shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(FiltrateBrandActivity.class.getName(), intent.getComponent().getClassName());

        FiltrateBrandActivity page = Robolectric.buildActivity(FiltrateBrandActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView rows = page.findViewById(R.id.rv_listview);
        for (int i = 0; i < 100 && rows.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // the index reads A, B, D and the list's first headers A, B: the rows from the top are 奥迪, 宝马
        assertTrue("rows shown: " + rows.getChildCount(), rows.getChildCount() >= 2 && rows.getChildAt(0).getTop() < rows.getChildAt(1).getTop());
        assertNotNull("奥迪 in the first row", TestViews.findText(rows.getChildAt(0), "奥迪"));
        assertNotNull("宝马 in the second row", TestViews.findText(rows.getChildAt(1), "宝马"));
    }
}
