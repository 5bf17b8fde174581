package com.ralvadex.libcommon.net;

import org.junit.After;
import org.junit.Test;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The session cookie that the API sets: the shared client sends it back to the API, and to no other host. */
public class SessionCookieTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theApisCookieGoesBackToTheApiOnly() throws Exception {
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "api_session=s42; Path=/").setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        HttpUrl api = server.url("/login").newBuilder().host("localhost").build();
        HttpUrl other = api.newBuilder().host("127.0.0.1").encodedPath("/ad").build();
        OkHttpClient client = NetClientManager.getClient();

        client.newCall(new Request.Builder().url(api).build()).execute().close();
        server.takeRequest();
        client.newCall(new Request.Builder().url(other).build()).execute().close();
        assertNull(server.takeRequest().getHeader("Cookie"));
        client.newCall(new Request.Builder().url(api.resolve("/user")).build()).execute().close();
        assertEquals("api_session=s42", server.takeRequest().getHeader("Cookie"));
    }
}
