package com.ralvadex.personalcenter.collection;

import presenter.RecommendCarContract;
import presenter.RecommendCarPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.RecommendCar;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cars recommended from the collection answers, a page at a time. The answers are sent to the
 * server when the screen opens.
 */
public class RecommendCarActivity extends BasePersonalCenterActivity implements RecommendCarContract.RecommendCarView {

    private static final String EXTRA_BRAND = "extra_brand";
    private static final String EXTRA_LEVEL = "extra_level";
    private static final String EXTRA_ENERGY = "extra_energy";
    private static final String EXTRA_YEAR = "extra_year";
    private static final String EXTRA_NORMAL_PAGE = "extra_normal_page";
    private static final String EXTRA_SHOW_CAR_ENTRY = "extra_show_car_entry";
    private static final String EXTRA_SELECTIONS = "extra_selections";

    private RecommendCarPresenter presenter;
    private CarAdapter adapter;
    private TextView stateView;
    private int brand, level, energy, year;
    private int pageIndex = RecommendCarPresenter.REFRESH;
    private boolean loading;

    public static void start(Context context, int brand, int level, int energy, int year,
                             boolean isNormalPage, boolean showCarEntry, List<CollectionPostData> selections) {
        Intent intent = new Intent(context, RecommendCarActivity.class);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_LEVEL, level);
        intent.putExtra(EXTRA_ENERGY, energy);
        intent.putExtra(EXTRA_YEAR, year);
        intent.putExtra(EXTRA_NORMAL_PAGE, isNormalPage);
        intent.putExtra(EXTRA_SHOW_CAR_ENTRY, showCarEntry);
        intent.putExtra(EXTRA_SELECTIONS, selections == null ? new ArrayList<CollectionPostData>()
                : new ArrayList<>(selections));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_recommend_car);
        Intent intent = getIntent();
        brand = intent.getIntExtra(EXTRA_BRAND, -1);
        level = intent.getIntExtra(EXTRA_LEVEL, -1);
        energy = intent.getIntExtra(EXTRA_ENERGY, -1);
        year = intent.getIntExtra(EXTRA_YEAR, -1);
        stateView = (TextView) findViewById(R.id.tv_recommend_state);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recommend_car);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CarAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage(pageIndex + 1);
                }
            }
        });
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(RecommendCarPresenter.REFRESH);
            }
        });
        presenter = new RecommendCarPresenter(this);
        Serializable selections = intent.getSerializableExtra(EXTRA_SELECTIONS);
        if (selections instanceof List) {
            presenter.submitCollection((List<CollectionPostData>) selections,
                    intent.getBooleanExtra(EXTRA_SHOW_CAR_ENTRY, false),
                    intent.getBooleanExtra(EXTRA_NORMAL_PAGE, false));
        }
        loadPage(RecommendCarPresenter.REFRESH);
    }

    private void loadPage(int page) {
        loading = true;
        pageIndex = page;
        presenter.onRangeChanged(brand, level, energy, year, page);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showLoading() {
        // The presenter calls this when the first page brought no cars.
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(R.string.personcenter_load_failed_retry);
    }

    @Override
    public void hideLoading() {
        if (adapter.getItemCount() > 0) {
            stateView.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter calls this as a first page is requested: the retry line goes away.
     */
    @Override
    public void showError() {
        stateView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        adapter.clearData();
    }

    @Override
    public void showCars(List<RecommendCar> carsList) {
        adapter.setData(carsList);
    }

    @Override
    public void appendCars(List<RecommendCar> carsList) {
        adapter.addAll(carsList);
    }

    @Override
    public void refresh() {
        loading = false;
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    private static class CarAdapter extends SuperAdapter<RecommendCar> {

        CarAdapter(Context context) {
            super(context, R.layout.personcenter_adapter_recommend_car);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, RecommendCar item) {
            holder.setText(R.id.tv_recommend_car_name, item.modelName);
            holder.setText(R.id.tv_recommend_car_price, item.referencePriceRange);
            ImageView image = holder.findViewById(R.id.iv_recommend_car);
            if (!TextUtils.isEmpty(item.whiteCoverImg)) {
                ImageLoader.load(item.whiteCoverImg.replace("{0}", "1")).into(image);
            }
        }
    }
}
