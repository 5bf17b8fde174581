/*
 * Renders a horizontal card of nearby dealers inside search results. Each dealer action records a
 * tracking event and then opens a screen, a dialog or a call. setData stores the page and source
 * names and the master brand id and name, which some adapter callbacks and the More link read at
 * tap time. These fields are null until setData has run with dealers. The More link starts hidden
 * and is shown only when five or more dealers arrive.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.NearbyDealerBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.multitypeview.NearbyDealerAdapter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;

public class SearchDealerCardView extends FrameLayout {

    private View instructionView;
    private MultiTypeAdapter dealerAdapter;

    private String statPageName;
    private String statSourceName;
    private String masterId;
    private String masterName;

    public SearchDealerCardView(Context context) {
        this(context, null);
    }

    public SearchDealerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setClipChildren(false);

        // Inflated unattached and then added, so the later findViewById calls on this view reach
        // the list, the title and the More link inside it.
        instructionView = DensityUtils2.inflate(context, R.layout.search_view_video_instruction, this, false);
        addView(instructionView);

        RecyclerView instructionRecycler = (RecyclerView) findViewById(R.id.instruction_recycler);
        instructionRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        instructionRecycler.setNestedScrollingEnabled(false);
        dealerAdapter = new MultiTypeAdapter();
        // Dealer beans are shown by one registered item view. Its callbacks below each record a
        // tracking event first and then act.
        dealerAdapter.register(NearbyDealerBean.class,
                new NearbyDealerAdapter(context, new NearbyDealerAdapter.DealerActionListener() {
            @Override
            public void onDealerClick(NearbyDealerBean bean, int index) {
                // Positions in tracking are one-based, so the third dealer is reported as 3.
                SearchEventTracker.trackSearchCard("jingxiaoshang",
                        statPageName,
                        statSourceName,
                        Integer.valueOf(bean.dealerId),
                        DTypeEnum.getValueByKey(10004),
                        index + 1, //  索引+1
                        "jingxiaoshangkapian");
                SearchRouter.openDealerDetail((Activity) getContext(),
                        3, bean.masterBrandID, StringUtils.toInt(bean.dealerId), bean.cityId);
            }

            @Override
            public void onTelephoneClick(NearbyDealerBean bean, int index) {
                SearchEventTracker.trackSearchCard("jingxiaoshangdaohang",
                        statPageName,
                        statSourceName,
                        Integer.valueOf(bean.dealerId),
                        DTypeEnum.getValueByKey(10004),
                        index + 1,
                        "jingxiaoshangkapian");

                // Opens a map choice dialog with the dealer's coordinates and address.
                new ExternalMapDialog(getContext(),
                        bean.latitude, bean.longitude, bean.dealerAddress).show();
            }

            @Override
            public void onNavigationClick(NearbyDealerBean bean, int index) {
                SearchEventTracker.trackClick("400dianhua",
                        "jingxiaoshangkapian",
                        (Object) bean.masterBrandID,
                        DTypeEnum.getValueByKey(10002));
                // Starts a call flow with the dealer id and the tel400 number. The cast requires
                // an Activity host.
                SearchRouter.callPhone((Activity) getContext(), "", "",1,String.valueOf(bean.dealerId), "", bean.tel400, "fujinjingxiaoshang");
            }

            @Override
            public void onInquiryClick(NearbyDealerBean bean, int index) {
                SearchEventTracker.buildClickParams("xundijia",
                        "fujinjingxiaoshang",
                        bean.getFirstSerialId(),
                        DTypeEnum.getValueByKey(10002),
                        index + 1);

                // The ask-price dialog uses the dealer's first series id, the same id used for
                // tracking.
                SearchRouter.openAskPriceDialog(getContext(),
                        bean.getFirstSerialId(),
                        "",
                        String.valueOf(bean.dealerId),
                        "fujinjingxiaoshang");
            }
        }, 1));
        instructionRecycler.setAdapter(dealerAdapter);

        ((TextView) findViewById(R.id.instruction_tv_title)).setText("附近经销商");
        View moreView = findViewById(R.id.instruction_tv_more);
        // Hidden until setData sees enough dealers. The click handler is still set, so showing the
        // link is all that is needed.
        moreView.setVisibility(GONE);
        // 更多
        moreView.setOnClickListener(v -> onMoreClick(v));
    }

    final void onMoreClick(View view) {
        // Reports a fixed position of 1 and opens the dealer map for the master brand stored by
        // setData.
        SearchEventTracker.trackSearchCard("gengduo", statPageName, statSourceName, Integer.valueOf(1), DTypeEnum.DEALER.getValue(), 1, "fujinjingxiaoshang");
        SearchRouter.openNearDealersWithMap((Activity) getContext(), masterId, masterName);
    }

    public void setData(SearchResultBean resultBean, String pageName, String sourceName) {
        // A null result changes nothing. An empty dealer list hides the whole card but keeps the
        // earlier names and ids.
        if (resultBean == null) return;

        if (CollectionUtils.isEmpty(resultBean.nearbyDealer)) {
            instructionView.setVisibility(GONE);
            return;
        }

        statPageName = pageName;
        statSourceName = sourceName;
        // The master id and name are replaced only when master data is present; otherwise the
        // previous values stay.
        if (resultBean.masterData != null) {
            masterId = resultBean.masterData.id;
            masterName = resultBean.masterData.name;
        }
        dealerAdapter.setItems(resultBean.nearbyDealer);
        dealerAdapter.notifyDataSetChanged();
        // The More link shows from five dealers up: four keeps it hidden and five shows it.
        instructionView.findViewById(R.id.instruction_tv_more).setVisibility(resultBean.nearbyDealer.size() >= 5 ? VISIBLE : GONE);
        instructionView.setVisibility(VISIBLE);
    }
}
