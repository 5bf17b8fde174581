package com.ralvadex.carmodel.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales consultants dialog (销售顾问弹窗), opened by the car model table's route for a dealer: its booth row and seller rows (two row types of one list) from the server. */
@RunWith(RobolectricTestRunner.class)
public class AskSellerTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeShowsTheDealersBoothAndSellers() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appucar/app_dealer/api/v1/sale/get_sales_consult_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"vendorList\":[{\"id\":\"77\",\"venderName\":\"Aurora Booth\",\"addr\":\"3 Ring Road\",\"tel400\":\"4000\"}],"
                            + "\"list\":[{\"scId\":\"5\",\"scName\":\"Lin Wei\",\"shop\":\"Aurora North Dealer\",\"star\":\"4.5\",\"label\":\"可信\",\"connCount\":\"12人找过\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/AskSellerDialog?serialId=2593&vendorId=77&type=3").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(AskSellerDialogActivity.class.getName(), intent.getComponent().getClassName());
        AskSellerDialogActivity page = Robolectric.buildActivity(AskSellerDialogActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Lin Wei") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the dealer's sellers were asked for: " + paths, paths.toString().contains("77"));
        assertNotNull("the booth row", findText(root, "Aurora Booth"));
        assertNotNull(findText(root, "3 Ring Road"));
        assertNotNull("a seller row with its stars and count", findText(root, "Lin Wei"));
        assertNotNull(findText(root, "4.5星"));
        assertNotNull(findText(root, "12人找过"));
        assertNotNull("a seller without a media link offers the in-app chat", findText(root, "微聊"));
    }
}
