package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.cartype.adapter.BuyAllCarListAdapter;
import com.drarono.autoeasy.module.cartype.data.source.SelectCarListRepository;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * All the series the user follows. A tap opens the series; in edit mode (the title's right button
 * or a long press) taps pick series, and the right button then unfollows the picked ones. The bar
 * below leads to choosing a car, to the compare list and to choosing by conditions.
 */
public class BuyAllCarListActivity extends BaseFragmentActivity implements BuyAllCarListAdapter.OnItemSelectListener {

    @BindView(R.id.view_compare_title_tv)
    TextView mTitleTv;
    @BindView(R.id.view_compare_right_tv)
    TextView mRightEditTv;
    @BindView(R.id.compare_car_container_rv)
    RecyclerView mContainerRv;
    @BindView(R.id.compare_car_control_ll)
    RelativeLayout mControlLl;
    @BindView(R.id.compare_car_car_container_smart)
    YCRefreshLayout mContainerSmart;

    private final SelectCarListRepository repository = new SelectCarListRepository();
    private BuyAllCarListAdapter mAdapter;
    private boolean mEditMode;
    /** The picked series in edit mode, id to name. */
    private final Map<String, String> mPicked = new LinkedHashMap<>();

    public static void openForResult(Activity activity, int requestCode) {
        if (activity == null) return;
        activity.startActivityForResult(new Intent(activity, BuyAllCarListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_all_car_list);
        ButterKnife.bind(this);
        mTitleTv.setText(R.string.cartype_followed_cars);
        mAdapter = new BuyAllCarListAdapter();
        mAdapter.setListener(this);
        mContainerRv.setLayoutManager(new LinearLayoutManager(this));
        mContainerRv.setAdapter(mAdapter);
        mContainerSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadFromServer();
            }
        });
        setEditMode(false);
        showLocal();
        loadFromServer();
    }

    private void showLocal() {
        List<SeriesCollectModel> list = SeriesCollectDao.getInstance().getAll();
        mAdapter.setData(list == null ? new ArrayList<SeriesCollectModel>() : list);
        mAdapter.notifyDataSetChanged();
    }

    /** The server's list replaces the local one; on failure the local list stays. */
    private void loadFromServer() {
        repository.getAllCars().subscribe(new Consumer<List<SeriesCollectModel>>() {
            @Override
            public void accept(List<SeriesCollectModel> list) throws Exception {
                mContainerSmart.finishRefresh();
                showLocal();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mContainerSmart.finishRefresh();
            }
        });
    }

    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mPicked.clear();
        mRightEditTv.setText(editMode ? R.string.cartype_delete : R.string.cartype_edit);
        mControlLl.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mAdapter.setEditMode(editMode);
        mAdapter.setData(listOf(mAdapter));
        mAdapter.notifyDataSetChanged();
    }

    private static List<SeriesCollectModel> listOf(BuyAllCarListAdapter adapter) {
        List<SeriesCollectModel> list = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.add(adapter.getItem(i));
        }
        return list;
    }

    /** Unfollows the picked series; with none picked, leaves edit mode. */
    private void removePicked() {
        if (!mPicked.isEmpty()) {
            for (String serialId : mPicked.keySet()) {
                FavDao.getInstance().markUnfollowed(serialId);
                SeriesCollectDao.getInstance().delete(serialId);
            }
            ToastUtil.show(R.string.cartype_unfollowed);
            setResult(RESULT_OK);
        }
        setEditMode(false);
        showLocal();
    }

    @OnClick({R.id.view_compare_right_tv, R.id.compare_car_choose_car_tv, R.id.compare_car_compare_tv,
            R.id.compare_car_filter_condition_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.view_compare_right_tv:
                if (mEditMode) {
                    removePicked();
                } else {
                    setEditMode(true);
                }
                break;
            case R.id.compare_car_choose_car_tv:
                SelectCarByBrandFragmentActivity.open(this, new Bundle());
                break;
            case R.id.compare_car_compare_tv:
                startActivity(new Intent(this, CarCompareActivity.class));
                break;
            case R.id.compare_car_filter_condition_tv:
                SelectCarActivity.start(this);
                break;
        }
    }

    @Override
    public void onItemSelected(BuyAllCarListAdapter adapter, boolean isSelected, int position, String id, String name) {
        if (mEditMode) {
            adapter.setSelected(position, isSelected);
            if (isSelected) {
                mPicked.put(id, name);
            } else {
                mPicked.remove(id);
            }
        } else {
            BrandActivity.start(this, id, name);
        }
    }

    @Override
    public void onItemLongSelected(BuyAllCarListAdapter adapter, boolean isSelected, int position, String id, String name) {
        if (!mEditMode) {
            setEditMode(true);
        }
    }
}
