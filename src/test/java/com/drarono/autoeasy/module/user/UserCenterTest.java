package com.drarono.autoeasy.module.user;

import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginPresenter;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** User centre (route "a_user_usercenter"): the signed-in user's name and coins from the personal title info. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsSignedInUserAndCoins() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/appforum/getpersonalhometitleinfo")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"nickName\":\"Road Runner\","
                            + "\"uname\":\"runner7\",\"score\":\"1280\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        UserModel user = new UserModel();
        user.userId = 77;
        user.UserName = "runner7";
        LoginPresenter.finishLogin(user, UserModel.LoginType.DRARONO_LOGIN);

        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "1,280") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull(TestViews.findText(root, "1,280"));
        assertNotNull(TestViews.findText(root, "Road Runner"));
    }
}
