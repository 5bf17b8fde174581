/*
 * Shows the user's saved used-car favourites in a pull-to-refresh list, backed by two local tables
 * (full records in UsedCarFavDao, ids in UsedCarFavIdDao) and by server calls through
 * FavController. A pull-down resets page to 1. Online and logged in, it syncs the local ids with
 * the server (FavIdsCallback) and then fetches details for one page of ids (FavDetailCallback);
 * online but logged out, it fetches details directly; offline, it reads the local page. Deletions
 * are marked locally first and removed for good once the server confirms, and favourite events
 * from the event bus patch the visible list in place.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.UsedCarEvent;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.user.adapter.UsedCarFavAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.dao.UsedCarFavDao;
import com.drarono.ycbaselib.datebase.dao.UsedCarFavIdDao;
import com.drarono.ycbaselib.datebase.model.UsedCarFav;
import com.drarono.ycbaselib.datebase.model.UsedCarFavId;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.FileUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @dw.父类  {@link BaseFragment}
 * @dw.布局文件 {@link R.layout#fragment_user_carsource}
 */
@NBSInstrumented
public class UsedCarFavFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private EndLoadListView listView;
    private UsedCarFavAdapter adapter;
    /**
     * 1-based index of the next page to load, shared by loadFavs, both pull handlers and
     * FavDetailCallback; it is reset to 1 on pull-down and advanced only after a non-empty page is
     * shown.
     */
    private int page = 1;
    /**
     * Set by deleteFav to the favourite most recently deleted.
     */
    private UsedCarFav currentFav;

    public static UsedCarFavFragment newInstance() {
        UsedCarFavFragment fragment = new UsedCarFavFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent receives favourite changes for as
        // long as the fragment exists and the bus keeps no reference after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_carsource, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        listView = (EndLoadListView) findViewById(R.id.lv_cartype_fav);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new UsedCarFavAdapter(mActivity);
        listView.setAdapter(adapter);
        ResourceUtils.showEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.usedcar_fav_header));
        // Shows the cached page at once so the list is not blank while the network refresh runs;
        // onPullDownToRefresh resets page to 1 before its own load.
        loadFavs();
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            listView.autoRefresh();
        } else {
            ResourceUtils.showEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.empty_usedcar_fav));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view , position , this);
        UsedCarFav fav = (UsedCarFav) parent.getItemAtPosition(position);
        // With no favourite at this position the click ends early, still calling the exit hook so
        // enter and exit stay paired.
        if (fav == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        EventTracker.onEvent(mActivity , "car-model-collectershoucar-click");

        Bundle bundle = new Bundle();
        bundle.putString("url", fav.carDetailUrl);
        // The share text is a template with the car name formatted into it.
        bundle.putString("sms_body", String.format(ResourceUtils.getString(R.string.mobile_sms_body), fav.carName));

        MobileSiteActivity.open(mActivity, bundle);


        Map<String, Object> map = new HashMap<>();
        map.put("name", "二手车");
        AnalyticsTracker.trackEvent("my_collect_detail", map);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final UsedCarFav favorite = (UsedCarFav) parent.getItemAtPosition(position);
        if (null != favorite) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("提示");
            builder.setMessage("确定删除");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteFav(favorite);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog alertDialog = builder.create();
            ResourceUtils.showDialog(alertDialog);
        }
        // Returns true even when no item was found, so the long press is consumed and no normal
        // click follows it.
        return true;
    }

    /**
     * Deletes optimistically: both local tables mark the record deleted and the row leaves the
     * adapter at once. The server delete is sent only when online and logged in, and its success
     * removes the rows from both tables; otherwise they stay marked, and queryDeleted passes them
     * to the next sync in onPullDownToRefresh.
     */
    private void deleteFav(final UsedCarFav fav) {
        if (fav == null) {
            return;
        }
        this.currentFav = fav;
        UsedCarFavDao.getInstance().markDeleted(currentFav.ucarId);
        UsedCarFavIdDao.getInstance().markDeleted(currentFav.ucarId);
        if (NetworkUtils.isNetworkAvailable(mActivity) && ResourceUtils.isLogin()) {
            FavController.delUsedCarFav(currentFav.ucarId, new NetCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    // Uses the captured fav rather than currentFav, because a later deleteFav may
                    // replace currentFav before this callback runs.
                    UsedCarFavDao.getInstance().delete(fav.ucarId);
                    UsedCarFavIdDao.getInstance().delete(fav.ucarId);
                }
            });
        }
        adapter.removeListItem(currentFav);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.page = 1;
        listView.setRefreshTime(System.currentTimeMillis());
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            if (ResourceUtils.isLogin()) {
                // Sends every local id together with those marked deleted, so the server can apply
                // deletions made offline; FavIdsCallback then replaces the local ids with the
                // server's list.
                FavController.syncFavUsedCar(UsedCarFavIdDao.getInstance().queryAll(), UsedCarFavIdDao.getInstance().queryDeleted(), new FavIdsCallback());
            } else {
                // Without login there is no server list, so details are fetched for the first page
                // of locally stored ids.
                FavController.getUsedCarFavsByIds(buildIdsString(UsedCarFavIdDao.getInstance().queryPage(true, page)), new FavDetailCallback());
            }
        } else {
            loadFavs();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // Requests the page that the last successful load advanced to.
            FavController.getUsedCarFavsByIds(buildIdsString(UsedCarFavIdDao.getInstance().queryPage(true, page)), new FavDetailCallback());

        } else {
            loadFavs();
        }
    }

    /**
     * Joins the carId of each entry with commas, e.g. carIds 11, 12, 13 give "11,12,13"; a null or
     * empty list gives an empty string.
     */
    private String buildIdsString(List<UsedCarFavId> ids) {
        final StringBuilder idsBuilder = new StringBuilder();
        if (CollectionUtils.isEmpty(ids)) {
            return idsBuilder.toString();
        }
        for (int i = 0; i < ids.size(); i++) {
            idsBuilder.append(ids.get(i).carId).append(',');
        }
        // Drops the comma after the last id.
        if (idsBuilder.length() > 0) {
            idsBuilder.deleteCharAt(idsBuilder.length() - 1);
        }
        return idsBuilder.toString();
    }

    /**
     * 加载本地存储
     */
    private void loadFavs() {
        final List<UsedCarFav> favs;
        if (page == 1) {
            UsedCarFavDao.getInstance().cleanUp();
        }
        favs = UsedCarFavDao.getInstance().queryPage(true, page);
        // Ends the refresh spinner after 200 ms. End-of-list loading stays on only when a full
        // page of 20 came back: 20 rows means more may exist, while 7 rows means this was the last
        // page.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
                listView.setEndLoadEnable(favs != null && favs.size() >= 20);
            }
        }, 200);
        // An empty page leaves the adapter as it is and does not advance page, so the next pull-up
        // asks for the same page again.
        if (CollectionUtils.isEmpty(favs)) {
            return;
        }
        if (page == 1) {
            adapter.setList(favs);
        } else {
            adapter.updateMoreDataList(favs);
        }
        page++;
    }

    /**
     * 收藏事件
     */
    public synchronized void onEvent(final UsedCarEvent.UsedCarFavEvent event) {
        if (event == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event.status == 1/* 添加收藏 */) {
                    UsedCarFav fav = UsedCarFavDao.getInstance().queryById(event.ucarId);
                    // A favourite not yet stored locally is skipped.
                    if (fav != null) {
                        // An adapter with no list yet gets a new one-item list.
                        if (adapter.getList() == null) {
                            List<UsedCarFav> favList = new ArrayList<UsedCarFav>();
                            favList.add(fav);
                            adapter.setList(favList);
                        } else if (!adapter.getList().contains(fav)) {
                            adapter.getList().add(0, fav);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (event.status == 0/* 取消收藏 */) {
                    if (CollectionUtils.isEmpty(adapter.getList())) {
                        return;
                    }
                    for (Iterator<UsedCarFav> iterator = adapter.getList().iterator(); iterator.hasNext(); ) {
                        UsedCarFav fav = iterator.next();
                        if (fav != null && TextUtils.equals(fav.ucarId, event.ucarId)) {
                            iterator.remove();
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the sync reply: the server's id list replaces the whole local id table and then
     * drives the detail request for the first page.
     */
    private class FavIdsCallback extends NetCallback<List<UsedCarFavId>> {
        @Override
        public void onSuccess(List<UsedCarFavId> ids) {
            super.onSuccess(ids);
            UsedCarFavIdDao.getInstance().deleteAll();
            // An empty server list means there are no favourites: both tables are cleared, the
            // list is emptied, the empty message is shown, and no detail request follows.
            if (CollectionUtils.isEmpty(ids)) {
                listView.onRefreshComplete();
                UsedCarFavDao.getInstance().deleteAll();
                adapter.clear();
                ResourceUtils.showEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.empty_usedcar_fav));
                return;
            }
            UsedCarFavIdDao.getInstance().insertAll(ids);
            try {
                // A failure while saving the ids to the file is printed and ignored, so the detail
                // fetch still runs.
                FileUtil.saveList("used_car_fav_time_stamp.txt", ids);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads the current page (1 after a pull-down) of the freshly inserted ids and joins
            // them as buildIdsString does.
            List<UsedCarFavId> favCarsApart = UsedCarFavIdDao.getInstance().queryPage(true, page);
            StringBuilder idsBuilder = new StringBuilder();
            for (int i = 0; i < favCarsApart.size(); i++) {
                idsBuilder.append(favCarsApart.get(i).carId).append(',');
            }
            if (idsBuilder.length() > 0) {
                idsBuilder.deleteCharAt(idsBuilder.length() - 1);
            }
            FavController.getUsedCarFavsByIds(idsBuilder.toString(), new FavDetailCallback());
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            listView.onRefreshComplete();
            ResourceUtils.showEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.empty_usedcar_fav));
        }
    }

    private class FavDetailCallback extends NetCallback<List<UsedCarFav>> {

        @Override
        public void onSuccess(List<UsedCarFav> usedCarFavs) {
            onFavsLoaded(usedCarFavs);
        }

        /**
         * On page 1 the result replaces the adapter list, and the detail table is emptied before
         * the insert so the cache then holds exactly the server's first page; later pages are
         * appended to both. page advances only when the result is non-empty.
         */
        public void onFavsLoaded(List<UsedCarFav> favList) {
            super.onSuccess(favList);
            listView.onRefreshComplete();
            listView.setEndLoadEnable(favList != null && favList.size() >= 20);
            if (!CollectionUtils.isEmpty(favList)) {
                if (page == 1) {
                    adapter.setList(favList);
                    UsedCarFavDao.getInstance().deleteAll();
                } else {
                    adapter.updateMoreDataList(favList);
                }
                UsedCarFavDao.getInstance().insertAll(favList);
                page++;
            }
            ResourceUtils.showEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.empty_usedcar_fav));
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            listView.onRefreshComplete();
            // Turns off end loading after a failure, so pull-up stays off until a later success
            // turns it back on.
            listView.setEndLoadEnable(false);
            ResourceUtils.showEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.empty_usedcar_fav));
        }
    }

}
