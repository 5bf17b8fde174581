/*
 * Shows the user's forum-post footprints in the base list of AbsMyFootprintsFragment, driven by a
 * MyPostFootprintsContract presenter. The list uses a CheyouListAdapter, whose item clicks report
 * analytics through statisticsListener. On the first showList, a CheyouTabDataLoader is created
 * over the same data. When that loader reports changes, it triggers adapter refreshes. onDestroy
 * stops the loader.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.widget.ListView;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.adapter.CheyouListAdapter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.CheyouTabDataLoader;
import com.drarono.autoeasy.module.user.contract.MyPostFootprintsContract;
import com.drarono.autoeasy.module.user.datasource.PostFootprintsDataSource;
import com.drarono.autoeasy.module.user.presenter.MyPostFootprintsPresenter;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简述：帖子足迹
 */

public class MyPostFootprintsFragment extends AbsMyFootprintsFragment implements MyPostFootprintsContract.View {

  /**
   * Assigned only through setPresenter or bindPresenter, never by the constructor.
   */
  private MyPostFootprintsContract.Presenter  presenter;
  private CheyouListAdapter                   adapter;
  /**
   * Null until the first showList, then kept for the life of the fragment.
   */
  private CheyouTabDataLoader                 cardPresenter;

  @Override
  public void setPresenter(BasePresenter presenter) {
    bindPresenter((MyPostFootprintsContract.Presenter) presenter);
  }

  /**
   * 创建帖子足迹碎片
   *
   * @return MyPostFootprintsFragment
   */
  public static MyPostFootprintsFragment newInstance() {
    return new MyPostFootprintsFragment();
  }

  /**
   * Field initializers, including statisticsListener, run before this body.
   */
  public MyPostFootprintsFragment() {
    /*
     * Create presenter
     */
    new MyPostFootprintsPresenter(this, new PostFootprintsDataSource(getFootprintType()));
  }

  @Override
  public int getFootprintType() {
    // The constant 5 is passed to PostFootprintsDataSource by the constructor.
    return 5;
  }

  @Override
  public void setupAdapter(ListView containerView) {
    if (adapter == null) {
      // statisticsListener is already initialized here because it is an instance field
      // initializer. The adapter is built once and reused on later calls.
      adapter = new CheyouListAdapter(this, statisticsListener, 42);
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
    return isAdded();
  }

  public void bindPresenter(MyPostFootprintsContract.Presenter presenter) {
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
  public void showList(List<CheyouList> cheyouLists) {
    // Sets the data and notifies explicitly, so the list redraws before the loader below is
    // touched.
    adapter.setData(cheyouLists);
    adapter.notifyDataSetChanged();

    // The loader is created and started once, with the first list. Every call, including that
    // first one, then hands the current list to it through setData.
    if (cardPresenter == null) {
      cardPresenter = new CheyouTabDataLoader(cheyouLists, new CheyouTabListeners.DataChangeListener() {
        @Override
        public void onDataChanged() {
          // Loader-side changes only refresh the adapter. The data itself is not replaced here.
          adapter.notifyDataSetChanged();
        }
      });
      cardPresenter.start();
    }
    cardPresenter.setData(cheyouLists);
  }

  @Override
  public void setLoadMoreEnabled(boolean enabled) {
    listView.setLoadMoreEnable(enabled);
  }

  @Override
  public void setRefreshTime(long time) {
    listView.setRefreshTime(time);
  }

  @Override
  public void setLoadMore(boolean showLoading) {
    // Passes the flag directly to the base class's setEmptyViewShown.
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

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The loader exists only if showList ran at least once, hence the null check.
    if (cardPresenter != null) {
      cardPresenter.stop();
    }
  }

  /**
   * Given to the adapter in setupAdapter. goDetail sends a "click" event tagged with this page, a
   * fixed column label, view type "flow" and the clicked item's id. The viewType argument is not
   * included.
   */
  private ForumItemBaseMVP.ForumItemEventStatistics statisticsListener = new ForumItemBaseMVP.ForumItemEventStatistics() {
    @Override
    public void goDetail(int id, int viewType) {
      Map<String, Object> params = new HashMap<String, Object>();
      params.put("page", "my_footprints");
      params.put("column", "帖子");
      params.put("viewtype", "flow");
      params.put("id", id);
      AnalyticsTracker.trackEvent("click", params);
    }
  };

}
