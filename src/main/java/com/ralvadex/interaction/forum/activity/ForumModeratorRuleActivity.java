/*
 * Shows the forum moderator application rules and lets the user accept or decline them. The forum
 * name and id arrive as intent extras: createIntent writes them, and the param injector reads them
 * back into the two public fields. Only the id is sent in the agreement request, but both are
 * passed on to the application form. Closing or refusing just finishes the activity, while
 * agreeing sends a request whose success opens the application screen and finishes this one.
 * Lifecycle, click and key methods are wrapped in performance-tracing calls around the superclass
 * or handler work.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.RequestCallback;
import presenter.ForumApi2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

@NBSInstrumented
public class ForumModeratorRuleActivity extends BaseInteractionActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Filled from the "forumName" extra by the param injector; stays null if that extra is absent
     * or not a String.
     */
    @IntentParam(value = "forumName") public String forumName;
    @IntentParam(value = "forumId") public String forumId;
    /**
     * Created in onCreate and used only by submitApplication to build the request passed to
     * ApiClient.
     */
    private ForumApi2 requestSender;

    /**
     * The extra keys here must match the IntentParam values on the two fields, because the
     * injector reads the extras back by these same strings.
     */
    public static Intent createIntent(Activity activity, String forumName, String forumId) {
        Intent intent = new Intent(activity, ForumModeratorRuleActivity.class);
        intent.putExtra("forumName", forumName);
        intent.putExtra("forumId", forumId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_moderator_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass setup is timed too, and the
        // matching end call runs last.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        requestSender = new ForumApi2();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Registers this activity as the click listener for the close, refuse and agree views, then
     * fills the four rule TextViews with fixed text built in code rather than loaded from
     * resources.
     */
    private void initViews() {
        findViewById(R.id.forum_close_icon).setOnClickListener(this);
        findViewById(R.id.forum_rule_refuse).setOnClickListener(this);
        findViewById(R.id.forum_rule_agree).setOnClickListener(this);
        TextView ruleOne = findViewById(R.id.forum_rule_one);
        TextView ruleTwo = findViewById(R.id.forum_rule_two);
        TextView ruleThree = findViewById(R.id.forum_rule_three);
        TextView ruleFour = findViewById(R.id.forum_rule_four);
        ruleOne.setText("1、车型论坛：申请人需为该车型认证车主，至少有一篇以上跟认证车型相关的原创首发精华帖如:提车作业、用车感受等。回复30条以上（水帖、恶意回复除外）（未上市车型需提交订车证明）；\n" +
                "\n" +
                "2、地区论坛：申请人需为该地区常住人员，最近半年内超过一半以上时间居住在该地区,申请人需在论坛发表原创首发精华帖数量1篇以上，回复30条以上（水帖、恶意回复除外）；\n" +
                "\n" +
                "3、主题论坛：申请人需在论坛发表原创首发精华帖数量1篇以上，回复30条以上（水帖、恶意回复除外）；\n" +
                "\n" +
                "4、同一论坛最多只能有5个版主（包含实习版主）；\n" +
                "\n" +
                "5、申请人在近3个月内不能有任何违规记录；\n" +
                "\n" +
                "6、申请人必须确保每天有充裕的时间用于论坛管理；\n" +
                "\n" +
                "7、申请人所从事行业必须为非汽车相关行业如汽车厂家、公关公司、汽车经销商、\u00a0汽车用品厂商、为汽车提供相关服务类型的商家等；\n" +
                "\n" +
                "8、申请人需在申请过程中提供车辆行驶本、驾照、身份证、工作证明（如从事个体行业、自由职业者可上传营业执照或上传车辆保养信息等证明。）等有效证件的电子版（悦驾8.承诺保护申请人隐私）；\n" +
                "\n" +
                "9、申请者不可兼任其他同类汽车网站论坛版主；\n" +
                "\n" +
                "10、申请者必须有意愿建立自己管辖的车友会和车友QQ群；\n" +
                "\n" +
                "11、经悦驾论坛编辑团队综合研究后，由编辑决定是否正式任命； ");
        // Item 4 of this block refers to items 1-7 of the removal rules, which match the seven
        // items set on ruleFour below, so renumbering one list means updating the other.
        ruleTwo.setText("1、实习版主由论坛编辑任命； \n" +
                "\n" +
                "2、如果在实习期间符合悦驾版主标准，可转为论坛正式版主；\n" +
                "\n" +
                "3、如未能符合悦驾版主标准，将撤销其实习版主职务；\n" +
                "\n" +
                "4、如符合悦驾论坛版主免职条款中（1-7条）任何一条，也将被撤销其实习版主职务；");
        ruleThree.setText("1、版主申请人注册时间需在1个月以上，（全新车型及换代车型论坛不受此限制）；\n" +
                "\n" +
                "2、车型论坛：申请人需为该车型认证车主，至少有3篇以上跟认证车型相关的原创首发精华帖如:提车作业、保养、维修、用车感受等。回复200条以上（水帖、恶意回复除外）（未上市车型需提交订车证明）；\n" +
                "\n" +
                "3、地区论坛：申请人需为该地区常住人员，最近半年内超过一半以上时间居住在该地区,申请人需在论坛发表原创首发精华帖数量3篇以上，回复200条以上（水帖、恶意回复除外）；\n" +
                "\n" +
                "4、主题论坛：申请人需在论坛发表原创首发精华帖数量3篇以上，回复200条以上（水帖、恶意回复除外）；\n" +
                "\n" +
                "5、同一论坛最多只能有5个版主（包含实习版主）；\n" +
                "\n" +
                "6、申请人在近3个月内不能有任何违规记录；\n" +
                "\n" +
                "7、申请人必须确保每天有充裕的时间用于论坛管理；\n" +
                "\n" +
                "8、申请人所从事行业必须为非汽车相关行业，如汽车厂家、公关公司、汽车经销商、汽车用品厂商、为汽车提供相关服务类型的商家等；\n" +
                "\n" +
                "9、申请人需在申请过程中提供车辆行驶本、驾照、身份证、工作证明（如从事个体行业、自由职业者可上传营业执照或上传车辆保养信息等证明。）等有效证件的电子版（悦驾承诺保护申请人隐私）；\n" +
                "\n" +
                "10、申请者不可兼任其他同类汽车网站论坛版主；\n" +
                "\n" +
                "11、申请者必须有意愿建立自己管辖的车友会和车友QQ群；\n" +
                "\n" +
                "12、经悦驾论坛编辑团队综合研究后，由编辑决定是否正式任命；");
        ruleFour.setText("1、不配合编辑协调管理；\n" +
                "\n" +
                "2、滥用职权；\n" +
                "\n" +
                "3、版块管理不尽责；\n" +
                "\n" +
                "4、影响论坛和谐；\n" +
                "\n" +
                "5、泄露信息；\n" +
                "\n" +
                "6、新车版主及版主换车；\n" +
                "\n" +
                "7、违规参与或组织活动；\n");
    }

    @Override
    public void onClick(View view) {
        // The exit call below runs after every branch, including the ones that call finish(), so
        // each enter is paired with one exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        // Close and refuse behave the same: both finish without sending anything, and only agree
        // triggers a request.
        if (R.id.forum_close_icon == viewId) {
            finish();
        } else if (R.id.forum_rule_refuse == viewId) {
            finish();
        } else if (R.id.forum_rule_agree == viewId) {
            //对版主申请规则的同意选项
            submitApplication();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Used both as the callback's canReceive answer and as a guard before showing a toast, so
     * nothing is shown on a finishing or destroyed activity.
     */
    private boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Posts the forum id as the only parameter; the name is not sent and is only forwarded to the
     * next screen on success.
     */
    private void submitApplication() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        ApiClient.request("", requestSender.fetchForumName(params), new RequestCallback() {
            @Override
            public void onRequestStart(String s) {
            }

            @Override
            public void onRequestSuccess(String requestId, Object result) {
                // Forwards the same name and id to the application form, then finishes so back
                // navigation does not return to the rules.
                startActivity(ForumModeratorApplyForActivity.createIntent(ForumModeratorRuleActivity.this, forumName, forumId));
                finish();
            }

            @Override
            public void onRequestFail(String s, Throwable throwable) {
                // A failure with no throwable is ignored, so no message is shown for it.
                if (throwable == null) {
                    return;
                }

                if (isActive()) {
                    // Shows the throwable's message, or the fixed failure text when orDefault does
                    // not accept that message.
                    ToastUtils.show(TextSanitizer.orDefault(throwable.getMessage(), "申请失败"));
                }
            }

            @Override
            public boolean canReceive() {
                return isActive();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then leaves handling entirely to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start wrap the superclass call in begin and end tracing hooks, while
        // onStop only reports the stop before calling super.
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
