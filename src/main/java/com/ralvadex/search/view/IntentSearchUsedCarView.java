/*
 * Lists used cars for an intent search in a vertical layout: a RecyclerView built in code and,
 * below it, a "more" button also built in code, both hidden at first. setUsedCars passes the
 * source page and module to the UsedCarAdapter, refreshes the rows and swaps in a divider
 * decoration chosen by list size. Tapping the button logs a click and posts a SearchEventBus event
 * with the used-car tab code. onWindowVisibilityChanged logs an impression each time the window
 * becomes visible while a list is held.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.multitypeview.UsedCarAdapter;
import com.ralvadex.search.utils.SearchEventBus;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.widget.NoLastDividerDecoration;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

public class IntentSearchUsedCarView extends LinearLayout {
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    /**
     * The decoration now on the recycler, kept so the next setUsedCars can remove it before adding
     * a new one.
     */
    private NoLastDividerDecoration dividerDecoration;

    private TextView moreButton;

    private String sourcePage;
    private String sourceModule;

    /**
     * Kept as a field so setUsedCars can pass the source page and module to the row binder.
     */
    private UsedCarAdapter usedCarBinder;

    /**
     * Used only for the impression check in onWindowVisibilityChanged; null after clearUsedCars.
     */
    private List<TaoCheUsedCarListBean> usedCars;

    public IntentSearchUsedCarView(Context context) {
        this(context, null);
    }

    public IntentSearchUsedCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter();
        usedCarBinder = new UsedCarAdapter(getContext());
        adapter.register(TaoCheUsedCarListBean.class, usedCarBinder);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(GONE);
        addView(recyclerView);

        moreButton = new TextView(context);
        // 44dp tall and full width, with 20dp side margins and a 16dp bottom margin.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(44.0F));
        layoutParams.leftMargin = DensityUtils2.dp2px(20.0F);
        layoutParams.rightMargin = DensityUtils2.dp2px(20.0F);
        layoutParams.bottomMargin = DensityUtils2.dp2px(16.0F);
        moreButton.setLayoutParams(layoutParams);
        moreButton.setTextSize(14);
        moreButton.setTextColor(DensityUtils2.getColor(R.color.search_c_222222));
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setBackgroundResource(R.drawable.search_more_btn);
        moreButton.setText("查看更多二手车");
        moreButton.setOnClickListener(new IntentSearchUsedCarClickListener(this));
        moreButton.setVisibility(GONE);
        addView(moreButton);
    }

    /**
     * Logs the click with position 1, then posts an EventInfo tagged USED_CAR_TAB on
     * SearchEventBus.
     */
    final void onMoreClick(View view) {
        SearchEventTracker.trackSearchCard("search", sourceModule, sourcePage,
                1, DTypeEnum.SECOND.getValue(), 1, "search");
        SearchEventBus.EventInfo eventInfo = new SearchEventBus.EventInfo(1);
        eventInfo.setTabCode(SearchEventBus.EventInfo.USED_CAR_TAB);
        SearchEventBus.postEventInfo(eventInfo);
    }

    public void setUsedCars(List<TaoCheUsedCarListBean> usedCars, String sourcePage, String sourceModule) {
        // Null or empty input hides both the list and the button and keeps the earlier cars and
        // source fields.
        if (CollectionUtils.isEmpty(usedCars)) {
            recyclerView.setVisibility(GONE);
            moreButton.setVisibility(GONE);
            return;
        }
        this.usedCars = usedCars;
        this.sourceModule = sourceModule;
        this.sourcePage = sourcePage;
        // The binder gets the source values before the items are set, so rows bound after the
        // refresh carry them.
        usedCarBinder.setSearchParams(sourcePage, sourceModule);
        if (!CollectionUtils.isEmpty(usedCars)) {
            adapter.setItems(usedCars);
            adapter.notifyDataSetChanged();
        }
        recyclerView.setVisibility(VISIBLE);
        // The previous divider is removed first; otherwise each call would add another decoration
        // and dividers would stack. On the first call the field is still null.
        recyclerView.removeItemDecoration(dividerDecoration);
        // with three or more cars the more button is shown below the list
        if (usedCars.size() >= 3) {
            // The fifth argument is 1 here and 0 in the else branch; that is the only difference
            // between the two decorations. For example, 3 cars take this branch and 2 cars take
            // the other.
            dividerDecoration = new NoLastDividerDecoration(
                    getContext(),
                    0,
                    1,
                    DensityUtils2.getColor(R.color.search_c_E6E6E6),
                    1,
                    DensityUtils2.dp2px(20.0F),
                    DensityUtils2.dp2px(20.0F)
            );
            recyclerView.addItemDecoration(dividerDecoration);
            // The button is made visible only in this branch; the other branch leaves its
            // visibility as it was.
            moreButton.setVisibility(VISIBLE);
        } else {
            dividerDecoration = new NoLastDividerDecoration(
                    getContext(),
                    0,
                    1,
                    DensityUtils2.getColor(R.color.search_c_E6E6E6),
                    0,
                    DensityUtils2.dp2px(20.0F),
                    DensityUtils2.dp2px(20.0F)
            );
            recyclerView.addItemDecoration(dividerDecoration);
        }
    }
    
    /**
     * Dropping the list stops the impression log; the adapter keeps its rows, but both views are
     * hidden.
     */
    public void clearUsedCars() {
        usedCars = null;
        recyclerView.setVisibility(GONE);
        moreButton.setVisibility(GONE);
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fires on every return to VISIBLE, so the same list can be logged more than once.
        if (visibility == VISIBLE) {
            if (!CollectionUtils.isEmpty(usedCars)) {
                SearchEventTracker.trackSearchImpression("search", 1, "search",
                        sourceModule, sourcePage, 10005, 1);
            }
        }
    }
}
