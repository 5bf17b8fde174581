/*
 * Shows a car series' photos for one photo group in a three-column staggered grid, loading them
 * page by page through a presenter. lazyInitData reads the arguments into fields and starts an
 * auto refresh. onRefresh resets pageIndex to 1, and requestPhotos picks the presenter call from
 * the group id. The presenter answers through showData, appendData, showError and setHasMore.
 * setHasMore advances pageIndex and starts the next load-more, so pages keep arriving in order
 * until the last one. A tap opens the photo detail screen with the whole photo list placed in
 * PhotoDataCache, or opens a VR item's URL in a web view.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.ColorCar;
import com.drarono.autoeasy.model.PhotoCarGroup;
import com.drarono.autoeasy.module.cartype.PhotoDetailActivity;
import com.drarono.autoeasy.module.cartype.contract.PhotoAtlasContract;
import com.drarono.autoeasy.module.cartype.adapter.PhotoAtlasAdapter;
import com.drarono.autoeasy.module.cartype.data.PhotoBean;
import com.drarono.autoeasy.module.cartype.data.PhotoBeanWrapper;
import com.drarono.autoeasy.module.cartype.data.VrListModel;
import com.drarono.autoeasy.module.cartype.presenter.PhotoAtlasPresenterImpl;
import com.drarono.autoeasy.module.cartype.x5web.X5WebViewActivity;
import com.drarono.autoeasy.tool.PhotoDataCache;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PhotoAtlasListFragment extends BaseLazyFragment implements OnLoadmoreListener, OnRefreshListener, PhotoAtlasContract.PhotoAtlasView {


    private static final String TAG = "PhotoAtlasListFragment";
    /**
     * group id
     */
    public static final int REQUEST_LAYOUT_GROUP_ID = 6;
    /**
     * Together with REQUEST_LAYOUT_GROUP_ID, these are the group ids requestPhotos switches on; a
     * group with any other id sends no request at all.
     */
    public static final int GROUP_ID_SECOND = 7;
    public static final int GROUP_ID_THIRD = 8;
    public static final int GROUP_ID_VR_LIST = 11;
    public static final int GROUP_ID_VR_PANORAMA = 12;
    Unbinder unbinder;

    @BindView(R.id.content_recycler)
    RecyclerView mContainerRv;
    @BindView(R.id.content_refresh_layout)
    YCRefreshLayout mContainerSmart;
    @BindView(R.id.empty_msg_btn)
    TextView mEmptyMsg;
    @BindView(R.id.empty_root_view)
    FrameLayout mEmptyRootView;

    private String serialId;
    private String serialName;
    private String carId;
    private PhotoCarGroup carGroup;
    private ColorCar carColor;
    private ArrayList<PhotoBean> photoList;
    private int totalCount;
    /**
     * Created in initViews only when still null, and destroyed in onDestroy.
     */
    private PhotoAtlasContract.PhotoAtlasPresenter presenter;
    private PhotoAtlasAdapter photoAdapter;
    /**
     * Flat photo list last handed over by the presenter; a photo tap looks up the tapped photo in
     * it with indexOf and passes the list on through PhotoDataCache.
     */
    private List<PhotoBean> photoBeans;
    /**
     * One-based number of the next page to request; onRefresh and setQueryParams set it back to 1,
     * and setHasMore advances it.
     */
    private int pageIndex = 1;
    private boolean onSale;
    /**
     * Rows last given to the adapter; after appendData it holds only the newest page, while the
     * adapter keeps every row added so far.
     */
    private List<PhotoBeanWrapper> photoBeanWrappers;
    private boolean dataRequested;

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        attachPresenter((PhotoAtlasContract.PhotoAtlasPresenter) basePresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, sets the support Fragment's private mChildFragmentManager field to
            // null by reflection; any failure, such as the field not existing, is printed and
            // ignored.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Packs every query value into the argument bundle under the keys that lazyLoad, initViews and
     * setQueryParams use; the group and the colour are stored as Serializable.
     */
    public static PhotoAtlasListFragment newInstance(String serialId, String carId, String serialName,
                                                     PhotoCarGroup photoCarGroup, ColorCar currentColor, boolean onSale) {
        PhotoAtlasListFragment fragment = new PhotoAtlasListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialid", serialId);
        bundle.putString("carid", carId);
        bundle.putSerializable("photocargroup", photoCarGroup);
        bundle.putSerializable("caryearcolor", currentColor);
        bundle.putString("serial_name", serialName);
        bundle.putBoolean("on_sale", onSale);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vehicle_photo_atlas_list;
    }

    /**
     * The presenter and the adapter are made only once, so a rebuilt view reuses them and the rows
     * they hold; the group is read from the arguments here because the adapter is built with it.
     */
    @Override
    protected void initViews() {
        mEmptyRootView.setVisibility(View.GONE);
        if (presenter == null) {
            presenter = new PhotoAtlasPresenterImpl(this);
        }
        carGroup = (PhotoCarGroup) getArguments().getSerializable("photocargroup");

        if (photoAdapter == null) {
            photoAdapter = new PhotoAtlasAdapter(mActivity, carGroup);
            photoAdapter.setListener(new PhotoAtlasAdapter.PhotoAtlasAdapterListener() {
                @Override
                public void onPhotoClick(PhotoAtlasAdapter adapter, View view, int position) {
                    // Items are wrappers and getData gives the photo; indexOf relies on PhotoBean
                    // equality and yields -1 if the tapped photo is not in photoBeans.
                    PhotoBean bean = adapter.getItem(position).getData();
                    if (!CollectionUtils.isEmpty(photoBeans)) {
                        if (bean != null) {
                            int index = photoBeans.indexOf(bean);
                            // The list travels through the singleton cache and not through the
                            // intent; the detail screen gets only the index into that list.
                            PhotoDataCache.getInstance().setPhotoList(photoBeans);
                            PhotoDetailActivity.start(mActivity, index, serialId, onSale, carId, carGroup, carColor, totalCount, serialName);
                        }
                    }
                }

                @Override
                public void onVrClick(PhotoAtlasAdapter adapter, View view, int position) {
                    // VR rows carry a VrBean instead of a photo; only a non-empty URL opens the
                    // web view.
                    VrListModel.VrBean vrBean = adapter.getItem(position).getVrBean();
                    if (vrBean != null) {
                        String url = vrBean.Url;
                        if (!TextUtils.isEmpty(url)) {
                            X5WebViewActivity.start(mActivity, url);
                        }
                    }
                }
            });
        }
        // Hands this fragment to RefreshLayoutBinder as both the refresh listener and the
        // load-more listener.
        RefreshLayoutBinder.bind(mContainerSmart, this, this);
        MyLayoutManager layoutManager = new MyLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mContainerRv.setLayoutManager(layoutManager);
        mContainerRv.setAdapter(photoAdapter);
    }

    @Override
    protected void lazyInitData() {
        // Arguments must be read and the VR filter cleared before autoRefresh, since the request
        // started by the refresh reads carId and carColor.
        lazyLoad();
        clearCarFilter();
        mContainerSmart.autoRefresh();
        dataRequested = false;
    }

    @Override
    protected void lazyReload() {
    }

    /**
     * Copies the query arguments into fields; carGroup is read in initViews or set by
     * setQueryParams, so here it only gets an empty default when missing.
     */
    private void lazyLoad() {
        serialName = getArguments().getString("serial_name");
        serialId = getArguments().getString("serialid");
        carId = getArguments().getString("carid");
        carColor = (ColorCar) getArguments().getSerializable("caryearcolor");
        onSale = getArguments().getBoolean("on_sale");
        if (carGroup == null) {
            carGroup = new PhotoCarGroup();
        }
    }

    /**
     * Year and colour default to empty strings when no colour is chosen, and a missing group falls
     * back to an empty PhotoCarGroup whose id decides the branch. Example: group 7 on page 1 calls
     * requestFirstPhotoPage with type 1 and subtype 11, while group 11 sends only the series id,
     * with empty car, group, colour and year, and type 2.
     */
    private void requestPhotos() {
        String caryear = "";
        String carcolorid = "";
        int groupId = 0;
        if (carColor != null) {
            caryear = carColor.CarYear;
            carcolorid = carColor.colorId + "";
        }
        if (carGroup == null) {
            carGroup = new PhotoCarGroup();
        }
        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        groupId = carGroup.getGroupid();
        switch (groupId) {
            case REQUEST_LAYOUT_GROUP_ID:
                requestPhotosPage(caryear, carcolorid, 1, 12);
                break;
            case GROUP_ID_SECOND:
                requestPhotosPage(caryear, carcolorid, 1, 11);
                break;
            case GROUP_ID_THIRD:
                presenter.requestPhotoList(serialId, carId, carGroup.getGroupid() + "", carcolorid, caryear, onSale, 1, pageIndex);
                break;
            case GROUP_ID_VR_LIST:
                presenter.requestPhotoList(serialId, "", "", "", "", onSale, 2, pageIndex);
                break;
            case GROUP_ID_VR_PANORAMA:
                presenter.requestPhotoList(serialId, "", "", "", "", onSale, 4, pageIndex);
                break;
        }
    }

    /**
     * Only page 1 goes through requestFirstPhotoPage, which also takes subType; later pages use
     * requestPhotoList with the same filters and no subtype.
     */
    private void requestPhotosPage(final String carYear, String carcolorid, int type, int subType) {
        if (pageIndex == 1) {
            presenter.requestFirstPhotoPage(serialId, carId, carGroup.getGroupid() + "", carcolorid, carYear, onSale, type, subType, pageIndex);
        } else {
            presenter.requestPhotoList(serialId, carId, carGroup.getGroupid() + "", carcolorid, carYear, onSale, type, pageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * For the two VR groups the car id and colour are cleared, matching requestPhotos, which sends
     * no car filter for them; carGroup must be non-null here, which lazyLoad ensures when it runs
     * first.
     */
    private void clearCarFilter() {
        int groupId;
        groupId = carGroup.getGroupid();
        if (groupId == GROUP_ID_VR_LIST || groupId == GROUP_ID_VR_PANORAMA) {
            carId = "";
            carColor = null;
        }
    }

    /**
     * Updates the query parameters and stores them in the arguments.
     */
    public void setQueryParams(String serialId, String carId, PhotoCarGroup carGroup, ColorCar carColor, boolean onSale) {
        // Resetting pageIndex makes the next request start from the first page. getArguments must
        // be non-null, as it is when the fragment is built by newInstance, and the serial name key
        // is left unchanged.
        this.serialId = serialId;
        this.carId = carId;
        this.carColor = carColor;
        this.carGroup = carGroup;
        this.onSale = onSale;
        pageIndex = 1;

        Bundle bundle = getArguments();
        bundle.putString("serialid", serialId);
        bundle.putString("carid", carId);
        bundle.putSerializable("caryearcolor", carColor);
        bundle.putSerializable("photocargroup", carGroup);
        bundle.putBoolean("on_sale", onSale);

        dataRequested = true;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void attachPresenter(PhotoAtlasContract.PhotoAtlasPresenter presenter) {
    }

    /**
     * Replaces the whole grid with the first page; an empty or null list still clears the adapter
     * and then shows the empty message. The photo list and the count are stored even when empty.
     */
    @Override
    public void showData(List<PhotoBeanWrapper> photoBeanWrappers, List<PhotoBean> photoBeans, int totalCount) {
        finishRefreshLoad();
        if (mEmptyRootView != null) {
            mEmptyRootView.setVisibility(View.GONE);
        }
        if (!CollectionUtils.isEmpty(photoBeanWrappers)) {
            this.photoBeanWrappers = photoBeanWrappers;
            photoAdapter.setData(photoBeanWrappers);
        } else {
            this.photoBeanWrappers = new ArrayList<>();
            photoAdapter.setData(this.photoBeanWrappers);
            showEmptyIfNeeded();
        }
        this.photoBeans = photoBeans;
        this.totalCount = totalCount;
    }


    /**
     * Adds a later page after the existing rows; an empty page leaves the grid as it is, while
     * photoBeans and totalCount are still overwritten with what the presenter sends.
     */
    @Override
    public void appendData(List<PhotoBeanWrapper> photoBeanWrappers, List<PhotoBean> photoBeans, int totalCount) {
        finishRefreshLoad();
        if (!CollectionUtils.isEmpty(photoBeanWrappers)) {
            this.photoBeanWrappers = photoBeanWrappers;
            photoAdapter.addData(photoBeanWrappers);
        }
        this.photoBeans = photoBeans;
        this.totalCount = totalCount;
    }

    /**
     * A failed request keeps any rows already shown and shows the empty message only when the grid
     * has none.
     */
    @Override
    public void showError() {
        finishRefreshLoad();
        showEmptyIfNeeded();
    }

    /**
     * Both conditions are needed: no rows in the adapter, and the empty view still bound.
     */
    private void showEmptyIfNeeded() {
        if (photoAdapter.getItemCount() == 0 && mEmptyRootView != null) {
            mEmptyRootView.setVisibility(View.VISIBLE);
            mEmptyMsg.setText(R.string.error_photo_atlas_empty);
        }
    }

    /**
     * With more pages, moves pageIndex on and at once starts a load-more, whose onLoadmore
     * requests that page; this chains until the presenter reports no next page, which turns
     * load-more off.
     */
    @Override
    public void setHasMore(boolean hasNextPage) {
        if (hasNextPage) {
            pageIndex++;
            mContainerSmart.setLoadmoreFinished(false);
            mContainerSmart.autoLoadmore();
        } else {
            mContainerSmart.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        requestPhotos();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh and autoRefresh restart at page 1, so requestPhotosPage takes the
        // first-page path.
        pageIndex = 1;
        requestPhotos();
    }

    /**
     * Ends both spinners whichever action was running; the null check covers callbacks that arrive
     * after unbind has cleared the views.
     */
    private void finishRefreshLoad() {
        if (mContainerSmart != null) {
            mContainerSmart.finishRefresh();
            mContainerSmart.finishLoadmore();
        }
    }


    /**
     * Three-column vertical staggered grid that catches layout and scroll exceptions instead of
     * letting them propagate.
     */
    public class MyLayoutManager extends StaggeredGridLayoutManager {

        public MyLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is printed and that layout pass is
            // abandoned.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            // Turns off predictive item animations, so removed or moved items are not laid out in
            // advance for animation.
            return false;
        }

        /**
         * Any exception during a scroll is printed and reported as zero pixels scrolled.
         */
        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int result = 0;
            try {
                result = super.scrollVerticallyBy(dy, recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
