package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarono.router.Router;
import com.ralvadex.clues.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch reminder page, opened by its route: its three subscribe items show their words and
 * take a finger's tap, a subscription needs at least one of them, and the close closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOnMarketRemindTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> saved = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theSubscribeItemsTakeATapAndGoOutWithTheSubscription() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("item2_selected_status")) {
                    return ok("{\"selected\":\"1\"}");
                }
                if (path.contains("on_market_remind")) {
                    saved.add(path + " " + request.getBody().readUtf8());
                    return ok("\"ok\"");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://draronoApp/xuanche/onMarketRemind?serialId=10&carId=20").go(card);
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        CarOnMarketRemindActivity page = Robolectric.buildActivity(CarOnMarketRemindActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        String[] words = {"上市提醒", "获取最低价", "获取购车咨询"};
        int[] items = {R.id.clues_subscribe_item_1, R.id.clues_subscribe_item_2, R.id.clues_subscribe_item_3};
        for (int i = 0; i < 3; i++) {
            View item = page.findViewById(items[i]);
            assertNotNull(words[i] + " shows in its item", findText(item, words[i]));
            assertTrue(words[i] + " has a finger's height", item.getHeight() > 0);
        }
        // item 2 shows ticked once the server says it is already asked for
        ImageView icon2 = page.findViewById(R.id.clues_subscribe_item_2_image);
        for (int i = 0; i < 100 && ticked(icon2) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, ticked(icon2));
        // the form shows what to type in its name and phone fields
        assertEquals("请输入姓名", ((EditText) page.findViewById(R.id.clues_edittext_name)).getHint().toString());
        assertEquals("请填写手机号", ((EditText) page.findViewById(R.id.clues_edittext_mobile)).getHint().toString());
        // the user unticks all three
        ((EditText) page.findViewById(R.id.clues_edittext_name)).setText("Tester");
        ((EditText) page.findViewById(R.id.clues_edittext_mobile)).setText("13800138000");
        for (int id : items) {
            tap(page.findViewById(id));
        }
        View subscribe = findText(root, "马上订阅");
        assertTrue("马上订阅 has a finger's height: " + subscribe.getHeight(), subscribe.getHeight() >= 40);
        tap(subscribe);
        assertEquals("请您至少选择一项订阅服务", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.size());

        // ticking 获取最低价 again sends the subscription with that service only
        tap(page.findViewById(R.id.clues_subscribe_item_2));
        tap(subscribe);
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, saved.size());
        String body = java.net.URLDecoder.decode(saved.get(0), "UTF-8").replace("\"", "").replace('=', ':');
        assertTrue(body, body.contains("isBeListdRemind:1") && body.contains("isGetMinPrice:0")
                && body.contains("isGetConsult:1") && body.contains("csId:10"));

        tap(page.findViewById(R.id.clues_close));
        assertTrue("the close closes the page", page.isFinishing());
    }

    private static int ticked(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.clues_on_market_remind_choose_icon ? 1 : 0;
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
