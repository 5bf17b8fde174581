package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.tools.AppRouter;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My lives", opened through news.core as the personal centre does: the server's lives are listed and a tap opens the live room, with its follow tip, its ask-price button and its back at the top. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void listsTheUsersLivesAndOpensOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app-video/api/v1/live/get_my_lives")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"videos\":["
                            + "{\"liveid\":77,\"title\":\"Test drive live\",\"status\":1,\"begintime\":0,\"totalvisit\":5}]}}");
                }
                if (request.getPath().startsWith("/app-video/api/v1/live/get_live_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"liveid\":77,"
                            + "\"title\":\"Test drive live\",\"status\":1,\"serialId\":12,\"totalvisit\":5,"
                            + "\"userInfo\":{\"uid\":5,\"showname\":\"Pit Lane\"}}}");
                }
                if (request.getPath().startsWith("/app-video/api/v1/live/get_relevant_cars")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"schema\":\"ralvadex.yicheapp://drarono.app/xuanche.zongshu?id=12\"},"
                            + "{\"schema\":\"ralvadex.yicheapp://drarono.app/xuanche.zongshu?id=13\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openMyLive(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("news.core opens my lives", intent);
        assertEquals(MyLiveActivity.class.getName(), intent.getComponent().getClassName());

        MyLiveActivity page = Robolectric.buildActivity(MyLiveActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Test drive live") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the lives were asked for: " + paths, paths.toString().contains("get_my_lives"));
        View row = findText(root, "Test drive live");
        assertNotNull(row);
        ((View) row.getParent()).performClick();
        Intent live = shadowOf(page).getNextStartedActivity();
        assertNotNull("a tap opens the live room", live);
        assertEquals(WatchLiveActivity.class.getName(), live.getComponent().getClassName());

        // the live room: the follow tip holds its text and goes at a tap; the ask-price button holds its word
        WatchLiveActivity room = Robolectric.buildActivity(WatchLiveActivity.class, live).setup().get();
        View roomView = room.getWindow().getDecorView();
        // the room's fragment comes with the live's answer, which may still be on its way
        for (int i = 0; i < 100 && (roomView.findViewById(com.ralvadex.news.R.id.xunjia) == null
                || !roomView.findViewById(com.ralvadex.news.R.id.xunjia).isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the related cars were asked for by the live's series: " + paths,
                paths.toString().contains("get_relevant_cars?serialId=12"));
        View tips = roomView.findViewById(com.ralvadex.news.R.id.tips);
        assertTrue("the follow tip shows with a size", tips.isShown() && tips.getWidth() > 0 && tips.getHeight() > 0);
        assertNotNull(findText(tips, "关注主播，开播不错过"));
        tips.performClick();
        assertEquals(View.GONE, tips.getVisibility());
        View xunjia = roomView.findViewById(com.ralvadex.news.R.id.xunjia);
        assertTrue("the ask-price button shows with a size", xunjia.getWidth() > 0 && xunjia.getHeight() > 0);
        assertNotNull(findText(xunjia, "询价"));
        xunjia.performClick();
        Intent car = shadowOf(room).getNextStartedActivity();
        assertNotNull("a tap on ask-price opens the live's car", car);
        assertEquals(CarModelIntroduceActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("12", car.getStringExtra("id"));

        // the loaded room keeps its back at the top left, and a tap on it closes the room
        View back = roomView.findViewById(com.ralvadex.news.R.id.iv_back_loading_head);
        int[] at = new int[2];
        int[] top = new int[2];
        back.getLocationInWindow(at);
        room.findViewById(android.R.id.content).getLocationInWindow(top);
        assertTrue("the back is shown at the top left", back.isShown() && at[0] == 0 && at[1] == top[1]);
        TestViews.tap(back);
        assertTrue("back closes the room", room.isFinishing());
    }

    @Test
    public void theLoadedRoomDropsItsSpinner() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app-video/api/v1/live/get_live_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"liveid\":77,"
                            + "\"title\":\"Test drive live\",\"status\":1,\"serialId\":12,\"totalvisit\":5}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        WatchLiveActivity.launch(RuntimeEnvironment.getApplication(), "77");
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WatchLiveActivity room = Robolectric.buildActivity(WatchLiveActivity.class, live).setup().get();
        View roomView = room.getWindow().getDecorView();
        for (int i = 0; i < 100 && roomView.findViewById(com.ralvadex.news.R.id.xunjia) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the live's room is laid in", roomView.findViewById(com.ralvadex.news.R.id.xunjia));
        assertFalse("no spinner stays over the loaded room", loadingShown(roomView));
    }

    private static boolean loadingShown(View view) {
        if (view instanceof Loading && view.isShown()) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (loadingShown(((android.view.ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
