package com.drarono.ssp.ad;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The ad request as the home page makes it for its floor ad (HomePresenter.loadHome): it posts the
 * position to the ad server and hands back the creative that the server delivers; entries the
 * server marks as not delivered are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    /** The ad server answers its one path; anything else, such as the app's start-up requests, gets a 404. */
    private void answerAdsWith(final String body) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/ssp/app/v1.0/post")) {
                    return new MockResponse().setBody(body);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The ad request, past the app's start-up requests (car data sync, materials) that may come first. */
    private RecordedRequest takeAdRequest() throws InterruptedException {
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/ssp/")) request = server.takeRequest(1, TimeUnit.SECONDS);
        return request;
    }

    @Test
    public void handsBackTheDeliveredCreative() throws Exception {
        answerAdsWith("{\"code\":2000,\"msg\":\"ok\",\"content\":{\"m1\":\"dv1\",\"result\":["
                + "{\"statusCode\":3000,\"pid\":2429,\"type\":1,\"result\":{\"creativeid\":88,"
                + "\"title\":\"Spring test drive\",\"url\":\"https://ad.example/landing\","
                + "\"picUrl\":\"https://ad.example/a.jpg,https://ad.example/b.jpg\","
                + "\"extData\":{\"btnLinkUrl\":\"\",\"dealerName\":\"North Motors\"}}},"
                + "{\"statusCode\":3001,\"pid\":2430,\"type\":1,\"result\":{}}]}}");
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        List<AdBean> ads = AdApi.requestAds(new AdRequest(AdSDKManager.buildAdParams(AdSDKManager.Position.INDEX_TWO_FLOOR)))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();

        RecordedRequest request = takeAdRequest();
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals(1, new JSONObject(request.getBody().readUtf8()).getJSONArray("pids").length());
        assertEquals(1, ads.size());
        AdBean ad = ads.get(0);
        assertEquals("Spring test drive", ad.getTitle());
        assertEquals("https://ad.example/landing", ad.getUrl());
        assertArrayEquals(new String[]{"https://ad.example/a.jpg", "https://ad.example/b.jpg"}, ad.getPicUrls());
        assertEquals("North Motors", ad.getExtData().getDealerName());
    }

    @Test
    public void keepsACreativeWithoutExtras() throws Exception {
        answerAdsWith("{\"code\":2000,\"msg\":\"ok\",\"content\":{\"m1\":\"dv1\",\"result\":["
                + "{\"statusCode\":3000,\"pid\":2429,\"type\":1,\"result\":{\"creativeid\":89,\"title\":\"Autumn test drive\"}}]}}");
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        List<AdBean> ads = AdApi.requestAds(new AdRequest(AdSDKManager.buildAdParams(AdSDKManager.Position.INDEX_TWO_FLOOR)))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();

        assertEquals("/ssp/app/v1.0/post", takeAdRequest().getPath());
        assertEquals(1, ads.size());
        assertEquals("Autumn test drive", ads.get(0).getTitle());
    }
}
