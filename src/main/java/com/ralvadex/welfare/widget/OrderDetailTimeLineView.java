/*
 * Fills a container with a logistics timeline: a title naming the shipment code and express
 * number, and a RecyclerView of trace entries drawn with timeline dots. The constructor clears the
 * container and builds the list, adapter and decoration once. bindData then sets the title and
 * hands the traces to the adapter in reversed order.
 */
package com.ralvadex.welfare.widget;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.adapter.OrderDetailTimeLineAdapter;
import com.ralvadex.welfare.model.Traces;

import java.util.Collections;
import java.util.List;

public class OrderDetailTimeLineView {
    private View mRootView;
    private TextView tvTitle;
    private RecyclerView rvTimeLine;
    private OrderDetailTimeLineAdapter mAdapter;

    public OrderDetailTimeLineView(ViewGroup containerView) {
        // Existing children are removed first, so building a new timeline on the same container
        // leaves only that one.
        containerView.removeAllViews();
        mRootView = DensityUtils2.inflate(containerView.getContext(), R.layout.welfare_v_order_detail_time_line_layout, containerView, true);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_time_line_title);
        rvTimeLine = (RecyclerView) mRootView.findViewById(R.id.rv_order_time_line);

        rvTimeLine.setLayoutManager(new LinearLayoutManager(containerView.getContext()));
        mAdapter = new OrderDetailTimeLineAdapter();
        // The decoration draws the completed dot at 8 dp and other dots at 7 dp, using the two
        // express drawables.
        rvTimeLine.addItemDecoration(new TimeLineItemDecoration.Build()
                .setCompleteDrawable(ContextCompat.getDrawable(containerView.getContext(), R.drawable.welfare_d_express_success))
                .setDefaultDotDrawable(ContextCompat.getDrawable(containerView.getContext(), R.drawable.welfare_d_express_deafult))
                .setCompleteDotSize(DensityUtils2.dp2px(8.0F))
                .setDefaultDotSize(DensityUtils2.dp2px(7.0F))
                .setDotPosition(0)
                .build());
        rvTimeLine.setAdapter(mAdapter);
    }

    public void bindData(List<Traces> logisticsList, String shipMentCode, String expNumber) {
        tvTitle.setText("物流信息：" + shipMentCode + "（" + expNumber + "）");
        if (!CollectionUtils.isEmpty(logisticsList)) {
            // Collections.reverse works in place, so the caller's list is reordered too. A null or
            // empty list leaves the adapter's previous traces showing, though the title still
            // updates.
            Collections.reverse(logisticsList);
            mAdapter.setTraces(logisticsList);
        }

    }
}
