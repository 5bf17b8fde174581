package com.ralvadex.clues.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.clues.adapter.PriceAskAdapter;
import com.ralvadex.clues.bean.GetVendorListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers of a price-ask form, each with a check box; a tap on a row ticks or unticks it and
 * the form sends the ticked ones. The phone button of a row goes to the listener the form sets.
 */
public class AskPriceDealerContent extends LinearLayout implements PriceAskAdapter.OnVendorClickListener {

    private final PriceAskAdapter adapter;
    private List<GetVendorListBean> vendors = new ArrayList<>();
    private PriceAskAdapter.OnVendorClickListener phoneListener;

    public AskPriceDealerContent(Context context) {
        this(context, null);
    }

    public AskPriceDealerContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        adapter = new PriceAskAdapter(context);
        adapter.setVendorClickListener(this);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPhoneListener(PriceAskAdapter.OnVendorClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    /** Shows these dealers of the car; the first three are ticked. */
    public void setData(String carName, List<GetVendorListBean> vendors) {
        this.vendors = vendors == null ? new ArrayList<GetVendorListBean>() : vendors;
        int ticked = 0;
        for (GetVendorListBean vendor : this.vendors) {
            if (vendor != null && !vendor.isTip && ticked < 3) {
                vendor.isSelect = true;
                ticked++;
            }
        }
        adapter.setCarName(carName);
        adapter.setVendors(this.vendors, 0);
    }

    public List<GetVendorListBean> getSelectedList() {
        List<GetVendorListBean> selected = new ArrayList<>();
        for (GetVendorListBean vendor : vendors) {
            if (vendor != null && !vendor.isTip && vendor.isSelect) {
                selected.add(vendor);
            }
        }
        return selected;
    }

    @Override
    public void onItemClick(GetVendorListBean vendor) {
        vendor.isSelect = !vendor.isSelect;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPhoneClick(GetVendorListBean vendor) {
        if (phoneListener != null) {
            phoneListener.onPhoneClick(vendor);
        }
    }
}
