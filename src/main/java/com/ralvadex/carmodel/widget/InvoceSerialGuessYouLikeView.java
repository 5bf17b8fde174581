/*
 * Vertical container that inflates a layout holding a horizontal RecyclerView and feeds it "guess
 * you like" series data. The first setData with data creates the adapter and attaches it. Later
 * calls reuse that adapter: they replace its list and source strings, then refresh.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.InvoiceSerialGuessYouLikeAdapter;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;

import java.util.List;

public class InvoceSerialGuessYouLikeView extends LinearLayout {
    private RecyclerView recyclerView;
    private InvoiceSerialGuessYouLikeAdapter adapter;
    private String pageFrom;
    private String pageTrace;
    private Context context;

    public InvoceSerialGuessYouLikeView(@NonNull Context context) {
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

    /**
     * The layout is inflated before findViewById, so the RecyclerView lookup depends on that
     * order.
     */
    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.carmodel_view_guess_you_like_list, this);
        recyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv_guess_you_like);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
    }



    /**
     * The serialId and serialName are recorded even when info is null; in that case the adapter is
     * left as it was.
     */
    public void setData(InvoiceLikeCarBean info, String serialId, String serialName) {
        pageFrom = serialId;
        pageTrace = serialName;
        if (info != null) {
            List<InvoiceLikeCarBean.DataBean> data = info.list;
            // Creating the adapter only once keeps the RecyclerView bound to one instance across
            // refreshes.
            if (adapter == null) {
                adapter = new InvoiceSerialGuessYouLikeAdapter(context, data);
                adapter.setSourceInfo(serialId, serialName);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(data);
                adapter.setSourceInfo(serialId, serialName);
                // Needed because the adapter's setData does not notify on its own.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
