/*
 * Shows a sign-in card made of a button, a horizontal strip of day cells and a reward description.
 * At creation the adapter gets the device clock's month and day. setSignTask later replaces these
 * with the server's date, marks signed days, centres today in the strip and rebuilds the
 * highlighted text. A tap on the button first runs the login flow, and its success callback sends
 * the sign-in request. A successful response goes to the registered OnSignInListener and back into
 * setSignTask.
 */
package com.drarono.autoeasy.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsAgent;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.model.TextColorSpan;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.adapter.SignInCalendarAdapter;
import com.drarono.autoeasy.module.user.datasource.SignInDataSource;
import com.drarono.autoeasy.tool.SpannableTextBuilder;
import com.drarono.autoeasy.tool.SpannableTextBuilder.SpanFactory;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.net.callback.ResponseCallback;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述：签到日历View
 */
@NBSInstrumented
public class MonthlySignInView extends LinearLayout implements View.OnClickListener {

    private SignInCalendarAdapter mAdapter;
    private Calendar mCalendar;
    /**
     * Holds the 1-based month (Calendar.MONTH + 1) and the day of month. The adapter uses both,
     * and the scroll target is mToday - 1.
     */
    private int mMonth;
    private int mToday;
    private TextView mTvSignIn;
    private RecyclerView mRvMonthly;
    private TextView mTvSignInDescription;
    private SignInDataSource mRepository;
    /**
     * Builds a new colour span for each highlight and reads the colour from the current skin every
     * time it is asked.
     */
    private SpanFactory mGetSpan = new SpanFactory() {
        @Override
        public Object getSpan() {
            return new TextColorSpan(SkinManager.getInstance().getColor(R.color.pub_color_ffa200));
        }
    };
    /**
     * Parses the server's today value. Only the yyyy-MM-dd form is accepted; any other form keeps
     * the previous month and day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public MonthlySignInView(Context context) {
        super(context);
        initView();
    }

    public MonthlySignInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MonthlySignInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        ResourceUtils.inflate(getContext(), R.layout.view_monthly_sign, this, true);
        mTvSignIn = (TextView) findViewById(R.id.tv_sign_in);
        mTvSignIn.setOnClickListener(this);
        mRvMonthly = (RecyclerView) findViewById(R.id.rv_monthly);
        mTvSignInDescription = (TextView) findViewById(R.id.tv_sign_in_description);

        // Uses the centring layout manager, so smoothScrollToday places today in the middle of the
        // strip.
        mRvMonthly.setLayoutManager(new MonthlyLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvMonthly.addItemDecoration(new MonthlyDayItemDecoration(getContext()));

        mRvMonthly.setHasFixedSize(true);
        mCalendar = Calendar.getInstance();
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mToday = mCalendar.get(Calendar.DATE);
        // Until setSignTask supplies the server date, the adapter shows the device clock's month
        // and day.
        mAdapter = new SignInCalendarAdapter(mMonth, mToday);
        mRvMonthly.setAdapter(mAdapter);
        mRepository = new SignInDataSource();
    }

    private OnSignInListener mListener;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == mTvSignIn) {
            // The Runnable passed as the first callback runs signInRemote, so the request is sent
            // only after that flow reports success. The context must be an Activity, or the cast
            // throws ClassCastException.
            LoginActivity.builder().build()
                    .setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            signInRemote();
                        }
                    }, null)
                    .start((Activity) getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void signInRemote() {
        // Disabled while the request is in flight, which blocks repeated taps. Both callbacks
        // re-enable it first, and setSignTask may disable it again once the task is signed.
        mTvSignIn.setEnabled(false);
        eventAgent();
        mRepository.signIn(new ResponseCallback<SignTask>() {
            @Override
            public void onError(Throwable e) {
                mTvSignIn.setEnabled(true);
                ToastUtil.show(R.string.sign_failed);
            }

            @Override
            public void onSuccess(SignTask data) {
                mTvSignIn.setEnabled(true);
                // A null window token means the view is detached, so the response takes the
                // failure branch. Notifying the listener and refreshing this view both happen only
                // when a listener is set.
                if (getWindowToken() != null && data != null && data.task != null) {
                    if (mListener != null) {
                        mListener.signIn(true, data);
                        setSignTask(data);
                    }
                } else {
                    ToastUtil.show(R.string.sign_failed);
                }
            }
        });
    }

    private void eventAgent() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "my_task");
        params.put("name", "签到");
        params.put("viewtype", "button");
        AnalyticsAgent.trackEvent("click", params);
    }

    /**
     * @param task 签到任务
     */
    public void setSignTask(SignTask task) {
        // A missing payload leaves every part of the view unchanged.
        if (task == null || task.task == null) return;
        // When signed, the button is disabled, relabelled and greyed; otherwise it shows the
        // sign-in label in white.
        mTvSignIn.setEnabled(!task.task.isSigned);
        mTvSignIn.setText(task.task.isSigned ? R.string.signed : R.string.sign_in);
        mTvSignIn.setTextColor(task.task.isSigned ?
                SkinManager.getInstance().getColor(R.color.pub_color_8a8f99) : Color.WHITE);
        if (!StringUtils.isEmpty(task.task.today)) {
            Date date = null;
            try {
                // A parse failure is only logged, so mMonth and mToday keep their old values and
                // the adapter is not updated.
                date = sdf.parse(task.task.today);
                mCalendar.setTime(date);
                mMonth = mCalendar.get(Calendar.MONTH) + 1;
                mToday = mCalendar.get(Calendar.DATE);
                mAdapter.setDate(mMonth, mToday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!CollectionUtils.isEmpty(task.task.signedRecord)) {
            mAdapter.setSignedRecord(task.task.signedRecord);
            // The day of month is 1-based and positions are 0-based, so the 15th scrolls to
            // position 14.
            smoothScrollToday(mToday - 1, task.task.signedRecord);
        }
        // Defaults used when no reward list arrives: a 7-day cycle whose final reward is 100.
        int reward = 100;
        int days = 7;
        List<Integer> rewards = task.task.rewards;
        if (!CollectionUtils.isEmpty(rewards)) {
            // The cycle length is the number of rewards and the shown reward is the last entry.
            // For example, [10, 20, 50] gives 3 days and 50.
            days = rewards.size();
            reward = rewards.get(rewards.size() - 1);
        }
        // Counts the days left until the final reward, and today counts only once it is signed.
        // With 7 days and dayOf 3, signed gives 4 and unsigned gives 5.
        int diff = task.task.isSigned ? days - task.task.dayOf : days - task.task.dayOf + 1;
        String text = getContext().getString(R.string.sign_in_info, task.task.days, diff, reward);
        SpannableTextBuilder builder = new SpannableTextBuilder(text);
        // Colours each of the three numbers inside the formatted text, using a new span from
        // mGetSpan for each.
        builder.highlight(String.valueOf(task.task.days), mGetSpan);
        builder.highlight(String.valueOf(diff), mGetSpan);
        builder.highlight(String.valueOf(reward), mGetSpan);
        mTvSignInDescription.setText(builder);
    }

    private void smoothScrollToday(final int index, List<SignTask.Task.Day> list) {
        // Positions outside the signed-record list are rejected, so a scroll needs a record for
        // every day up to today.
        if (index < 0 || index >= list.size()) return;

        // Posted to the message queue, so the scroll runs after this call returns and the updated
        // adapter can be laid out first.
        mRvMonthly.post(new Runnable() {
            @Override
            public void run() {
                mRvMonthly.getWidth();
                mRvMonthly.smoothScrollToPosition(index);
            }
        });
    }

    /**
     * Keeps one listener; each call replaces the previous one.
     */
    public void setOnSignInListener(OnSignInListener listener) {
        mListener = listener;
    }

    public interface OnSignInListener {
        /**
         * Called after a successful sign-in; this view always passes true for isSigned.
         */
        void signIn(boolean isSigned, SignTask signTask);
    }
}
