package com.drarono.autoeasy.module.user;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My QR code: the invite code the server gives is shown with its QR image. */
@RunWith(RobolectricTestRunner.class)
public class MyQRTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsInviteCodeAndItsQrCode() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/user/getinvitecode")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"code\":\"AB12CD\","
                            + "\"shareText\":\"Join me, code AB12CD\",\"summary\":\"Invite\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        MyQRActivity qr = Robolectric.buildActivity(MyQRActivity.class).setup().get();
        TextView tip = qr.findViewById(R.id.tv_invite_code);
        for (int i = 0; i < 100 && !tip.getText().toString().contains("AB12CD"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(tip.getText().toString(), tip.getText().toString().contains("AB12CD"));
        assertNotNull(((ImageView) qr.findViewById(R.id.user_image)).getDrawable());
    }
}
