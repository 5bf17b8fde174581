package com.drarono.android.ychp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drarono.android.ychp.model.HttpTransaction;
import com.drarono.android.ychp.view.FilterActivity;
import com.drarono.android.ychp.view.SimpleResultListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Date;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inspector's filter: the hosts picked and the URL keyword narrow the result list to the matching requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TransactionFilterTest {

    @Test
    public void theFilterKeepsTheRequestsOfThePickedHostWhoseUrlHoldsTheKeyword() {
        SuspendWindowManager manager = SuspendWindowManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.onActivityChanged(Robolectric.setupActivity(Activity.class));
        long start = manager.getLastActivityTime().getTime();
        save(start + 1000, "a.test", "https://a.test/car/list");
        save(start + 2000, "b.test", "https://b.test/car/detail");
        save(start + 3000, "a.test", "https://a.test/user/info");

        SimpleResultListActivity list = Robolectric.buildActivity(SimpleResultListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.result_rv);
        assertEquals(3, rows.getChildCount());

        shadowOf(list).clickMenuItem(R.id.menu_filter);
        Intent filterIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        ((View) findText(filter.findViewById(R.id.filter_tag_layout), "a.test").getParent()).performClick();
        ((EditText) filter.findViewById(R.id.filter_key_et)).setText("car");
        filter.findViewById(R.id.filter_button).performClick();
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, rows.getChildCount());

        View shown = findText(rows, "https://a.test/car/list");
        assertNotNull(shown);
        assertTrue(shown.getHeight() > 0);
        assertNull(findText(rows, "https://b.test/car/detail"));
        assertNull(findText(rows, "https://a.test/user/info"));
    }

    private static void save(long time, String host, String url) {
        SuspendWindowManager.getInstance().getDaoSession().getHttpTransactionDao().insert(new HttpTransaction(null, 0,
                new Date(time), new Date(time + 120), 120L, "http/1.1", "GET", url, host, null, "https", 0L, null,
                "[]", null, true, 200, "OK", null, 2L, "application/json", "[]", "{}", true, "MainActivity"));
    }
}
