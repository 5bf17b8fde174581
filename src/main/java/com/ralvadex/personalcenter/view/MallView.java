/*
 * A horizontal product strip for the personal center: setData appends a trailing type 1 "more"
 * entry to the product list and hands the list to MallOrderAdapter. A tap on a product opens its
 * detail page by product id, while the "more" entry and the separate tv_more view both open the
 * mall, each logging its own click event.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.MallOrderAdapter;
import com.ralvadex.personalcenter.model.ProductItem;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class MallView extends ConstraintLayout implements View.OnClickListener {

    private MallOrderAdapter adapter;
    private List<ProductItem> products;
    private View moreView;

    public MallView(Context context) {
        super(context);
        initView(context);
    }

    public MallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this view, so mall_recycler and tv_more are found among its
        // children.
        DensityUtils.inflate(context, R.layout.personcenter_mall_view, this, true);

        RecyclerView mallRecycler = (RecyclerView) findViewById(R.id.mall_recycler);
        adapter = new MallOrderAdapter(context);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClicked(View itemView, int type, int position) {
                // type 1 is the appended "more" entry; any other type is a product looked up in
                // products by position, so setData must run before any item can be clicked.
                if (type != 1) {
                    ProductItem item = products.get(position);
                    AppRouter.openProductDetail(getContext(), item.id);
                } else {
                    ClickTracker.trackMoreMallProductsClick();
                    // The context is cast to Activity, so this view must live in an Activity.
                    AppRouter.openMall((Activity) getContext());
                }
            }
        });
        mallRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL,
                false);
        mallRecycler.setLayoutManager(layoutManager);
        moreView = findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);

    }

    /**
     * The entry is added to the list that was passed in, so data must be non-null and mutable; the
     * same list then backs both the adapter and the lookup by position in the click handler.
     */
    public void setData(List<ProductItem> data) {
        // type 1 is the trailing "more" entry
        ProductItem moreItem = new ProductItem();
        moreItem.productItemType = 1;
        data.add(moreItem);

        this.products = data;
        adapter.setData(data);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == moreView) {
            ClickTracker.trackMoreProductsClick();
            AppRouter.openMall((Activity) getContext());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
