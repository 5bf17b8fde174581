package com.ralvadex.clues.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.clues.adapter.YichehuiDealerAdapter;
import com.ralvadex.clues.bean.YichehuiDealerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers of a new-car order form, each with a check box; a tap on a row ticks or unticks
 * it. The form sends the ticked ones.
 */
public class DraroNoHuiDealerContent extends LinearLayout implements YichehuiDealerAdapter.OnDealerActionListener {

    private final YichehuiDealerAdapter adapter;
    private List<YichehuiDealerBean> dealers = new ArrayList<>();

    public DraroNoHuiDealerContent(Context context) {
        this(context, null);
    }

    public DraroNoHuiDealerContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        adapter = new YichehuiDealerAdapter(context, dealers);
        adapter.setListener(this);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows these dealers; they come with isSelect set as the server chose. The city, car, clue
     * and serial say which form they belong to; the list itself does not need them.
     */
    public void setData(String cityId, String carId, String crId, String serialId, List<YichehuiDealerBean> dealers) {
        this.dealers = dealers == null ? new ArrayList<YichehuiDealerBean>() : dealers;
        adapter.setDealers(this.dealers);
    }

    public List<YichehuiDealerBean> getSelectedList() {
        List<YichehuiDealerBean> selected = new ArrayList<>();
        for (YichehuiDealerBean dealer : dealers) {
            if (dealer != null && dealer.isSelect) {
                selected.add(dealer);
            }
        }
        return selected;
    }

    @Override
    public void onSelect(YichehuiDealerBean bean) {
        bean.isSelect = !bean.isSelect;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckChange(YichehuiDealerBean bean) {
        adapter.notifyDataSetChanged();
    }
}
