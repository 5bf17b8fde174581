/*
 * A lazily loaded page that lists the videos of a car series and model in a pull-to-refresh grid.
 * Views are bound when the view is created. initViews creates the presenter and the click and
 * refresh listeners, and lazyInitData starts a refresh of the grid. The refresh listener calls
 * lazyLoad, which reads the ids from the arguments and asks the presenter for videos. The
 * presenter answers through showVideos or showError. The first video becomes a header view, and
 * the rest go into a new adapter.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.adapter.VideoListAdapter;
import com.drarono.autoeasy.module.cartype.contract.GalleryVideoContract;
import com.drarono.autoeasy.module.cartype.contract.VideoPresenterContract;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.cartype.presenter.VideoPresenterImpl;
import com.drarono.autoeasy.module.news.VideoPicsActivity;
import com.drarono.autoeasy.module.news.view.HeaderGridView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.pull.PullToRefreshHeadGridView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryVideoFragment extends BaseLazyFragment implements GalleryVideoContract.VideoView {
    private static final String TAG = "GalleryVideoFragment";
    /**
     * Used to turn a grid position into an index in the adapter's list of videos.
     */
    private static final int HEADER_COUNT_FACTOR = 2;

    @BindView(R.id.container_gv)
    PullToRefreshHeadGridView mContainerGv;
    @BindView(R.id.end_loading)
    RelativeLayout mEndLoading;
    @BindView(R.id.list_error_iv)
    ImageView mListErrorIv;
    @BindView(R.id.list_error_tv)
    TextView mListErrorTv;
    @BindView(R.id.list_error_ll)
    LinearLayout mListErrorLl;
    Unbinder unbinder;
    private GalleryVideoContract.VideoPresenter presenter;
    private String serialId;
    private String carId;
    private List<GalleryVideoBean> videos;
    private VideoListAdapter adapter;
    private GalleryVideoBean headerVideo;
    private boolean initialized = false;
    private boolean pendingReload;

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((VideoPresenterContract.Presenter) presenter);
    }

    public GalleryVideoFragment() {

    }

    /**
     * The keys written here must match the ones lazyLoad and updateArguments use.
     */
    public static GalleryVideoFragment newInstance(String serialId, String carId) {
        GalleryVideoFragment fragment = new GalleryVideoFragment();
        Bundle args = new Bundle();
        args.putString("serialid", serialId);
        args.putString("carid", carId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout. The returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trimitem_video;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed along with the view and set to null, so the next initViews
        // creates a new one.
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    protected void initViews() {
        if (presenter == null) {
            presenter = new VideoPresenterImpl(this);
        }
        mContainerGv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mContainerGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Subtracts twice the header count from the position. With one header, position 0
                // gives -2, which is the header video, and position 2 gives index 0, the first
                // video in the adapter.
                int index = position - mContainerGv.getRefreshableView().getHeaderViewCount() * HEADER_COUNT_FACTOR;
                LogUtil.debug(TAG, "GalleryVideoFragment.onItemClick--->" + index);
                // -2 对应头部视频
                if (index == -2) {
                    VideoPicsActivity.start(mActivity, headerVideo);
                } else {
                    List<GalleryVideoBean> videoBeanList = adapter.getList();
                    // Looks the video up in the adapter's list, which no longer holds the video
                    // shown as the header.
                    VideoPicsActivity.start(mActivity, videoBeanList.get(index));
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        mContainerGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HeaderGridView>() {

            @Override
            public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Pulling down fetches again from the network, using the current arguments.
                lazyLoad();
            }
        });
    }


    @Override
    protected void lazyInitData() {
        LogUtil.debug(TAG, "GalleryVideoFragment.lazyInitData,");
        mContainerGv.autoRefresh();
    }

    @Override
    protected void lazyReload() {

    }

    private void lazyLoad() {
        // The ids are read from the arguments on every load, so values stored by updateArguments
        // are used by the next refresh.
        carId = getArguments().getString("carid");
        serialId = getArguments().getString("serialid");
        presenter.loadVideos(serialId, carId);
    }

    public void updateArguments(String serialId, String carId) {
        this.serialId = serialId;
        this.carId = carId;
        // Writes into the existing bundle, so the fragment must already have arguments, as
        // newInstance provides.
        Bundle bundle = getArguments();
        bundle.putString("serialid",serialId);
        bundle.putString("carid",carId);
        pendingReload = true;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void attachPresenter(VideoPresenterContract.Presenter presenter) {

    }

    @Override
    public void showVideos(List<GalleryVideoBean> list) {
        // The refresh indicator is stopped first on every path.
        mContainerGv.onRefreshComplete();
        if (CollectionUtils.isEmpty(list)) {
            // An empty or null result removes the header, empties any existing adapter and shows
            // the empty view.
            headerVideo = null;
            mContainerGv.removeHeaderView();
            if (adapter != null) {
                adapter.setList(new ArrayList<GalleryVideoBean>());
            }
            showEmptyView();
        } else {
            // The first item becomes the header and is removed from the list. This changes the
            // caller's list and keeps the header video out of the grid.
            headerVideo = list.get(0);
            showHeaderVideo(headerVideo);
            list.remove(0);
            videos = list;
            // A new adapter is built and attached on every successful load.
            adapter = new VideoListAdapter(mActivity);
            mContainerGv.setAdapter(adapter);
            adapter.setList(list);
        }
    }

    @Override
    public void showError() {
        mContainerGv.onRefreshComplete();
        showEmptyView();
    }

    private void showEmptyView() {
        // The empty view appears only when the grid has nothing to show, so an error after an
        // earlier successful load keeps the old content.
        if (adapter == null || adapter.getCount() == 0) {
            ResourceUtils.showEmptyView(mContainerGv.getRefreshableView(), ResourceUtils.getString(R.string.error_network));
        }
    }

    private void showHeaderVideo(GalleryVideoBean bean) {
        if (bean == null)
            return;
        View view = ResourceUtils.inflate(mActivity, R.layout.video_header_item, null);
        ImageView media = (ImageView) view.findViewById(R.id.iv_media);
        TextView mediaDuration = (TextView) view.findViewById(R.id.iv_media_duration);
        TextView mediaPlayNum = (TextView) view.findViewById(R.id.tv_play_num);
        TextView mediaTitle = (TextView) view.findViewById(R.id.tv_media_title);
        TextView videoCreateTime = (TextView) view.findViewById(R.id.tv_video_create_time);
        try {
            // A duration that is not a number is only printed, and the duration view keeps its
            // layout text.
            mediaDuration.setText(TimeFormatter.formatDuration(Long.parseLong(bean.duration)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mediaPlayNum.setText(ResourceUtils.formatCount(2, bean.totalVisit));
        mediaTitle.setText(bean.title);
        videoCreateTime.setText(bean.createTime);
        ImageLoader2.getInstance().displayImage(bean.picture, media);

        // The old header is removed before the new one is added, so the grid has at most one
        // header.
        mContainerGv.removeHeaderView();
        mContainerGv.addHeaderView(view);
    }
}
