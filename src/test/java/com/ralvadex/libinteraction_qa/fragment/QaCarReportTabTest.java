package com.ralvadex.libinteraction_qa.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.TestViews;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libinteraction_qa.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A series' Q&A page, car report tab: the reports the server gives for the first system, a further page on a drag up. */
@RunWith(RobolectricTestRunner.class)
public class QaCarReportTabTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private static String page(String first, String second) {
        return "{\"status\":1,\"message\":\"\",\"data\":{\"symptomList\":[{\"symptomId\":0,\"name\":\"All\"}],\"questionList\":["
                + "{\"id\":\"" + first + "\",\"serialId\":66,\"content\":\"" + first + " noise\",\"summary\":\"Check it\"},"
                + "{\"id\":\"" + second + "\",\"serialId\":66,\"content\":\"" + second + " noise\",\"summary\":\"Check it\"}]}}";
    }

    /** The first text view under view whose text contains text; null when none. */
    private static View findTextContaining(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findTextContaining(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aDragUpAddsTheNextReportsBelowTheShownOnes() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/car_report_summary_header")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"systemList\":[{\"systemId\":3,\"name\":\"Engine\"}]}}");
                }
                if (path.contains("/car_report_summary_list")) {
                    return new MockResponse().setBody(path.contains("pageIndex=2") ? page("r-3", "r-4") : page("r-1", "r-2"));
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment qa = (Fragment) Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getQaPageInCarIntroduceFragment").addMethodParams("masterId", 9).addMethodParams("serialId", 66)
                .addMethodParams("carId", 0).addMethodParams("cacheControl", false).addMethodParams("from", 0).execute();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, qa).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TestViews.tap(page.findViewById(R.id.qa_tv_indicator_2));
        RecyclerView list = page.findViewById(R.id.qa_rv_report);
        for (int i = 0; i < 100 && findTextContaining(list, "r-2 noise") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the first reports show", findTextContaining(list, "r-2 noise"));

        int shown = list.getAdapter().getItemCount();
        final List<String> inserted = new CopyOnWriteArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        TestViews.drag(list);
        for (int i = 0; i < 100 && findTextContaining(list, "r-4 noise") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        assertNotNull("the next reports show", findTextContaining(list, "r-4 noise"));
        assertEquals("the list is told of both reports added after the shown ones", "[" + shown + "+2]", inserted.toString());
    }
}
