package com.drarono.root.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.ralvadex.libcommon.CommonLibInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's image loader (com.drarono.root) as the screens use it once the common library is set
 * up: a picture URL is fetched and shown in the view, and the view's callback hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fetchesThePictureIntoTheView() throws Exception {
        Buffer png = new Buffer();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(png));
        server.start();
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        final Drawable[] loaded = new Drawable[1];
        ImageLoader.load(server.url("/covers/car.png").toString()).setCallback(new ImageCallback() {
            @Override
            public boolean onSuccess(Drawable drawable) {
                loaded[0] = drawable;
                return false;
            }

            @Override
            public void onFail() {
            }
        }).into(view);
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/covers/car.png", request.getPath());
        assertNotNull(loaded[0]);
        assertEquals(loaded[0], view.getDrawable());
    }
}
