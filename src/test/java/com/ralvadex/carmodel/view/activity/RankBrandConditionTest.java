package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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

/** The rankings' brand filter, as the ranking page opens it: master brands with their brands, from the server. */
@RunWith(RobolectricTestRunner.class)
public class RankBrandConditionTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTheBrandsUnderTheirMasters() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/api/carsale/getmasterbrandandbrand4salerank")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"initial\":\"B\",\"masterId\":\"3\",\"masterName\":\"BMW\",\"logoUrl\":\"\",\"brand4SaleRanks\":["
                            + "{\"brandId\":\"31\",\"brandName\":\"BMW Brilliance\",\"logoUrl\":\"\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // what the launch's module task sets up (the image loader the rows use)
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = RankBrandConditionActivity.createIntent(from);
        RankBrandConditionActivity page = Robolectric.buildActivity(RankBrandConditionActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.carmodel_recyclerveiw);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the brands were asked for: " + paths, paths.toString().contains("getmasterbrandandbrand4salerank"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull("the master's row", findText(list, "BMW"));
        assertNotNull("its brand's row", findText(list, "BMW Brilliance"));
        View brand = findText(list, "BMW Brilliance");
        View brandRow = (View) brand.getParent();
        assertEquals(R.id.carmodel_rl_item_content, brandRow.getId());
        assertTrue("the brand's row is laid out", brandRow.isShown() && brandRow.getHeight() > 0);
        brandRow.performClick();
        assertTrue("the tap picks the brand", page.isFinishing());
        assertEquals("31", shadowOf(page).getResultIntent().getStringExtra("brandId"));
    }

    @Test
    public void aMasterWithoutAnInitialStillShowsTheBrands() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/car/api/carsale/getmasterbrandandbrand4salerank")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"masterId\":\"2\",\"masterName\":\"Arcfox\",\"logoUrl\":\"\",\"brand4SaleRanks\":[]},"
                            + "{\"initial\":\"B\",\"masterId\":\"3\",\"masterName\":\"BMW\",\"logoUrl\":\"\",\"brand4SaleRanks\":["
                            + "{\"brandId\":\"31\",\"brandName\":\"BMW Brilliance\",\"logoUrl\":\"\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RankBrandConditionActivity page = Robolectric.buildActivity(RankBrandConditionActivity.class,
                RankBrandConditionActivity.createIntent(from)).setup().get();
        RecyclerView list = page.findViewById(R.id.carmodel_recyclerveiw);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        // the letter index draws only the initials there are
        View index = page.findViewById(R.id.carmodel_quick_index);
        index.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(60, 600, android.graphics.Bitmap.Config.ARGB_8888)));
    }
}
