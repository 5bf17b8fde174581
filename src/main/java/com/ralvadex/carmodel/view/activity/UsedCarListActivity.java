package com.ralvadex.carmodel.view.activity;

import presenter.GsonProvider2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.UsedCarListAdapter;
import com.ralvadex.carmodel.bean.UserCarListBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.model.HomeUsedCarModel;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.alvovik.route.annotation.ActivityRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 在售二手车列表: one serial's used cars in a city, ordered by year or mileage.
 */
@ActivityRouter(path = "xuanche.usedcar", desc = "二手车")
public class UsedCarListActivity extends BaseCarModelActivity implements Loading.LoadingListener, OnRefreshLoadmoreListener {
    private static final String TAG_LIST = "TAG_USED_CAR_LIST";
    private static final String TAG_LIST_MORE = "TAG_USED_CAR_LIST_MORE";
    private static final String EXTRA_CITY_KEY = "KEY_USED_CAR_CITY";
    private static final int REQUEST_CODE_CITY = 10001;
    private static final int PAGE_SIZE = 20;

    @BindView(R2.id.carmodel_textview_city)
    TextView mTextviewCity;
    @BindView(R2.id.carmodel_cb_year)
    CheckBox mCbYear;
    @BindView(R2.id.carmodel_cb_mileage)
    CheckBox mCbMileage;
    @BindView(R2.id.carmodel_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.carmodel_rank_list_shade)
    View mViewShade;
    @BindView(R2.id.carmodel_fl_loading)
    FrameLayout mFlLoading;

    private String serialId;
    private String cityId;
    private int page = 1;
    private Unbinder unbinder;
    private Loading loading;
    private UsedCarListAdapter adapter;
    private final List<UserCarListBean.CarListDataBean> cars = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newIntent(Activity activity, String serialId) {
        Intent intent = new Intent(activity, UsedCarListActivity.class);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_used_car_list);
        unbinder = ButterKnife.bind(this);
        serialId = getIntent().getStringExtra("serialId");
        cityId = ServerConfig.getCityId();
        mTextviewCity.setText(ServerConfig.getCityName());
        loading = Loading.create(this, mFlLoading);
        loading.setLoadingListener(this);
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UsedCarListAdapter(this, cars);
        mRecyclerView.setAdapter(adapter);
        loading.setStatus(Loading.Status.START);
        requestList(TAG_LIST, 1);
    }

    /**
     * Year and mileage are exclusive orders; neither checked keeps the server's default order.
     */
    private void requestList(String tag, int pageIndex) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", cityId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("orderBy", mCbYear.isChecked() ? "year" : mCbMileage.isChecked() ? "mileage" : "");
        disposables.add(HomeUsedCarModel.getsInstance().getUserCarList(tag, params.getParams(), this));
    }

    private void reloadFirstPage() {
        loading.setStatus(Loading.Status.START);
        requestList(TAG_LIST, 1);
    }

    public void openCity() {
        startActivityForResult(CityPickerIntents.buildIntent(this, "", EXTRA_CITY_KEY, 0), REQUEST_CODE_CITY);
    }

    public void selectYear() {
        if (mCbYear.isChecked()) {
            mCbMileage.setChecked(false);
        }
        reloadFirstPage();
    }

    public void selectMileage() {
        if (mCbMileage.isChecked()) {
            mCbYear.setChecked(false);
        }
        reloadFirstPage();
    }

    public void back() {
        finish();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        boolean more = TAG_LIST_MORE.equals(tag);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        List<UserCarListBean.CarListDataBean> list = null;
        if (result instanceof UserCarListBean) {
            list = ((UserCarListBean) result).getCarListData();
        } else if (!more) {
            loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
            return;
        }
        if (!more) {
            cars.clear();
            page = 1;
        } else if (list != null && !list.isEmpty()) {
            page++;
        }
        if (list != null) {
            cars.addAll(list);
        }
        mRefreshLayout.setEnableLoadmore(list != null && list.size() >= PAGE_SIZE);
        adapter.setData(cars);
        if (cars.isEmpty()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无二手车", "");
        } else {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        if (TAG_LIST.equals(tag)) {
            loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
        }
    }

    @Override
    public void reload(Loading.Status status) {
        reloadFirstPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestList(TAG_LIST, 1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestList(TAG_LIST_MORE, page + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CITY || resultCode != RESULT_OK || data == null) {
            return;
        }
        CommonCityBean city = GsonProvider2.getGson().fromJson(data.getStringExtra(EXTRA_CITY_KEY), CommonCityBean.class);
        if (city == null) {
            return;
        }
        cityId = city.cityId;
        mTextviewCity.setText(city.shortName);
        reloadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        unbinder.unbind();
    }
}
