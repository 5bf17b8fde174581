/*
 * Loads a grouped list of tools when the activity is created and shows it in a 4-span vertical
 * staggered grid. initRecyclerView sets up the adapter and the data source, then calls loadTools.
 * The loadTools callback flattens each group into a title row followed by one row per tag, then
 * hands the list to ToolAdapter. MyLayoutManager is the grid's layout manager; it catches
 * exceptions thrown during layout and vertical scrolling.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.model.AllToolsWrapperBean;
import com.drarono.autoeasy.module.news.adapter.ToolAdapter;
import com.drarono.autoeasy.module.news.source.ToolDataSource;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.homepage.NewActivityModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class AllToolFragment extends BaseFragment{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ToolDataSource dataSource;
    private ToolAdapter adapter;
    private  LinearLayoutManager layoutManager;
    private List<AllToolsWrapperBean> wrapperBeans;
    public static AllToolFragment newInstance(){
        return new AllToolFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.fragment_all_tool,inflater,container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();

    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
        // This is the layout manager actually set on the RecyclerView: 4 spans, vertical
        // orientation.
        MyLayoutManager layoutManager1 = new MyLayoutManager(4,LinearLayoutManager.VERTICAL);
        adapter = new ToolAdapter(mActivity);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setAdapter(adapter);
        dataSource = new ToolDataSource();
        loadTools();
    }

    private void loadTools(){
        dataSource.getTools("AllTools","9.3","2").subscribe(new BaseResponseCallback() {
            @Override
            public void handleSuccess(Object o) {
                // The success payload is cast to an HttpResult of a NewActivityModel list; a
                // payload of any other type makes this cast throw ClassCastException.
                handleResult((HttpResult<List<NewActivityModel>>)o);
            }


            public void handleResult(HttpResult<List<NewActivityModel>> result) {
                // An empty or null data list leaves the current rows untouched. Otherwise each
                // group adds a title row (adapter type 0), then one row (type 1) per tag. For
                // example, group A with 2 tags and group B with none give: title A, tag, tag,
                // title B. Only the first title has fill-view display turned off.
                if (!CollectionUtils.isEmpty(result.data)) {
                    wrapperBeans = new ArrayList<>();
                    for (int i = 0; i < result.data.size(); i++) {
                        NewActivityModel model = result.data.get(i);
                        AllToolsWrapperBean wrapper = new AllToolsWrapperBean();
                        wrapper.setAdapterType(0).setType(model.type).setTitle(model.title).setFillViewDisplay(i!=0);
                        wrapperBeans.add(wrapper);

                        if (!CollectionUtils.isEmpty(model.tagslist)) {
                            for (NewActivityModel.NewActivity newActivity : model.tagslist) {
                                AllToolsWrapperBean wrap = new AllToolsWrapperBean();
                                wrap.setAdapterType(1).setItemBean(newActivity);
                                wrapperBeans.add(wrap);
                            }
                        }
                    }
                    for (NewActivityModel model : result.data) {

                    }
                    // The reply can arrive after the fragment was detached, so rows are handed to
                    // the adapter only while it is added.
                    if(isAdded()){
                        adapter.setData(wrapperBeans);
                    }
                }
            }
            // Errors leave the list as it was.
            @Override
            public void handleError(Throwable e) {}
        });
    }

/**
 * A staggered grid that catches IndexOutOfBoundsException during layout and any exception during
 * vertical scrolling, and prints the stack trace instead of letting it propagate.
 */
public class MyLayoutManager extends StaggeredGridLayoutManager {

    public MyLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try
        {
            super.onLayoutChildren(recycler, state);
        }
        catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int scrollRange = 0;
        try
        {
            scrollRange = super.scrollVerticallyBy(dy, recycler, state);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returns 0, meaning no scroll was consumed, when the super call threw.
        return scrollRange;
    }

}

}
