/*
 * Screen for editing a group's notice text. The current notice and the group id arrive as extras,
 * and the text is prefilled into the edit field. The right title button sends the trimmed text
 * with the group id through GroupNoticePresenter's inviteUser. The presenter answers through
 * View2: hideInvite closes the screen, and isInviting reports whether the screen is still live.
 * The presenter is released in onDestroy.
 */
package com.ralvadex.rongyun.activity;

import presenter.GroupInviteContract;
import presenter.GroupNoticePresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.rongyun.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

/**
 * 修改群公告
 */
@ActivityRouter(module = "", path = "rong_a_update_notice")
@NBSInstrumented
public class UpdateNoticeGroupChatActivity extends RongImBaseActivity implements GroupInviteContract.View2 {
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_NOTICE_CONTENT = "notice_content";

    @IntentParam(name = EXTRA_NOTICE_CONTENT)
    String noticeContent;

    @IntentParam(name = EXTRA_GROUP_ID)
    String groupId;

    public NBSTraceUnit traceUnit;

    /**
     * The edit field is bound to the id title_left.
     */
    @BindView(R.id.title_left)
    EditText mEdit;

    private GroupNoticePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_activity_update_notice_group_chat);
        ButterKnife.bind(this);

        initView();
        // The presenter is created after initView; the click handler reads it only when tapped, so
        // it exists by then.
        presenter = new GroupNoticePresenter(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before the presenter was
        // assigned.
        if (presenter != null) {
            presenter.release();
        }
    }

    private void initView() {
        ImageView leftImgBtn = (ImageView) findViewById(R.id.left_img_btn);
        leftImgBtn.setVisibility(View.VISIBLE);
        leftImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView rightBtn = (TextView) findViewById(R.id.right_tv_btn);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // groupName holds the notice text. Trimming means text made only of whitespace
                // counts as empty and shows a prompt instead of sending.
                String groupName = mEdit.getText()
                        .toString()
                        .trim();
                if (!TextUtils.isEmpty(groupName)) {
                    presenter.inviteUser(groupId, groupName);
                } else {
                    ToastUtils.show("请输入群公告");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView titleTxt = (TextView) findViewById(R.id.title_header_txt);
        titleTxt.setText(R.string.rong_group_notice);

        // A missing notice extra leaves the field empty.
        mEdit.setText(noticeContent);
    }

    @Override
    public boolean isInviting() {
        // Tells the presenter the screen is live until it starts finishing.
        return !isFinishing();
    }

    @Override
    public void hideInvite() {
        // The presenter calls this to close the screen.
        finish();
    }

    @Override
    public void showInviteResult(String result) {

    }

    @Override
    public void showInviteEmpty() {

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
