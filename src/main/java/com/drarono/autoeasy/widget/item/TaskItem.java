/*
 * A list row for one task that shows its name, reward and either progress, a claim button or a
 * claimed label, depending on task type and completion. setData resets the claim flag and picks
 * one of two layouts by taskType. Clicks are tracked, then split: the claim button posts a
 * GetRewardSuccessed event at most once per binding, and a row click opens the task's scheme when
 * the task is not done. getScaleAnimation offers a cached grow animation whose end also posts
 * GetRewardSuccessed, reading the task bound at that moment.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.BaseEvent;
import com.drarono.autoeasy.model.MissionMessage;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class TaskItem extends BaseItemView<MissionMessage> {

    private TextView headText;
    private LinearLayout viewHead;
    private TextView textTaskName;
    private TextView textTastGold;
    private LinearLayout brickDescView;
    private TextView textTaskProgress;
    private Button buttonLingqu;
    private TextView textYilingqu;
    private RelativeLayout itemView;
    private MissionMessage mm;
    private View bottomLine;

    //领取奖励
    private AtomicBoolean award = new AtomicBoolean(false);
    private String dateString;
    private ScaleAnimation animation;

    public TaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_task;
    }

    @Override
    public BaseItemView<MissionMessage> newView(Context context) {
        return null;
    }

    @Override
    public void setData(MissionMessage data, int position) {
        mm = data;
        // Clearing the flag on each bind allows one claim per binding; see onClick.
        award.set(false);
        // Type 1 rows show a claim button once done and type 2 rows show a claimed label; any
        // other type leaves every view as the previous binding left it.
        if (mm.taskType == 1) {
            setXinShouMission(data);
        } else if (mm.taskType == 2) {
            setMeiRiMission(data);
        }
    }

    private void setMeiRiMission(MissionMessage mm) {

        textTaskName.setText(mm.taskName);
        textTastGold.setText(mm.reward + "");

        // Daily rows never show the claim button; a done daily task shows the claimed label in
        // place of progress.
        buttonLingqu.setVisibility(GONE);
        if (mm.done) {
            textYilingqu.setVisibility(View.VISIBLE);
            brickDescView.setVisibility(GONE);
        } else {
            textYilingqu.setVisibility(GONE);
            brickDescView.setVisibility(View.VISIBLE);
            // Progress reads as count over target, e.g. progress 2 and repeatCount 5 give "2/5".
            textTaskProgress.setText(mm.progress + "/" + mm.repeatCount);
        }


    }

    private void setXinShouMission(MissionMessage mm) {
        textTaskName.setText(mm.taskName);
        textTastGold.setText(mm.reward + "");

        textYilingqu.setVisibility(GONE);
        // For new-user tasks, done means ready to claim, so the button replaces the progress view
        // and the claimed label stays hidden.
        if (mm.done) {
            brickDescView.setVisibility(GONE);
            buttonLingqu.setVisibility(View.VISIBLE);
        } else {
            brickDescView.setVisibility(View.VISIBLE);
            buttonLingqu.setVisibility(GONE);
            textTaskProgress.setText(mm.progress + "/" + mm.repeatCount);
        }
    }

    public void showHead(MissionMessage data) {
        viewHead.setVisibility(VISIBLE);
        headText.setText(data.getSection());
    }

    public void hideHead() {
        viewHead.setVisibility(View.GONE);
    }

    /**
     * Passing true hides the divider on the last row of a section.
     */
    public void isSectionLast(boolean last) {
        bottomLine.setVisibility(last ? GONE : VISIBLE);
    }

    @Override
    public void findViews() {

        viewHead = (LinearLayout) findViewById(R.id.viewGroup);
        headText = (TextView) findViewById(R.id.textSection);
        itemView = (RelativeLayout) findViewById(R.id.itemview);
        textTaskName = (TextView) findViewById(R.id.taskname);
        textTastGold = (TextView) findViewById(R.id.goldnum);
        brickDescView = (LinearLayout) findViewById(R.id.progressview);
        textTaskProgress = (TextView) findViewById(R.id.taskprogress);
        buttonLingqu = (Button) findViewById(R.id.lingqu);


        textYilingqu = (TextView) findViewById(R.id.yilingqu);
        bottomLine = findViewById(R.id.bottomLine);


        buttonLingqu.setOnClickListener(this);


        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // The analytics event goes out for every click on either the row or the claim button,
        // before the branch on which one was hit.
        HashMap<String, Object> params = new HashMap<>();
        params.put("object", mm.taskType);
        params.put("name", mm.taskName);
        AnalyticsTracker.trackEvent("my_task_detail", params);

        if (v == buttonLingqu) {
            // Only new-user tasks can be claimed from this button.
            if (mm.taskType == 1) {

                // compareAndSet lets only the first tap after a bind post the event; later taps do
                // nothing until setData clears the flag.
                if (award.compareAndSet(false, true)) {
                    EventBus.getDefault().post(new GetRewardSuccessed(mm.id, getContext()));
                }
            }
        } else if (v == itemView) {
            if (mm.taskType == 1) {
                EventTracker.onEvent(getContext(),"my-homepage-dailytasksnewclass-click");
            }else{
                EventTracker.onEvent(getContext(),"my-homepage-dailytasksdayclass-click");
            }
            // Finished tasks and tasks without a scheme do not navigate; the trace exit still has
            // to run on each early return.
            if (mm.done) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (ResourceUtils.isBlank(mm.schema)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The cast requires the row to live in an AppCompatActivity.
            SchemeJumpUtils.jump((AppCompatActivity) getContext(), mm.schema);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    public Animation getScaleAnimation() {

        // Built once and reused: it scales from 1x to 1.5x about the view's centre over 350 ms,
        // pulling back slightly first because of AnticipateInterpolator.
        if (animation == null) {
            animation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            Interpolator accelerator = new AnticipateInterpolator();
            animation.setInterpolator(accelerator);
            animation.setAnimationListener(mAnimationListener);
        }
        return animation;
    }


    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // Reads mm when the animation ends, so the id is that of the task bound then; this
            // path neither checks nor sets the award flag.
            EventBus.getDefault().post(new GetRewardSuccessed(mm.id, getContext()));
        }
    };

    /**
     * Event carrying the id of the task whose reward is being claimed, posted on the default
     * EventBus.
     */
    public static class GetRewardSuccessed extends BaseEvent {
        public int taskid;

        public GetRewardSuccessed(int id, Context context) {
            super(context);
            taskid = id;
        }
    }
}
