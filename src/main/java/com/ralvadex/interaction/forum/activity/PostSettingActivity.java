/*
 * Screen that sets a post's state: with set state 2 it marks the post as digest, and with 26 it
 * moves the post to moveForumId, each after the user picks a reason. Callers use start or
 * createIntent to pack post id, forum ids, state and source into extras, and onCreate reads them
 * back, builds the presenter and fills the reason grid for the chosen state. In digest mode it
 * also asks the presenter for a tag page, which comes back through showTags, and shows a fixed
 * send/don't-send notify grid. The title bar's right button submits through the presenter, and the
 * result callbacks dismiss the loading dialog; on success they finish with RESULT_OK. Selected
 * positions live in index fields that the item click listeners write and the submit handler reads.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumActionContract2;
import presenter.PostActionPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.PostSettingDigestTagAdapter;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.PostSettingDecoration;
import com.ralvadex.interaction.forum.adapter.PostSettingReasonAdapter;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.PostSettingReason;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 帖子状态设置（精华、移动帖子）
 */
@NBSInstrumented
public class PostSettingActivity extends BaseInteractionActivity<PostActionPresenter> implements ForumActionContract2.ForumActionView, View.OnTouchListener {
    /**
     * Request tags passed to the presenter; the presenter's callbacks receive them back, and
     * showActionSuccess compares them to tell a digest submit from a move submit.
     */
    private static final String DIGEST_TAG = "digestTag";
    private static final String POST_DIGEST = "postDigest";
    private static final String POST_MOVE = "postMove";

    public NBSTraceUnit traceUnit;

    /**
     * Assigned directly by PostSettingActivity_ViewBinding, so these fields cannot be private.
     */
    @BindView(R2.id.forum_rv_choice_reason)
    RecyclerView mChoiceReasonRv;
    @BindView(R2.id.forum_rv_digest_tag)
    RecyclerView mDigestTagRv;
    @BindView(R2.id.forum_rv_notify)
    RecyclerView mNotifyRv;
    @BindView(R2.id.forum_tv_sort)
    TextView mSortTv;
    @BindView(R2.id.forum_tv_notify)
    TextView mNotifyTv;
    @BindView(R2.id.forum_tv_reason)
    TextView mReasonTv;
    @BindView(R2.id.forum_et_reason)
    EditText mReasonEt;

    /**
     * 设置状态
     */
    private int forumSetState;
    /**
     * 当前论坛id
     */
    private int forumId;
    /**
     * 移动的论坛id
     */
    private int moveForumId;
    /**
     * 帖子id
     */
    private String postId;
    /**
     * 来源
     */
    private int from;

    /**
     * Each index starts at 0, so the first item of each grid counts as chosen when the user
     * submits without tapping anything.
     */
    private int choiceReasonIndex;
    private int digestTagIndex;
    private int notifyIndex;

    /**
     * These stay null until built: choiceReasonAdapter when the state is neither 2 nor 26, and
     * digestTagAdapter until showTags gets a non-empty list.
     */
    private PostSettingReasonAdapter choiceReasonAdapter;
    private PostSettingDigestTagAdapter digestTagAdapter;
    private PostSettingReasonAdapter notifyAdapter;

    public static void start(Activity activity, String postId, int forumId, int moveForumId, int setState, int from) {
        Intent intent = createIntent(activity, postId, forumId, moveForumId, setState, from);
        activity.startActivity(intent);
    }

    /**
     * The extra keys must match those read in readIntent, including the lower-case
     * "forumsetstate".
     */
    public static Intent createIntent(Activity activity, String postId, int forumId, int moveForumId, int setState, int from) {
        Intent intent = new Intent(activity, PostSettingActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("moveForumId", moveForumId);
        intent.putExtra("postId", postId);
        intent.putExtra("forumsetstate", setState);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // readIntent must run before setupChoiceReason, because forumSetState picks the grid span,
        // the reason array and whether tags are requested.
        readIntent();
        // This creates presenter. It must run before setupChoiceReason, which calls
        // presenter.requestPage for the digest state.
        clearSelection();
        setupChoiceReason();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_post_setting_actvity;
    }

    /**
     * With no intent or missing extras the ints default to 0 and postId is null; a state of 0
     * builds no reason list.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            forumSetState = intent.getIntExtra("forumsetstate", 0);
            forumId = intent.getIntExtra("forumId", 0);
            moveForumId = intent.getIntExtra("moveForumId", 0);
            from = intent.getIntExtra("from", 0);
            postId = intent.getStringExtra("postId");
        }
    }

    private void setupChoiceReason() {
        mReasonEt.setOnTouchListener(this);
        mChoiceReasonRv.setNestedScrollingEnabled(false);
        // Digest mode uses 3 columns, all others 2; the decoration gets the same count so its
        // spacing matches the grid.
        mChoiceReasonRv.setLayoutManager(new GridLayoutManager(this, forumSetState == 2 ? 3 : 2));
        mChoiceReasonRv.addItemDecoration(new PostSettingDecoration(DensityUtils2.dp2px(6.0F), DensityUtils2.dp2px(12.0F), forumSetState == 2 ? 3 : 2));
        // temps stays null for any state other than 2 or 26, so no reason adapter is built and the
        // submit handler returns early.
        String[] temps = null;
        String setTitle = "";
        if (forumSetState == 2) {
            setTitle = "设置精华";
            temps = getResources().getStringArray(R.array.forum_set_digest_reason);
            // The tag page result arrives in showTags, which closes the loading dialog opened on
            // the next line.
            presenter.requestPage(DIGEST_TAG, 0, 1);
            LoadingDialog.show(this, "加载中...");
            setupDigestTag();
            setupNotify();
        } else if (forumSetState == 26) {
            setTitle = "移动主帖";
            temps = getResources().getStringArray(R.array.forum_set_move_reason);
        }
        titleStyle().defaultStyle()
                .setTitle(setTitle)
                .setRightText("确定")
                .setRightTextColor(ContextCompat.getColor(this, R.color.forum_c_3377ff))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Guards the state where no reason list was built.
                        if (presenter == null || choiceReasonAdapter == null) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        String reason;
                        // Picking "其他" (other) requires typed text. The text box appears when the
                        // last position is tapped, while this check compares the label, so the two
                        // agree only when "其他" is the array's last entry.
                        if ("其他".equals(choiceReasonAdapter.getData().get(choiceReasonIndex).reason)) {
                            reason = mReasonEt.getText().toString().trim();//原因
                            if (StringUtils.isEmpty(reason)) {
                                ToastUtils.show("请输入原因");
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                        } else {
                            reason = choiceReasonAdapter.getData().get(choiceReasonIndex).reason;
                        }
                        // showNoData opens the "提交中..." dialog; every path after this must end in
                        // showNetworkError, which closes it.
                        showNoData();
                        // If tags never loaded, digestTagAdapter is null and this falls to the
                        // else branch, which only closes the dialog, so nothing is submitted.
                        if (forumSetState == 2 && digestTagAdapter != null && notifyAdapter != null) {
                            // The tag id and notify id come from the selected positions; notify id
                            // 0 means send and 1 means don't send.
                            presenter.requestSubmitWithLimits(POST_DIGEST, postId, reason, 1,
                                    digestTagAdapter.getData().get(digestTagIndex).id, notifyAdapter.getData().get(notifyIndex).id);
                        } else if (forumSetState == 26) {
                            presenter.requestSubmit(POST_MOVE, postId, reason, moveForumId);
                        } else {
                            showNetworkError();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        if (temps != null) {
            List<PostSettingReason> datas = new ArrayList<>();
            for (int i = 0; i < temps.length; i++) {
                PostSettingReason reason = new PostSettingReason();
                // Each reason's id is its index in the string array.
                reason.id = i;
                reason.reason = temps[i];
                datas.add(reason);
            }
            choiceReasonAdapter = new PostSettingReasonAdapter(this, datas);
            mChoiceReasonRv.setAdapter(choiceReasonAdapter);
            choiceReasonAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (choiceReasonAdapter != null) {
                        choiceReasonIndex = position;
                        choiceReasonAdapter.setSelectedIndex(position);
                        choiceReasonAdapter.notifyDataSetChanged();
                        // The last item reveals the reason label and text box; any other choice
                        // hides them again.
                        if (position == choiceReasonAdapter.getItemCount() - 1) {
                            mReasonTv.setVisibility(View.VISIBLE);
                            mReasonEt.setVisibility(View.VISIBLE);
                        } else {
                            mReasonTv.setVisibility(View.GONE);
                            mReasonEt.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Builds the two fixed notify options, "发送" (id 0) and "不发送" (id 1). With notifyIndex starting
     * at 0, sending is the default.
     */
    private void setupNotify() {
        mNotifyRv.setVisibility(View.VISIBLE);
        mNotifyRv.setNestedScrollingEnabled(false);
        mNotifyRv.setLayoutManager(new GridLayoutManager(this, 3));
        mNotifyRv.addItemDecoration(new PostSettingDecoration(DensityUtils2.dp2px(6.0F), DensityUtils2.dp2px(12.0F), 3));

        mNotifyTv.setVisibility(View.VISIBLE);
        List<PostSettingReason> datas = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PostSettingReason reason = new PostSettingReason();
            reason.id = i;
            reason.reason = i == 0 ? "发送" : "不发送";
            datas.add(reason);
        }
        notifyAdapter = new PostSettingReasonAdapter(this, datas);
        notifyAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (notifyAdapter != null) {
                    notifyIndex = position;
                    notifyAdapter.setSelectedIndex(position);
                    notifyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        mNotifyRv.setAdapter(notifyAdapter);
    }

    /**
     * Only prepares the grid here; its adapter is attached later in showTags, once the tag request
     * returns.
     */
    private void setupDigestTag() {
        mDigestTagRv.setVisibility(View.VISIBLE);
        mDigestTagRv.setNestedScrollingEnabled(false);
        mDigestTagRv.setLayoutManager(new GridLayoutManager(this, 3));
        mDigestTagRv.addItemDecoration(new PostSettingDecoration(DensityUtils2.dp2px(6.0F), DensityUtils2.dp2px(12.0F), 3));
        mSortTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    /**
     * Used by every callback and by the submit handler as the common way to close the loading
     * dialog.
     */
    @Override
    public void showNetworkError() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void showNoData() {
        LoadingDialog.show(this, "提交中...");
    }

    /**
     * Both actions finish with RESULT_OK, but only digest shows a toast. The dialog is dismissed
     * for every tag, including unknown ones.
     */
    @Override
    public void showActionSuccess(String tag, ForumActionSuccess data) {
        if (POST_DIGEST.equals(tag)) {
            ToastUtils.show("设置精华成功");
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (POST_MOVE.equals(tag)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        showNetworkError();
    }

    @Override
    public void showActionFailure(String tag, Throwable throwable, String resultCode) {
        ForumHelper.showApiError(throwable, resultCode);
        showNetworkError();
    }

    @Override
    public void showActionError(String tag, Throwable e) {
        showNetworkError();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showResultCode(int data) {

    }

    /**
     * The dialog is closed first, so it also closes when the list is empty. An empty list leaves
     * digestTagAdapter null, which blocks the digest submit. The click listener is reattached on
     * each call, and digestTagIndex is not reset when the data is replaced.
     */
    @Override
    public void showTags(String tag, List<TagBean> data) {
        showNetworkError();
        if (!CollectionUtils.isEmpty((Collection) data)) {
            if (digestTagAdapter == null) {
                digestTagAdapter = new PostSettingDigestTagAdapter(this, data);
                mDigestTagRv.setAdapter(digestTagAdapter);
            } else {
                digestTagAdapter.setData5(data);
            }
            digestTagAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (digestTagAdapter != null) {
                        digestTagIndex = position;
                        digestTagAdapter.setSelectedIndex(position);
                        digestTagAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public boolean hasSelection() {
        // True for as long as the activity has not been destroyed.
        return !isDestroyed();
    }

    @Override
    public void clearSelection() {
        // Builds a new presenter bound to this view on each call; onCreate relies on it to create
        // the presenter.
        presenter = new PostActionPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instrumentation hooks wrap each lifecycle call on both sides of super, and the
        // begin/end order is kept.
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

    /**
     * While the reason box can scroll, this stops parent views from taking the gesture and lets
     * them take it again on ACTION_UP. It returns false so the EditText still handles the touch,
     * and exceptions are swallowed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            if (view.getId() == R.id.forum_et_reason && isEditTextScrollable(mReasonEt)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (view.getParent() != null) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private boolean isEditTextScrollable(EditText editText) {
        if (editText == null || editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        // The scroll range is the text layout height minus the box's inner height. For example, a
        // layout of 500 with a height of 300 and paddings of 20 and 20 gives 500-260=240, and
        // scrollY 0 returns true since 0<239. A layout of 200 gives -60, and scrollY 0 returns
        // false.
        int scrollRangeY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A range of exactly 0 means the text fills the box with nothing to scroll.
        if (scrollRangeY == 0) {
            return false;
        }
        //getScrollY() 是距离原点的偏移，顶部为原点，向下滑动y，向上滑动 -y
        //向上滑动的极限值为scrollRangeY-1,向下滑动的极限值为0
        return scrollY > 0 || scrollY < scrollRangeY - 1;
    }
}
