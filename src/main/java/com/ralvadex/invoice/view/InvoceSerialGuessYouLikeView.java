package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.InvoiceSerialGuessYouLikeAdapter;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;

import java.util.List;

/**
 * Shows a vertical container with a horizontally scrolling list of cars for one car series.
 * setData stores the series id and name and creates the adapter on the first non-null data. Later
 * calls reuse that adapter: they swap in the new list, set the source again and refresh every row.
 */
public class InvoceSerialGuessYouLikeView extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private InvoiceSerialGuessYouLikeAdapter adapter;
    private String serialId;
    private String serialName;

    public InvoceSerialGuessYouLikeView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so the context is stored and
        // initView runs exactly once.
        this(context, null);
    }

    public InvoceSerialGuessYouLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoceSerialGuessYouLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.invoice_view_guess_you_like_list, this);
        recyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv_guess_you_like);
        // Horizontal and not reversed, so the first item sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

    }

    public void setData(InvoiceLikeCarBean data, String serialId, String serialName) {
        this.serialId = serialId;
        this.serialName = serialName;
        // With null data the method returns early, and the adapter and rows shown before stay
        // unchanged.
        if (data == null) {
            return;
        }
        List<InvoiceLikeCarBean.DataBean> list = data.list;
        if (adapter == null) {
            adapter = new InvoiceSerialGuessYouLikeAdapter(context, list);
            // The source is set before the adapter is attached, so the first bind already sees it.
            adapter.setSource(serialId, serialName);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setBeans(list);
            adapter.setSource(serialId, serialName);
            // The refresh runs after both setBeans and setSource, so every row is bound again with
            // the new list and the new source.
            adapter.notifyDataSetChanged();
        }
    }
}
