/*
 * Shows a paged list of items for one car series, with load-more paging, toggling "zan" on an
 * item, sharing and event tracking. initViews sets up the views, the loading widget and the
 * EventCenter registration. List requests are sent to the presenter from loadData, onLoadmore and
 * reloadData under TAG_DETAIL, and come back through onRequestSuccess or onRequestFail by tag.
 * bindDetail appends each page to infosList, which is the same list the adapter is given.
 * pageIndex is the paging state these methods share: updatePaging advances it after each
 * successful page and reloadData resets it.
 */
package com.ralvadex.carmodel.view.fragment;

import shared.CarModelIntroducePresenter;
import shared.EventCenter;
import shared.OnItemClickListener;
import shared.RequestListener;
import com.ralvadex.libshare.ShareManager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarSummarizeDetailsAdapter;
import com.ralvadex.carmodel.bean.CarSummarizeDetailBean;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import presenter.CityHelper;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.BaseWrapperFragment;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.UserInfo;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libshare.model.ShareRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型介绍-推荐资讯列表
 */
public class CarModelIntroduceNewsVideoFragment extends BaseWrapperFragment implements RequestListener, CarSummarizeDetailsAdapter.ActionListener, Loading.OnReloadListener, OnRefreshLoadmoreListener {
    /**
     * These three views are looked up in initViews and stay null until it runs.
     */
    RecyclerView recyclerView;
    BPRefreshLayout refreshLayout;
    FrameLayout emptyContainer;
    /**
     * Accumulated items from every loaded page, passed by reference to the adapter; adapter
     * positions are these indexes plus adapter.getHeaderCount().
     */
    private List<CarSummarizeDetailBean.Infos> infosList = new ArrayList<>();

    /**
     * Next page to request: starts at 1, is advanced by updatePaging after each successful page,
     * and is reset to 1 by reloadData.
     */
    private int pageIndex = 1;
    /**
     * A returned page shorter than this marks load-more as finished.
     */
    private static final int PAGE_SIZE = 20;
    private Loading loadingView;
    private ViewStub emptyStub;

    private String serialId;//车系ID
    /**
     * Longitude and latitude stay 0.0 until onLocationChanged runs, and are sent with every list
     * request.
     */
    private double longitude;
    private double latitude;

    /**
     * TAG_DETAIL is matched exactly, while TAG_ZAN is a prefix with the item position appended,
     * e.g. "carSummerDetailZan3" for item 3.
     */
    private static final String TAG_DETAIL = "carSummerDetail";
    private static final String TAG_ZAN = "carSummerDetailZan";

    private CarSummarizeDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_summarize_details;
    }

    /**
     * Each call builds a new presenter rather than returning a cached one; getPresenterObject does
     * the same.
     */
    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    /**
     * The city id is stored in the arguments but never read back; requests call
     * CityHelper.getCityId() at request time instead.
     */
    public static CarModelIntroduceNewsVideoFragment newInstance(String serialId) {
        CarModelIntroduceNewsVideoFragment fragment = new CarModelIntroduceNewsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("cityId", CityHelper.getCityId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.carmodel_rv_deatils_list);
        refreshLayout = (BPRefreshLayout) rootView.findViewById(R.id.carmodel_sd_container_smart);
        // The stub is looked up only once; a second inflate throws, so the catch makes the already
        // inflated view visible instead.
        if (emptyStub == null) {
            emptyStub = (ViewStub) rootView.findViewById(R.id.carmodel_stub_scroll_empty);
        }//解决重复inflate的crash
        try {
            emptyStub.inflate();
        } catch (Exception e) {
            //已经inflate过则直接显示
            emptyStub.setVisibility(View.VISIBLE);
        }
        emptyContainer = (FrameLayout) rootView.findViewById(R.id.carmodel_fl_empty_container);

        // Pairs with unregister in onDestroy; while registered, onEventReceived can trigger a
        // reload.
        EventCenter.getInstance().register(this);
        readArguments();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRefresh();
        // The loading widget lives inside the empty container and starts in START status until the
        // first result or failure arrives.
        if (emptyContainer != null) {
            loadingView = Loading.create(getContext(), emptyContainer);
            loadingView.setLoadingListener(this);
            loadingView.setStatus(Loading.Status.START, "加载中...", "");
            setLoading(true);
        }

    }

    public CarModelIntroducePresenter createPresenter() {
        return new CarModelIntroducePresenter(this);
    }

    @Override
    public void onLocationChanged(float lon, float lat, String cn, String ci) {
        longitude = lon;
        latitude = lat;
    }

    @Override
    public void loadData() {
        Log.e("fragment", "initDatat");
        ((CarModelIntroducePresenter) presenter).requestList(TAG_DETAIL, PAGE_SIZE, pageIndex, longitude, latitude, CityHelper.getCityId(), serialId);
    }

    private void readArguments() {
        if (getArguments() != null) {
            serialId = getArguments().getString("serialId");
        }
    }

    @Override
    public void onTagChanged(String newTag) {
    }


    /**
     * Pull-to-refresh is off, which is why onRefresh is empty; load-more alone drives paging.
     */
    private void initRefresh() {
        refreshLayout.init();
        refreshLayout.setEnableRefresh(false);//使用该Fragment的页面不开放下拉刷新功能
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    public void onEventReceived(int event) {
        // A hidden or detached fragment ignores the event.
        if (event == 1004 && isAdded() && !isHidden()) {
            reloadData();
        }
    }

    /**
     * Clears the list and notifies the adapter before requesting, so old rows vanish; page 1 is
     * requested explicitly, and bindDetail then advances pageIndex to 2.
     */
    private void reloadData() {
        pageIndex = 1;
        infosList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyStub != null) {
            emptyStub.setVisibility(View.VISIBLE);
        }
        loadingView.setStatus(Loading.Status.START, "加载中...", "");
        ((CarModelIntroducePresenter) presenter).requestList(TAG_DETAIL, PAGE_SIZE, 1, longitude, latitude, CityHelper.getCityId(), serialId);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        if (TAG_DETAIL.equals(tag)) {
            CarSummarizeDetailBean result = (CarSummarizeDetailBean) obj;
            // finishLoadmore is called only after a non-null result has been bound.
            if (result != null) {
                bindDetail(result);
                refreshLayout.finishLoadmore();
            }
        } else if (tag.startsWith(TAG_ZAN)) {
            // The tag suffix gives the item index. Example: item 3 with status 0 and count 5
            // becomes status 1 with count 6, and row headerCount + 3 is rebound with the "zan"
            // payload.
            int position = Integer.valueOf(tag.substring(TAG_ZAN.length()));
            if (infosList.get(position).getSupportStatus() == 0) {
                infosList.get(position).setSupportStatus(1);
                infosList.get(position).setSupportCount(infosList.get(position).getSupportCount() + 1);
                adapter.notifyItemChanged(adapter.getHeaderCount() + position, "zan");
            } else {
                infosList.get(position).setSupportStatus(0);
                infosList.get(position).setSupportCount(infosList.get(position).getSupportCount() - 1);
                adapter.notifyItemChanged(adapter.getHeaderCount() + position, "unZan");
            }
        }
    }

    private void bindDetail(CarSummarizeDetailBean result) {
        // This local list shadows the field, so this.infosList means the accumulated list here.
        List<CarSummarizeDetailBean.Infos> infosList = result.getList();
        // Runs before the null check, so pageIndex advances even when the page list is null.
        updatePaging(infosList);
        // The size before appending is where the new rows start; e.g. 20 items and 1 header with a
        // new page of 20 gives notifyItemRangeInserted(21, 20).
        int lastSize = this.infosList.size();
        if (infosList != null) {
            this.infosList.addAll(infosList);
        }
        // The empty state depends on the accumulated list, so an empty later page with earlier
        // items still takes the success branch.
        if (this.infosList.size() < 1) {
            if (emptyStub != null) {
                emptyStub.setVisibility(View.VISIBLE);
            }
            loadingView.setStatus(Loading.Status.EMPTY, "暂无详解", "");
        } else {
            if (emptyStub != null) {
                emptyStub.setVisibility(View.GONE);
            }
            loadingView.setStatus(Loading.Status.SUCCESS);
            // The adapter is created on the first non-empty result with the shared list, and
            // setAdapter displays every item, so no range notification is needed then.
            if (adapter == null) {
                adapter = new CarSummarizeDetailsAdapter(getActivity(), this.infosList, true);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The click position is used directly as an index into infosList.
                        int itemType = CarModelIntroduceNewsVideoFragment.this.infosList.get(position).getType();
                        if (itemType == 2 || itemType == 4 || itemType == 37) {
                            // recId is 1 only for type 37, and uid falls back to 0 when the item
                            // has no user.
                            int recId = itemType == 37 ? 1 : 0;
                            CarSummarizeDetailBean.User user = CarModelIntroduceNewsVideoFragment.this.infosList.get(position).getUser();
                            int uid = user != null ? user.getUid() : 0;
                            EventTracker.trackEvent(getActivity(), 0, itemType, recId, CarModelIntroduceNewsVideoFragment.this.infosList.get(position).getId(), 0, uid);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, int position) {
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter);
                adapter.setListener(this);
            } else if (infosList != null) {
                // A null page list leaves the adapter without any notification.
                adapter.notifyItemRangeInserted(lastSize + adapter.getHeaderCount(), infosList.size());
            }
        }
    }

    private void updatePaging(List<CarSummarizeDetailBean.Infos> infosList) {
        pageIndex++;
        // A short page ends paging, e.g. 12 items < 20; a full page of 20 leaves load-more
        // enabled.
        if (infosList == null || infosList.size() < PAGE_SIZE) {
            refreshLayout.setLoadmoreFinished(true);
        } else {
            refreshLayout.setLoadmoreFinished(false);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Called for every tag, zan requests included; a failed zan leaves the item unchanged,
        // since the toggle happens only on success.
        refreshLayout.finishLoadmore();
        if (TAG_DETAIL.equals(tag)) {
            if (emptyStub != null) {
                emptyStub.setVisibility(View.VISIBLE);
            }
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void onItemStatistics(int position, int type, int action) {
        // Types 2, 4 and 37 go to trackEvent with the same recId and uid rules as a click, types
        // 20 and 21 go to trackItemEvent, and other types are not tracked.
        if (type == 2 || type == 4 || type == 37) {
            CarSummarizeDetailBean.User user = infosList.get(position).getUser();
            int uid = user != null ? user.getUid() : 0;
            int recId = type == 37 ? 1 : 0;
            EventTracker.trackEvent(pageName, 0, infosList.get(position).getType(), recId, infosList.get(position).getId(), 1, uid);
        } else if (type == 20 || type == 21) {
            EventTracker.trackItemEvent(pageName, infosList.get(position).getType(), 0, infosList.get(position).getId(), 1);
        }
    }

    @Override
    public void onZanRequest(int position, int userId, int recId, int recType) {
        // The position is appended to the tag so onRequestSuccess can find the item; the fixed
        // "000000" replaces an empty user id.
        String circleUid = UserInfo.getInstance().getUserId();
        ((CarModelIntroducePresenter) presenter).requestZan(TAG_ZAN + position, userId, recId, StringUtils.isEmpty(circleUid) ? "000000" : circleUid, recType);
    }

    @Override
    public void onItemAction(int action, int position, int type) {

    }

    @Override
    public void onShare(int position) {
        // Nothing is shared when the item has no share data.
        CarSummarizeDetailBean.ShareData shareData = infosList.get(position).getShareData();
        if (shareData != null) {
            String title = shareData.getTitle();
            String content = shareData.getContent();
            String link = shareData.getLink();
            ShareRequest request = ShareManager.createRequest();
            // A non-empty appletid adds the lite-app fields, with appletlink as the path, before
            // the common fields are set and the request is executed.
            if (!StringUtils.isEmpty(shareData.appletid)) {
                request.setLiteApp(true);
                request.appletId(shareData.appletid);
                request.setLitePath(shareData.appletlink);
            }
            request.title(title).content(content).link(link).imgUrl(shareData.getImg()).excute(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Clears pageName and unregisters from EventCenter before the base class teardown.
        pageName = null;
        if (EventCenter.getInstance() != null) {
            EventCenter.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void reload(Loading.Status currentStatus) {
        // Only the ERROR status triggers a reload; reload requests in other statuses are ignored.
        if (currentStatus == Loading.Status.ERROR) {
            reloadData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Requests pageIndex, which updatePaging has already advanced past the last loaded page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((CarModelIntroducePresenter) presenter).requestList(TAG_DETAIL, PAGE_SIZE, pageIndex, longitude, latitude, CityHelper.getCityId(), serialId);
    }
}
