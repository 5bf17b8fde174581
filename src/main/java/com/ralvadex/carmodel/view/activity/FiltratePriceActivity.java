package com.ralvadex.carmodel.view.activity;

import presenter.CarSelectPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.FiltratePriceAdapter;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.widget.RangeSeekBar;
import com.ralvadex.carmodel.widget.StateSelectCarLayout;

import java.util.List;

/**
 * Price filter page of the car filter (opened from the home filter icons with S_KEY_WHERE): the
 * preset price ranges, a two-thumb slider from 0 to 100万 (100 is the open end, sent as 9999),
 * and the button that shows how many cars match. It edits the price group (config 1) of the
 * filter's config list in place; leaving without confirming puts the earlier copy back.
 * Confirming goes on like the brand filter: back to the filter page that opened it (4444), on
 * to FiltrateSelectCarActivity for where 1, 3 and 5, or back with 1111.
 */
public class FiltratePriceActivity extends BaseCarModelActivity<CarSelectPresenter> implements
        FiltratePriceAdapter.OnPriceClickListener, StateSelectCarLayout.StateSelectListener {

    private static final String SELECT_NUM_TAG = "S_TAG_SELNUM";
    /**
     * Index of the price config in a filter's config list, and of the option row inside it.
     */
    private static final int PRICE_CONFIG = 1;
    private static final int PRICE_ROW = 0;

    RecyclerView mRecyclerView;
    RangeSeekBar mRangebar;
    TextView mTvAllPrice;
    StateSelectCarLayout mButton;
    TextView mTvShowPrice;
    FrameLayout mFlConfigConfrim;

    private int where;
    private boolean fromFiltrate;
    private boolean confirmed;
    private ConfigBean config;
    private ConfigBean backupConfig;
    private FiltratePriceAdapter adapter;

    @Override
    public CarSelectPresenter createPresenter() {
        return new CarSelectPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_filtrate_price);
        ButterKnife.bind(this);
        where = getIntent().getIntExtra("S_KEY_WHERE", CarParamManager.LIST_TYPE_1);
        fromFiltrate = getIntent().getBooleanExtra(FiltrateSelectCarActivity.FILTRATE_ACTIVITY_KEY, false);
        titleStyle().setTitle("价格").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        config = FiltrateConfigs.get(where, PRICE_CONFIG);
        if (config == null || config.optionList == null || config.optionList.isEmpty()) {
            finish();
            return;
        }
        backupConfig = CarParamManager.copyConfigBean(config);
        initViews();
        bindOptions();
        queryCount();
    }

    private void initViews() {
        mRangebar.setRange(0, 100);
        mRangebar.setOnTouchStateListener(new RangeSeekBar.OnTouchStateListener() {
            @Override
            public void onTouchStart() {
            }

            @Override
            public void onTouchEnd(float minValue, float maxValue) {
                applyPriceRange(Math.round(minValue), Math.round(maxValue), true);
            }
        });
        mRangebar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar seekBar, float minValue, float maxValue) {
                // Keeps a minimum span at the ends, as the price pop-up does.
                if (minValue == 0 && maxValue < 5) {
                    maxValue = 5;
                    mRangebar.setValue(minValue, maxValue);
                } else if (maxValue == 100 && minValue > 80) {
                    minValue = 80;
                    mRangebar.setValue(minValue, maxValue);
                }
                applyPriceRange(Math.round(minValue), Math.round(maxValue), false);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FiltratePriceAdapter(this, config.optionList);
        adapter.setClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mButton.setStateSelectListener(this);
    }

    private List<ConfigBean.CarOptionDetailBean> options() {
        return config.optionList.get(PRICE_ROW).optionDetailBeans;
    }

    /**
     * Puts the slider and the label where the selected option says.
     */
    private void bindOptions() {
        List<ConfigBean.CarOptionDetailBean> options = options();
        mTvAllPrice.setVisibility(View.GONE);
        mTvShowPrice.setText("不限价格");
        mRangebar.setValue(0, 100);
        for (ConfigBean.CarOptionDetailBean option : options) {
            if (!option.isSetelect || TextUtils.isEmpty(option.value)) {
                continue;
            }
            int[] range = parseRange(option.value);
            if (range == null) {
                continue;
            }
            mRangebar.setValue(range[0], range[1]);
            if (!(range[0] == 0 && range[1] == 100)) {
                mTvAllPrice.setVisibility(View.VISIBLE);
                mTvShowPrice.setText(option.tip);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * "low-high" in 万 to slider values; 9999 is the slider's 100. Null when it is not a range.
     */
    private static int[] parseRange(String value) {
        String[] parts = value.split("-");
        if (parts.length != 2) {
            return null;
        }
        try {
            int low = Integer.parseInt(parts[0].trim());
            int high = Integer.parseInt(parts[1].trim());
            return new int[]{low, high >= 100 ? 100 : high};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Marks the preset matching the range, or writes the range into the last (custom) option, and
     * shows it; query asks for the number of matching cars.
     */
    private void applyPriceRange(int low, int high, boolean query) {
        List<ConfigBean.CarOptionDetailBean> options = options();
        String text;
        if (low == 0 && high == 100) {
            text = "不限价格";
            for (ConfigBean.CarOptionDetailBean option : options) {
                option.isSetelect = "不限价格".equals(option.tip);
            }
            mTvAllPrice.setVisibility(View.GONE);
        } else {
            String value;
            if (low == 0) {
                text = high + "万以下";
                value = "0-" + high;
            } else if (high == 100) {
                text = low + "万以上";
                value = low + "-9999";
            } else {
                text = low + "万-" + high + "万";
                value = low + "-" + high;
            }
            boolean preset = false;
            for (int i = 0; i < options.size(); i++) {
                ConfigBean.CarOptionDetailBean option = options.get(i);
                if (i == options.size() - 1 && !preset) {
                    option.isSetelect = true;
                    option.tip = text;
                    option.value = value;
                } else if (value.equals(option.value)) {
                    option.isSetelect = true;
                    preset = true;
                } else {
                    option.isSetelect = false;
                }
            }
            mTvAllPrice.setVisibility(View.VISIBLE);
        }
        adapter.setItems(options);
        adapter.notifyDataSetChanged();
        mTvShowPrice.setText(text);
        if (query) {
            queryCount();
        }
    }

    private void queryCount() {
        mButton.setStart("正在查询中...");
        presenter.loadSelectList(SELECT_NUM_TAG, 0, 0, where);
    }

    @Override
    public void onClick(int whichRow, int rowType, int optionPosition) {
        List<ConfigBean.CarOptionDetailBean> options = config.optionList.get(rowType).optionDetailBeans;
        for (int i = 0; i < options.size(); i++) {
            ConfigBean.CarOptionDetailBean option = options.get(i);
            option.isSetelect = i == optionPosition;
            if (option.isSetelect) {
                int[] range = parseRange(option.value);
                if (range != null) {
                    mRangebar.setValue(range[0], range[1]);
                }
                mTvShowPrice.setText(option.tip);
                mTvAllPrice.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
        queryCount();
    }

    /**
     * "不限价格": clears the price range.
     */
    public void onViewClicked() {
        mRangebar.setValue(0, 100);
        applyPriceRange(0, 100, true);
    }

    @Override
    public void onFinish() {
        confirmed = true;
        if (fromFiltrate) {
            setResult(FiltrateSelectCarActivity.RESULT_CODE_FILTER);
        } else if (where == CarParamManager.LIST_TYPE_1 || where == CarParamManager.LIST_TYPE_3
                || where == CarParamManager.LIST_TYPE_5) {
            Intent intent = new Intent(this, FiltrateSelectCarActivity.class);
            intent.putExtra("S_KEY_WHERE", where);
            startActivity(intent);
        } else {
            setResult(1111);
        }
        finish();
    }

    @Override
    public void finish() {
        if (!confirmed && backupConfig != null) {
            CarParamManager.replaceConfig(where, PRICE_CONFIG, backupConfig);
        }
        super.finish();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        if (SELECT_NUM_TAG.equals(tag) && data instanceof CarSelectConditionListBean && mButton != null) {
            int count = ((CarSelectConditionListBean) data).count;
            if (count == 0) {
                mButton.setError("暂无符合条件车款");
            } else {
                mButton.setFinish("有" + count + "款车符合条件");
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        if (SELECT_NUM_TAG.equals(tag) && mButton != null) {
            mButton.setError("网络异常");
        }
    }
}
