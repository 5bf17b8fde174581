/*
 * Shows a paged, pull-to-refresh list of articles on a footprints screen, driven by a
 * MyArticlePresenter. The constructor builds that presenter with a data source created from
 * lazyLoad(). The presenter field is filled only through setPresenter or setListPresenter, so one
 * of them must run before any loading callback. lazyInitData calls start, lazyReload calls
 * refresh, and the paging hooks call the page loaders. The presenter's results come back through
 * the view methods, which forward them to the list view and the adapter.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.widget.ListView;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.user.contract.MyArticleContract;
import com.drarono.autoeasy.module.user.adapter.MyArticleAdapter;
import com.drarono.autoeasy.module.user.datasource.MyArticleDataSource;
import com.drarono.autoeasy.module.user.presenter.MyArticlePresenter;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

public class MyArticleFootprintsFragment
        extends AbsMyFootprintsFragment
        implements MyArticleContract.View
{
    
    private MyArticleContract.Presenter presenter;
    
    private MyArticleAdapter adapter;
    
    @Override
    public void setPresenter(BasePresenter presenter)
    {
        setListPresenter((MyArticleContract.Presenter) presenter);
    }
    
    public static MyArticleFootprintsFragment newInstance()
    {
        return new MyArticleFootprintsFragment();
    }
    
    public MyArticleFootprintsFragment()
    {
        // The constructor does not store this presenter; the presenter field is set only through
        // setPresenter.
        new MyArticlePresenter(this, new MyArticleDataSource(lazyLoad()));
    }
    
    @Override
    public int lazyLoad()
    {
        return 1;
    }
    
    @Override
    public void setupAdapter(ListView listView)
    {
        // The adapter is created once and reused, so later setupAdapter calls attach the same
        // adapter and keep its current list.
        if (adapter == null)
        {
            adapter = new MyArticleAdapter("28", mActivity);
        }
        listView.setAdapter(adapter);
    }
    
    @Override
    protected void loadFirstPage()
    {
        presenter.loadFirstPage();
    }
    
    @Override
    protected void loadNextPage()
    {
        presenter.loadNextPage();
    }
    
    @Override
    public boolean isActive()
    {
        // Reports the view as active only while the fragment is attached to an activity.
        return isAdded();
    }
    
    public void setListPresenter(MyArticleContract.Presenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public void setRefreshing(boolean refreshing)
    {
        // true starts the list's refresh indicator and false ends it.
        if (refreshing)
        {
            listView.setRefreshing();
        }
        else
        {
            listView.onRefreshComplete();
        }
    }
    
    @Override
    public void setArticles(List<HeadNews> list)
    {
        // Requires setupAdapter to have run first, because adapter is null until then.
        adapter.setList(list);
    }
    
    @Override
    public void setLoadMoreEnabled(boolean enable)
    {
        listView.setLoadMoreEnable(enable);
    }
    
    @Override
    public void setRefreshTime(long lastTime)
    {
        listView.setRefreshTime(lastTime);
    }
    
    @Override
    public void showEmptyView(boolean empty)
    {
        setEmptyViewShown(empty);
    }
    
    @Override
    protected void lazyInitData()
    {
        presenter.start();
    }
    
    @Override
    protected void lazyReload()
    {
        presenter.refresh();
    }
}
