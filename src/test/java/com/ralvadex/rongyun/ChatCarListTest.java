package com.ralvadex.rongyun;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.rongyun.activity.RongCarPaymentListActivity;
import com.ralvadex.rongyun.activity.RongCarTypeListActivity;
import com.ralvadex.rongyun.model.RongCarTyepBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car lists in a dealer chat: the dealer's series from the server, then the styles of the
 * series picked; picking a style announces it to the chat and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCarListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<RongCarTyepBean> picked = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Subscribe
    public void onCarPicked(RongCarTyepBean bean) {
        picked.add(bean);
    }

    @Test
    public void aStylePickedFromTheDealersSeriesReachesTheChat() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/appucar/app_dealer/api/v1/car/get_dealer_serial_cars")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"csId\":21,\"csName\":\"Sedan X\",\"carList\":[{\"carId\":901,\"carName\":\"2021 Comfort\"},"
                            + "{\"carId\":902,\"carName\":\"2021 Luxury\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(this);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RongCarTypeListActivity.start(chat, 55L, "rong-9");
        RongCarTypeListActivity series = Robolectric.buildActivity(RongCarTypeListActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        View root = series.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Sedan X") == null; i++) {
            layOut(series.findViewById(R.id.rong_ry_type_list));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the dealer's series were asked for: " + paths, paths.toString().contains("dealerId=55"));
        ((View) findText(root, "Sedan X").getParent()).performClick();

        Intent stylesIntent = shadowOf(series).getNextStartedActivityForResult().intent;
        RongCarPaymentListActivity styles = Robolectric.buildActivity(RongCarPaymentListActivity.class, stylesIntent).setup().get();
        layOut(styles.findViewById(R.id.rong_ry_payment_list));
        assertEquals("Sedan X", ((TextView) styles.findViewById(R.id.title_header_txt)).getText().toString());
        View luxury = findText(styles.getWindow().getDecorView(), "2021 Luxury");
        assertNotNull(luxury);
        ((View) luxury.getParent()).performClick();

        assertEquals(1, picked.size());
        assertEquals("Sedan X", picked.get(0).csName);
        assertEquals(902, picked.get(0).selectCar.carId);
        assertEquals(Activity.RESULT_OK, shadowOf(styles).getResultCode());
        assertTrue(styles.isFinishing());
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }
}
