/*
 * Shows hot search words as a horizontal list under a row of tabs, and swaps the list contents
 * when a tab is selected. Data arrives as a map keyed by tab label. setData stores it and selects
 * tab 0, and the tab listener looks up the list for the chosen tab through
 * SearchSuggestPresenter.getTabLabels() at the same index. Selecting a tab also picks a region
 * string from a resource array, which getPfrom_rgn returns. A tapped word is passed to the
 * registered HotWordClickListener.
 */
package com.ralvadex.search.view;

import presenter.SearchSuggestPresenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.widget.SpaceItemDecoration;

import java.util.List;
import java.util.Map;

public class SearchHotWordView extends LinearLayout {
    private HotWordAdapter adapter;
    /**
     * Null until setData is called. It is read by tab position through the presenter's label list,
     * so labels and tab titles must line up index by index; a label with no key gives null to
     * replaceAll.
     */
    private Map<String, List<BpAdBean>> wordMap;
    private BpTabIndicator tabIndicator;

    /**
     * Assigned only inside the tab-selected listener, so it stays null until the tab indicator
     * reports a selection.
     */
    private String pfromRgn;
    private HotWordClickListener clickListener;

    public SearchHotWordView(Context context) {
        this(context, null);
    }

    public SearchHotWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_view_hot_word, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setClipChildren(false);
        tabIndicator = findViewById(R.id.search_hot_tab);
        RecyclerView recyclerView = findViewById(R.id.search_hot_recycler);

        tabIndicator.setPadingLeft(DensityUtils2.dp2px(14.0F));
        tabIndicator.setPadingWidth(DensityUtils2.dp2px(6.0F));
        tabIndicator.setTitles(getResources().getStringArray(R.array.search_hot_tab));
        // Indexed by tab position, so this array needs at least as many entries as the
        // search_hot_tab titles.
        final String[] pfromRgnArray = getResources().getStringArray(R.array.search_hot_pfrom_rgn);
        tabIndicator.setOnTabSelectedListener(position -> {
            pfromRgn = pfromRgnArray[position];
            SearchEventTracker.trackClickTitle(String.format("%stab", pfromRgn));
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            // Tabs can be switched before setData; then only the tracking and the scroll reset
            // happen.
            if (wordMap == null) {
                return;
            }
            adapter.replaceAll(wordMap.get(SearchSuggestPresenter.getTabLabels().get(position)));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,
                DensityUtils2.dp2px(12.0F)
                , DensityUtils2.dp2px(12.0F)
                , DensityUtils2.dp2px(12.0F)));
        adapter = new HotWordAdapter(context);
        adapter.setOnItemClickListener((view, viewType, position) -> {
            List<BpAdBean> datas = adapter.getData();
            // Guards against a tap arriving while the adapter holds no data, which would make
            // datas.get throw.
            if (CollectionUtils.isEmpty(adapter.getData())) {
                return;
            }
            BpAdBean bpAdBean = datas.get(position);
            if (bpAdBean == null) {
                return;
            }
            // Only the first three words are tracked, with a 1-based rank: position 0 is sent as 1
            // and position 2 as 3.
            if (position < 3) {
                SearchEventTracker.trackHotWordClick(bpAdBean, position + 1);
            }
            if (clickListener != null) {
                clickListener.onWordClick(bpAdBean.word);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    public void setSelection(final int index) {
        tabIndicator.setSelection(index);
        // For index 0 the adapter is refilled here directly, on top of whatever the tab listener
        // does; other indexes rely only on the listener.
        if (index == 0 && wordMap != null) {
            adapter.replaceAll(wordMap.get(SearchSuggestPresenter.getTabLabels().get(index)));
        }
    }

    /**
     * Every new data set resets the view to the first tab.
     */
    public void setData(Map<String, List<BpAdBean>> data) {
        wordMap = data;
        setSelection(0);
    }


    public String getPfrom_rgn() {
        return pfromRgn;
    }

    public void setOnHotWordItemClickListener(final HotWordClickListener listener) {
        clickListener = listener;
    }

    /**
     * Starts with no data; each row's HotCheckBox is bound with its layout position and bean.
     */
    private class HotWordAdapter extends SuperAdapter<BpAdBean> {

        private HotWordAdapter(Context context) {
            super(context, null, R.layout.search_item_float_hot);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, BpAdBean item) {
            HotCheckBox cb = (HotCheckBox) holder.getView(R.id.cb_id);
            cb.bind(layoutPosition, item);
        }
    }

    public interface HotWordClickListener {
        void onWordClick(String word);
    }
}
