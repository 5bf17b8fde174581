/*
 * Shows a scrolling list of fixed question-and-answer pairs, chosen by the integer qaType that
 * createIntent stores as an intent extra. onCreate binds the views, sets the title from the type,
 * gets the array from loadQaItems and hands it to a QaAdapter on a vertical list. For each item
 * the adapter either fills in the question and answer texts, or it hides them and shows a tappable
 * feedback link when the question reads as TAG_SHOW_FEED. The lifecycle overrides wrap the
 * superclass calls in performance-tracing hooks and change nothing else.
 */
package com.ralvadex.carmodel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

@NBSInstrumented
public class QActivity extends BaseCarModelActivity {
    /**
     * ButterKnife.bind in onCreate looks up these three views by their resource ids, so the fields
     * are null before that call.
     */
    @BindView(2131493036)
    ImageView mIvBack;
    @BindView(2131493907)
    RecyclerView mRcvQa;
    @BindView(2131494160)
    TextView mTvTitle;

    /**
     * These are type codes for loadQaItems; codes 1 and 3 are handled there too but have no named
     * constant.
     */
    public static final int TYPE_SALES = 0;
    public static final int TYPE_ELECTRIC_RANGE = 4;
    public static final int TYPE_SCORE = 2;
    /**
     * QaItem returns this sentinel for a null question or answer. The adapter treats a question
     * equal to it as the feedback row, so a real question with this exact text would also render
     * as that row.
     */
    public static final String TAG_SHOW_FEED = "S_TAG_SHOW_FEED";

    /**
     * An int field defaults to 0, which is TYPE_SALES, when nothing sets it.
     */
    @IntentParam(value = "qaType")
    int qaType;

    /**
     * No presenter is used here; createPresenter returns this null.
     */
    public BasePresenter defaultPresenter() {
        return null;
    }

    /**
     * Stores type as an int extra under the key the injector reads. With SINGLE_TOP, a launch
     * while this screen is already on top reuses that instance, and because this class builds the
     * list only in onCreate, it keeps the earlier type.
     */
    public static Intent createIntent(Context context, int type){
        Intent  intent = new Intent(context,QActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("qaType",type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it at the end, so
        // the span covers the whole setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_qa);
        // This must come before any use of the bound fields below.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this::onBackClick);
        // Types 1 and 3 share one title and one list; every other value, unknown ones included,
        // gets the other title.
        if (qaType == 1 || qaType == 3){
            mTvTitle.setText("常见问题");
        }else {
            mTvTitle.setText("说明");
        }
        // For example, qaType 2 yields the four score entries, while qaType 7 falls through to the
        // single placeholder pair.
        QaItem[] loadQaItems = loadQaItems(qaType);
        mRcvQa.setLayoutManager(new LinearLayoutManager(this));
        mRcvQa.setAdapter(new QaAdapter(loadQaItems));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * This screen makes no requests, so these callbacks do nothing.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {

    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    /**
     * A new array is returned on each call, and the order of its entries is the order of the rows.
     */
    private QaItem[] loadQaItems(int type) {
        switch (type) {
            case TYPE_SALES:
                return new QaItem[]{
                        new QaItem("销量数据展示时间","每月的12日左右更新上月销量数据"),
                        new QaItem("销量数据来源","销量数据来自乘联会，每月初各汽车厂家会将经销商批发的车型总数量提报到乘联会，如果厂家发布了月销量数据，会优先采用"),
                        new QaItem("销量排行的数据准确性","会严格按着车系对应的原则展示乘联会和厂家提供的数据，准确率为99.99%，也可通过下载原始数据进行比对，欢迎纠错"),
                        new QaItem("为什么未上市有销量","乘联会得到的数据为厂家向经销商批发的车型总数量，未上市之前的经销商铺货也会统计到销量中"),
                        new QaItem("为什么没有进口车销量","乘联会仅统计非进口车型的销量数据，如果得到了进口车的销量数据也会在销量排行中展示"),
                        new QaItem("为什么没有商用车销量","商用车大部分厂家仅提供批发总量，数据无法对应到每个车系，能对应到车系的数据会在销量排行中展示"),
                        new QaItem("和上月相比为什么部分车系销量数据会有很大的浮动","受限于厂家内部的调整和国家政策的变化，每月的批发量也是不同的，甚至可以为0")
                };
            case 1:
            case 3:
                return new QaItem[]{
                        new QaItem("1、为什么查不了违章？","我们的违章数据来自各地交管局，具有很高的准确性，但有时候可能会出现系统繁忙或者维护的情况，请您换个时间段再次进行查询。部分地区交管局暂时不支持线上查询功能，我们在积极拓展中，建议您直接在当地交通队进行相关业务。"),
                        new QaItem("2、如何更新违章信息？","点击“违章查询”按钮，或者进入爱车下方的违章信息页，即可更新信息。"),
                        new QaItem("3、为何我的违章地在地图显示不准确？","该功能由第三方提供，地图位置显示仅作为参考，如有偏差以判决书实际展示为准。"),
                        new QaItem("4、为什么我从未到达某地，确收到了异地罚单信息？","此情况疑似异地套牌违章，建议尽快与当地交通队进行信息核实。"),
                        new QaItem("5、为什么我显示的罚款金额和罚分与在线下实际缴纳时不符？","我们的数据均来自于各地交管局，有可能存在同步不及时的情况，如对违章处理结果有异议建议与当地交通队进行信息核实，以线下结果为准。"),
                        new QaItem("6、已收到罚单，为什么未显示违章？","全国各地交管局信息录入和更新频率不同，一般新违章1-3个工作日后可以查询，个别地区需要7天左右，请您随时保持关注哦。"),
                        new QaItem("7、代缴已办理成功，为什么还能差到违章信息？","请放心，该违章信息已经在交管局内网处理完成，但全国各地交管系统信息录入和更新时间不同，一般已处理的违章在3-7个工作日内信息同步，不会影响您办理年检，验车，过户等业务。"),
                        new QaItem("8、扣分的罚款能否代缴","目前只针对不扣分的违章进行代缴，扣分的违章暂不支持，请您持续关注哦"),
                        new QaItem("9、为什么下单后通知办理失败","车行易平台所查询到的违章，如提示可下单均可以办理，但受代办系统及当地政策影响，少部分违章会办理失败导致退单，退单原因可详询客服，所有的退单订单均全额退款3-5工作日退回原支付账户"),
                        new QaItem("10、为什么找不到我的车型？","车型的选择并不影响您的违章查询结果，我们也会尽快完善车型库信息。"),
                        new QaItem("11、货车、挂车、教练车、摩托车、客车、军车等能进行违章查询吗？","抱歉，目前我们只支持乘用车查询。"),
                        // empty entry is shown as the feedback row
                        new QaItem(null, null)
                };
            case TYPE_SCORE:
                return new QaItem[]{
                        new QaItem("点评排行的数据来源","基于优途真实车主对车型的外观、动力、空间、舒适性、操控、油耗等多维度的真实评价"),
                        new QaItem("车主从哪里评价呢?","在优途APP首页右侧浮球或者具体的某个车型页点评页签下进行点评"),
                        new QaItem("每个车型的分数怎么算的","基于每一个车主对车型的综合评分，再通过优途大数据计算得出（数据仅供参考）"),
                        new QaItem("满分是多少分","我们采用的十分制")
                };
            case TYPE_ELECTRIC_RANGE:
                return new QaItem[]{
                        new QaItem("什么是工信部纯电续航里程？","工信部纯电续航里程由国家工信部网站公示，汽车在纯电动模式(充满电)下，仅依靠电池中的电量支持车辆行驶的最大续航里程，国内数据以NEDC（New European Driving Cycle，新欧洲行驶循环测试，简称NEDC）工况标准而界定。该测试流程设置了4个市区和1个市郊循环，测试环境相对贴合日常用车"),
                        new QaItem("为什么和实际续航里程不一样？","实际续航里程会因工况环境、驾驶习惯等多种因素而与工信部公布的续航里程会有一定出入，此数据仅供参考。"),
                        new QaItem("为什么有的车款没有工信部纯电续航里程数据？","部分车款工信部纯电续航里程数据厂家没有公布，等厂家公布后即可更新展示。")
                };
            // An unknown type still gets one row.
            default:
                return new QaItem[]{new QaItem("问题", "回答")};
        }
    }

    /**
     * Holds the five views of one row; they are found once when the row is inflated and reused
     * each time the holder is rebound.
     */
    class QaViewHolder extends RecyclerView.ViewHolder {
        TextView answerText;
        ImageView answerIcon;
        TextView questionText;
        ImageView questionIcon;
        TextView feedbackText;

        QaViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.carmodel_tv_q);
            answerText = itemView.findViewById(R.id.carmodel_tv_a);
            answerIcon = itemView.findViewById(R.id.carmodel_iv_a);
            questionIcon = itemView.findViewById(R.id.carmodel_iv_q);
            feedbackText = itemView.findViewById(R.id.carmodel_feed_back);
        }
    }

    class QaAdapter extends RecyclerView.Adapter<QaViewHolder> {

        private QaItem[] items;

        QaAdapter(QaItem[] items) {
            this.items = items;
        }

        @Override
        public QaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent but not attached, because RecyclerView adds
            // the view itself.
            View view = LayoutInflater.from(QActivity.this).inflate(R.layout.carmodel_qa_item, parent, false);
            return new QaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(QaViewHolder holder, int position) {
            // Skips positions past the array and null entries; such a holder keeps whatever it
            // last displayed.
            if (items.length > position) {
                QaItem item = items[position];
                if (item != null) {
                    // Because getQuestion maps null to TAG_SHOW_FEED, the (null, null) entry at
                    // the end of the type 1/3 list reaches this branch.
                    if (StringUtils.isEqual(item.getQuestion(), TAG_SHOW_FEED)) {
                        holder.feedbackText.setVisibility(View.VISIBLE);
                        // The offsets 8 and 13 index into this 13-character label, so the coloured
                        // range runs to its end.
                        holder.feedbackText.setText(SpanUtils.setForegroundColor((CharSequence) "以上回答无法解决 意见反馈", 8, 13, DensityUtils2.getColor(R.color.carmodel_c_3377FF)));
                        holder.feedbackText.setOnClickListener(this::onFeedbackClick);
                        // Both branches set every visibility, because a recycled holder may last
                        // have shown the other kind of row.
                        holder.answerText.setVisibility(View.GONE);
                        holder.questionText.setVisibility(View.GONE);
                        holder.answerIcon.setVisibility(View.GONE);
                        holder.questionIcon.setVisibility(View.GONE);
                    } else {
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.answerText.setVisibility(View.VISIBLE);
                        holder.questionText.setVisibility(View.VISIBLE);
                        holder.answerIcon.setVisibility(View.VISIBLE);
                        holder.questionIcon.setVisibility(View.VISIBLE);
                        holder.questionText.setText(item.getQuestion());
                        holder.answerText.setText(item.getAnswer());
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null array gives a count of 0, so onBindViewHolder is never called and never reads
            // items.length.
            return items == null ? 0 : items.length;
        }

        /**
         * Opens the feedback submission screen with this activity as the context.
         */
        final void onFeedbackClick(View view) {
            ModuleRouter.startFeedBackSubmit(QActivity.this);

        }
    }

    /**
     * Holds one question/answer pair that nothing in this class changes after construction; either
     * part may be null.
     */
    class QaItem {
        private String answer;
        private String question;

        QaItem(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }

        String getAnswer() {
            // A null answer reads as TAG_SHOW_FEED, as a null question does below, but the adapter
            // tests only the question.
            return this.answer == null ? TAG_SHOW_FEED : this.answer;
        }

        String getQuestion() {
            return this.question == null ? TAG_SHOW_FEED : this.question;
        }
    }

    /**
     * Always returns null, through defaultPresenter.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return defaultPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent, then leaves the handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin hook runs before the superclass call and the end hook after it, so the timing
        // brackets the superclass work; onResume and onStart follow the same pattern.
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
        // The stop is reported before super.onStop, with no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit _nbs_trace;
}
