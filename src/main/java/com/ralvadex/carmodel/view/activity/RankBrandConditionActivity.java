/*
 * Lets the user pick a brand as a ranking condition and returns the choice to the caller. onCreate
 * binds views, wraps the content in a Loading view and asks the presenter for master brands under
 * a fixed tag. The request callbacks act only on that tag. showBrands turns the result into list
 * rows, an item decoration and the letters of the index bar. Tapping a brand, or the "all" entry,
 * sets the result extras masterId, brandId and name, then finishes. Dragging the index bar scrolls
 * the list to the first row for that letter.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.RankBrandConditionPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.RankBrandConditionAdapter;
import com.ralvadex.carmodel.bean.RankBrandConditionBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.RankBrandItemDecoration;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.List;

/**
 * @Description : 排行条件：品牌 Activity
 */
public class RankBrandConditionActivity extends BaseCarModelActivity implements RankBrandConditionAdapter.OnBrandClickListener,
        QuickIndexBar.OnLetterChangeListener, Loading.LoadingListener {
    /**
     * Sent with the request and compared in the success and fail callbacks, so responses under
     * other tags are ignored.
     */
    private static final String masterBrandTag = "S_TAG_GETMASTERBRAND";

    private Loading loading;
    private RankBrandConditionAdapter adapter;

    @BindView(R2.id.carmodel_ll_content)
    LinearLayout mLlContent;
    @BindView(R2.id.carmodel_quickindex)
    QuickIndexBar mQuickIndex;
    @BindView(R2.id.carmodel_recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_float_text)
    TextView mFloatText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_rank_brand_condition);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        requestMasterBrands();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mQuickIndex.setOnLetterChangeListener(this);

        // Loading covers the content layout; as its listener, reload repeats the brand request.
        loading = Loading.create(this, mLlContent);
        loading.setLoadingListener(this);
    }

    /**
     * Casts the inherited presenter field to RankBrandConditionPresenter, the type createPresenter
     * returns.
     */
    private void requestMasterBrands() {
        ((RankBrandConditionPresenter) presenter).loadMasterBrands(masterBrandTag);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RankBrandConditionActivity.class);
    }

    public RankBrandConditionPresenter createMasterBrandPresenter() {
        return new RankBrandConditionPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // The data for this tag is taken to be a list of RankBrandConditionBean.
        if (masterBrandTag.equals(tag))
            showBrands((List<RankBrandConditionBean>) data);
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (masterBrandTag.equals(tag))
            loading.setStatus(Loading.Status.ERROR);
    }

    private void showBrands(List<RankBrandConditionBean> brands) {
        // An empty state is shown in two cases: the raw list is empty, or flattening it yields no
        // rows.
        if (brands == null || brands.isEmpty()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
            return;
        }

        // The flattened rows feed the adapter, the decoration and the letter lookup, so all three
        // share one row order.
        List<RankBrandConditionBean.Brand4SaleRanksBean> brand4SaleRanksBeanList = ((RankBrandConditionPresenter) presenter).flattenBrands(brands);
        if (brand4SaleRanksBeanList == null || brand4SaleRanksBeanList.isEmpty()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
            return;
        }
        loading.setStatus(Loading.Status.SUCCESS);

        RankBrandItemDecoration decoration = new RankBrandItemDecoration(this, brand4SaleRanksBeanList);
        decoration.setSpacing(RankBrandConditionActivity.this, getResources().getDimension(R.dimen.carmodel_10dp));
        mRecyclerView.addItemDecoration(decoration);
        mQuickIndex.setVisibility(View.VISIBLE);
        // The index letters come from the unflattened brands, while scroll positions come from the
        // adapter's flattened rows.
        mQuickIndex.setLetterArr(((RankBrandConditionPresenter) presenter).buildInitials(brands));

        // The first load creates the adapter; a later load, such as after reload, swaps in the new
        // rows and refreshes it.
        if (adapter == null) {
            adapter = new RankBrandConditionAdapter(this, brand4SaleRanksBeanList);
            adapter.setBrandClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setBrands(brand4SaleRanksBeanList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R2.id.carmodel_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void reload(Loading.Status status) {
        requestMasterBrands();
    }

    @Override
    public void onBrandClick(View view, String masterId, String brandId, String name) {
        Intent intent = new Intent();
        intent.putExtra("masterId", masterId);
        intent.putExtra("brandId", brandId);
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R2.id.carmodel_all)
    public void onAllItemClicked() {
        Intent intent = new Intent();
        // "-1" for both ids and the generic label mean no brand filter to the caller.
        intent.putExtra("masterId", "-1");
        intent.putExtra("brandId", "-1");
        intent.putExtra("name", "品牌");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLetterChanged(String letter) {
        mFloatText.setText(letter);
        mFloatText.setVisibility(View.VISIBLE);

        // positionOfInitial gives -1 when no row has that letter, and the list then stays where it
        // is.
        int position = adapter.positionOfInitial(letter);
        if (position != -1) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onLetterReleased() {
        // Hides the floating letter once the finger leaves the index bar.
        mFloatText.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return createMasterBrandPresenter();
    }

    /**
     * Each call builds a new presenter rather than returning the one held in the presenter field.
     */
    @Override
    public Object getPresenter() {
        return createMasterBrandPresenter();
    }

}
