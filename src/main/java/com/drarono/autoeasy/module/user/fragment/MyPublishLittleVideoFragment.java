/*
 * Lists the user's published short videos on top of a shared video-list base fragment with a
 * refresh layout. A presenter is given the argument user in lazyInitData and then started. It
 * feeds pages back through showVideos and appendVideos and controls the refresh layout through
 * startRefresh, setLoadmoreEnabled, lazyLoad and stopLoadmore. Pull-down reloads page 1 and
 * pull-up asks for the next page. Tapping a video caches a snapshot of the loaded list and the
 * current page, then opens the detail screen at that position.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.fragment.BaseLittleVideoListFragment;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.drarono.autoeasy.module.shortvideo.cache.VideoListCache2;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.autoeasy.module.shortvideo.widget.utils.CircleProgressBar;
import com.drarono.autoeasy.module.user.contract.MyPublishVideoContract;
import com.drarono.autoeasy.module.user.presenter.MyPublishVideoPresenterImpl;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发布的小视频列表
 */
public class MyPublishLittleVideoFragment extends BaseLittleVideoListFragment implements MyPublishVideoContract.MyPublishVideoView {

    MyPublishVideoContract.MyPublishVideoPresenter presenter;

    public static MyPublishLittleVideoFragment newInstance(UserMsg msg) {
        MyPublishLittleVideoFragment fragment = new MyPublishLittleVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("um", msg);
        fragment.setArguments(args);
        new MyPublishVideoPresenterImpl(fragment);
        return fragment;
    }

    /**
     * Only stores the presenter through setVideoPresenter; the base implementation is not called.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        setVideoPresenter((MyPublishVideoContract.MyPublishVideoPresenter) presenter);
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached, so callbacks arriving after detach
        // can be detected.
        return isAdded();
    }

    public void setVideoPresenter(MyPublishVideoContract.MyPublishVideoPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The no-data frame serves as the container for the extra views added by this fragment.
        container = (FrameLayout) findViewById(R.id.fl_no_data);
    }

    private void showProgressView() {
        loadingView = LayoutInflater.from(mActivity).inflate(R.layout.comon_progress_dialog, container, false);
        progressBar = (CircleProgressBar) loadingView.findViewById(R.id.dialog_progress);
        addRecordButton();
        container.addView(loadingView);
    }

    @Override
    protected void lazyInitData() {
        // The presenter is created if missing, which is the case after system recreation, and gets
        // the user before start so its first load knows whose videos to fetch; with a null user it
        // starts without one.
        UserMsg mUserMsg = getArguments().getParcelable("um");
        if (presenter == null) {
            new MyPublishVideoPresenterImpl(this);
        }
        if (mUserMsg != null) {
            presenter.setUserMsg(mUserMsg);
        }
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private FrameLayout container;
    private View loadingView;
    private CircleProgressBar progressBar;

    @Override
    protected void lazyReload() {

    }

    /**
     * Last page number reported by the presenter; it is handed to the detail screen so that screen
     * can continue paging from the same point.
     */
    private int currentPage;

    @Override
    public void showVideos(List<VideoData> list, int savePage) {
        currentPage = savePage;
        // showVideos replaces the adapter data, while appendVideos below adds to it; both record
        // the page they came from.
        videoAdapter.setData(list);
    }

    @Override
    public void appendVideos(List<VideoData> list, int savePage) {
        currentPage = savePage;
        videoAdapter.addData(list);
    }

    @Override
    public void showEmptyView() {
        videoList.setEmptyView(emptyView);
    }

    @Override
    public void notifyAdapterChanged() {
        videoAdapter.notifyChanged();
    }

    @Override
    public void startRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public boolean hasVideos() {
        return videoAdapter.hasData();
    }

    @Override
    public void setLoadmoreEnabled(boolean enable) {
        refreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public void lazyLoad() {
        // Only stops the refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadmore() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A pull-down always restarts from page 1, after the base class has done its own refresh
        // handling.
        presenter.loadPage(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Any failure is printed and swallowed. A non-numeric user id, for instance, makes
        // Long.parseLong throw, so no screen opens, although the list snapshot has already been
        // cached by then.
        try {
            VideoList videoList = new VideoList();
            videoList.setCurrentPage(currentPage);
            // A new ArrayList is used so that later adapter changes do not alter the cached
            // snapshot.
            videoList.setList(new ArrayList<>(videoAdapter.getData()));
            VideoListCache2.getInstance().setVideoList(videoList);
            DetailActivity.start(getContext(), position, this.presenter.getItemAt(position), 2, Long.parseLong
                    (UserInfo2.getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRecordButton() {
        // 33 * 2 gives a 66 dp square, placed at the bottom right with a 15 dp right margin and a
        // 30 dp bottom margin.
        int size = ResourceUtils.dp2px(33 * 2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = ResourceUtils.dp2px(15);
        layoutParams.bottomMargin = ResourceUtils.dp2px(30);
        ImageView button = new ImageView(mActivity);
        button.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.video_publish));
        container.addView(button, layoutParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                RecordActivity.startRecordSimple(mActivity, 3);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
