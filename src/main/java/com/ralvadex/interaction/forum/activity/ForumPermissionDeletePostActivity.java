/*
 * Shows a reason-entry screen for one of two moderation actions on a forum post. The action is
 * chosen by an integer permission type that one of two factory methods puts in the launching
 * Intent. onCreate creates the presenter, reads the extras, and adds the matching reason layout to
 * the content container. Tapping the confirm text checks the reason, shows a progress dialog and
 * passes the sanitized reason to the presenter under a string tag. The presenter answers through
 * showActionSuccess or showActionError with that same tag, which either finishes with RESULT_OK or
 * shows the error, and NBS tracing begin/end hooks wrap the lifecycle and input methods.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumActionContract;
import presenter.PostModerationModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.views.permission.PermissionBanUserReasonLayout;
import com.ralvadex.interaction.forum.views.permission.PermissionDeletePostReasonLayout;
import com.ralvadex.interaction.forum.views.permission.PermissionReasonView;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 *
 *  删除主帖权限
 *  禁止回帖权限
 */
@NBSInstrumented
public class ForumPermissionDeletePostActivity extends BaseInteractionActivity<PostModerationModel> implements ForumActionContract.ActionView, View.OnClickListener {
    private String postId;
    /**
     * Poster's user id, sent only with type 14; it is -1 when the extra is missing.
     */
    private int postUserId;
    /**
     * Either 6 or 14 from the factory methods, or -1 when the extra is absent, in which case
     * setupPermissionView adds no reason layout.
     */
    private int permissionType;

    @BindView(R2.id.forum_permission_close)
    ImageView mBackIcon;
    @BindView(R2.id.forum_permission_top_title)
    TextView mTopTitle;
    @BindView(R2.id.forum_permission_top_sure)
    TextView mTopSure;
    @BindView(R2.id.forum_permission_top_content)
    RelativeLayout mTopContent;
    @BindView(R2.id.forum_permission_content)
    LinearLayout mPermissionContent;

    /**
     * These tags mark which request a presenter callback belongs to, and the callbacks compare
     * them case-insensitively.
     */
    String deletePostTag = "S_TAG_DELETE_POST";
    String refuseReplyTag = "S_TAG_REFUSE_REPLY";

    /**
     * Holds whichever reason layout setupPermissionView created; it stays null for any other type,
     * so confirm then only shows the "enter a reason" toast.
     */
    private PermissionReasonView permissionLayout;

    /**
     * Type 6 carries only the post id, so postUserId reads back as -1 on this path.
     */
    public static Intent createIntent(Activity activity, String postId) {
        Intent intent = new Intent(activity, ForumPermissionDeletePostActivity.class);
        intent.putExtra("permissionType", 6);
        intent.putExtra("postId", postId);
        return intent;
    }

    /**
     * Type 14 also carries the poster id, which onClick passes on to submitActionWithCount.
     */
    public static Intent createIntentWithUser(Activity activity, String postId, int postUserId) {
        Intent intent = new Intent(activity, ForumPermissionDeletePostActivity.class);
        intent.putExtra("permissionType", 14);
        intent.putExtra("postId", postId);
        intent.putExtra("postUserId", postUserId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_permission_delete_post;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter is created before any click can reach onClick, which skips submission
        // while presenter is null. readIntent has to run before setupPermissionView because
        // permissionType picks the title and the layout.
        clearSelection();
        readIntent();
        setupPermissionView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            permissionType = intent.getIntExtra("permissionType", -1);
            postId = intent.getStringExtra("postId");
            postUserId = intent.getIntExtra("postUserId", -1);
        }
    }

    /**
     * For type 6 the delete-post layout is added; for type 14 the ban layout is added and given
     * type 14. Any other value leaves the title untouched and permissionLayout null.
     */
    private void setupPermissionView() {
        mBackIcon.setOnClickListener(this);
        mTopSure.setOnClickListener(this);
        if (6 == permissionType) {
            mTopTitle.setText("删除主帖");
            permissionLayout = new PermissionDeletePostReasonLayout(this);
            mPermissionContent.addView((PermissionDeletePostReasonLayout) permissionLayout);
        } else if (14 == permissionType) {
            mTopTitle.setText("禁止回帖");
            permissionLayout = new PermissionBanUserReasonLayout(this);
            PermissionBanUserReasonLayout banReply = (PermissionBanUserReasonLayout) permissionLayout;
            banReply.setPermissionType(14);
            mPermissionContent.addView(banReply);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.forum_permission_close == id) {
            finish();
        } else if (R.id.forum_permission_top_sure == id) {
            // A null layout or an empty reason stops here, and the exit hook runs before the
            // return so every enter call is paired with an exit.
            if(permissionLayout == null || TextUtils.isEmpty(permissionLayout.getReason())){
                ToastUtils.show("请输入原因");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Example: type 14 with some reason text sends tag S_TAG_REFUSE_REPLY, the post id,
            // the sanitized text, 1 and the poster id. If there is no presenter, nothing is sent
            // and no dialog appears.
            String reason = permissionLayout.getReason();
            if (6 == permissionType) {
                if (presenter != null) {
                    showDialog("提交中...");
                    presenter.submitAction(deletePostTag, postId, TextSanitizer.sanitize(reason), 0);
                }
            } else if (14 == permissionType) {
                if (presenter != null) {
                    showDialog("提交中...");
                    presenter.submitActionWithCount(refuseReplyTag, postId, TextSanitizer.sanitize(reason), 1, postUserId);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * True until the activity starts finishing, for example after finish() is called.
     */
    @Override
    public boolean hasSelection() {
        return !isFinishing();
    }

    /**
     * Replaces the presenter with a new one bound to this view each time it is called.
     */
    @Override
    public void clearSelection() {
        presenter = new PostModerationModel(this);
    }

    @Override
    public void showActionSuccess(String tag, ForumActionSuccess forumActionSuccess) {
        // The dialog from onClick is dismissed for any tag, but only the two known tags close the
        // screen, returning an empty Intent so the caller sees RESULT_OK.
        dismissDialog();
        if (deletePostTag.equalsIgnoreCase(tag)) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (refuseReplyTag.equalsIgnoreCase(tag)) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void showActionError(String tag, Throwable error, String message) {
        // For an unknown tag this only dismisses the dialog, and the screen stays open in every
        // case so the user can submit again.
        dismissDialog();
        if (deletePostTag.equalsIgnoreCase(tag)) {
            ForumHelper.showApiError(error, message);
        } else if (refuseReplyTag.equalsIgnoreCase(tag)) {
            ForumHelper.showApiError(error, message);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
