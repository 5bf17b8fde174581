/*
 * Screen for writing a feedback message with contact details and attached images, then submitting
 * it through FeedBackPresenter. Image paths arrive from the launching intent and go to the
 * presenter. The list that presenter.getImages() returns is given to GetPhotosAdapter, and after
 * each gallery pick that same list is cleared and refilled. Tapping the submit view hands the
 * trimmed text to the presenter. The view callbacks below then show a loading dialog, and either
 * open the new feedback's detail page and close, or dismiss the dialog and show a failure toast.
 * Leaving asks for confirmation only when feedback text has been typed.
 */
package com.ralvadex.personalcenter.activity;

import presenter.FeedBackContract;
import presenter.FeedBackPresenter;
import presenter.QaNavigator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.YCDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.GetPhotosAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.FeedBackDetail;
import com.ralvadex.personalcenter.model.FeedBackHistory;
import com.ralvadex.personalcenter.tools.PermissionRequester;
import com.ralvadex.personalcenter.tools.PermissionToastCallback;
import com.ralvadex.personalcenter.view.SubmitView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Router path and interceptor name are string keys; anything that opens this screen by path must
 * use exactly this path.
 */
@ActivityRouter(
        path = "uer.postfeedback",
        desc = "提交反馈",
        interceptors = "uri_login_interceptor")
@NBSInstrumented
public class FeedbackSubmitActivity extends BasePersonalCenterActivity implements FeedBackContract.FeedBackDetailView
, GetPhotosAdapter.PhotoActionListener{

    public NBSTraceUnit traceUnit;
    private FeedBackPresenter presenter;
    /**
     * Intent key shared by start(), which writes the initial path list, and onCreate(), which
     * reads it.
     */
    private static final String EXTRA_PATHS = "paths";
    /**
     * Request code passed to the picker's forResult and matched again in onActivityResult; the two
     * must stay equal.
     */
    private static final int REQUEST_CODE_PICK = 4124;
    /**
     * Null until hideFeedBackLoading first creates it, and dismissed in showFeedBackHistory and
     * showFeedBackLoading.
     */
    private YCDialog loadingDialog;

    @BindView(R.id.et_feedback_content)
    EditText mFeedBackContent;
    @BindView(R.id.et_contactInfo)
    EditText mContactInfo;
    @BindView(R.id.submit_content)
    SubmitView mSubmitView;
    @BindView(R.id.rv_get_photo)
    RecyclerView mRecyclerView;

    private GetPhotosAdapter photosAdapter;
    /**
     * Null when the activity is launched without the EXTRA_PATHS extra, because
     * getStringArrayListExtra returns null for a missing key; it is passed on to the presenter as
     * it is.
     */
    private ArrayList<String> selectedPaths;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_feedback_submit);
        // The presenter must exist before initViews, which reads and writes its image list.
        presenter = new FeedBackPresenter(this);
        if(this.getIntent() != null) {
            selectedPaths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        }
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Varargs are copied into an ArrayList because putStringArrayListExtra takes only that type;
     * calling start(context) with no paths stores an empty list rather than null.
     */
    public static void start(Context context, String... selectedPaths) {
        Intent intent = new Intent(context, FeedbackSubmitActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(Arrays.asList(selectedPaths)));
        context.startActivity(intent);
    }

    private void initViews() {
        // The title bar's back arrow goes through confirmExit instead of finishing straight away,
        // so typed text is not lost silently.
        titleStyle()
                .defaultStyle()
                .setTitle(getString(R.string.personcenter_feed_back))
                .attachView(mSubmitView).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                confirmExit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // SubmitView is registered as a TextWatcher, so it is told about every edit of the
        // feedback text.
        mFeedBackContent.addTextChangedListener(mSubmitView);
        // setImages has to run before the adapter is built, since the adapter receives whatever
        // list getImages returns at this moment.
        presenter.setImages(selectedPaths);
        photosAdapter = new GetPhotosAdapter(FeedbackSubmitActivity.this, presenter.getImages());
        mRecyclerView.setAdapter(photosAdapter);
        // Four columns per row; canScrollVertically returning false stops the grid from scrolling
        // on its own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(FeedbackSubmitActivity.this,4,GridLayoutManager.VERTICAL, false){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photosAdapter.setPhotoActionListener(FeedbackSubmitActivity.this);
    }

    @OnClick(R.id.submit_content)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.submit_content:
                // Content and contact info are already trimmed by their getters; the third
                // argument is always null from this screen.
                presenter.submitFeedBackDetail(getContent(), getContactInfo(), null);
                break;
        }
    }

    /**
     * Any type other than 0 or 1 does nothing.
     */
    @Override
    public void onItemClick(int position, int type) {
        // 0 添加图片，1 查看图片
        if (type == 0) {
            pickPhotos();
        } else if (type == 1) {
            QaNavigator.openGallery(this, presenter.getImages(), position);
        }
    }

    @Override
    public void onDelete(int position) {
        // Only the presenter's list is changed here; this method does not ask the adapter to
        // redraw.
        presenter.removeImage(position);
    }

    public void pickPhotos() {
        // The picker opens only from onGranted, so nothing here runs if the permission is refused.
        PermissionRequester.requestPermissions(this, new PermissionToastCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // Images only, 1:1 crop ratio, camera entry shown, compressed output, at most 9
                // items. Passing the current media preselects earlier picks, so the result is the
                // whole new selection and not an addition to it.
                PictureSelector.create(FeedbackSubmitActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .withAspectRatio(1,1)
                        .isCamera(true)
                        .compress(true)

                        .maxSelectNum(9)
                        .selectionMedia(presenter.getMedia()) // 传入已选图片
                        .forResult(REQUEST_CODE_PICK);//结果回调onActivityResult code
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK:
                // A cancelled or failed pick leaves both the media list and the image list as they
                // were.
                if (resultCode == RESULT_OK) {
                    // The image list is rebuilt from the new media in order. Example: with 3
                    // images shown, the user unticks one and adds two, so the result holds 4 media
                    // and the list becomes exactly those 4 paths.
                    presenter.setMedia( PictureSelector.obtainMultipleResult(data));
                    presenter.getImages().clear();
                    for (LocalMedia media : presenter.getMedia()) {
                        presenter.getImages().add(media.getPath());
                    }
                    // When the new selection is empty, the list is still cleared, but no redraw is
                    // requested here.
                    if (!CollectionUtils.isEmpty(presenter.getImages())) {
                        photosAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActive() {
        // Reports the view as inactive as soon as finish() has begun.
        return !isFinishing();
    }

    @Override
    public void hideFeedBackLoading() {
        // Each call builds a new dialog showing a "publishing" message and replaces the stored
        // reference, so only the most recent dialog is the one dismissed later.
        loadingDialog = new YCDialog(this);
        loadingDialog.showLoading("发布中……");
    }

    @Override
    public void showFeedBackDetail(FeedBackDetail feedBackDetail) {

    }

    @Override
    public void showFeedBackHistory(HttpResult<FeedBackHistory> history) {
        // Success path: dismiss the loading dialog, toast success, open the detail page for the
        // new feedback id, then finish so Back does not return to the filled-in form. history.data
        // must be non-null here.
        DensityUtils2.dismissDialog(this, loadingDialog);
        ToastUtils.show("发布成功");
        FeedBackDetailActivity.start(this, history.data.getFeedbackId());
        finish();
    }

    @Override
    public void showFeedBackError(String errorMsg) {

    }

    @Override
    public void showFeedBackLoading() {
        // Failure path: dismiss the loading dialog and show a failure toast; the typed text and
        // chosen images stay in place.
        DensityUtils2.dismissDialog(this, loadingDialog);
        ToastUtils.show("发布失败");
    }

    @Override
    public void showFeedBackSubmitted() {
        photosAdapter.notifyDataSetChanged();
    }


    public String getContent() {
        // Because of the trim, whitespace-only input counts as empty, and confirmExit then closes
        // without asking.
        return mFeedBackContent.getText().toString().trim();
    }

    public String getContactInfo() {
        return mContactInfo.getText().toString().trim();
    }

    public void confirmExit(){
        // Only the feedback text is checked; text in the contact field alone does not trigger the
        // dialog.
        if (StringUtils.isEmpty(getContent())) {
            finish();
            return;
        }
        // Two-button dialog: the confirm button finishes the activity, and the cancel button only
        // closes the dialog so editing can go on.
        DialogBuilder.create()
                .title(DensityUtils2.getString(R.string.personcenter_ti_shi))
                .message(DensityUtils2.getString(R.string.personcenter_isfinsh_act))
                .buttons(new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_sure);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                finish();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.personcenter_push_close_cancel_txt);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .build(this).show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override below wraps the super call in instrumentation begin/end
        // hooks and changes nothing else.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
