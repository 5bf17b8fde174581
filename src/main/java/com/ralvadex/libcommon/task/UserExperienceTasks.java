/*
 * Awards user-experience points for rule-based tasks, with each task identified by its rule and
 * the calendar day, for the current user, and then optionally shows a toast or a custom snackbar
 * with the points earned. Callers enter through run, which resolves the current user, builds a
 * dated record, lazily loads that user's completed records from CacheManager, and filters the
 * record through shouldExecute before startRequest posts it to the score endpoint via TaskApi. All
 * state is static and shared: the pending, completed and failed record sets, plus lastUserId and
 * spEmpty. Only the completed set is persisted. A change of user clears everything through reset,
 * and the request callback reports itself unavailable once a different user is current.
 */
package com.ralvadex.libcommon.task;

import presenter.ResultCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.ActivityStackMonitor;
import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.UserUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.library.ylog.YLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public class UserExperienceTasks {

    /**
     * Transient failures are retried while the incremented count stays at or below this value, so
     * a record gets at most three retries, or four requests in all.
     */
    final static int MAX_RETRY_COUNT = 3;
    /**
     * The cache key is this prefix followed by the user id, so user 42 is stored under
     * "UserExperienceTask42".
     */
    final static String KEY_PREFIX = "UserExperienceTask";
    /**
     * Set once the cache held nothing for the current user, so the cache is not read again while
     * the completed set stays empty; reset clears it.
     */
    static boolean spEmpty;
    /**
     * Zero means no user has been seen yet, or a reset has just happened.
     */
    static int lastUserId;
    /**
     * The anonymous subclass keeps the generic element type, so Gson deserialises the cached JSON
     * into TaskRecord objects rather than maps.
     */
    static TypeToken<HashSet<TaskRecord>> recordSetType = new TypeToken<HashSet<TaskRecord>>() {
    };
    static Gson gson = new Gson();
    /**
     * Records whose request is in flight or being retried; they are kept in memory only.
     */
    private static HashSet<TaskRecord> pendingTasks = new HashSet<>();
    /**
     * The only set that saveRecords writes to the cache.
     */
    private static HashSet<TaskRecord> completedTasks = new HashSet<>();
    /**
     * Records rejected by the server with an API error; shouldExecute refuses them until reset
     * clears the set.
     */
    private static HashSet<TaskRecord> failedTasks = new HashSet<>();

    /**
     * Thin wrappers that let the snackbar's click listeners record the button events.
     */
    static void trackShowToast() {
        trackShowEvent();
    }

    static void trackCloseToast() {
        trackCloseEvent();
    }

    /**
     * Without a Context the score is still requested and saved, but handleResult returns before
     * showing anything.
     */
    public static void run(@Task.RuleId int ruleId) {
        run(null, ruleId, 0);
    }

    public static void run(Context context, @Task.RuleId int ruleId) {
        run(context, ruleId, 0);
    }

    public static void run(@Task.RuleId int ruleId, @Task.BusinessType int businessId) {
        run(null, ruleId, businessId);
    }

    /**
     * A businessId of 0 means none, and requestScore then leaves the field out of the request.
     */
    public static void run(Context context, @Task.RuleId int ruleId, @Task.BusinessType int businessId) {
        int userId = UserUtils.getUserId();
        // Minus one is treated as no signed-in user, so nothing is recorded or requested.
        if (userId == -1) {
            YLog.d("UserExperienceTask: userId == -1 不执行");
            return;
        }
        // This only triggers after a user has been seen before; the first user after start-up or
        // reset just sets lastUserId.
        if (lastUserId != 0 && lastUserId != userId) {
            YLog.d("UserExperienceTask: userId != lastUserId 切换用户");
            // 切换新用户，对旧用户需要reset
            reset();
        }
        // This must precede loadRecords and saveRecords, because both build their cache key from
        // lastUserId.
        lastUserId = userId;

        TaskRecord taskRecord = createRecord(businessId, ruleId);
        if (completedTasks.isEmpty() && !spEmpty) {
            YLog.d("UserExperienceTask: 内存没有 从sp里取数据");
            String record = loadRecords();
            if (!StringUtils.isEmpty(record)) {
                YLog.d("UserExperienceTask: sp有数据");
                // This is reached only while completedTasks is empty, so the merge amounts to a
                // fresh load of this user's records.
                completedTasks.addAll(gson.fromJson(record, recordSetType.getType()));
                if (shouldExecute(taskRecord)) {
                    startRequest(context, taskRecord);
                }
            } else {
                YLog.d("UserExperienceTask: sp无数据");
                spEmpty = true;
                // On this branch the record goes straight to startRequest without passing through
                // shouldExecute.
                startRequest(context, taskRecord);
            }
        } else {
            YLog.d("UserExperienceTask: 内存有数据");
            if (shouldExecute(taskRecord)) {
                startRequest(context, taskRecord);
            }
        }
    }

    /**
     * 从sp取完成的任务列表
     */
    private static String loadRecords() {
        // An empty string is the default when the key is absent, and run treats that the same as
        // an empty stored value.
        return CacheManager.getInstance().getString(KEY_PREFIX + lastUserId, "");
    }

    /**
     * The whole completed set is re-serialised on every success, overwriting the previous value
     * under the user's key.
     */
    private static void saveRecords(HashSet<TaskRecord> tasks) {
        String record = gson.toJson(tasks);
        CacheManager.getInstance().putString(KEY_PREFIX + lastUserId, record);
    }

    /**
     * A record runs only if it is not in the failed set, not in the completed set and not pending.
     * Because equality covers only rule and date, the same rule on the same day with a different
     * businessId counts as a duplicate.
     */
    private static boolean shouldExecute(TaskRecord record) {
        // 当前task任务执行异常 是不可恢复的
        if (failedTasks.contains(record)) {
            YLog.d("UserExperienceTask: 该任务执行异常");
            return false;
        }
        // 当前task任务不在完成的列表里&&不在执行任务列表里 就去执行
        if (!completedTasks.contains(record)) {
            YLog.d("UserExperienceTask: 执行完成任务没有该数据");
            boolean pending = pendingTasks.contains(record);
            YLog.d("UserExperienceTask: 正在执行任务包含该数据？" + pending);
            return !pending;
        }
        YLog.d("UserExperienceTask: 执行完成任务有该数据");
        return false;
    }

    private static void startRequest(Context context, TaskRecord record) {
        YLog.d("UserExperienceTask: 调用接口");
        // Adding to the pending set before the request starts makes shouldExecute reject repeat
        // calls while it is in flight.
        pendingTasks.add(record);
        requestScore(context, record);
    }

    private static TaskRecord createRecord(int businessId, @Task.RuleId int ruleId) {
        TaskRecord record = new TaskRecord();
        record.businessId = businessId;
        record.ruleId = ruleId;
        Date now = new Date();
        // The day is formatted in the default time zone, so on the next calendar day the same rule
        // yields an unequal record and can run again.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        record.date = dateFormat.format(now);
        return record;
    }

    private static void requestScore(Context context, final TaskRecord record) {
        // The user is captured at request time so that isAvailable can compare it with whoever is
        // current when the result arrives.
        final int requestUserId = lastUserId;
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("ruleId", record.ruleId);
        if (record.businessId != 0) {
            map.put("businessId", record.businessId);
        }
        // Each retry calls this method again with the same record object, so retryCount
        // accumulates across attempts.
        HttpClient.request(HttpClient.create(TaskApi.class)
                .postTask("https://api.example/app_user/api/v1/user_level/add_score", map))
                .callback(new ResultCallback<HttpResult<Task>>() {
                    @Override
                    public boolean isAvailable() {
                        // This becomes false as soon as run sees another user, because reset
                        // zeroes lastUserId and run then stores the new id.
                        return requestUserId == lastUserId;
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<Task> taskHttpResult) {
                        handleResult(key, taskHttpResult);
                    }

                    // Completion is recorded and persisted before any of the display checks, so a
                    // missing context or empty score never loses the award.
                    public void handleResult(String key, HttpResult<Task> taskHttpResult) {
                        YLog.d("UserExperienceTask: 接口请求完毕 sp存数据");
                        Task task = taskHttpResult.data;
                        completedTasks.add(record);
                        pendingTasks.remove(record);
                        saveRecords(completedTasks);
                        if (context == null) {
                            return;
                        }
                        if (task == null) {
                            return;
                        }
                        if (StringUtils.isEmpty(task.score)) {
                            return;
                        }
                        // A toastType of 0 shows nothing, 1 shows a centred toast and 2 shows the
                        // snackbar; any other value also shows nothing.
                        if (task.toastType == 0) {
                            return;
                        } else if (task.toastType == 1) {
                            showToast(context, task);
                        } else if (task.toastType == 2) {
                            int duration = 4500;
                            showSnackbar(context, task, duration);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                        // An API error marks the record failed for the current user, so
                        // shouldExecute rejects it from then on.
                        if (throwable instanceof YCCallAdapter.APIRuntimeError) {
                            YLog.d("UserExperienceTask: api异常接口请求失败");
                            pendingTasks.remove(record);
                            failedTasks.add(record);
                        } else {
                            YLog.d("UserExperienceTask: 接口请求失败");
                            // The count increments before the check. Counts 1, 2 and 3 retry, and
                            // on count 4 the record only leaves the pending set without being
                            // marked failed, so a later run on the same day can request it again.
                            record.retryCount++;
                            // 重试三次
                            if (record.retryCount <= MAX_RETRY_COUNT) {
                                YLog.d("UserExperienceTask: 接口请求失败 开始重试");
                                requestScore(context, record);
                            } else {
                                YLog.d("UserExperienceTask: 接口请求彻底失败 ");
                                pendingTasks.remove(record);
                            }
                        }
                    }
                })
                .execute();
    }

    /**
     * The snackbar's own timeout is duration plus 1000 ms. For 4500 ms the content appears at 300
     * ms, starts sliding out at 4800 ms and calls dismiss at about 5100 ms, before the 5500 ms
     * timeout.
     */
    private static void showSnackbar(Context context, final Task task, final int duration) {
        try {
            trackContentEvent();
            String main = "[用户成长] " + task.ruleName;
            String sub = "已完成 经验值+" + task.score;
            SpannableString spannableString = new SpannableString(sub);
            // The colour covers the last score.length() plus 4 characters. For score "10" the
            // 10-character sub string is coloured from index 4 to the end, which spans the label
            // before the plus sign, the plus sign and the score.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9900")), sub.length() - (task.score.length() + 4), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Any exception while building or showing the snackbar, for example a missing resumed
            // activity, falls through to the catch block below.
            final Snackbar snackbar = Snackbar.make(ActivityStackMonitor.getInstance().resumedActivity.findViewById(android.R.id.content),
                    "", duration + 1000 /*动画时间*/);

            View snackbarView = snackbar.getView();
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
            CoordinatorLayout.LayoutParams params =
                    new CoordinatorLayout.LayoutParams(
                            snackbarView.getLayoutParams().width,
                            snackbar.getView().getLayoutParams().height);
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.bottomMargin = DensityUtils2.dp2px(117);
            snackbar.getView().setLayoutParams(params);
            // The default snackbar background is hidden so that only the inflated layout is
            // visible.
            snackbarView.setBackgroundColor(Color.TRANSPARENT);

            final View content = LayoutInflater.from(context).inflate(R.layout.common_usertask2, snackbarLayout, false);
            // The content starts invisible and is revealed by the first delayed runnable.
            content.setAlpha(0f);
            TextView mainMessage = (TextView) content.findViewById(R.id.common_task_content);
            mainMessage.setText(main);
            TextView subMessage = (TextView) content.findViewById(R.id.common_task_content2);
            subMessage.setText(spannableString);
            content.findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the content guards against repeat clicks during the slide-out, and
                    // it also makes later clicks on this button do nothing once the close button
                    // or the timer has started dismissing.
                    if (!content.isEnabled()) {
                        return;
                    }
                    content.setEnabled(false);
                    trackShowToast();
                    if (!StringUtils.isEmpty(task.userLevelUrl)) {
                        Router2.build(task.userLevelUrl).go(context);
                    }
                    ViewPropertyAnimator animate = content.animate().translationX(-DensityUtils2
                            .dp2px(180)).setDuration(300);
                    animate.start();
                    animate.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            snackbar.dismiss();
                        }
                    });
                }
            });

            content.findViewById(R.id.common_task_close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    content.setEnabled(false);
                    trackCloseToast();
                    ViewPropertyAnimator animate = content.animate().translationX(-DensityUtils2
                            .dp2px(180)).setDuration(300);
                    animate.start();
                    animate.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            snackbar.dismiss();
                        }
                    });
                }
            });
            // The whole layout is shifted 12 dp left.
            snackbarLayout.setTranslationX(-DensityUtils2.dp2px(12));
            // Index 1 places the content after the layout's first existing child.
            snackbarLayout.addView(content, 1);
            snackbar.show();
            // After 300 ms the content becomes fully opaque and is animated to translationX 0.
            content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    content.setAlpha(1f);
                    content.animate().translationX(0).setDuration(300).start();
                }
            }, 300);

            // Automatic dismissal runs duration plus 300 ms after posting, which is the same 300
            // ms slide as the buttons.
            content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    content.setEnabled(false);
                    ViewPropertyAnimator animate = content.animate().translationX(-DensityUtils2
                            .dp2px(180)).setDuration(300);
                    animate.start();
                    animate.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            snackbar.dismiss();
                        }
                    });
                }
            }, duration + 300);
        } catch (Exception e) {
            // Failures here are only printed, and the task has already been saved in handleResult.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the snackbar, this method has no try block, so an exception here propagates to the
     * request callback.
     */
    private static void showToast(Context context, final Task task) {
        String msg = "完成" + task.ruleName + " \n用户等级 经验值+" + task.score;
        SpannableString spannableString = new SpannableString(msg);
        // Only the score is coloured: with score "5" the span covers just the final character of
        // msg.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9900")), msg.length() - task.score.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Toast toast = new Toast(context);
        View view = DensityUtils2.inflate(context, R.layout.common_usertask, null);
        toast.setView(view);
        TextView textView = (TextView) view.findViewById(R.id.tv_msg);
        textView.setText(spannableString);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Clearing spEmpty makes the next run read the new user's cached records. Failed and pending
     * records of the old user are dropped rather than persisted.
     */
    private static void reset() {
        lastUserId = 0;
        failedTasks.clear();
        pendingTasks.clear();
        completedTasks.clear();
        spEmpty = false;
    }

    /**
     * The click and content events differ only in the fixed parameters they send to Eventor.
     */
    private static void trackShowEvent() {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("ctitle", "quchakan");
        params.put("crgn", "yonghudengjitoast");
        Eventor.track(Eventor.Type.CLICK, params);
    }

    private static void trackCloseEvent() {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("ctitle", "guanbi");
        params.put("crgn", "yonghudengjitoast");
        Eventor.track(Eventor.Type.CLICK, params);
    }

    private static void trackContentEvent() {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("cttitle", "yonghudengjitoast");
        Eventor.track(Eventor.Type.CONTENT, params);
    }

    /**
     * Gson serialises every public field, so retryCount and businessId are stored with completed
     * records even though equality ignores them.
     */
    static class TaskRecord {
        public long ruleId;
        public String date;
        public long businessId;
        public int retryCount;

        /**
         * Only ruleId and date take part, so a set holds at most one record per rule per day.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TaskRecord record = (TaskRecord) o;
            return ruleId == record.ruleId &&
                    date.equals(record.date);
        }

        @Override
        public int hashCode() {
            // This hashes the same two fields that equals compares, keeping HashSet lookups
            // consistent while retryCount changes on a pending record.
            return Objects.hash(ruleId, date);
        }
    }
}
