/*
 * Shows a horizontal list of recommended cars inside a vertical LinearLayout, and hides itself
 * when there is nothing to show. The constructors inflate the layout and bind the RecyclerView
 * through the generated binding class. bindData creates the adapter on the first non-empty bind
 * and afterwards swaps its data in place. The view registers itself as the adapter's click
 * listener, so tapping a car opens a price list screen and records a click event with the car's
 * 1-based position.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.adapter.InvoiceRecommendAdapter;
import com.ralvadex.invoice.bean.InvoiceRecommendBean;

public class InvoiceRecommendListView extends LinearLayout implements InvoiceRecommendAdapter.OnItemClickListener {

    @BindView(R2.id.carmodel_rlv_car_recommend)
    RecyclerView mRlvRecommend;

    private Context context;
    private String serialId;

    private InvoiceRecommendAdapter adapter;

    public InvoiceRecommendListView(@NonNull Context context) {
        this(context, null);
    }

    public InvoiceRecommendListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance, whichever
     * constructor the inflater calls.
     */
    public InvoiceRecommendListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        View root = inflate(getContext(), R.layout.invoice_recommend_list, this);
        // inflate with this as parent attaches the layout and returns this view, so binding it
        // fills mRlvRecommend. It must come before the RecyclerView is configured below, or that
        // field is still null.
        ButterKnife.bind(root);

        mRlvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRlvRecommend.setNestedScrollingEnabled(false);
    }

    public void bindData(String serialId, InvoiceRecommendBean bean) {
        this.serialId = serialId;
        // A null bean or an empty car list hides the whole view and returns early. Any existing
        // adapter keeps its previous list.
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        if (bean.getCommendCars() == null || bean.getCommendCars().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The adapter is built only on the first non-empty bind. Later binds reuse it, replace its
        // list and redraw every row through notifyDataSetChanged.
        if (adapter == null) {
            adapter = new InvoiceRecommendAdapter(context, bean.getCommendCars());
            adapter.setItemClickListener(this);
            mRlvRecommend.setAdapter(adapter);
        } else {
            adapter.setBeans(bean.getCommendCars());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(InvoiceRecommendBean.CommendCarsBean bean, View view, int position) {
        if (bean == null) {
            return;
        }
        // Numeric ids are turned into strings. Two of the arguments are empty strings, and one
        // comes from AppInfoFacade.getFirstValue().
        context.startActivity(InvoicePriceSerialListActivity.createIntentWithCity(context, String.valueOf(bean.getSerialId()), bean.getSerialName(), String.valueOf(bean.getCarId()), "", String.valueOf(AppInfoFacade.getFirstValue()), ""));

        // The adapter's position is 0-based, so the event reports position + 1; for example, the
        // first card is reported as "1".
        new AnalyticsTracker.Builder().setType(Eventor.Type.CLICK)
                .setEventName("cainixihuan")
                .setSerialId(String.valueOf(bean.getSerialId()))
                .setPosition(String.valueOf(position + 1))
                .build().track();
    }
}
