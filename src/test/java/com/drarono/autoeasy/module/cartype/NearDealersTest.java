package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dealers near the user: opened by its route, once the user is located it lists the dealers near the fix. */
@RunWith(RobolectricTestRunner.class)
public class NearDealersTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void nearDealersListsTheDealersNearTheFix() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/vendor/getnearvendorlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,"
                            + "\"list\":[{\"VendorID\":9001,\"VendorName\":\"Riverside Auto\","
                            + "\"VendorSaleAddr\":\"12 Harbour Road\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.neardealer").go(from);
        NearDealerAdvisorActivity page = Robolectric.buildActivity(NearDealerAdvisorActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the location service reports a fix
        LocationHelper.getInstance(RuntimeEnvironment.getApplication()).onLocationReceived(39.9f, 116.4f, "Beijing", "Beijing", null);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "12 Harbour Road") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the dealers near the fix were asked for: " + paths, paths.toString().contains("lbslat=39.9"));
        assertNotNull("the dealer", findText(root, "Riverside Auto"));
        assertNotNull("its address", findText(root, "12 Harbour Road"));

        // the map switch shows the dealers on the map, and the list switch brings the list back
        View toMap = page.findViewById(com.drarono.autoeasy.R.id.map_switch_btn1);
        tap(toMap);
        View toList = page.findViewById(com.drarono.autoeasy.R.id.list_switch_btn1);
        assertTrue("the map shows with its way back to the list", !toMap.isShown() && toList.isShown() && findText(root, "12 Harbour Road") == null);
        tap(toList);
        assertTrue("the list is back", toMap.isShown() && findText(root, "12 Harbour Road") != null);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
