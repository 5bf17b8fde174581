/*
 * Shows up to five hot-brand entries in one row of a five-column RecyclerView grid, using the same
 * layout as the import brand grid. setDataToView records the list it was given and hides the grid
 * for null or empty input. It trims longer lists to five and passes them to an adapter that is
 * built once.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.NewCarGrideviewDoller;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;

import java.util.List;

/**
 * 新车页面 品牌View
 */
public class NewCarBrandView extends LinearLayout {

    private Context context;
    private NewCarGrideviewDoller adapter;
    private RecyclerView recyclerView;
    /**
     * Holds the last list passed to setDataToView as it was given: untrimmed, and null when null
     * was passed.
     */
    private List<NewCarHomePageBean.HotMasterBean> masterList;

    public NewCarBrandView(@NonNull Context context) {
        this(context, null);
    }

    public NewCarBrandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCarBrandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.carmodel_view_home_brand_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv_brandlist);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setDataToView(List<NewCarHomePageBean.HotMasterBean> dataList, int priceListSize) {
        masterList = dataList;
        if (dataList == null) {
            recyclerView.setVisibility(GONE);
            return;
        }
        if (dataList.isEmpty()) {
            recyclerView.setVisibility(GONE);
            return;
        }
        // subList gives a view of the caller's first five entries, so 8 entries become entries 0
        // to 4. That fills exactly one row of the five-column grid.
        if (dataList.size() > 5) {
            dataList = dataList.subList(0, 5);
        }
        recyclerView.setVisibility(VISIBLE);
        // priceListSize is read only when the adapter is first built. Later calls reuse that
        // adapter with the first value and change only its list.
        if (adapter == null) {
            adapter = new NewCarGrideviewDoller(context,priceListSize);
            recyclerView.setAdapter(adapter);
        }
        adapter.setMasterList(dataList);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
