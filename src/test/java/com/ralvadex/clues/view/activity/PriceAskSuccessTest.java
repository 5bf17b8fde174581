package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page after a price inquiry: it lists the "you may like" cars the server recommends for the
 * series asked about.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAskSuccessTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theSuccessPageListsTheCarsYouMayLike() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_carmodel/api/v1/enquiry/get_like_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"likeInfo\":["
                            + "{\"serialId\":\"11\",\"serialName\":\"Liked Serial\",\"referPrice\":\"9.9-12万\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity askPage = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PriceAskSuccessActivity.newIntentForSerial(askPage, "10");
        PriceAskSuccessActivity page = Robolectric.buildActivity(PriceAskSuccessActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Liked Serial") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the recommended car shows", findText(root, "Liked Serial"));
        assertNotNull("with its price", findText(root, "9.9-12万"));
        tap(page.findViewById(R.id.clues_iamgeview_close));
        assertTrue("its close closes the page", page.isFinishing());
    }
}
