/*
 * Screen for filling in and submitting a sign-up form (real name, phone, number of people, qq,
 * message) for a forum post, acting as the view for ForumRegisterPresenter. The launch intent's
 * from value picks the mode: 1 fetches existing details through the presenter behind a loading
 * view, 2 fills the form from a bean passed in the intent, and 0 starts blank. submit validates
 * the fields, caches what was sent and asks the presenter to commit. The presenter answers through
 * showResult or showError, keyed by the action strings, and a successful commit returns extras
 * that depend on from before the screen closes.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumRegisterPresenter;
import presenter.ForumResultContract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.model.ForumUserMessageBean;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ForumActiveActivity extends BaseInteractionActivity<ForumRegisterPresenter> implements ForumResultContract.ForumResultView {

    /**
     * Action tags passed to the presenter and handed back in showResult and showError, so each
     * callback can tell a commit from a detail fetch.
     */
    private static String ACTION_COMMIT = "commitactive";
    private static String ACTION_GET_DETAIL = "getactivedetail";
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.forum_iv_close)
    ImageView forum_iv_close;
    @BindView(R2.id.forum_et_username)
    EditText forumEtUsername;
    @BindView(R2.id.forum_et_telephone)
    EditText forumEtTelephone;
    @BindView(R2.id.forum_et_join_people)
    EditText forumEtJoinPeople;
    @BindView(R2.id.forum_et_qq)
    EditText forumEtQq;
    @BindView(R2.id.forum_et_message)
    EditText forumEtMessage;
    @BindView(R2.id.forum_tv_ensure)
    TextView forumTvEnsure;
    private int forumId;
    private String postId;
    private Loading loading;
    private int from;
    /**
     * Id of the existing registration; stays -1 unless fillForm has run, and is sent with every
     * submit.
     */
    private long activeId = -1;
    private ForumUserMessageBean activeDetail;
    private long userId;
    private String userName;
    private String enterCount;
    private String modifyQq;
    private String modifyMessage;
    private String modifyRealName;
    private String modifyTelephone;
    /**
     * The peopleNum from the loaded details, returned beside the new count when from is 1.
     */
    private int activeOriginCount = 0;
    @BindView(R2.id.ll_footer)
    LinearLayout mLlFooter;
    @BindView(R2.id.ll_footer_empty)
    LinearLayout mllEmpty;
    @BindView(R2.id.sl_footer)
    ScrollView mSlfooter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData, because readIntent calls
        // presenter.loadPostDetail when from is 1.
        clearSelection();
        initData();
        // Attached after initData, so a form filled synchronously in mode 2 is not seen by the
        // watcher, and a peopleNum of 0 stays as 0 there.
        initJoinPeopleListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initJoinPeopleListener() {
        if (forumEtJoinPeople != null) {
            forumEtJoinPeople.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A lone 0 is cleared so the people count cannot be zero. The setText call
                    // fires this listener again with empty text, which does not match, so it stops
                    // there. Text such as 05 is not equal to 0 and is kept.
                    if (forumEtJoinPeople != null && forumEtJoinPeople.getText().toString().equalsIgnoreCase("0")) {
                        forumEtJoinPeople.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    private void initData() {
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave the defaults: from 0, forumId 0, and a null postId and detail.
            // start() sets no from, so it always opens in mode 0.
            forumId = intent.getIntExtra("forumId", 0);
            postId = intent.getStringExtra("postId");
            from = intent.getIntExtra("from", 0);
            activeDetail = (ForumUserMessageBean) intent.getSerializableExtra("activedetailbean");
        }
        // The loading view is created in every mode, but only mode 1 drives it.
        initLoading();
        if (from == 1) {
            // Mode 1 hides the form and shows loading until showResult or showError reports on the
            // detail fetch.
            setContentVisible(false);
            setLoadingStatus(1);
            presenter.loadPostDetail(ACTION_GET_DETAIL, postId);
        } else if (from == 2) {
            if (activeDetail != null) {
                // Mode 2 without a bean leaves the form blank, with activeId still -1.
                fillForm(activeDetail);
            }
        }
    }

    /**
     * Shows either the form's scroll view or the empty layout, never both.
     */
    public void setContentVisible(boolean isContentVisible) {
        if (isContentVisible) {
            mllEmpty.setVisibility(View.GONE);
            mSlfooter.setVisibility(View.VISIBLE);
        } else {
            mllEmpty.setVisibility(View.VISIBLE);
            mSlfooter.setVisibility(View.GONE);
        }
    }

    public static Intent newIntent(Activity activity, int forumId, String postId, int from,
                                   ForumUserMessageBean activeDetail) {
        Intent intent = new Intent(activity, ForumActiveActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("from", from);
        // The bean travels as a Serializable extra and is read back with getSerializableExtra in
        // readIntent.
        intent.putExtra("activedetailbean", activeDetail);

        return intent;
    }

    private void initLoading() {
        // The loading overlay sits on the footer layout. A reload from the ERROR state repeats the
        // detail fetch with the same postId.
        loading = Loading.create(this, mLlFooter);
        loading.setLoadingListener(new Loading.LoadingListener() {

            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR && presenter != null && loading != null) {
                    presenter.loadPostDetail(ACTION_GET_DETAIL,postId);
                }
            }
        });
    }

    /**
     * Maps 1, 2 and 3 to START, SUCCESS and ERROR; any other value, or a null loading, does
     * nothing.
     */
    private void setLoadingStatus(int flag) {
        if (loading != null) {
            if (flag == 1) {
                loading.setStatus(Loading.Status.START);
            } else if (flag == 2) {
                loading.setStatus(Loading.Status.SUCCESS);
            } else if (flag == 3) {
                loading.setStatus(Loading.Status.ERROR);
            }
        }

    }

    public static void start(Activity activity, int groupId, String postId) {
        Intent intent = new Intent(activity, ForumActiveActivity.class);
        intent.putExtra("forumId", groupId);
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_active_activity;
    }

    @Override
    public void showResult(String action, Object result) {
        if (action.equals(ACTION_COMMIT)) {
            // from 0 shows one success toast and every other mode shows a second one. The result
            // extras are set before finish so the caller receives them.
            if (from == 0) {
                ToastUtils.show("报名成功");
            } else {
                ToastUtils.show("修改成功");
            }
            finishWithResult();
            finish();

        } else if (action.equals(ACTION_GET_DETAIL)) {
            // The form appears only when the result is a ForumUserMessageBean; any other object
            // leaves the loading state as it was.
            if (result instanceof ForumUserMessageBean) {
                setLoadingStatus(2);
                setContentVisible(true);
                fillForm((ForumUserMessageBean) result);
            }
        }
    }

    public void fillForm(ForumUserMessageBean activeDetail) {
        // Empty text fields are skipped, so the EditText keeps what it had. peopleNum is always
        // written: 3 becomes "3".
        if (isNotEmpty(activeDetail.realName)) {
            forumEtUsername.setText(activeDetail.realName);
        }
        if (isNotEmpty(activeDetail.phone)) {
            forumEtTelephone.setText(activeDetail.phone);
        }

        forumEtJoinPeople.setText(activeDetail.peopleNum + "");
        if (isNotEmpty(activeDetail.qq)) {
            forumEtQq.setText(activeDetail.qq);
        }
        if (isNotEmpty(activeDetail.remark)) {
            forumEtMessage.setText(activeDetail.remark);
        }
        // Keeps the loaded id, user and original count so submit and finishWithResult can send
        // them back.
        activeOriginCount = activeDetail.peopleNum;
        activeId = activeDetail.id;
        userId = activeDetail.userId;
        userName = activeDetail.userName;

    }

    public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public void showError(String action, Throwable e) {
        if (action.equals(ACTION_COMMIT)) {
            // A failed commit leaves the form open for another try. A failed fetch switches to
            // ERROR, so the loading view's reload can retry it.
            ForumHelper.showApiError(e, "报名失败");
        } else if (action.equals(ACTION_GET_DETAIL)) {
            setLoadingStatus(3);
        }
    }

    @Override
    public boolean hasSelection() {
        // Reports the view as usable until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Creates the presenter that all of this activity's requests go through.
        presenter = new ForumRegisterPresenter(this);
    }

    @OnClick({R2.id.forum_iv_close, R2.id.forum_tv_ensure, R2.id.forum_iv_close_empty})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both close icons finish without setting a result.
        if (id == R.id.forum_iv_close) {
            finish();
        } else if (id == R.id.forum_tv_ensure) {
            submit();
        } else if (id == R.id.forum_iv_close_empty) {
            finish();
        }
    }

    public void submit() {
        String username = forumEtUsername.getText().toString();
        String phone = forumEtTelephone.getText().toString();
        String joinPeople = forumEtJoinPeople.getText().toString();
        String qq = forumEtQq.getText().toString();
        String message = forumEtMessage.getText().toString();
        // Checks run in order and stop at the first failure with a toast: name present, phone
        // present, phone of at least 11 characters, then a people count from 1 to 5. For example,
        // 6 passes the lower people check but fails the upper one, while 3 is sent.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("请填写真实姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写联系电话");
        } else if(phone.length() < 11){
            ToastUtils.show("请输入正确的手机号");
        }
        else if (TextUtils.isEmpty(joinPeople) || CommonUtils.parseIntSafe(joinPeople) < 1) {
            ToastUtils.show("请填写参与人数");
        } else if (CommonUtils.parseIntSafe(joinPeople) > 5) {
            ToastUtils.show("最多报名5人");
        } else {
            // Values are cached here so finishWithResult can return what was sent once the commit
            // succeeds.
            enterCount = joinPeople;
            modifyQq = qq;
            modifyMessage = message;
            modifyRealName = username;
            modifyTelephone = phone;
            // activeId, userId and userName come from fillForm, or stay -1, 0 and null when the
            // form started blank.
            presenter.submitRegistration(ACTION_COMMIT, forumId, postId, username, phone, joinPeople,
                    qq, message, activeId, userId, userName);
        }

    }

    /**
     * enterCount holds the people text from the last accepted submit. The extras grow with the
     * mode: 0 returns the count, 1 adds the original count and from, 2 adds the edited fields, and
     * any other from sets no result.
     */
    public void finishWithResult() {
        if (from == 0) {
            Intent intent = new Intent();
            intent.putExtra("enterCount", Integer.valueOf(enterCount));
            setResult(Activity.RESULT_OK, intent);
        } else if (from == 1) {
            Intent intent = new Intent();
            intent.putExtra("enterCount", Integer.valueOf(enterCount));
            intent.putExtra("activeorigincount", activeOriginCount);
            intent.putExtra("from", from);
            setResult(Activity.RESULT_OK, intent);
        } else if (from == 2) {
            Intent intent = new Intent();
            intent.putExtra("enterCount", Integer.valueOf(enterCount));
            intent.putExtra("modifyqq", modifyQq);
            intent.putExtra("modifytelephone", modifyTelephone);
            intent.putExtra("modifymessage", modifyMessage);
            intent.putExtra("modifyrealname", modifyRealName);

            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key and lifecycle overrides only add calls to the tracing instrumentation around the
        // super call.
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
