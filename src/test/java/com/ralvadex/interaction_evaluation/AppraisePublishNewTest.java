package com.ralvadex.interaction_evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.carmodel.bean.kobei.KobeiDraftbean;
import com.ralvadex.interaction_evaluation.bean.TagBean;
import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseDetailActivity;
import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new appraisal, as the appraisal list opens it (no topicId): the form hands a draft of the car
 * on to the detail step, the detail step refuses to publish with fewer than three filled items,
 * and a published detail comes back to the list as 202.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraisePublishNewTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aNewAppraisalGoesOnToTheDetailStep() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}"));
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity appraisal = Robolectric.buildActivity(Activity.class).setup().get();
        CarPublishAppraiseNewActivity.newIntent(appraisal, "2370", "Sedan 2020", 0, "");
        ShadowActivity.IntentForResult started = shadowOf(appraisal).getNextStartedActivityForResult();
        assertEquals(201, started.requestCode);
        CarPublishAppraiseNewActivity page = Robolectric.buildActivity(CarPublishAppraiseNewActivity.class, started.intent).setup().get();
        page.findViewById(R.id.car_add_publish).performClick();

        ShadowActivity.IntentForResult detailStart = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("a new appraisal goes on to the detail step", detailStart);
        assertEquals(CarPublishAppraiseDetailActivity.class.getName(), detailStart.intent.getComponent().getClassName());
        KobeiDraftbean draft = (KobeiDraftbean) detailStart.intent.getSerializableExtra("publishdetailintentdata");
        assertEquals("2370", draft.serialId);
        assertEquals("Sedan 2020", draft.carName);

        CarPublishAppraiseDetailActivity detail = Robolectric.buildActivity(CarPublishAppraiseDetailActivity.class, detailStart.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("至少填写3项点评", ((TextView) detail.findViewById(R.id.tv_title_hint)).getText().toString());
        detail.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("至少填写3项点评才可以提交", ShadowToast.getTextOfLatestToast());
        for (RecordedRequest sent; (sent = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            assertFalse("nothing is published without three filled items: " + sent.getPath(),
                    sent.getPath().contains("/addTopicApply"));
        }
        assertFalse(detail.isFinishing());

        shadowOf(page).receiveResult(detailStart.intent, CarPublishAppraiseNewActivity.RESULT_PUBLISHED, null);
        assertTrue(page.isFinishing());
        assertEquals(202, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("publishSuccess", false));
    }

    @Test
    public void aRestoredDraftSendsItsUploadedPicturesByTheirAddresses() throws Exception {
        final List<String> bodies = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/addTopicApply")) {
                    bodies.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        KobeiDraftbean draft = new KobeiDraftbean();
        draft.serialId = "2370";
        draft.carName = "Sedan 2020";
        draft.mTagBeans = new ArrayList<>();
        draft.tagInfoList = new ArrayList<>();
        String[] names = {"Space", "Comfort", "Power"};
        for (int i = 0; i < names.length; i++) {
            TagBean tag = new TagBean();
            tag.tagId = i + 1;
            tag.tagName = names[i];
            draft.mTagBeans.add(tag);
            TopicInfoListBean saved = new TopicInfoListBean();
            saved.tagId = i + 1;
            saved.content = names[i] + " is fine for a family of four";
            draft.tagInfoList.add(saved);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPublishAppraiseDetailActivity.class)
                .putExtra("publishdetailintentdata", draft)
                .putExtra("mTopicImages", "https://img.example.com/cabin.jpg")
                .putExtra("mTopicImagesPath", "/sdcard/DCIM/cabin.jpg");
        CarPublishAppraiseDetailActivity detail = Robolectric.buildActivity(CarPublishAppraiseDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_commit).performClick();
        for (int i = 0; i < 100 && bodies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0), bodies.get(0).contains("\"picList\":\"https://img.example.com/cabin.jpg\""));
    }
}
