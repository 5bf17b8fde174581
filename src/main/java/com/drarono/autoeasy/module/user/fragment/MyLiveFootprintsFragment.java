/*
 * Shows the user's live-stream footprints in a list owned by AbsMyFootprintsFragment, driven by a
 * MyLiveFootprintsContract presenter. The constructor builds a presenter and a
 * LiveFootprintsDataSource keyed by getFootprintType. The presenter field is filled only through
 * setPresenter or bindPresenter, not by the constructor itself. The base class's lazy and paging
 * hooks forward to presenter start, reload, refresh and loadMore. The presenter reports back
 * through showList, showRefreshing, setLoadMoreEnabled and setRefreshTime, which act on the
 * inherited listView.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.widget.ListView;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.module.user.contract.MyLiveFootprintsContract;
import com.drarono.autoeasy.module.user.adapter.MyLiveFootprintsAdapter;
import com.drarono.autoeasy.module.user.datasource.LiveFootprintsDataSource;
import com.drarono.autoeasy.module.user.presenter.MyLiveFootprintsPresenter;

import java.util.List;

/**
 * 简述：直播足迹
 */

public class MyLiveFootprintsFragment extends AbsMyFootprintsFragment implements MyLiveFootprintsContract.View {
  private MyLiveFootprintsContract.Presenter  presenter;
  private MyLiveFootprintsAdapter             adapter;

  @Override
  public void setPresenter(BasePresenter presenter) {
    // The cast throws ClassCastException if a presenter of another contract is passed in.
    bindPresenter((MyLiveFootprintsContract.Presenter) presenter);
  }

  /**
   * 创建直播足迹碎片
   *
   * @return MyLiveFootprintsFragment
   */
  public static MyLiveFootprintsFragment newInstance() {
    return new MyLiveFootprintsFragment();
  }

  /**
   * Runs before any view exists. It only passes this fragment and the data source to the presenter
   * constructor.
   */
  public MyLiveFootprintsFragment() {
    /*
     * Create presenter
     */
    new MyLiveFootprintsPresenter(this, new LiveFootprintsDataSource(getFootprintType()));
  }

  @Override
  public int getFootprintType() {
    // The constant 3 is also what the constructor hands to LiveFootprintsDataSource.
    return 3;
  }

  @Override
  public void setupAdapter(ListView containerView) {
    // The adapter is created once and reused, so a later call with a new ListView keeps the loaded
    // list.
    if (adapter == null) {
      adapter = new MyLiveFootprintsAdapter();
    }
    containerView.setAdapter(adapter);
  }

  @Override
  protected void loadFirstPage() {
    presenter.refresh();
  }

  @Override
  protected void loadNextPage() {
    presenter.loadMore();
  }

  @Override
  public boolean isActive() {
    // True only while the fragment is attached to an activity.
    return isAdded();
  }

  public void bindPresenter(MyLiveFootprintsContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showRefreshing(boolean refreshing) {
    if (refreshing) {
      listView.setRefreshing();
    } else {
      listView.onRefreshComplete();
    }
  }

  @Override
  public void showList(List<NewsLiveModel.Video> videos) {
    adapter.setList(videos);
  }

  @Override
  public void setLoadMoreEnabled(boolean enabled) {
    listView.setLoadMoreEnable(enabled);
  }

  @Override
  public void setRefreshTime(long time) {
    listView.setRefreshTime(time);
  }

  /**
   * Forwards the flag straight to setEmptyViewShown in the base class.
   */
  @Override
  public void setLoadMore(boolean showLoading) {
    setEmptyViewShown(showLoading);
  }

  @Override
  protected void lazyInitData() {
    presenter.start();
  }

  @Override
  protected void lazyReload() {
    presenter.reload();
  }
}
