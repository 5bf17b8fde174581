/*
 * Builds a vertical header by inflating search_header_tab into this view. Its setters pass data
 * straight to three child views: an interest view, a history word view and a tab indicator. The
 * child references are looked up once in initView, so every setter assumes the layout contains
 * those ids with the expected view types. setTabs sets a listener, padding and titles on the
 * indicator, and shows the indicator and selects the first tab only when at least one title is
 * given.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPeopleBean;

import java.util.List;

public class SearchTabHeaderView extends LinearLayout{

    private SearchInterestView interestView;
    private SearchHistoryWordView historyWordView;
    private BpTabIndicator tabIndicator;

    public SearchTabHeaderView(Context context) {
        // Delegates to the two-argument constructor, so both constructors run initView exactly
        // once.
        this(context,null);
    }

    public SearchTabHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_header_tab,this,true);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        interestView = (SearchInterestView) findViewById(R.id.search_interest_view);
        historyWordView = (SearchHistoryWordView) findViewById(R.id.search_history_view);
        // If any of these ids is missing from the layout, the field stays null and the matching
        // setter throws NullPointerException when it is first called.
        tabIndicator = (BpTabIndicator) findViewById(R.id.search_tv_topic);
    }

    public void setInterestViewData(List<SearchPeopleBean> peopleBean){
        interestView.setData(peopleBean);
    }

    public void setHistoryWords(String[] peopleBean){
        historyWordView.setWords(peopleBean);
    }

    public void setHistoryWordCallBack(SearchHistoryWordView.HistoryListener listener){
        historyWordView.setHistoryInterface(listener);
    }

    public void setTabs(OnTabSelectedListener listener, String... title){
        tabIndicator.setOnTabSelectedListener(listener);
        tabIndicator.setPadingWidth(DensityUtils2.dp2px(6.0F));
        tabIndicator.setPadingLeft(DensityUtils2.dp2px(14.0F));
        tabIndicator.setTitles(title);
        // With an empty title array, the indicator keeps its current visibility and no tab is
        // selected, because index 0 would not exist.
        if (title.length > 0){
            tabIndicator.setVisibility(View.VISIBLE);
            tabIndicator.setSelection(0);
        }
    }
}
