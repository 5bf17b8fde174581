package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.viewmodel.user.model.User;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.widget.view.FocusView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.LoginConfig;
import presenter.ModuleLaunchTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The author row of a followed-feed item: a signed-in user's follow, once the server confirms it, shows as followed. */
@RunWith(RobolectricTestRunner.class)
public class AuthorRowFollowTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> follows = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aConfirmedFollowShowsTheAuthorFollowed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("switch/add_attention")) {
                    follows.add(request.getPath());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"attentionType\":1,\"attentionCount\":1}}");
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
        User me = new User();
        me.uid = 5;
        LoginConfig.saveUser(me, 0);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ItemViewUserTop row = new ItemViewUserTop(page);
        page.setContentView(row);
        News news = new News();
        news.id = "901";
        news.title = "Winter tyres compared";
        news.user = new UserInfo();
        news.user.uid = 77;
        news.user.showname = "Lin";
        row.bind(news, 0, new NewsItemActions(NewsItemActions.MODE_1104));

        FocusView follow = findFocusView(row);
        assertNotNull("the row shows a follow button", follow);
        assertEquals(FocusView.State.STATE_UNFOCUS, follow.getState());
        follow.performClick();
        for (int i = 0; i < 100 && (follows.isEmpty() || follow.getState() == FocusView.State.STATE_FOCUSING); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the follow is sent", !follows.isEmpty());
        assertEquals(FocusView.State.STATE_FOCUSED, follow.getState());
    }

    private static FocusView findFocusView(View view) {
        if (view instanceof FocusView) {
            return (FocusView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FocusView found = findFocusView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
