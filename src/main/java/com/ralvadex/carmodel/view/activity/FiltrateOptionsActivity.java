package com.ralvadex.carmodel.view.activity;

import presenter.CarSelectPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.FiltrateLevelAdapter;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.widget.StateSelectCarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter page over one config of the car filter (S_KEY_WHERE picks the filter's config list):
 * each option group under its title, the options in a grid, and the button that shows how many
 * cars match. Options are edited in place; leaving without confirming puts the earlier copy back.
 * Confirming goes on like the brand filter: back to the filter page that opened it (4444), on to
 * FiltrateSelectCarActivity for where 1, 3 and 5, or back with 1111.
 */
abstract class FiltrateOptionsActivity extends BaseCarModelActivity<CarSelectPresenter> implements
        FiltrateLevelAdapter.OnLevelClickListener, StateSelectCarLayout.StateSelectListener {

    private static final String SELECT_NUM_TAG = "S_TAG_SELNUM";

    private int where;
    private boolean fromFiltrate;
    private boolean confirmed;
    private ConfigBean config;
    private ConfigBean backupConfig;
    private final List<FiltrateLevelAdapter> adapters = new ArrayList<>();
    private StateSelectCarLayout button;

    /**
     * Index of the page's config in the filter's config list.
     */
    protected abstract int getConfigIndex();

    protected abstract String getPageTitle();

    @Override
    public CarSelectPresenter createPresenter() {
        return new CarSelectPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_filtrate_options);
        where = getIntent().getIntExtra("S_KEY_WHERE", CarParamManager.LIST_TYPE_1);
        fromFiltrate = getIntent().getBooleanExtra(FiltrateSelectCarActivity.FILTRATE_ACTIVITY_KEY, false);
        titleStyle().setTitle(getPageTitle()).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        config = FiltrateConfigs.get(where, getConfigIndex());
        if (config == null || config.optionList == null) {
            finish();
            return;
        }
        backupConfig = CarParamManager.copyConfigBean(config);
        button = (StateSelectCarLayout) findViewById(R.id.carmodel_btn_filtrate_confirm);
        button.setStateSelectListener(this);
        buildGroups((LinearLayout) findViewById(R.id.carmodel_ll_filtrate_groups));
        queryCount();
    }

    private void buildGroups(LinearLayout container) {
        container.removeAllViews();
        adapters.clear();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        for (int i = 0; i < config.optionList.size(); i++) {
            ConfigBean.CarOptionBean group = config.optionList.get(i);
            if (group == null || group.optionDetailBeans == null) {
                adapters.add(null);
                continue;
            }
            if (group.tip != null && group.tip.length() > 0) {
                TextView title = new TextView(this);
                title.setText(group.tip);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setTextColor(0xFF222222);
                title.setPadding(padding, padding, padding, 0);
                container.addView(title);
            }
            RecyclerView grid = new RecyclerView(this);
            grid.setNestedScrollingEnabled(false);
            grid.setLayoutManager(new GridLayoutManager(this, 4));
            grid.setPadding(padding, padding / 2, padding, 0);
            FiltrateLevelAdapter adapter = new FiltrateLevelAdapter(this);
            adapter.setItems(group.optionDetailBeans, i);
            adapter.setClickListener(this);
            grid.setAdapter(adapter);
            container.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adapters.add(adapter);
        }
    }

    /**
     * A tap selects the option; in a single-choice group (isOnly) it becomes the only one,
     * otherwise it toggles.
     */
    @Override
    public void onClick(int groupPosition, int childPosition, int pos, int type) {
        ConfigBean.CarOptionBean group = config.optionList.get(type);
        List<ConfigBean.CarOptionDetailBean> options = group.optionDetailBeans;
        ConfigBean.CarOptionDetailBean tapped = options.get(pos);
        if (group.isOnly) {
            for (ConfigBean.CarOptionDetailBean option : options) {
                option.isSetelect = option == tapped;
            }
        } else {
            tapped.isSetelect = !tapped.isSetelect;
        }
        FiltrateLevelAdapter adapter = adapters.get(type);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        queryCount();
    }

    private void queryCount() {
        button.setStart("正在查询中...");
        presenter.loadSelectList(SELECT_NUM_TAG, 0, 0, where);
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
            CarParamManager.replaceConfig(where, getConfigIndex(), backupConfig);
        }
        super.finish();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        if (SELECT_NUM_TAG.equals(tag) && data instanceof CarSelectConditionListBean && button != null) {
            int count = ((CarSelectConditionListBean) data).count;
            if (count == 0) {
                button.setError("暂无符合条件车款");
            } else {
                button.setFinish("有" + count + "款车符合条件");
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        if (SELECT_NUM_TAG.equals(tag) && button != null) {
            button.setError("网络异常");
        }
    }
}
