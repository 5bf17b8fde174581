package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;

import com.ralvadex.news.R;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.TabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel sort page opened as the feed opens it: picking a channel hands it back; editing hands back the new lists. */
@RunWith(RobolectricTestRunner.class)
public class TabSortTest {

    private static TabBean tab(String id, String name) {
        TabBean tab = new TabBean();
        tab.id = id;
        tab.name = name;
        tab.value = "v" + id;
        return tab;
    }

    private NewTabSortActivity open() {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        List<TabBean> tabs = new ArrayList<>(Arrays.asList(tab("1", "Headlines"), tab("2", "Cars"), tab("3", "Reviews")));
        List<TabBean> otherTabs = new ArrayList<>(Arrays.asList(tab("4", "Videos")));
        Intent intent = NewTabSortActivity.createIntent(feed, tabs, otherTabs, 0);
        NewTabSortActivity page = Robolectric.buildActivity(NewTabSortActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        for (String name : new String[]{"Headlines", "Cars", "Reviews", "Videos"}) {
            assertNotNull(name + " is shown", findText(root, name));
        }
        return page;
    }

    private static void tap(Activity page, String text) {
        View view = findText(page.getWindow().getDecorView(), text);
        assertNotNull(text + " is shown", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingAChannelHandsItBack() {
        NewTabSortActivity page = open();
        tap(page, "Reviews");
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Reviews", ((TabBean) shadow.getResultIntent().getSerializableExtra("selectPosition")).name);
        assertNull("order unchanged", shadow.getResultIntent().getSerializableExtra("result"));
    }

    @Test
    public void editingMovesChannelsAndHandsBackTheLists() {
        NewTabSortActivity page = open();
        tap(page, "编辑");
        assertNotNull(findText(page.getWindow().getDecorView(), page.getString(R.string.news_tab_sort_my_edit)));
        tap(page, "Cars");
        tap(page, "Videos");
        // back sits at the left of the bar at the top, in 编辑's row; a finger's tap on it hands the lists back
        View back = page.findViewById(R.id.news_back);
        View edit = findText(page.getWindow().getDecorView(), "完成");
        int[] b = new int[2], e = new int[2];
        back.getLocationInWindow(b);
        edit.getLocationInWindow(e);
        assertTrue("back at the top left", b[0] < 20 && b[1] < 200 && back.getWidth() > 0);
        assertTrue("编辑 in the same row at the right", e[0] > b[0] + back.getWidth() && Math.abs(e[1] + edit.getHeight() / 2 - b[1] - back.getHeight() / 2) <= 2);
        TestViews.tap(back);

        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        HomeTabs result = (HomeTabs) shadow.getResultIntent().getSerializableExtra("result");
        assertNotNull("the new lists are handed back", result);
        assertEquals(Arrays.asList(tab("1", ""), tab("3", ""), tab("4", "")), result.tabs);
        assertEquals(Arrays.asList(tab("2", "")), result.otherTabs);
        assertEquals("Headlines", ((TabBean) shadow.getResultIntent().getSerializableExtra("selectPosition")).name);
    }
}
