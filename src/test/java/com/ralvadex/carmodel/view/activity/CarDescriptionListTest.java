package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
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

/** The car description lists (车单列表), opened by the car model table's route: the lists from the server, with title and author. */
@RunWith(RobolectricTestRunner.class)
public class CarDescriptionListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    /** The row's root: the text sits in the row's card (carmodel_container), which sits in the row. */
    private static View itemOf(View text) {
        return (View) text.getParent().getParent().getParent();
    }

    private static View findShown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = findShown(((ViewGroup) view).getChildAt(i), text);
                if (child != null) return child;
            }
        }
        return null;
    }

    @Test
    public void routeOpensTheLists() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appnews/news/carlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"newsId\":501,\"title\":\"Five family SUVs under 200k\",\"author\":\"Road desk\",\"commentCount\":3,\"cover\":[]},"
                            + "{\"newsId\":502,\"title\":\"City cars for new drivers\",\"author\":\"\",\"commentCount\":0,\"cover\":[],"
                            + "\"followed\":false,\"user\":{\"uid\":77,\"showname\":\"Weekend driver\"}}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // what the launch's module task sets up: the title bars and the image loader the rows use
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
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.cardescriptions").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(CarDescriptionListActivity.class.getName(), intent.getComponent().getClassName());

        CarDescriptionListActivity page = Robolectric.buildActivity(CarDescriptionListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Five family SUVs under 200k") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the lists were asked for: " + paths, paths.toString().contains("/appnews/news/carlist"));
        assertNotNull(findText(root, "Five family SUVs under 200k"));
        assertNotNull(findText(root, "Road desk"));
        assertNotNull("the title bar", findText(root, "帮您选车"));
        // a row's comment and like taps hold their count or word and are laid out
        View row = (View) findText(root, "Five family SUVs under 200k").getParent();
        for (int[] tap : new int[][]{{R.id.carmodel_comment_content, R.id.carmodel_comment_text}, {R.id.carmodel_praise_content, R.id.carmodel_praise_text}}) {
            View area = row.findViewById(tap[0]);
            assertTrue("shown with a size", area.isShown() && area.getWidth() > 0 && area.getHeight() > 0);
            assertNotNull("holds its word", area.findViewById(tap[1]));
        }
        assertEquals("3", ((TextView) row.findViewById(R.id.carmodel_comment_text)).getText().toString());
        assertEquals("点赞", ((TextView) row.findViewById(R.id.carmodel_praise_text)).getText().toString());
        // the follow button: only on the row of a user not yet followed, with its word, and no stray labels
        View item = itemOf(findText(root, "Five family SUVs under 200k"));
        assertTrue("no follow button without a user", findShown(item, "关注") == null && findShown(item, "已关注") == null);
        ((android.support.v7.widget.RecyclerView) item.getParent()).scrollToPosition(1);
        for (int i = 0; i < 100 && findShown(root, "City cars for new drivers") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View userRow = itemOf(findShown(root, "City cars for new drivers"));
        View follow = findShown(userRow, "关注");
        assertTrue("the follow button holds its word and is laid out", follow != null && follow.getWidth() > 0);
        assertTrue("one follow word on the row", findShown(userRow, "已关注") == null);
    }
}
