/*
 * Shows up to nine hot brand entries in a five-column grid under a title, and hides both when
 * there is nothing to show. The adapter is created on the first non-empty call with that call's
 * channel id and is then reused. Later calls only replace the adapter's data.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarModelGrideviewDoller;
import com.ralvadex.carmodel.bean.HomeHeaderBean;

import java.util.List;

public class BuyBrandListView extends LinearLayout {

    private CarModelGrideviewDoller brandAdapter;
    private RecyclerView brandRecyclerView;
    private TextView titleView;
    private Context context;

    public BuyBrandListView(@NonNull Context context) {
        this(context, null);
    }

    public BuyBrandListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyBrandListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.carmodel_view_homeheader_buybrand, this);
        titleView = (TextView) findViewById(R.id.buy_brand_title);
        brandRecyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv_brandlist);
        brandRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 5));
        // With nested scrolling off, the grid does not dispatch nested-scroll events to an
        // enclosing scrolling parent.
        brandRecyclerView.setNestedScrollingEnabled(false);
    }

    public void setBrands(List<HomeHeaderBean.HotMasterBean> list, int channelId) {
        // A null list and an empty list both hide the title and the grid.
        if (list == null) {
            titleView.setVisibility(GONE);
            brandRecyclerView.setVisibility(GONE);
            return;
        }
        if (list.isEmpty()) {
            titleView.setVisibility(GONE);
            brandRecyclerView.setVisibility(GONE);
            return;
        }
        if(list.size()>9){
            // Twelve brands, for example, are cut to the first nine, which fill one row of five
            // and one of four; subList returns a view backed by the caller's list.
            list = list.subList(0,9);
        }
        titleView.setVisibility(VISIBLE);
        brandRecyclerView.setVisibility(VISIBLE);

        if (brandAdapter == null) {
            // The channel id is used only when the adapter is created, so a different id on a
            // later call has no effect.
            brandAdapter = new CarModelGrideviewDoller(this.context, channelId);
            brandRecyclerView.setAdapter(brandAdapter);
        }
        brandAdapter.setData(list);
    }
}
