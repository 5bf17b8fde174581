package com.drarono.ycbaselib;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.SearchActivity;
import com.drarono.ycbaselib.datebase.dao.SearchNewsHistoryDao;
import com.drarono.ycbaselib.datebase.model.SearchNewsHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base library's history store as the news search page lists it: each keyword once, the last
 * searched first, ten at most; an empty keyword is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void newsSearchHistoryKeepsEachKeywordOnceNewestFirstTenAtMost() {
        SearchNewsHistoryDao dao = SearchNewsHistoryDao.getInstance();
        for (int i = 1; i <= 11; i++) {
            dao.insert(keyword("word " + i));
        }
        dao.insert(keyword("word 5"));
        dao.insert(keyword(""));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", SearchActivity.TYPE_NEWS);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView history = page.findViewById(R.id.lv_history_search);
        // the list carries a clear-all footer row
        ListAdapter shown = ((HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter();
        assertEquals(10, shown.getCount());
        assertEquals("word 5", name(shown, 0));
        assertEquals("word 11", name(shown, 1));
        assertEquals("word 4", name(shown, 7));
        assertEquals("word 2", name(shown, 9));
    }

    private static SearchNewsHistoryModel keyword(String name) {
        SearchNewsHistoryModel model = new SearchNewsHistoryModel();
        model.setName(name);
        return model;
    }

    private static String name(ListAdapter adapter, int position) {
        return ((SearchNewsHistoryModel) adapter.getItem(position)).getName();
    }
}
