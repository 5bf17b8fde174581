/*
 * Shows one feedback thread as a list with three row kinds (the question, complement rows and a
 * submit box) and lets the user attach up to nine images and post a complement. FeedBackPresenter
 * sends the requests and holds the picked media and their path list, which the picker, the adapter
 * and the preview gallery all read. The thread id comes from the router-injected feedbackId, or
 * else from the "qid" extra. The first load, pull-to-refresh and each successful post all call
 * presenter.submitFeedBack(feedbackId). After that, showFeedBackDetail fills the adapter or
 * showFeedBackError shows the overlay error.
 */
package com.ralvadex.personalcenter.activity;

import presenter.FeedBackContract;
import presenter.FeedBackPresenter;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.YCDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.FeedBackDetailAdapter;
import com.ralvadex.personalcenter.adapter.GetPhotosAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.FeedBackDetail;
import com.ralvadex.personalcenter.model.FeedBackHistory;
import com.ralvadex.personalcenter.tools.PermissionRequester;
import com.ralvadex.personalcenter.tools.PermissionToastCallback;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */
@NBSInstrumented
@ActivityRouter(path = "user/feedbackdetails", description = "帮助反馈详情页面", group = "draronoApp")
public class FeedBackDetailActivity extends BasePersonalCenterActivity implements FeedBackContract.FeedBackDetailView, View.OnClickListener, GetPhotosAdapter.PhotoActionListener, OnRefreshListener {

    public static final String EXTRA_QID = "qid";
    /**
     * Request code that onActivityResult checks to pick out results coming back from the image
     * picker.
     */
    private static final int REQUEST_PICTURE = 4134;

    @BindView(2131493286)
    RecyclerView mRecyclerView;
    @BindView(R2.id.mRefreshLayout)
    BPRefreshLayout mRefreshLayout;

    @IntentParam(key = "feedbackid")
    String feedbackId;

    public NBSTraceUnit nbsTraceUnit;
    private FeedBackPresenter presenter;
    private YCDialog dialog;
    private Loading loading;
    private FeedBackDetailAdapter adapter;
    private ArrayList<String> types;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after setupViews at the end of the method,
        // so view setup and the first request fall inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_feedback_detail);
        presenter = new FeedBackPresenter(this);
        // mRefreshLayout must already be bound here. The loading overlay is attached to the
        // refresh layout's parent view.
        loading = Loading.create(this, (ViewGroup) mRefreshLayout.getParent());
        setupViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupViews() {
        // The router may already have filled feedbackId from "feedbackid". Only when it is null or
        // empty is the "qid" extra written by start() used.
        if (TextUtils.isEmpty(feedbackId)) {
            feedbackId = getIntent().getStringExtra(EXTRA_QID);
        }

        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(this);
        // The detail is a single fixed set of rows, so only pull-to-refresh stays enabled.
        mRefreshLayout.setEnableLoadmore(false);

        adapter = new FeedBackDetailAdapter(this, createTypes(), new ItemDelegate<String>() {
            @Override
            public int getLayoutId(int viewType) {
                int res;
                // Maps the values from getItemViewType: 1 gives the question layout, 2 the
                // complement layout, and 3 (or any other value) falls to the submit layout.
                switch (viewType) {
                    case 1:
                        res = R.layout.personcenter_adapter_detail_faq;
                        break;
                    case 2:
                        res = R.layout.personcenter_adapter_detail_faq_complement;
                        break;
                    default:
                        res = R.layout.personcenter_adapter_detail_faq_submit;
                }
                return res;
            }

            @Override
            public int getViewTypeCount() {
                // Matches the three distinct values, 1, 2 and 3, that getItemViewType can return.
                return 3;
            }

            // first row is the question, third row the submit box, the rest are complements
            @Override
            public int getItemViewType(int position, String s) {
                // For example, with four rows, positions 0, 1, 2 and 3 map to types 1, 2, 3 and 2,
                // giving question, complement, submit box, complement.
                int type;
                switch (position) {
                    case 0:
                        type = 1;
                        break;
                    case 2:
                        type = 3;
                        break;
                    default:
                        type = 2;
                }
                return type;
            }
        }, presenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecycleViewDivider divider = new RecycleViewDivider(this, 0,
                DensityUtils2.dp2px(this, 1.0F),
                DensityUtils2.getColor(R.color.personcenter_color_e6));
        divider.setMargin(15);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);

        // Starts the detail request and shows the loading overlay. The overlay is cleared later by
        // showFeedBackDetail or showFeedBackError.
        presenter.submitFeedBack(feedbackId);
        loading.setStatus(Loading.Status.START);
        titleStyle().showLeft().setTitle(getString(R.string.personcenter_fan_kui_xiang_qing));
    }

    private List<String> createTypes() {
        // The list is kept in the types field and also handed to the adapter. It holds three
        // entries in this fixed order.
        types = new ArrayList<>(3);
        types.add("DETAIL_FAQ_TYPE");
        types.add("DETAIL_COMPLEMENT_TYPE");
        types.add("DETAIL_SUBMIT");
        return types;
    }

    /**
     * Launches the detail screen with only the "qid" extra, which setupViews falls back to when
     * feedbackId is empty.
     */
    public static void start(Context context, String qId) {
        Intent starter = new Intent(context, FeedBackDetailActivity.class);
        starter.putExtra(EXTRA_QID, qId);
        context.startActivity(starter);
    }

    public void openPhotoPicker() {
        // The picker opens only from the granted callback. It allows images only, a 1:1 crop, the
        // camera, compression and at most 9 items. It pre-selects the presenter's current media,
        // so reopening keeps earlier choices, and replies through onActivityResult with
        // REQUEST_PICTURE.
        PermissionRequester.requestPermissions(this, new PermissionToastCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                PictureSelector.create(FeedBackDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .withAspectRatio(1, 1)
                        .isCamera(true)
                        .compress(true)
                        .maxSelectNum(9)
                        .selectionMedia(presenter.getMedia())
                        .forResult(REQUEST_PICTURE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes leave the presenter's media
        // untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICTURE) {
            presenter.setMedia(PictureSelector.obtainMultipleResult(data));

            // The path list is cleared before it is rebuilt from the new media, so paths from an
            // earlier pick are not repeated.
            presenter.getImages().clear();
            for (LocalMedia media : presenter.getMedia()) {
                presenter.getImages().add(media.getPath());
            }
            if (!CollectionUtils.isEmpty(presenter.getImages())) {
                adapter.refreshPhotos();
            }

        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.submit_content) {
            String content = adapter.getContent();
            // The adapter's current text is posted for this feedbackId. showFeedBackHistory or
            // hideFeedBackLoading later closes the dialog that showFeedBackLoading opens.
            presenter.submitFeedBackDetail(content, null, feedbackId);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(int position, int viewType) {
        // viewType 0 opens the picker. viewType 1 previews the presenter's image paths starting at
        // the tapped position. Any other value is ignored.
        if (viewType == 0) {
            openPhotoPicker();
        } else if (viewType == 1) {
            QaNavigator.openGallery(this, presenter.getImages(), position);
        }
    }

    @Override
    public void onDelete(int position) {
        presenter.removeImage(position);
    }

    @Override
    public void showFeedBackSubmitted() {
        adapter.refreshPhotos();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showFeedBackLoading() {
        // A new dialog is created on each call and kept in dialog, so the later dismiss calls
        // target the most recent one.
        dialog = new YCDialog(this);
        dialog.showLoading("发布中……");
    }

    @Override
    public void showFeedBackHistory(HttpResult<FeedBackHistory> moduleHttpResult) {
        DensityUtils2.dismissDialog(this, dialog);
        ToastUtils.show("发布成功");
        // After a successful post the picked images are cleared and the detail is reloaded for the
        // same id. A failed post in hideFeedBackLoading keeps the images.
        presenter.clearImages();
        presenter.submitFeedBack(feedbackId);
    }

    @Override
    public void hideFeedBackLoading() {
        DensityUtils2.dismissDialog(this, dialog);
        ToastUtils.show("发布失败");
    }

    @Override
    public void showFeedBackDetail(FeedBackDetail detail) {
        loading.setStatus(Loading.Status.SUCCESS);
        // finishRefresh is called on both the success path and the error path, so a
        // pull-to-refresh spinner always stops.
        mRefreshLayout.finishRefresh();
        adapter.setDetail(detail);
    }

    @Override
    public void showFeedBackError(String errorMsg) {
        loading.setStatus(Loading.Status.ERROR, errorMsg, "");
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sends the same request as the first load. The overlay is not reset to START here.
        presenter.submitFeedBack(feedbackId);
    }

    /**
     * This override and the lifecycle overrides below wrap each super call in the tracing agent's
     * begin and end calls. Keep the super call between them so the measured span covers it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
