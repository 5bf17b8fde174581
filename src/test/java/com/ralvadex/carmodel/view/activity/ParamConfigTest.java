package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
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

import com.ralvadex.carmodel.bean.param.CatoryBean;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.params.row.RowType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parameters and configuration (完整参配页), opened by the car model table's route: the rows from the server, and the category list over them. */
@RunWith(RobolectricTestRunner.class)
public class ParamConfigTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheParameters() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_parameter_detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"paramList\":["
                            + "{\"name\":\"基本信息\",\"items\":["
                            + "{\"type\":1,\"title\":\"发动机\",\"name\":\"发动机\",\"paramValues\":[{\"id\":101,\"value\":\"1.5T 150马力\"},{\"id\":102,\"value\":\"2.0T 220马力\"}]}]},"
                            + "{\"name\":\"车身\",\"items\":["
                            + "{\"type\":1,\"title\":\"车门数\",\"name\":\"车门数\",\"videoId\":77,\"paramValues\":[{\"id\":101,\"value\":\"4门\"},{\"id\":102,\"value\":\"5门\"}]}]}]}}");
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
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.fullparam?serialId=2593&serialName=Aurora").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(CarModelSimpleParamActivity.class.getName(), intent.getComponent().getClassName());
        CarModelSimpleParamActivity page = Robolectric.buildActivity(CarModelSimpleParamActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2.0T 220马力") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the parameters were asked for: " + paths, paths.toString().contains("%22serialId%22%3A%222593%22"));
        assertNotNull("the group", findText(root, "基本信息"));
        assertNotNull("each car's value", findText(root, "1.5T 150马力"));
        assertNotNull(findText(root, "2.0T 220马力"));

        // the table takes the page's remaining height; swiping it up brings a plain value's row in
        View table = root.findViewById(com.ralvadex.carmodel.R.id.carmodel_rlv_param_table_parent);
        android.view.ViewGroup params = (android.view.ViewGroup) table.getParent();
        int others = 0;
        for (int i = 0; i < params.getChildCount(); i++) {
            if (params.getChildAt(i) != table) others += params.getChildAt(i).getHeight();
        }
        assertTrue("the table has room", table.getHeight() > 0);
        assertEquals("the table's height", params.getHeight() - others, table.getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        table.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int y = 180; y >= 20; y -= 20) {
            table.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220 - y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        table.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, 100, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View doors = findText(table, "5门");
        assertNotNull("a plain value's row is in the table", doors);
        assertTrue(doors.isShown() && doors.getWidth() > 0 && doors.getHeight() > 0);
        assertNotNull(findText(table, "4门"));

        // a parameter with a video: its name cell holds the name and opens the video
        View name = findText(table, "车门数     ");
        assertNotNull("the parameter's name", name);
        View cell = (View) name.getParent();
        assertEquals(com.ralvadex.carmodel.R.id.carmodel_fl_tip_content, cell.getId());
        assertTrue("the name cell is laid out", cell.isShown() && cell.getHeight() >= name.getHeight() && name.getWidth() > 0);
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(page).getNextStartedActivity();
        if (video == null) video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the video opens", video);
        assertTrue("the parameter's video: " + video.toUri(0), video.toUri(0).contains("77"));

        // the subtitle opens the list of parameter groups
        root.findViewById(com.ralvadex.carmodel.R.id.carmodel_tv_param_subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the group list", popup);
        assertTrue(popup.isShowing());
        assertNotNull(findText(popup.getContentView(), "车身"));
    }

    @Test
    public void overviewShowsAllThirteenValuesOfAGroup() throws Exception {
        // the 车身 group of the series' 概述 tab holds thirteen values
        StringBuilder values = new StringBuilder();
        for (int i = 1; i <= 13; i++) {
            values.append(i > 1 ? "," : "").append("{\"name\":\"项").append(i).append("\",\"value\":\"值").append(i).append("\"}");
        }
        View list = openOverview("{\"groupType\":\"6\",\"groupName\":\"车身\",\"baseInfo\":[" + values + "]}", "值13");
        for (String value : new String[]{"值1", "值12", "值13"}) {
            View shown = findText(list, value);
            assertTrue(value + " in the group", shown != null && shown.isShown() && shown.getHeight() > 0);
        }
    }

    @Test
    public void overviewShowsABaseInfoCardOfThreeValues() throws Exception {
        // the 基本信息 group of the series' 概述 tab holds three values, not four
        View list = openOverview("{\"groupType\":\"1\",\"groupName\":\"基本信息\",\"baseInfo\":[{\"name\":\"厂商指导价\",\"value\":\"12.98万\"},"
                + "{\"name\":\"能源类型\",\"value\":\"汽油\"},{\"name\":\"变速箱\",\"value\":\"7挡双离合\"}]}", "7挡双离合");
        for (String value : new String[]{"12.98万", "汽油", "7挡双离合"}) {
            View shown = findText(list, value);
            assertTrue(value + " on the card", shown != null && shown.isShown() && shown.getHeight() > 0);
        }
    }

    @Test
    public void overviewShowsItsValuesAgainWhenItsViewIsMadeAgain() throws Exception {
        View list = openOverview("{\"groupType\":\"1\",\"groupName\":\"基本信息\",\"baseInfo\":[{\"name\":\"厂商指导价\",\"value\":\"12.98万\"},"
                + "{\"name\":\"能源类型\",\"value\":\"汽油\"},{\"name\":\"变速箱\",\"value\":\"7挡双离合\"}]}", "7挡双离合");
        // the pager's adapter drops the page's view and makes it again, the page itself kept
        android.support.v4.app.FragmentActivity page = (android.support.v4.app.FragmentActivity) list.getContext();
        android.support.v4.app.FragmentManager fragments = page.getSupportFragmentManager();
        android.support.v4.app.Fragment overview = null;
        for (android.support.v4.app.Fragment f : fragments.getFragments()) {
            if (f instanceof com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment) overview = f;
        }
        fragments.beginTransaction().detach(overview).commitNow();
        fragments.beginTransaction().attach(overview).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View again = overview.getView().findViewById(com.ralvadex.carmodel.R.id.recy_view);
        assertTrue("a new list", again != list);
        View shown = findText(again, "7挡双离合");
        assertTrue("the value in the new list", shown != null && shown.isShown() && shown.getHeight() > 0);
        assertEquals("询底价 still offered for a car on sale", View.VISIBLE, overview.getView().findViewById(com.ralvadex.carmodel.R.id.carmodel_iv_ask_price).getVisibility());
    }

    /** Opens the series' 概述 tab, its parameters answered with the given groups, and gives its list once text shows or after 5 s. */
    private View openOverview(String groups, String text) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/api/car/parameter/simple")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"saleStatus\":\"1\",\"parameter\":[" + groups + "]}}");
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
        Intent intent = CarModelSimpleParamActivity.createIntentFromIntroduce(RuntimeEnvironment.getApplication(), "2593", "Aurora", "5", "", 0);
        View root = Robolectric.buildActivity(CarModelSimpleParamActivity.class, intent).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the parameters were asked for: " + paths, paths.contains("/car/api/car/parameter/simple?serialId=2593"));
        return root.findViewById(com.ralvadex.carmodel.R.id.recy_view);
    }

    @Test
    public void lastGroupIsSelectedOnItsLastRow() {
        // groups 基本信息 and 车身, each a title row and one value row; the top row is the table's last
        List<TableCellBean> cells = new ArrayList<>();
        for (String title : new String[]{"基本信息", "车身"}) {
            TableCellBean head = new TableCellBean();
            head.setRowType(RowType.TITLE);
            head.setTitle(title);
            cells.add(head);
            TableCellBean row = new TableCellBean();
            row.setRowType(RowType.CONTENT);
            cells.add(row);
        }
        List<CatoryBean> groups = presenter.TableParamUtils.buildCategories(cells, 3, 3);
        assertEquals(2, groups.size());
        assertTrue("the group of the top row is marked", groups.get(1).isSelect());
    }
}
