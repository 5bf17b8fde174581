package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.drawFrames;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A moderator tops a post: the scope and period buttons answer in their groups and the top is posted with the chosen scope, the custom dates picked on the date wheels and the typed reason. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the form is laid out with real text sizes
public class ForumSettingTest {

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> tops = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void scopeAndPeriodButtonsWorkInTheirGroups() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/post/top")) {
                    tops.add(request);
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"postId\":\"88\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // The post page's moderator menu (置顶) opens it this way.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForumSettingActivity page = Robolectric.buildActivity(ForumSettingActivity.class,
                ForumSettingActivity.createTopCancelIntent(from, "88", 12, 4, 0, false, "精华攻略", "7", false, false))
                .setup().get();

        RadioButton all = page.findViewById(R.id.forum_rb_All);
        RadioButton self = page.findViewById(R.id.forum_self);
        RadioButton digest = page.findViewById(R.id.forum_digest);
        for (RadioButton scope : new RadioButton[]{all, self, digest}) {
            assertEquals("in the scope group", R.id.forum_rg_verb, ((View) scope.getParent()).getId());
            assertTrue("shown", scope.isShown());
        }
        assertEquals("全站置顶", all.getText().toString());
        assertEquals("分类置顶", digest.getText().toString());
        View digestFooter = page.findViewById(R.id.ll_digest_footer);
        digest.performClick();
        assertEquals("the category choice shows its footer", View.VISIBLE, digestFooter.getVisibility());
        all.performClick();
        assertFalse("one scope at a time", digest.isChecked());
        assertEquals(View.GONE, digestFooter.getVisibility());

        View dates = page.findViewById(R.id.forum_tv_time_start);
        for (int id : new int[]{R.id.forum_definition, R.id.forum_rb_one, R.id.forum_three, R.id.forum_week}) {
            assertEquals("in the period group", R.id.forum_rg_noum, ((View) page.findViewById(id).getParent()).getId());
        }
        tap(page.findViewById(R.id.forum_rb_one));
        assertFalse("a set period hides the dates", dates.isShown());
        tap(page.findViewById(R.id.forum_definition));
        assertTrue("the custom period shows its dates", dates.isShown() && dates.getWidth() > 0);
        assertFalse(((RadioButton) page.findViewById(R.id.forum_rb_one)).isChecked());
        // the dates are picked on the wheels: the end a year on, then the start a year on (a start past the end is refused)
        String end = pickYearOn(page, R.id.forum_tv_time_end);
        String start = pickYearOn(page, R.id.forum_tv_time_start);
        assertEquals("the picked start shows in its row", start, ((TextView) dates).getText().toString());
        assertEquals("the picked end shows in its row", end, ((TextView) page.findViewById(R.id.forum_tv_time_end)).getText().toString());

        // this forum, the custom dates, with a reason typed in the page's reason box: the top is posted for forum 12
        tap(self);
        assertFalse("site-wide is let go", all.isChecked());
        EditText reason = reasonBox(page.getWindow().getDecorView());
        tap(reason);
        reason.setText("Good guide");
        tap(page.findViewById(R.id.forum_permission_top_sure));
        for (int i = 0; i < 100 && tops.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the top was posted once", 1, tops.size());
        RecordedRequest request = tops.get(0);
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("postId=88"));
        assertTrue(body, body.contains("forumId=12"));
        assertTrue(body, body.contains("reason=Good guide"));
        assertFalse(body, body.contains("tagId"));
        assertTrue(body, body.contains("startTime=" + start + " 00:00:00") && body.contains("endTime=" + end + " 23:59:59"));
    }

    /** Taps a date row, turns the year wheel of the picker it opens one on by a finger's tap under the picked year, and confirms; returns the date the wheels show. */
    private static String pickYearOn(Activity page, int row) {
        tap(page.findViewById(row));
        View picker = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker year = picker.findViewById(R.id.np1);
        int from = year.getValue();
        int[] at = new int[2];
        year.getLocationInWindow(at);
        float x = at[0] + year.getWidth() / 2f, y = at[1] + year.getHeight() * 5 / 6f;
        long now = SystemClock.uptimeMillis();
        View root = year.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the wheel turns over the next frames
        drawFrames(root, 30);
        assertEquals("the year wheel turned one on", from + 1, year.getValue());
        String date = String.format("%d-%02d-%02d", year.getValue(),
                ((NumberPicker) picker.findViewById(R.id.np2)).getValue(), ((NumberPicker) picker.findViewById(R.id.np3)).getValue());
        tap(picker.findViewById(R.id.forum_make_sure));
        return date;
    }

    @Test
    public void theBarsBackSitsAtTheTopAndClosesThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForumSettingActivity page = Robolectric.buildActivity(ForumSettingActivity.class,
                ForumSettingActivity.createTopCancelIntent(from, "88", 12, 4, 0, false, "精华攻略", "7", false, false))
                .setup().get();
        ImageView back = (ImageView) ((BPNavigationView) page.findViewById(R.id.forum_navigation_view)).getLeftView();
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && back.getDrawable() != null);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    /** The first reason box shown on the page. */
    private static EditText reasonBox(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = reasonBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
