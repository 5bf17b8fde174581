/*
 * Lists nearby dealers for an intent search in a RecyclerView created in code, which stays hidden
 * until setDealers receives a non-empty list. The adapter's DealerActionListener handles four row
 * actions, each after a tracking call: a card tap opens dealer detail, navigation shows an
 * ExternalMapDialog, telephone calls the dealer's 400 number, and inquiry opens the ask-price
 * dialog. The list and source fields that setDealers stores are read later by those callbacks and
 * by onWindowVisibilityChanged. That method logs an impression whenever the window becomes visible
 * while dealers are held, and clearDealers drops the list so the impression stops.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.NearbyDealerBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.multitypeview.NearbyDealerAdapter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.widget.NoLastDividerDecoration;

import java.util.List;

public class IntentSearchDealerView extends FrameLayout {
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    /**
     * Used only to decide whether an impression is logged when the window becomes visible; null
     * after clearDealers.
     */
    private List<NearbyDealerBean> dealers;

    private String sourcePage;
    private String sourceModule;

    public IntentSearchDealerView(@NonNull Context context) {
        this(context, null);
    }

    public IntentSearchDealerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        NoLastDividerDecoration itemDecoration = new NoLastDividerDecoration(
                getContext(),
                0,
                1,
                DensityUtils2.getColor(R.color.search_c_E6E6E6),
                0,
                DensityUtils2.dp2px(20.0F),
                DensityUtils2.dp2px(20.0F)
        );
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new MultiTypeAdapter();
        // The callbacks read sourcePage and sourceModule at tap time, so they report whatever the
        // last setDealers stored.
        adapter.register(NearbyDealerBean.class, new NearbyDealerAdapter(context, new NearbyDealerAdapter.DealerActionListener() {
            @Override
            public void onDealerClick(NearbyDealerBean data, int position) {
                SearchEventTracker.trackSearchCard("jingxiaoshangkapian", sourcePage, sourceModule,
                        data.dealerId, DTypeEnum.DEALER.getValue(), position + 1, "zhisoujingxiaoshang");
                // With queryOriginType 1, dealer detail opens with fromType 3 and the dealer's
                // masterBrandID as the series id. Any other value keeps fromType 1 and uses the
                // dealer's first serial id.
                int fromType = 1;
                String seriesID = "";
                if (data.queryOriginType == 1) {
                    fromType = 3;
                    seriesID = data.masterBrandID;
                } else {
                    seriesID = data.getFirstSerialId();
                }
                // getContext() must be an Activity for this cast; dealerId is converted to int
                // with StringUtils.toInt.
                SearchRouter.openDealerDetail((Activity) getContext(), fromType,
                        seriesID,
                        StringUtils.toInt(data.dealerId), data.cityId);
            }

            @Override
            public void onNavigationClick(NearbyDealerBean data, int position) {
                SearchEventTracker.buildClickParams("daohang", "zhisoujingxiaoshang",
                        data.getFirstSerialId(), DTypeEnum.CAR_MODEL.getValue(), position + 1);
                // Opens an ExternalMapDialog for the dealer's latitude, longitude and address.
                new ExternalMapDialog(
                        getContext(),
                        data.latitude,
                        data.longitude,
                        data.dealerAddress
                ).show();
            }

            @Override
            public void onTelephoneClick(NearbyDealerBean data, int position) {
                SearchEventTracker.buildClickParams("400dianhua", "zhisoujingxiaoshang",
                        data.getFirstSerialId(), DTypeEnum.CAR_MODEL.getValue(), position + 1);
                // Passes the dealer's first serial id, the dealer id as a string and its tel400
                // number.
                SearchRouter.callPhone(
                        (Activity) getContext(),
                        data.getFirstSerialId(),
                        "",
                        1,
                        String.valueOf(data.dealerId),
                        "",
                        data.tel400,
                        "zhisoujingxiaoshang");
            }

            @Override
            public void onInquiryClick(NearbyDealerBean data, int position) {
                SearchEventTracker.buildClickParams("xundijia", "zhisoujingxiaoshang",
                        data.getFirstSerialId(), DTypeEnum.CAR_MODEL.getValue(), position + 1);
                SearchRouter.openAskPriceDialog(
                        getContext(),
                        data.getFirstSerialId(),
                        "",
                        String.valueOf(data.dealerId),
                        "zhisoujingxiaoshang");
            }
        }, 2));
        recyclerView.setAdapter(adapter);
        // Hidden until setDealers gets a non-empty list, so an empty card takes no space.
        recyclerView.setVisibility(GONE);
        addView(recyclerView);
    }

    public void setDealers(List<NearbyDealerBean> dealerBeans, String sourceModule, String sourcePage) {
        // Null or empty input hides the list and keeps the dealers and source fields stored
        // earlier.
        if (CollectionUtils.isEmpty(dealerBeans)) {
            recyclerView.setVisibility(GONE);
            return;
        }
        this.dealers = dealerBeans;
        this.sourcePage = sourcePage;
        this.sourceModule = sourceModule;
        if (!CollectionUtils.isEmpty(dealerBeans)) {
            adapter.setItems(dealerBeans);
            adapter.notifyDataSetChanged();
        }
        // Made visible only after the adapter has the new items.
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * Clearing the list is what stops onWindowVisibilityChanged from logging impressions.
     */
    public void clearDealers() {
        dealers = null;
        recyclerView.setVisibility(GONE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fires each time the window returns to VISIBLE, such as when the user comes back to the
        // page, so the same dealer list can be logged several times.
        if (visibility == VISIBLE) {
            if (!CollectionUtils.isEmpty(dealers)) {
                SearchEventTracker.trackSearchImpression("jingxiaoshangkapian", 1, "zhisoujingxiaoshang",
                        sourcePage, sourceModule, 10004, 1);
            }
        }
    }

}
