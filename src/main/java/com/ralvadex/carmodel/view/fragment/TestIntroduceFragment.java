/*
 * Fills the introduce page with a test list. After the base view is created, it builds a
 * RecyclerView in code and puts it into the carmodel_container frame. It then loads it with 100
 * placeholder title rows, through a multi-type adapter that is created once.
 */
package com.ralvadex.carmodel.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CommonTitleHeight70Adapter;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleHeight70TextBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;

public class TestIntroduceFragment extends CarModelIntroduceBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_test;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that contentView, which setupRecyclerView reads, is already set up.
        setupRecyclerView();
    }

    /**
     * The list is built in code rather than inflated; each call adds another RecyclerView to the
     * frame and replaces the adapter items.
     */
    protected void setupRecyclerView() {
        FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.carmodel_container);
        RecyclerView recyclerView = new RecyclerView(getHostActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(getAdapter());
        frameLayout.addView(recyclerView);
        Items items = new Items();
        // Makes 100 rows titled "kk0" through "kk99", for example i = 7 gives "kk7".
        for (int i = 0; i < 100; i++) {
            MultiTypeCommonTitleHeight70TextBean textBean = new MultiTypeCommonTitleHeight70TextBean();
            textBean.title = "kk" + i;
            items.add(textBean);
        }
        adapter.setItems(items);
        // A full refresh, since the whole item list was replaced.
        adapter.notifyDataSetChanged();
    }

    private MultiTypeAdapter adapter;

    /**
     * Lazy: the adapter is created and the title bean type is registered on the first call only,
     * and later calls return the same instance.
     */
    private MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeCommonTitleHeight70TextBean.class, new CommonTitleHeight70Adapter(getContext()));
        }
        return adapter;
    }

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public String getSerialId() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onTabSelected2(int position) {

    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }
}
