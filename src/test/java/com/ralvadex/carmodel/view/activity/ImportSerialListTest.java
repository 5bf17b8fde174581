package com.ralvadex.carmodel.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An import brand's series (平行进口车系), as a tap on a brand of the import tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class ImportSerialListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTheBrandsSeries() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.contains("get_serial_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"brandName\":\"Toyota\",\"modelId\":\"11\",\"modelName\":\" Sequoia\"},"
                            + "{\"brandName\":\"Toyota\",\"modelId\":\"12\",\"modelName\":\" Tundra\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Intent intent = ImportSerialListActivity.newIntent(RuntimeEnvironment.getApplication(), "7", "Toyota");
        ImportSerialListActivity page = Robolectric.buildActivity(ImportSerialListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_serial);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the series were asked for: " + paths, paths.toString().contains("get_serial_list"));
        assertTrue("for the tapped brand: " + paths, paths.toString().contains("masterId%22%3A%227%22"));
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(findText(list, "Toyota Sequoia"));
        assertNotNull(findText(list, "Toyota Tundra"));
        View tundra = (View) findText(list, "Toyota Tundra").getParent();
        assertEquals(R.id.carmodel_item_content, tundra.getId());
        assertTrue("the series row is laid out", tundra.isShown() && tundra.getHeight() > 0);
        tundra.performClick();
        Intent cars = shadowOf(page).getNextStartedActivity();
        assertEquals(ImportCarListActivity.class.getName(), cars.getComponent().getClassName());
    }
}
