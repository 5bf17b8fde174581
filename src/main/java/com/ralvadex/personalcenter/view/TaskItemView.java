/*
 * Shows one welfare task as a list row and lets the user claim its reward or open its target page.
 * bindTask stores the task and picks one of three display states: done, ready to claim, or in
 * progress. onClick sends claim taps either to the CoinRewardPresenter or to TakePrizeActivity.
 * Taps on the row itself open the task's schema URL, after a login check. When the presenter calls
 * showReward, the task is marked awarded and a RewardInfo event is posted on the default EventBus.
 * setPrizeInfo should be called before taps, because it supplies the prize type and the package
 * flag used by both paths.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;
import presenter.CoinRewardPresenter;
import presenter.WelfareContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.TakePrizeActivity;
import com.ralvadex.personalcenter.model.CoinReward;
import com.ralvadex.personalcenter.model.SubTask;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class TaskItemView extends FrameLayout implements WelfareContract.RewardView, View.OnClickListener {

    /**
     * Child views are looked up once in initView and reused for every rebind of this row.
     */
    private TextView nameView;
    private TextView coinNumView;
    private TextView addProgressView;
    private TextView getCoinView;
    private TextView doneView;
    private TextView typeView;
    private ImageView arrowView;
    private SubTask task;

    /**
     * Set only through setPrizeInfo and passed back unchanged in the posted RewardInfo; it stays 0
     * until that call.
     */
    private int prizeTypeValue;
    /**
     * Copied from the task's prize count in bindTask, so it always matches the task most recently
     * bound.
     */
    private int prizeCountValue;
    private boolean arrowVisible;
    /**
     * Decides which branch of the row-click login check runs; it stays false until setPrizeInfo is
     * called.
     */
    private boolean pkgTurnOn;
    private String eventId;
    /**
     * Index of this row in its list, sent back in RewardInfo so a subscriber can tell which row
     * was rewarded.
     */
    private int position;
    private CoinRewardPresenter prizePresenter;

    public TaskItemView(Context context) {
        super(context);
        initView(context, null);
    }


    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The row inflates its own layout and attaches it to itself, so root is used only to find
        // the child views.
        View root = DensityUtils2.inflate(context, R.layout.personcenter_task_item_view, this, true);
        nameView = root.findViewById(R.id.tv_name);
        coinNumView = root.findViewById(R.id.tv_coin_num);
        addProgressView = root.findViewById(R.id.tv_add_progress);
        getCoinView = root.findViewById(R.id.tv_get_coin);
        arrowView = root.findViewById(R.id.iv_arrow);
        doneView = root.findViewById(R.id.tv_done);
        typeView = root.findViewById(R.id.tv_type);
        // Gives the row the rl_content id so that onClick can tell a tap on the whole row from a
        // tap on the claim button.
        setId(R.id.rl_content);
        // The presenter receives this view as its RewardView, so it can call back into showReward,
        // onStart and isActive.
        prizePresenter = new CoinRewardPresenter(this);
    }

    public void bindTask(SubTask task, String eventId, boolean arrowVisible, int position) {
        this.task = task;
        this.eventId = eventId;
        this.arrowVisible = arrowVisible;
        this.position = position;
        // Task type 1 gets the first label and background, and any other type gets the second.
        if (task.getTaskType() == 1) {
            typeView.setText("单次");
            typeView.setBackgroundResource(R.drawable.personcenter_welfare_task_type_1);
        } else {
            typeView.setText("每日");
            typeView.setBackgroundResource(R.drawable.personcenter_welfare_task_type_2);
        }

        prizeCountValue = task.getPrizeCount();

        // Both the claim button and the row use this view as their listener, and onClick tells
        // them apart by view id.
        getCoinView.setOnClickListener(this);
        this.setOnClickListener(this);
        nameView.setText(task.getTaskName());
        // Done and awarded shows the done state; done but not awarded shows the claim state chosen
        // by prize type; not done shows the arrow (if requested) and the progress state.
        if (task.isDone()) {
            if (task.isAward()) {
                showDoneState();
            } else {
                showPrizeState(task.getPrizeType());
            }
        } else {
            arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
            showProgressState(task.getPrizeClass());
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // A claim tap does nothing while the task is unfinished. Once the reward has been taken,
        // it only redraws the done state.
        if (id == R.id.tv_get_coin) {
            if (task.isDone()) {
                if (!task.isAward()) {
                    int prizeClass = task.getPrizeClass();
                    // Prize class 1 is claimed in place through the presenter. Classes 3 and 4
                    // open TakePrizeActivity with the task id as the package id. Any other class
                    // ignores the tap.
                    if (prizeClass == 1) {
                        prizePresenter.onClick(task.getTaskId());
                    } else if (prizeClass == 3 || prizeClass == 4) {
                        int pkgId = task.getTaskId();
                        TakePrizeActivity.start(getContext(), prizeClass, pkgId, 1);
                    }
                } else {
                    showDoneState();
                }
            }
        } else if (id == R.id.rl_content) {
            ClickTracker.trackRefClick("renwu", eventId, task.getTaskId() + "");
            // Without the package flag, a logged-in user opens the schema at once, and a
            // logged-out user first sees a login dialog that opens it on result. With the flag
            // set, the schema opens only if the user is logged in and the task also has the flag;
            // a logged-out user gets nothing.
            if (!pkgTurnOn && AppRouter.isLoggedIn()) {
                openSchema();
            } else if (!pkgTurnOn && !AppRouter.isLoggedIn()) {
                // The cast requires the view to sit in an Activity context, or this throws
                // ClassCastException.
                AppRouter.showGoLoginDialogForResult((Activity) getContext(), new AppRouter.ResultCallback<Intent>() {
                    @Override
                    public void onResult(Intent result) {
                        openSchema();
                    }
                });
            } else if (pkgTurnOn && AppRouter.isLoggedIn() && task.isPkgTurnOn()) {
                openSchema();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openSchema() {
        // Only unfinished tasks with the arrow shown and a non-empty schema URL navigate, so
        // finished rows ignore row taps.
        if (arrowVisible && !task.isDone() && !StringUtils.isEmpty(task.getSchemaUrl())) {
            Router2
                    .build(task.getSchemaUrl())
                    .go(getContext());
        }
    }

    @Override
    public void showReward(CoinReward reward) {
        // The reward flag is updated locally before the event is posted, so a later claim tap on
        // this row takes the awarded branch and just shows the done state.
        task.setAward(true);
        // The task ratio goes into the event's salary field, and the stored prize type and count
        // go in next to the row position.
        EventBus.getDefault().post(new RewardInfo(prizeTypeValue, position, task.getRatio(), prizeCountValue));
    }

    @Override
    public void onStart() {
        // The presenter's onStart callback is used here only to show the claim-failed toast.
        ToastUtils.show("领取失败");
    }

    public void showDoneState() {
        // The done label appears only for one-time or daily tasks, with different text for each.
        doneView.setVisibility(task.isOneTask() || task.isDalyTask() ? VISIBLE : GONE);
        doneView.setText(task.isOneTask() ? "完成" : "今日完成");

        int coinCount = task.getPrizeCount();
        boolean coinPriceType = task.isCoinPriceType();
        // The coin count is shown only when the task is an "other" task, is priced in coins, and
        // has a positive count; for example, a count of 0 hides it.
        boolean showCoin = task.isOtherTask() && coinPriceType && coinCount > 0;
        coinNumView.setVisibility(showCoin ? VISIBLE : GONE);
        coinNumView.setText(String.valueOf(coinCount));

        nameView.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_a7));
        doneView.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_a7));
        addProgressView.setVisibility(GONE);
        getCoinView.setVisibility(GONE);
        arrowView.setVisibility(GONE);

    }

    public void showPrizeState(int type) {
        arrowView.setVisibility(GONE);
        // Prize type 0 falls back to the done state. Types 1 and above show the claim button along
        // with the count, which is hidden when it is zero.
        if (type == 0) {
            showDoneState();
        } else if (type == 1) {
            if (task.getPrizeCount() == 0) {
                coinNumView.setVisibility(GONE);
            } else {
                coinNumView.setVisibility(VISIBLE);
            }
            coinNumView.setText(String.valueOf(task.getPrizeCount()));
            getCoinView.setVisibility(VISIBLE);
        } else {
            if (prizeCountValue == 0) {
                coinNumView.setVisibility(GONE);
            } else {
                coinNumView.setVisibility(VISIBLE);
            }
            coinNumView.setText(String.valueOf(prizeCountValue));
            getCoinView.setVisibility(VISIBLE);
        }
    }

    public void showProgressState(int type) {
        getCoinView.setVisibility(GONE);
        doneView.setVisibility(GONE);
        // The ratio is shown with a plus sign and a percent, so 15 becomes "+15%"; a ratio of 0 or
        // below hides the label.
        addProgressView.setVisibility(task.getRatio() > 0 ? VISIBLE : GONE);
        addProgressView.setText("+" + task.getRatio() + "%");

        if (prizeCountValue == 0) {
            coinNumView.setVisibility(GONE);
        } else {
            coinNumView.setVisibility(VISIBLE);
            coinNumView.setText(String.valueOf(this.prizeCountValue));
        }


    }

    /**
     * Must be called before the row is tapped and before a reward arrives, since both onClick and
     * showReward read these values.
     */
    public void setPrizeInfo(int prizeType, boolean pkgTurnOn) {
        prizeTypeValue = prizeType;
        this.pkgTurnOn = pkgTurnOn;
    }

    @Override
    public boolean isActive() {
        // Reports the row as active until its hosting Activity starts finishing; this cast also
        // requires an Activity context.
        return !((Activity) getContext()).isFinishing();
    }

    /**
     * Event payload posted on the default EventBus after a successful claim.
     */
    public class RewardInfo {

        public float salary;
        public int prizeType;
        public int taskIndex;
        public int prizeCount;

        public RewardInfo(int prizeType, int taskIndex, float salary, int prizeCount) {
            this.prizeType = prizeType;
            this.taskIndex = taskIndex;
            this.salary = salary;
            this.prizeCount = prizeCount;

        }

    }

}
