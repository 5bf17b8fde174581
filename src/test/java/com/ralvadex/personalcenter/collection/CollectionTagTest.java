package com.ralvadex.personalcenter.collection;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.drarono.router.Router;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide's collection tags: the link shows the server's questions; answering both leads to the second page. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTagTest {

    private static final String QA = "{\"status\":1,\"message\":\"\",\"data\":{\"page1\":["
            + "{\"type\":1,\"title\":\"Your budget\",\"single\":true,\"content\":[{\"text\":\"Under 100k\",\"type\":1},{\"text\":\"Over 100k\",\"type\":2}]},"
            + "{\"type\":2,\"title\":\"Your use\",\"single\":true,\"content\":[{\"text\":\"Commute\",\"type\":1},{\"text\":\"Travel\",\"type\":1}]}]}}";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void answeringTheQuestionsLeadsToTheSecondPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/label-svc/alliance-1/getQa")) {
                    return new MockResponse().setBody(QA);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Router.addModules("personcenter");
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://guide/collectiontag").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        CollectionTag1Activity tags = Robolectric.buildActivity(CollectionTag1Activity.class, intent).setup().get();
        TextView title = tags.findViewById(R.id.tv_tag1_title);
        for (int i = 0; i < 100 && !"Your budget".equals(title.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Your budget", title.getText().toString());
        assertEquals("Your use", ((TextView) tags.findViewById(R.id.tv_tag2_title)).getText().toString());

        View root = tags.getWindow().getDecorView();
        View next = tags.findViewById(R.id.rl_collection_tag_next);
        clickRow(TestViews.findText(root, "Over 100k"));
        assertFalse("one question is still open", next.isEnabled());
        clickRow(TestViews.findText(root, "Travel"));
        assertTrue(next.isEnabled());

        next.performClick();
        Intent second = shadowOf(tags).getNextStartedActivity();
        assertEquals(CollectionTag2Activity.class.getName(), second.getComponent().getClassName());
    }

    private static void clickRow(View text) {
        assertNotNull(text);
        View row = text;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
