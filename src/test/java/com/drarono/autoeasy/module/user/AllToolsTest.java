package com.drarono.autoeasy.module.user;

import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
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

/** All tools (route "activity_news_alltoos"): each section's title over its tools, as the server lists them. */
@RunWith(RobolectricTestRunner.class)
public class AllToolsTest {

    private final MockWebServer server = new MockWebServer();
    private String query = "";

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsToolSectionsFromServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/usecar/GetUseCarByTagsType")) {
                    query = request.getPath();
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"title\":\"Buying\",\"type\":1,\"tagslist\":[{\"title\":\"Loan calculator\",\"urlschema\":\"\",\"isneedlogin\":0,\"image\":\"\"},"
                            + "{\"title\":\"Price trend\",\"urlschema\":\"\",\"isneedlogin\":0,\"image\":\"\"}]},"
                            + "{\"title\":\"Using\",\"type\":2,\"tagslist\":[{\"title\":\"Violation check\",\"urlschema\":\"\",\"isneedlogin\":1,\"image\":\"\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        AllToolsActivity tools = Robolectric.buildActivity(AllToolsActivity.class).setup().visible().get();
        View root = tools.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Violation check") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(query, query.contains("type=AllTools"));
        assertNotNull(TestViews.findText(root, "Buying"));
        assertNotNull(TestViews.findText(root, "Loan calculator"));
        assertNotNull(TestViews.findText(root, "Using"));
        assertNotNull(TestViews.findText(root, "Violation check"));
    }
}
