package com.ralvadex.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.view.PersonalTitleView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's personal page opened on its short-video tab (served by shortVideo.core): the user's videos from the server are listed. */
@RunWith(RobolectricTestRunner.class)
public class PersonalShortVideosTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void shortVideoTabListsTheUsersVideos() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_user/api/v1/app/usercenter/userinfo")) {
                    return ok("{\"meidaName\":\"Driver Li\",\"avator\":\"\",\"mediaUid\":77,\"hasVideo\":true,\"roles\":{}}");
                }
                if (path.startsWith("/app-video/api/v1/video/small/get_release_List")
                        || path.startsWith("/provider-video-cloud/video/releaseList")) {
                    return ok("{\"findStartTime\":\"\",\"list\":[{\"id\":801,\"type\":0,\"title\":\"First\",\"viewNumber\":12},"
                            + "{\"id\":802,\"type\":0,\"title\":\"Second\",\"viewNumber\":34}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/personalhomepage?id=77&tab=shortvideo").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView videos = null;
        for (int i = 0; i < 100 && (videos == null || videos.getAdapter() == null || videos.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            videos = root.findViewById(R.id.recycleview);
        }
        assertTrue("the user's videos were asked for: " + paths, paths.toString().contains("userId=77"));
        assertNotNull("the short-video tab is shown", videos);
        assertEquals(2, videos.getAdapter().getItemCount());

        // The header's card holds the user's name.
        View card = page.findViewById(R.id.view_card);
        assertTrue(card.isShown() && card.getWidth() > 0 && card.getHeight() > 0);
        assertNotNull(TestViews.findText(card, "Driver Li"));

        // Once the header has scrolled away the page turns its title bar opaque: the bar's middle
        // holds the user's name and takes the tap.
        ((PersonalTitleView) page.findViewById(R.id.title)).setAlpha(1f);
        shadowOf(Looper.getMainLooper()).idle();
        View middle = page.findViewById(R.id.view_click);
        assertTrue("the opaque bar's middle is laid out", middle.isShown() && middle.getWidth() > 0 && middle.getHeight() > 0);
        assertNotNull(TestViews.findText(middle, "Driver Li"));
        assertTrue(middle.performClick());
        assertTrue("its tap stays on the page", !page.isFinishing());

        // The title's back area holds the back icon and closes the page.
        View back = page.findViewById(R.id.view_left);
        assertTrue(back.isShown() && back.getHeight() > 0 && back.findViewById(R.id.iv_back) != null);
        back.performClick();
        assertTrue(page.isFinishing());
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
