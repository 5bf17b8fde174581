/*
 * Shows a transparent Snackbar anchored near the top of the screen that carries a reward layout:
 * an image, a message and a "+count" label. One overload fills the layout from a Task; the other
 * takes a success flag, message and score directly. In the Task overload, tapping the button goes
 * to claimOrLogin, which either posts a claim request through claimReward (its result reaches
 * handleResult, which toasts the award message) or routes to the login guide. Any exception while
 * building or showing the popup is printed and swallowed, so no popup appears, for example when
 * there is no resumed-activity reference.
 */
package com.ralvadex.libcommon.task;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.ActivityStackMonitor;
import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskRewardPopup {
	/**
	 * 显示任务奖励弹框
	 *
	 * @param context 上下文对象
	 * @param task    task
	 */
	public static void showPopup(final Context context, final Task task) {
		if (context == null) {
			return;
		}
		if (task == null) {
			return;
		}
		try {
			// needPopup is checked before done, so a finished task with needPopup false still
			// shows nothing.
			if (!task.needPopup) {
				return;
			}
			boolean isSuccess = task.done;
			String msg = task.popupMsg;
			// The coin count is shown with a leading plus sign; coin 5 becomes "+5".
			String count = "+" + task.coin;
			// Inflated with no parent because the view is attached to the Snackbar's layout
			// further down.
			final View view = LayoutInflater.from(context).inflate(R.layout.common_task, null);
			ImageView imgView = (ImageView) view.findViewById(R.id.common_task_img);
			// The same done flag picks the image here, the button label below, and, at tap time,
			// whether claimOrLogin claims or routes to login.
			if (isSuccess) {
				imgView.setImageResource(R.drawable.common_task_img1);
			} else {
				imgView.setImageResource(R.drawable.common_task_img2);
			}
			TextView contentView = (TextView) view.findViewById(R.id.common_task_content_msg);
			contentView.setText(msg);
			TextView countView = (TextView) view.findViewById(R.id.common_task_content_count);
			countView.setText(count);
			ImageView contentImg = (ImageView) view.findViewById(R.id.common_task_content_img);
			contentImg.setImageResource(R.drawable.common_task_content_img);

			TextView operView = (TextView) view.findViewById(R.id.common_task_oper);
			if (isSuccess) {
				operView.setText("领取");
			} else {
				operView.setText("登陆领取");
			}
			operView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					// The call sits between the click-instrumentation enter and exit calls, so
					// both run on every tap.
					claimOrLogin(context, task);
					NBSActionInstrumentation.onClickEventExit();
				}
			});

			// The Snackbar is attached to the root view of the activity that ActivityStackMonitor
			// records as resumed, not to context; context is used only for inflation and for the
			// login route.
			Snackbar snackbar = Snackbar.make(ActivityStackMonitor.getInstance().resumedActivity.getRootView(), "", Snackbar.LENGTH_LONG);
			Snackbar.SnackbarLayout snackbarLayoutView = (Snackbar.SnackbarLayout) snackbar.getView();
			// A transparent background means only the inflated layout is visible, not the default
			// Snackbar bar.
			snackbarLayoutView.setBackgroundColor(0x00000000);
			// New CoordinatorLayout params copy the width and height so that gravity TOP and a
			// 60dp top margin (converted to pixels by DensityUtils2) can replace the default
			// position.
			CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(snackbar.getView().getLayoutParams().width, snackbar.getView().getLayoutParams().height);
			contentParams.gravity = Gravity.TOP;
			int layoutHeight = DensityUtils2.dp2px(60.0F);
			contentParams.topMargin = layoutHeight;
			snackbar.getView().setLayoutParams(contentParams);
			// Index 1 puts the custom view after the child at index 0, which is the Snackbar's own
			// content with its empty text.
			snackbarLayoutView.addView(view, 1);
			snackbar.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns without showing anything if context is null or if msg or scoreStr is empty. On
	 * success the button is hidden; on failure the button routes straight to the login guide and
	 * never sends a claim request.
	 */
	public static void showPopup(final Context context, boolean isSuccess, String msg, String scoreStr) {
		try {
			if (context == null || StringUtils.isEmpty(msg) || StringUtils.isEmpty(scoreStr)) {
				return;
			}
			// scoreStr is shown as given with a plus in front, so "10" becomes "+10".
			String count = "+" + scoreStr;
			final View view = LayoutInflater.from(context).inflate(R.layout.common_task, null);
			ImageView imgView = (ImageView) view.findViewById(R.id.common_task_img);
			if (isSuccess) {
				imgView.setImageResource(R.drawable.common_task_img1);
			} else {
				imgView.setImageResource(R.drawable.common_task_img2);
			}
			TextView contentView = (TextView) view.findViewById(R.id.common_task_content_msg);
			contentView.setText(msg);
			TextView countView = (TextView) view.findViewById(R.id.common_task_content_count);
			countView.setText(count);
			ImageView contentImg = (ImageView) view.findViewById(R.id.common_task_content_img);
			contentImg.setImageResource(R.drawable.common_task_content_img);

			TextView operView = (TextView) view.findViewById(R.id.common_task_oper);
			if (isSuccess) {
				operView.setVisibility(View.GONE);
			} else {
				operView.setVisibility(View.VISIBLE);
				operView.setText("登陆领取");
				operView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLoginGuide").addMethodParams("context", context).execute();
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}

			Snackbar snackbar = Snackbar.make(ActivityStackMonitor.getInstance().resumedActivity.getRootView(), "", Snackbar.LENGTH_LONG);
			Snackbar.SnackbarLayout snackbarLayoutView = (Snackbar.SnackbarLayout) snackbar.getView();
			snackbarLayoutView.setBackgroundColor(0x00000000);
			CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(snackbar.getView().getLayoutParams().width, snackbar.getView().getLayoutParams().height);
			contentParams.gravity = Gravity.TOP;
			int layoutHeight = DensityUtils2.dp2px(60.0F);
			contentParams.topMargin = layoutHeight;
			snackbar.getView().setLayoutParams(contentParams);
			snackbarLayoutView.addView(view, 1);
			snackbar.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * task.done is read when the button is tapped, not when the popup was built.
	 */
	private static void claimOrLogin(final Context context, final Task task) {
		if (task.done) {
			claimReward(task.taskId);
		} else {
			Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLoginGuide").addMethodParams("context", context).execute();
		}
	}

	private static void claimReward(int taskId) {
		// Sends the claim for this taskId through TaskApi on the schedulers from SchedulerUtils;
		// each emitted result goes to handleResult.
		HttpClient.create(TaskApi.class).claimTask("https://appapi-gw.carapp.example/task-svc/prize/takeCoinReward", taskId).compose(SchedulerUtils.<HttpResult<Task>>applySchedulers()).subscribe(new Observer<HttpResult<Task>>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(HttpResult<Task> value) {
				handleResult(value);
			}

			@Override
			public void onError(Throwable e) {
				// A failed request is only printed, and the user sees no message.
				e.printStackTrace();
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Toasts the award message only when the result is non-null and reports success; every other
	 * outcome is silent.
	 */
	private static void handleResult(HttpResult<Task> result) {
		if (result != null && result.isSuccess()) {
			ToastUtils.show(result.data.awardMsg);
		}
	}
}
