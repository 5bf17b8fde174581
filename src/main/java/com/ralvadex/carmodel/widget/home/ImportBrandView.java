/*
 * Shows imported brands as a five-column grid in a RecyclerView. initView inflates the shared
 * brand layout and sets up the grid once. setDataToView hides the grid for null or empty input,
 * and otherwise hands the list to an adapter built on first use.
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
import com.ralvadex.carmodel.adapter.ImportBrandAdapter;
import com.ralvadex.carmodel.bean.ImportBrandBean;

import java.util.List;

public class ImportBrandView extends LinearLayout {

    private Context context;
    private ImportBrandAdapter adapter;
    private RecyclerView recyclerView;

    public ImportBrandView(@NonNull Context context) {
        this(context, null);
    }

    public ImportBrandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportBrandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.carmodel_view_home_brand_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv_brandlist);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        // Turning off nested scrolling keeps the grid from running its own nested scroll, so it
        // moves with its scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setDataToView(List<ImportBrandBean> dataList) {
        // Only the RecyclerView is hidden here, while this LinearLayout keeps its own visibility.
        if (dataList == null) {
            recyclerView.setVisibility(GONE);
            return;
        }
        if (dataList.isEmpty()) {
            recyclerView.setVisibility(GONE);
            return;
        }

        recyclerView.setVisibility(VISIBLE);
        // The adapter is built on the first non-empty call and reused after that, and later calls
        // only replace its list through setBrands.
        if (adapter == null) {
            adapter = new ImportBrandAdapter(context);
            recyclerView.setAdapter(adapter);
        }
        adapter.setBrands(dataList);
    }
}
