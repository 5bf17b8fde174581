/*
 * Shows a two-tab ranking panel, a sales rank and a price-cut rank, each split into four price
 * ranges with a list below. setData sorts the incoming beans by flag into saleData and reduceData,
 * hides the panel or one tab when a rank has no range with at least three entries, and fills the
 * first usable rank through setRankSaleDataToView or setRankReduceDataToView. Those fill methods
 * hide short ranges, pick the first remaining one, bind or refresh the matching adapter and set
 * currentTab and selectedRangeIndex. Range clicks through showRangeList and the more link then
 * read that state. Item clicks and range clicks send tracking events, and item and more clicks
 * start other activities through hostContext.
 */
package com.ralvadex.carmodel.widget.home;

import presenter.OnRecyclerItemClickListener;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.HomeRankReduceListAdapter;
import com.ralvadex.carmodel.adapter.HomeRankSaleListAdapter;
import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * The four range labels and the more link are routed to this class's onClick, while each tab title
 * gets its own listener object built around this view.
 */
@NBSInstrumented
public class ReduceListView extends LinearLayout implements View.OnClickListener {
    /**
     * Rank code from setData. Type 6 relabels the ranges, shifts the price-range codes and changes
     * event names, and type 4 has its own range-click event.
     */
    private int rankType;

    /**
     * Page code from setData, forwarded unchanged as the from extra when RankListActivity is
     * opened.
     */
    private int fromPage;

    private TextView saleTitle;

    private TextView reduceTitle;

    private TextView priceRange1;

    private TextView priceRange2;

    private TextView priceRange3;

    private TextView priceRange4;

    /**
     * Index 0..3 of the selected price range. It starts equal to the range a fill method first
     * shows and changes on range clicks, and getPriceRangeCode turns it into the code sent with
     * the more link.
     */
    private int selectedRangeIndex;

    private RecyclerView rankList;

    private TextView reduceMore;

    /**
     * Last flag-0 bean seen by setData, kept until a later call supplies another one; its list is
     * indexed by range position, like reduceData's.
     */
    private HomeSaleAndReduceBean saleData;

    private HomeSaleAndReduceBean reduceData;

    /**
     * Each adapter is created on the first fill of its tab and reused afterwards; later fills only
     * hand it a new range list.
     */
    private HomeRankSaleListAdapter saleAdapter;

    private HomeRankReduceListAdapter reduceAdapter;

    /**
     * Set to 1 or 2 only after a fill method binds its adapter, and no code here sets it back to
     * 0; showRangeList and the more link both branch on it.
     */
    public int currentTab = 0; // 0 无， 1 销量榜， 2 降价榜

    /**
     * Constructor context, used for the list's layout manager and to start activities from item
     * clicks and the more link.
     */
    private Context hostContext;

    public ReduceListView(Context context) {
        this(context, null);
    }

    public ReduceListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, with null attributes or a zero style attribute.
     */
    public ReduceListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        init();

    }

    /**
     * Inflation attaches the layout to this view, so findViews must run after it, and
     * bindClickListeners after findViews, or the view fields would still be null.
     */
    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.carmodel_home_header_reduce_list, this);
        findViews();
        bindClickListeners();

        // With nested scrolling off, the list does not take nested scroll events, so an enclosing
        // scrolling parent handles the scrolling.
        rankList.setNestedScrollingEnabled(false);
        rankList.setLayoutManager(new LinearLayoutManager(hostContext));
    }

    private void findViews() {
        saleTitle = findViewById(R.id.carmodel_sale_title);
        reduceTitle = findViewById(R.id.carmodel_reduce_title);
        priceRange1 = (TextView) findViewById(R.id.carmodel_text_home_range_1);
        priceRange2 = (TextView) findViewById(R.id.carmodel_text_home_range_2);
        priceRange3 = (TextView) findViewById(R.id.carmodel_text_home_range_3);
        priceRange4 = (TextView) findViewById(R.id.carmodel_text_home_range_4);

        reduceMore = findViewById(R.id.carmodel_tv_reduce_more);
        rankList = findViewById(R.id.carmodel_rv_reduce_list);
    }

    private void bindClickListeners() {
        priceRange1.setOnClickListener(this);
        priceRange2.setOnClickListener(this);
        priceRange3.setOnClickListener(this);
        priceRange4.setOnClickListener(this);
        reduceMore.setOnClickListener(this);
        saleTitle.setOnClickListener(new ReduceListAltClickListener(this));
        reduceTitle.setOnClickListener(new ReduceListClickListener(this));
    }

    /**
     * Makes sales the active tab. The selected title is drawn at 20sp with a bottom drawable and
     * the other at 16sp without one, then the sales rank fills the ranges and list; the tab event
     * fires only for rank type 6.
     */
    final void onSaleTabClick(View v) {
        saleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        saleTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.carmodel_shape_ff4b3b_round_24_6_100));
        reduceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        reduceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setRankSaleDataToView(saleData);

        if (6 == rankType) {
            EventTracker.trackEvent("xiaoliangbangtab");
        }
    }

    /**
     * Mirror of onSaleTabClick for the price-cut rank, with no tracking event.
     */
    final void onReduceTabClick(View v) {
        saleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        saleTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        reduceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        reduceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.carmodel_shape_ff4b3b_round_24_6_100));
        setRankReduceDataToView(reduceData);
    }

    public void setData(List<HomeSaleAndReduceBean> data, int rankCode, int fromPage) {

        // Null or empty input hides the whole panel and leaves every other field as it was.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        rankType = rankCode;
        this.fromPage = fromPage;

        // Type 6 replaces the range labels with higher price bands; other types keep the labels
        // from the layout.
        if (rankType == 6) {
            priceRange1.setText("18-25万");
            priceRange2.setText("25-40万");
            priceRange3.setText("40-80万");
            priceRange4.setText("80万以上");
        }

        // Beans are sorted by flag: 0 goes to saleData, 1 to reduceData, and other flags are
        // ignored. Among several beans with the same flag the last one wins, so [flag 1, flag 0,
        // flag 1] leaves reduceData on the third bean.
        if (data.size() == 1) {
            HomeSaleAndReduceBean rank = data.get(0);
            if (rank.getFlag() == 0) {
                saleData = rank;
            } else if (rank.getFlag() == 1) {
                reduceData = rank;
            }
        } else {
            for (HomeSaleAndReduceBean rank : data) {
                if (rank != null) {
                    if (rank.getFlag() == 0) {
                        saleData = rank;
                    } else if (rank.getFlag() == 1) {
                        reduceData = rank;
                    }
                }
            }
        }

        // Both ranks empty hides the panel. One empty hides that title, draws the other as
        // selected and makes both titles unclickable so the tabs cannot switch. Both present shows
        // sales first, with both titles clickable.
        if (isRankEmpty(saleData) && isRankEmpty(reduceData)) {
            setVisibility(GONE);

        } else if (isRankEmpty(saleData)) {
            saleTitle.setVisibility(GONE);
            reduceTitle.setVisibility(VISIBLE);
            reduceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            reduceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.carmodel_shape_ff4b3b_round_24_6_100));
            setRankReduceDataToView(reduceData);
            reduceTitle.setClickable(false);
            saleTitle.setClickable(false);

        } else if (isRankEmpty(reduceData)) {
            reduceTitle.setVisibility(GONE);
            saleTitle.setVisibility(VISIBLE);
            saleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            saleTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.carmodel_shape_ff4b3b_round_24_6_100));
            setRankSaleDataToView(saleData);
            reduceTitle.setClickable(false);
            saleTitle.setClickable(false);

        } else {
            saleTitle.setVisibility(VISIBLE);
            reduceTitle.setVisibility(VISIBLE);
            saleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            saleTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.carmodel_shape_ff4b3b_round_24_6_100));
            reduceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            reduceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setRankSaleDataToView(saleData);
            reduceTitle.setClickable(true);
            saleTitle.setClickable(true);
        }
    }

    /**
     * This check walks every range in the rank, while the fill methods look only at the first
     * four.
     */
    private boolean isRankEmpty(HomeSaleAndReduceBean rankData) {
        if (rankData != null && rankData.getList() != null && !rankData.getList().isEmpty()) {
            for (HomeSaleAndReduceBean.ListBeanX listBeanX : rankData.getList()) {
                // A rank counts as present only if at least one of its ranges holds 3 or more
                // entries; a null rank, a null or empty range list, or ranges with fewer entries
                // all count as empty.
                if (listBeanX != null && listBeanX.getList() != null && listBeanX.getList().size() >= 3) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * saleData's list must hold at least four entries, since get(i) runs for i from 0 to 3. Each
     * call first re-enables ranges 2 to 4 and disables range 1, because a disabled label marks the
     * selected range.
     */
    private void setRankSaleDataToView(HomeSaleAndReduceBean saleData) {
        priceRange1.setEnabled(false);
        selectedRangeIndex = 0;
        priceRange2.setEnabled(true);
        priceRange3.setEnabled(true);
        priceRange4.setEnabled(true);

        // A missing rank hides the four labels and the list but leaves the panel itself visible.
        if (saleData == null || saleData.getList() == null) {
            priceRange1.setVisibility(GONE);
            priceRange2.setVisibility(GONE);
            priceRange3.setVisibility(GONE);
            priceRange4.setVisibility(GONE);
            rankList.setVisibility(GONE);
            return;
        }

        priceRange1.setVisibility(VISIBLE);
        priceRange2.setVisibility(VISIBLE);
        priceRange3.setVisibility(VISIBLE);
        priceRange4.setVisibility(VISIBLE);
        rankList.setVisibility(VISIBLE);

        boolean saleNothing = true;
        int showIndex = 0;
        // Ranges that are null or hold fewer than three entries are hidden, and showIndex ends on
        // the first remaining one. Example: entry counts 2, 5, 0, 4 hide ranges 1 and 3 and give
        // showIndex 1.
        for (int i = 0; i < 4; i++) {
            HomeSaleAndReduceBean.ListBeanX listBeanX = saleData.getList().get(i);
            if (listBeanX == null) {
                setGoneByIndex(i);
            } else if (listBeanX.getList() == null || listBeanX.getList().size() < 3) {
                setGoneByIndex(i);
            } else {
                if (saleNothing) {
                    showIndex = i;
                }
                saleNothing = false;
            }
        }

        // With no usable range among the first four, the whole panel is hidden, even when
        // isRankEmpty in setData found a later range with enough entries.
        if (saleNothing) {
            setVisibility(GONE);
            return;
        }

        if (saleData.getList().get(showIndex) == null || saleData.getList().get(showIndex).getList() == null) {
            return;
        }
        currentTab = 1;
        // The adapter is built once, on the first usable range; later fills only replace its data.
        if (saleAdapter == null) {
            saleAdapter = new HomeRankSaleListAdapter(getContext(), saleData.getList().get(showIndex).getList(), rankType);
            // The listener reads saleAdapter.getData() at click time, so position refers to
            // whichever range list the adapter holds then. The event name depends on rank type 6,
            // and the item's serial id and name open CarModelIntroduceActivity.
            saleAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (rankType == 6) {
                        new EventTracker.EventBuilder().setObjectId(String.valueOf(saleAdapter.getData().get(position).getSerialId())).setEventName("haohuachexiaoliangbang")
                                .setModule("car_model").setType(Eventor.Type.CLICK).build().send();
                    } else {
                        new EventTracker.EventBuilder().setObjectId(String.valueOf(saleAdapter.getData().get(position).getSerialId())).setEventName("xiaoliangbang")
                                .setModule("car_model").setType(Eventor.Type.CLICK).build().send();
                    }

                    hostContext.startActivity(CarModelIntroduceActivity.buildScrollIntent(
                            hostContext, String.valueOf(saleAdapter.getData().get(position).getSerialId()),
                            saleAdapter.getData().get(position).getSerialName(),
                            "CarModel_Summarize",
                            "",
                            0));
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
            rankList.setAdapter(saleAdapter);

        } else {
            saleAdapter.setData(saleData.getList().get(showIndex).getList());
        }

        // After a tab switch the other adapter is still on the list, so the sales adapter is put
        // back only when it is not the current one.
        if (rankList.getAdapter() != saleAdapter) {
            rankList.setAdapter(saleAdapter);
        }

        // The cascade disables the first visible label and records its index, which matches
        // showIndex. With counts 2, 5, 0, 4, range 1 is gone, so range 2 is disabled and
        // selectedRangeIndex becomes 1.
        if (priceRange1.getVisibility() == GONE) {
            priceRange2.setEnabled(false);
            selectedRangeIndex = 1;
        }
        if (priceRange1.getVisibility() == GONE && priceRange2.getVisibility() == GONE) {
            priceRange3.setEnabled(false);
            selectedRangeIndex = 2;
        }
        if (priceRange1.getVisibility() == GONE && priceRange2.getVisibility() == GONE && priceRange3.getVisibility()  == GONE) {
            priceRange4.setEnabled(false);
            selectedRangeIndex = 3;
        }
    }

    /**
     * Same steps as setRankSaleDataToView, applied to the price-cut rank and adapter, with
     * currentTab set to 2. The list must likewise hold at least four entries.
     */
    private void setRankReduceDataToView(HomeSaleAndReduceBean reduceData) {
        priceRange1.setEnabled(false);
        selectedRangeIndex = 0;
        priceRange2.setEnabled(true);
        priceRange3.setEnabled(true);
        priceRange4.setEnabled(true);

        if (reduceData == null || reduceData.getList() == null) {
            priceRange1.setVisibility(GONE);
            priceRange2.setVisibility(GONE);
            priceRange3.setVisibility(GONE);
            priceRange4.setVisibility(GONE);
            rankList.setVisibility(GONE);
            return;
        }

        priceRange1.setVisibility(VISIBLE);
        priceRange2.setVisibility(VISIBLE);
        priceRange3.setVisibility(VISIBLE);
        priceRange4.setVisibility(VISIBLE);
        rankList.setVisibility(VISIBLE);

        boolean saleNothing = true;
        int showIndex = 0;

        for (int i = 0; i < 4; i++) {
            HomeSaleAndReduceBean.ListBeanX listBeanX = reduceData.getList().get(i);
            if (listBeanX == null) {
                setGoneByIndex(i);
            } else if (listBeanX.getList() == null || listBeanX.getList().size() < 3) {
                setGoneByIndex(i);
            } else {
                if (saleNothing) {
                    showIndex = i;
                }
                saleNothing = false;
            }
        }

        if (saleNothing) {
            setVisibility(GONE);
            return;
        }

        if (reduceData.getList().get(showIndex) == null || reduceData.getList().get(showIndex).getList() == null) {
            return;
        }

        currentTab = 2;
        if (reduceAdapter == null) {
            reduceAdapter = new HomeRankReduceListAdapter(getContext(), reduceData.getList().get(showIndex).getList(), rankType);
            // A click logs the price-cut event with the item's CsId and opens
            // CarModelIntroduceActivity with its CsId and CsShowName, reading the adapter's data
            // at click time.
            reduceAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    new EventTracker.EventBuilder().setObjectId(String.valueOf(reduceAdapter.getData().get(position).getCsId())).setEventName("jiangjiabang")
                            .setModule("car_model").setType(Eventor.Type.CLICK).build().send();

                    hostContext.startActivity(CarModelIntroduceActivity.buildScrollIntent(
                            hostContext, String.valueOf(reduceAdapter.getData().get(position).getCsId()),
                            reduceAdapter.getData().get(position).getCsShowName(),
                            "CarModel_ReducePrice",
                            "",
                            0));
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
            rankList.setAdapter(reduceAdapter);
        } else {
            reduceAdapter.setData(reduceData.getList().get(showIndex).getList());
            reduceAdapter.notifyDataSetChanged();
        }

        if (rankList.getAdapter() != reduceAdapter) {
            rankList.setAdapter(reduceAdapter);
        }

        if (priceRange1.getVisibility() == GONE) {
            priceRange2.setEnabled(false);
            selectedRangeIndex = 1;
        }
        if (priceRange1.getVisibility() == GONE && priceRange2.getVisibility() == GONE) {
            priceRange3.setEnabled(false);
            selectedRangeIndex = 2;
        }
        if (priceRange1.getVisibility() == GONE && priceRange2.getVisibility() == GONE && priceRange3.getVisibility()  == GONE) {
            priceRange4.setEnabled(false);
            selectedRangeIndex = 3;
        }
    }

    /**
     * Maps a range position to its label; any index other than 0, 1 or 2 hides the fourth label.
     */
    private void setGoneByIndex(int index) {
        if (index == 0) {
            priceRange1.setVisibility(GONE);
        } else if (index == 1) {
            priceRange2.setVisibility(GONE);
        } else if (index == 2) {
            priceRange3.setVisibility(GONE);
        } else {
            priceRange4.setVisibility(GONE);
        }
    }

    /**
     * Swaps the active tab's adapter to the list of range rangeIndex and disables only that label.
     * It returns before the tab's first fill, when the adapter is still null, and does nothing
     * when currentTab is 0. An index outside 0..3 re-enables all four labels without changing the
     * data.
     */
    public void showRangeList(int rangeIndex) {
        if (currentTab == 1) {
            if (saleAdapter == null) {
               return;
            }

            priceRange1.setEnabled(true);
            priceRange2.setEnabled(true);
            priceRange3.setEnabled(true);
            priceRange4.setEnabled(true);

            if (rangeIndex == 0) {
                priceRange1.setEnabled(false);
                saleAdapter.setData(saleData.getList().get(0).getList());
            } else if (rangeIndex == 1) {
                priceRange2.setEnabled(false);
                saleAdapter.setData(saleData.getList().get(1).getList());
            } else if (rangeIndex == 2) {
                priceRange3.setEnabled(false);
                saleAdapter.setData(saleData.getList().get(2).getList());
            } else if (rangeIndex == 3) {
                priceRange4.setEnabled(false);
                saleAdapter.setData(saleData.getList().get(3).getList());
            }

        } else if (currentTab == 2) {
            if (reduceAdapter == null) {
                return;
            }

            priceRange1.setEnabled(true);
            priceRange2.setEnabled(true);
            priceRange3.setEnabled(true);
            priceRange4.setEnabled(true);

            if (rangeIndex == 0) {
                priceRange1.setEnabled(false);
                reduceAdapter.setData(reduceData.getList().get(0).getList());
            } else if (rangeIndex == 1) {
                priceRange2.setEnabled(false);
                reduceAdapter.setData(reduceData.getList().get(1).getList());
            } else if (rangeIndex == 2) {
                priceRange3.setEnabled(false);
                reduceAdapter.setData(reduceData.getList().get(2).getList());
            } else if (rangeIndex == 3) {
                priceRange4.setEnabled(false);
                reduceAdapter.setData(reduceData.getList().get(3).getList());
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole handler. No branch returns early, so the
        // exit call pairs with the enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int clickId = v.getId();
        if (clickId == R.id.carmodel_text_home_range_1) {

            // Each range click tracks first, then shows the range and records its index for the
            // more link.
            trackRangeStat();

            showRangeList(0);
            selectedRangeIndex = 0;
        } else if (clickId == R.id.carmodel_text_home_range_2) {

            trackRangeStat();

            showRangeList(1);
            selectedRangeIndex = 1;
        } else if (clickId == R.id.carmodel_text_home_range_3) {

            trackRangeStat();

            showRangeList(2);
            selectedRangeIndex = 2;
        } else if (clickId == R.id.carmodel_text_home_range_4) {

            trackRangeStat();


            showRangeList(3);
            selectedRangeIndex = 3;
        } else if (clickId == R.id.carmodel_tv_reduce_more) {

            // The more link opens RankListActivity with type 0 on the sales tab and 3 otherwise,
            // including when currentTab is 0. It also sends the selected range's price code and
            // the page code.
            if (rankType == 6 && currentTab == 1) {
                EventTracker.trackEvent("chakangengduo");
            }

            Intent intent = new Intent(hostContext, RankListActivity.class);
            if (currentTab == 1) {
                intent.putExtra("type", 0);
            } else {
                intent.putExtra("type", 3);
            }

            intent.putExtra("S_KEY_SELECT_PRICE_RANGE", getPriceRangeCode(selectedRangeIndex));
            intent.putExtra("from", fromPage);
            hostContext.startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Rank type 6 maps indexes 0..3 to codes 4..7, and other types map them to 1..4; any index
     * above 2 gives the last code. Example: selectedRangeIndex 2 sends 6 for rank type 6 and 3 for
     * rank type 4.
     */
    private int getPriceRangeCode(int lisIndex) {
        if (rankType == 6) {
            if (lisIndex == 0) {
                return 4;
            } else if (lisIndex == 1) {
                return 5;
            } else if (lisIndex == 2) {
                return 6;
            } else {
                return 7;
            }
        } else {
            if (lisIndex == 0) {
                return 1;
            } else if (lisIndex == 1) {
                return 2;
            } else if (lisIndex == 2) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    /**
     * Only rank types 4 and 6 send a range event. Type 4 sends one event whatever the tab, type 6
     * picks its event by whether the sales tab is active, and other types send nothing.
     */
    private void trackRangeStat() {
        if (rankType == 4) {

            EventTracker.trackEvent("jiangjiajiagequjian");

        } else if (rankType == 6) {

            if (1 == currentTab) {

                EventTracker.trackEvent("jiageqiehuan");
            } else {

                EventTracker.trackEvent("haohuajiangjiajiage");
            }
        }
    }
}
