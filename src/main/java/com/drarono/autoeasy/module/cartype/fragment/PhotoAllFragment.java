/*
 * Lazily loaded list of photo gallery sections (albums, VR and videos) for a car series.
 * newInstance stores the ids, photo group, colour and on-sale flag in the argument Bundle.
 * lazyInitData starts an auto refresh of the list, and the pull-down refresh callback runs
 * lazyLoad, which reads those arguments back and asks the presenter for photos. The presenter
 * answers through showTabs or showLoadFailed. Adapter callbacks open the photo detail, video or VR
 * screen, or switch the host activity's tab. updateArguments rewrites both the fields and the
 * Bundle, so the next refresh loads with the new values.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.ColorCar;
import com.drarono.autoeasy.model.PhotoCarGroup;
import com.drarono.autoeasy.module.cartype.PhotoDetailActivity;
import com.drarono.autoeasy.module.cartype.ShowAllPictureActivity;
import com.drarono.autoeasy.module.cartype.contract.PhotoAllContract;
import com.drarono.autoeasy.module.cartype.adapter.AllTabPhotoAdapter;
import com.drarono.autoeasy.module.cartype.presenter.PhotoPresenter;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.cartype.data.PhotoBean;
import com.drarono.autoeasy.module.cartype.model.AllTabBean;
import com.drarono.autoeasy.module.cartype.model.AllTabPhotoModel;
import com.drarono.autoeasy.module.cartype.model.AllTabVrBean;
import com.drarono.autoeasy.module.cartype.x5web.X5WebViewActivity;
import com.drarono.autoeasy.module.news.VideoPicsActivity;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.PhotoDataCache;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAllFragment extends BaseLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, PhotoAllContract.PhotoAllView {
    private static final String TAG = "PhotoAllFragment";

    //下面三个常量与适配器的Style对应
    private static final int ALBUM_STYLE = 0;
    private static final int VR_STYLE = 1;
    private static final int VIDEO_STYLE = 2;

    @BindView(R.id.listview)
    EndLoadListView mEndLoadListView;

    /**
     * The section list last received from the presenter and handed to the adapter.
     */
    private ArrayList<AllTabBean> tabs;

    private String serialId;
    private String carId;

    private String serialName;
    private PhotoAllContract.Presenter presenter;
    private ColorCar colorCar;
    private PhotoCarGroup photoCarGroup;
    private boolean onSale;
    private boolean argumentsChanged;

    private AllTabPhotoAdapter photoAdapter;

    Unbinder unbinder;

    public PhotoAllFragment() {
    }

    public void attachPresenter(@android.support.annotation.NonNull PhotoAllContract.Presenter Presenter) {
    }

    @Override
    public void setPresenter(@android.support.annotation.NonNull BasePresenter presenter) {
        attachPresenter((PhotoAllContract.Presenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound list view.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter exists only once initViews has run, so the null check covers a
            // fragment destroyed before its views were set up.
            presenter.detachView();
        }
    }

    /**
     * 第一次初始化碎片
     */
    public static PhotoAllFragment newInstance(String serialId, String carId
            , String serial_name, PhotoCarGroup photoCarGroup,
                                               ColorCar colorCar, boolean onSale) {

        PhotoAllFragment allFragment = new PhotoAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialid", serialId);
        bundle.putString("carid", carId);
        bundle.putSerializable("photocargroup", photoCarGroup);
        bundle.putSerializable("caryearcolor", colorCar);
        bundle.putString("serial_name", serial_name);
        bundle.putBoolean("on_sale", onSale);
        allFragment.setArguments(bundle);
        return allFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video_fragment_listview;
    }

    @Override
    protected void initViews() {
        // The presenter and adapter are reused when the view is recreated, so loaded items and the
        // listener persist; only the list view is new and gets the adapter again below.
        if (presenter == null) {
            presenter = new PhotoPresenter(this);
        }
        if (photoAdapter == null) {
            photoAdapter = new AllTabPhotoAdapter();
            photoAdapter.setListener(new AllTabPhotoAdapter.OnPhotoActionListener() {
                @Override
                public void onPhotoItemClick(AllTabPhotoAdapter adapter, List<PhotoBean> list, int position, int positionInParent) {
                    // positionInParent indexes the adapter's top-level sections. Each section's
                    // adapterStyle decides which concrete type it is cast to.
                    final AllTabBean item = (AllTabBean) adapter.getItem(positionInParent);
                    switch (item.adapterStyle) {
                        case ALBUM_STYLE:
                            AllTabPhotoModel.GroupAlbumBean groupAlbumBean = (AllTabPhotoModel.GroupAlbumBean) item;
                            // The detail screen gets a group holding only the id and name. The
                            // tapped section's photo list goes through the PhotoDataCache
                            // singleton rather than the start call.
                            PhotoCarGroup group = new PhotoCarGroup();
                            group.setGroupid(groupAlbumBean.groupId);
                            group.setGroupName(groupAlbumBean.groupName);
                            PhotoDataCache.getInstance().setPhotoList(list);
                            PhotoDetailActivity.start(mActivity, position, serialId, onSale
                                    , carId, group, colorCar, groupAlbumBean.count, serialName);


                            break;
                        case VR_STYLE:
                            break;
                        case VIDEO_STYLE:
                            break;
                    }

                }

                @Override
                public void onMoreClick(AllTabPhotoAdapter adapter, View view, int positionInParent) {
                    final AllTabBean item = (AllTabBean) adapter.getItem(positionInParent);
                    // Assumes the host is ShowAllPictureActivity; any other host throws
                    // ClassCastException.
                    ShowAllPictureActivity activity = (ShowAllPictureActivity) mActivity;
                    switch (item.adapterStyle) {
                        case ALBUM_STYLE:
                            AllTabPhotoModel.GroupAlbumBean groupAlbumBean = (AllTabPhotoModel.GroupAlbumBean) item;
                            // An album's "more" selects the tab named after its group, while VR
                            // and video sections select fixed tab titles.
                            activity.selectTab(groupAlbumBean.groupName);
                            break;
                        case VR_STYLE:
                            activity.selectTab("超清VR");
                            break;
                        case VIDEO_STYLE:
                            activity.selectTab("视频");
                            break;
                    }
                }

                @Override
                public void onVideoClick(AllTabPhotoAdapter adapter, View view, int positionInParent) {
                    final GalleryVideoBean galleryVideoBean = (GalleryVideoBean) adapter.getItem(positionInParent);
                    VideoPicsActivity.start(mActivity, galleryVideoBean);
                }

                @Override
                public void onVrClick(AllTabPhotoAdapter adapter, View view, int positionInParent) {
                    AllTabVrBean allTabVrBean = (AllTabVrBean) adapter.getItem(positionInParent);
                    // A VR item with a null or empty url is ignored.
                    if (!TextUtils.isEmpty(allTabVrBean.url)) {
                        X5WebViewActivity.start(mActivity, allTabVrBean.url);
                    }
                }
            });

        }
        mEndLoadListView.setAdapter(photoAdapter);
        mEndLoadListView.setOnRefreshListener(this);

    }

    @Override
    protected void lazyInitData() {
        mEndLoadListView.autoRefresh();
    }

    @Override
    protected void lazyReload() {

    }


    /**
     * 读取启动参数并请求数据
     */
    private void lazyLoad() {
        // Assumes arguments were set through newInstance. Every value is re-read on each refresh,
        // so later updateArguments calls take effect. For example, with no colour the request is
        // sent with colour id 0 and an empty year.
        serialName = getArguments().getString("serial_name");
        serialId = getArguments().getString("serialid");
        carId = getArguments().getString("carid");
        colorCar = (ColorCar) getArguments().getSerializable("caryearcolor");
        photoCarGroup = (PhotoCarGroup) getArguments().getSerializable("photocargroup");
        onSale = getArguments().getBoolean("on_sale");
        if (colorCar != null) {
            presenter.loadPhotos(serialId, carId, colorCar.colorId, colorCar.CarYear, onSale);
        } else {
            presenter.loadPhotos(serialId, carId, 0, "", onSale);
        }

    }

    /**
     * 改变启动fragment的参数
     */
    public void updateArguments(String serialid, String carId,
                                PhotoCarGroup photoCarGroup, ColorCar colorCar, boolean onSale) {

        // The Bundle is updated as well as the fields because lazyLoad takes its values from the
        // Bundle. The serial name is left as it was.
        this.serialId = serialid;
        this.carId = carId;
        this.colorCar = colorCar;
        this.photoCarGroup = photoCarGroup;
        Bundle args = getArguments();
        args.putString("serialid", serialid);
        args.putString("carid", carId);
        args.putSerializable("caryearcolor", colorCar);
        args.putSerializable("photocargroup", photoCarGroup);
        args.putBoolean("on_sale", onSale);
        argumentsChanged = true;
    }

    @Override
    public boolean isActive() {
        // Both the host activity must still be running and the fragment must be added.
        return !mActivity.isFinishing() && isAdded();
    }


    @Override
    public void showTabs(ArrayList<AllTabBean> allTabPhotoModels) {
        // Ends the refresh animation, stamps the refresh time and replaces the adapter's items
        // with the new sections.
        mEndLoadListView.onRefreshComplete();
        mEndLoadListView.setRefreshTime(System.currentTimeMillis());
        this.tabs = allTabPhotoModels;
        photoAdapter.setItems(tabs);

    }

    @Override
    public void showLoadFailed() {
        mEndLoadListView.onRefreshComplete();
        showEmptyHint();
    }

    private void showEmptyHint() {
        // The network-error hint appears only when no items are showing, so a failed refresh keeps
        // earlier content visible.
        if (photoAdapter.getCount() == 0) {
            DataVersionUtils.showEmptyView(mEndLoadListView, ResourceUtils.getString(R.string.tip_network_abnormal));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down refresh reloads everything using the current arguments.
        lazyLoad();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
