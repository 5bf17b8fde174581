/*
 * Comment panel for one short video: a refreshable list of all comments with a separate
 * hot-comments list in its header, a login-gated bottom input, and empty and failure views.
 * setVideoId stores the id and triggers a refresh, which asks the VideoCommentPresenter for hot
 * comments. Results return through the contract methods setHotComments, setComments,
 * appendComments and addComment. Both adapters share that presenter. Because the hot list lives
 * inside a header of the wrapped all-comments adapter, every data change notifies the
 * HeaderRecyclerAdapter. A scroll listener switches the pinned title between hot and all depending
 * on where the hot block sits on screen.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fxmaxlove.xzr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.shortvideo.adapter.VideoCommentAdapter;
import com.drarono.autoeasy.module.shortvideo.contract.VideoCommentContract;
import com.drarono.autoeasy.module.shortvideo.presenter.VideoCommentPresenter;
import com.drarono.autoeasy.module.shortvideo.model.VideoComment;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.List;

public class VideoCommentListView extends LinearLayout implements OnLoadmoreListener, OnRefreshListener, VideoCommentContract.View, BottomInputView.BIDissmissListener, BottomInputView.SendListener {

    @BindView(R.id.recyclerview_all_comments)
    RecyclerView mAllCommentsRecyclerView;
    @BindView(R.id.yc_refresh_layout)
    YCRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.load_failure_view)
    View mLoadFailureView;
    @BindView(R.id.title_bar_hot_comments)
    View mTitleBarHotComments;
    @BindView(R.id.tv_hot_comments_title)
    TextView mTvHotCommentsTitle;

    private RecyclerView hotCommentsRecyclerView;
    private View hotCommentsContainer;

    private Activity activity;
    private VideoCommentAdapter commentsAdapter;
    private VideoCommentPresenter presenter;

    private VideoCommentAdapter hotCommentsAdapter;
    private HeaderRecyclerAdapter headerAdapter;
    private BottomInputView inputView;
    private long videoId;

    public VideoCommentListView(Context context) {
        super(context);
        initViews();
    }

    public VideoCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The context is cast to Activity, so this view must be built with an Activity context or
        // construction throws ClassCastException.
        activity = (Activity) getContext();
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        // The layout params assume a FrameLayout parent and fill it.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        ResourceUtils.inflate(getContext(), R.layout.fragment_video_comments, this, true);
        // Binding happens after inflation, so the annotated fields can be found among the new
        // children.
        ButterKnife.bind(this);
        RefreshLayoutBinder.bind(mRefreshLayout, this, this);
        // Load-more starts off; the presenter enables it through setEndLoadEnable.
        mRefreshLayout.setEnableLoadmore(false);
        presenter = new VideoCommentPresenter(this);
        View headHotCommentView = ResourceUtils.inflate(activity, R.layout.layout_video_hot_comment, null);
        headHotCommentView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        commentsAdapter = new VideoCommentAdapter(activity, presenter);
        // The wrapper shows the hot-comments view as a header above the comments adapter's rows.
        headerAdapter = new HeaderRecyclerAdapter(commentsAdapter);
        headerAdapter.addHeaderView(headHotCommentView);
        mAllCommentsRecyclerView.setAdapter(headerAdapter);
        mAllCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAllCommentsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checks only when scrolling stops, by comparing vertical screen positions.
                // Example: the hot container's top at y 300 with the title bar at y 400 gives 300
                // <= 400, so the title reads all comments; a container at y 500 keeps the hot
                // title.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the hot block is gone, hideHotComments has already set the all-comments
                    // title, so nothing is compared.
                    if (hotCommentsContainer.getVisibility() == View.VISIBLE) {
                        int[] locationAll = new int[2];
                        hotCommentsContainer.getLocationOnScreen(locationAll);
                        int[] locationHot = new int[2];
                        mTitleBarHotComments.getLocationOnScreen(locationHot);

                        LogUtil.debug("Orin", "locationAll-" + locationAll[0] + "-" + locationAll[1] + ";locationHot-" + locationHot[0] + "-" + locationHot[1]);


                        if (locationAll[1] <= locationHot[1]) {
                            mTvHotCommentsTitle.setText(R.string.title_video_all_comments);
                        } else {
                            mTvHotCommentsTitle.setText(R.string.title_video_hot_comments);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The input view reports its dismissal to this view through BIDissmissListener.
        inputView = new BottomInputView(activity).setBIDissmissListener(this);
        inputView.setPublishBtnColor(SkinManager.getInstance().getColorStateList(R.color.skin_tx_tv_red1_news));
        inputView.setCancelBtnColor(SkinManager.getInstance().getColorStateList(R.color.skin_bg2_tv_gray));

        TextView emptyText = (TextView) mEmptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.video_no_comments);

        //挂头
        hotCommentsRecyclerView = (RecyclerView) headHotCommentView.findViewById(R.id.recyclerview);
        hotCommentsContainer = headHotCommentView.findViewById(R.id.hot_comment_container);
        //区分内容
        hotCommentsAdapter = new VideoCommentAdapter(activity, presenter);
        hotCommentsRecyclerView.setAdapter(hotCommentsAdapter);
        hotCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
        // autoRefresh leads to onRefresh, which reads videoId, so the id must be stored first.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.btn_close)
    public void hotCommentCloseClick() {
        // Posts the event on the RxBus; this view does not close itself.
        RxBus.getDefault().post(new HotCommentCloseEvent());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh only asks for the hot comments of the stored video; further pages come from
        // loadMoreComments.
        presenter.loadHotComments(videoId);
    }

    @OnClick(R.id.btn_load_again)
    public void loadAgainClick() {
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.comment_bar)
    public void commentBarClick() {
        // The bottom input opens only from the callback passed to the LoginActivity builder, not
        // directly on click.
        LoginActivity.builder().build().setCallbacks(new Runnable() {
            @Override
            public void run() {
                inputView.show(VideoCommentListView.this);
            }
        }, null).start(activity);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreComments();
    }

    @Override
    public boolean isActive() {
        // Stays active until the hosting activity starts finishing.
        return !activity.isFinishing();
    }

    @Override
    public void setPresenter(VideoCommentContract.Presenter presenter) {

    }

    @Override
    public void setHotComments(List<VideoComment> comments) {
        hotCommentsAdapter.setData(comments);
        // The header adapter is notified because it wraps the comments adapter and holds the hot
        // list in its header.
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setComments(List<VideoComment> comments) {
        commentsAdapter.setData(comments);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendComments(List<VideoComment> comments) {
        commentsAdapter.appendData(comments);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideHotComments() {
        hotCommentsContainer.setVisibility(View.GONE);
        mTvHotCommentsTitle.setText(R.string.title_video_all_comments);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        mEmptyView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setLoadFailureVisible(boolean visible) {
        mLoadFailureView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadmore() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setEndLoadEnable(boolean can) {
        mRefreshLayout.setEnableLoadmore(can);
    }

    @Override
    public void showLoading() {
        EasyProgressDialog.showProgress(getContext(), ResourceUtils.getString(R.string.ad_alerting_commit));
    }

    @Override
    public void hideLoading() {
        EasyProgressDialog.dismiss(getContext());
    }

    @Override
    public void addComment(VideoComment newComment) {
        commentsAdapter.addComment(newComment);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetComments() {
        // Restores the hot title and block, hides both state views and empties both lists before a
        // new load.
        mTvHotCommentsTitle.setText(R.string.title_video_hot_comments);
        hotCommentsContainer.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoadFailureView.setVisibility(View.GONE);
        hotCommentsAdapter.clear();
        commentsAdapter.clear();
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBottomInputViewDissmissed() {

    }

    @Override
    public boolean send(final String sendStr, EditText editText) {
        // Returns true at once; the sent comment comes back later through addComment.
        presenter.sendComment(sendStr);
        return true;
    }

    /**
     * Carries no data; its type alone is the message on the bus.
     */
    public static class HotCommentCloseEvent {

    }
}
