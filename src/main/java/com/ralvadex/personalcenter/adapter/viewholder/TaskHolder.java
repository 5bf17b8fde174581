/*
 * Binds one welfare task card per list row and also acts as the view side of a WelfarePresenter.
 * bindView works out the card's look from the task's status code and its sub-task flags, decides
 * whether the nested sub-task list is expanded, and sets click listeners for the rule icon, the
 * open text and the progress bar. Each listener first stores its row's task and position in shared
 * fields. The presenter callbacks later read those fields to change the task's status and redraw
 * that row through the outer adapter, offset by its header count. Expansion state is kept in two
 * position lists for the holder's whole lifetime.
 */
package com.ralvadex.personalcenter.adapter.viewholder;

import presenter.WelfareContract;
import presenter.WelfarePresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.BpImageDialog;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.CoinReward;
import com.ralvadex.personalcenter.model.SubTask;
import com.ralvadex.personalcenter.model.WelfareCenter;
import com.ralvadex.personalcenter.tools.AnimationUtils2;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.DialogFactory;
import com.ralvadex.personalcenter.view.TaskItemView;
import com.ralvadex.personalcenter.widgets.WrapContentLinearLayoutManager;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskHolder implements WelfareContract.WelfareView {
    private Context context;
    /**
     * Row index of the most recent click. Callbacks use it to pick the row to redraw, so with
     * overlapping requests they act on whichever row was clicked last.
     */
    private int position;
    private SuperAdapter adapter;
    /**
     * Null until a listener fires. hideLoading, showCoin and the certification result dereference
     * it, so they depend on a click having happened first.
     */
    private WelfareCenter currentTask;
    /**
     * Rows whose sub-task list is shown. The open text toggles entries, and resolveTaskState seeds
     * them.
     */
    private ArrayList<Integer> expandedPositions;
    /**
     * Rows that have already been auto-expanded once, so a later bind keeps a collapse the user
     * made.
     */
    private ArrayList<Integer> awardedPositions;
    /**
     * Overwritten on every bind. Each TaskItemAdapter copies it when built, so each inner adapter
     * keeps the value for its own row.
     */
    private boolean taskLocked;
    private int taskId;

    private final WelfarePresenter presenter;

    public TaskHolder(Context context, SuperAdapter adapter) {
        this.context = context;
        presenter = new WelfarePresenter(this);
        expandedPositions = new ArrayList<>();
        awardedPositions = new ArrayList<>();
        this.adapter = adapter;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs on each rebind of the row. The order matters: taskLocked and taskId are set before
     * setupSubTasks builds the inner adapter that copies them.
     */
    public void bindView(SuperViewHolder holder, final WelfareCenter center, final int position) {
        final TextView tvOpen = (TextView) holder.getView(R.id.tv_open);
        ImageView ivPkg = (ImageView) holder.getView(R.id.iv_package);
        ImageView ivRule = (ImageView) holder.getView(R.id.iv_rule);
        RecyclerView rvTasks = (RecyclerView) holder.getView(R.id.rv_tasks);
        final ProgressBar pbProgress = (ProgressBar) holder.getView(R.id.pb_progress);
        TextView tvProgress = (TextView) holder.getView(R.id.tv_progress);
        View rlProgress = holder.getView(R.id.rl_progress);
        List<SubTask> subTasks = center.getSubTasks();
        // 0 需要开启 1开启后 2完成 3已领取
        taskLocked = (center.getStatus() == 1 || !center.isNeedOpen());
        taskId = center.getTaskId();
        boolean received = (center.getStatus() == 3);
        ImageLoader.load(center.getImgUrl()).setCorners(DensityUtils2.dp2px(14), CornerType.TOP).into(ivPkg);
        if (!CollectionUtils.isEmpty(subTasks)) {
            // A pending award means some sub-task is done but not yet awarded.
            boolean canClosed = hasPendingAward(subTasks);
            // Row position 1 or a locked task counts as a first open. For example, a status-1 task
            // on row 3 qualifies.
            boolean firstOpen = position == 1 || taskLocked;
            boolean success = resolveTaskState(position, firstOpen, received, canClosed);
            updateStatusViews(rlProgress, pbProgress, tvProgress, tvOpen, center, canClosed);
            setupSubTasks(rvTasks, subTasks, success, position, center.isNeedOpen());
            tvOpen.setSelected(success);
            tvOpen.setText(DensityUtils2.getString(success ? R.string.personcenter_take_up : R.string.personcenter_lock_up_task_detail));
        } else {
            rvTasks.setVisibility(View.GONE);
            rlProgress.setVisibility(View.GONE);
            tvOpen.setSelected(false);
            tvOpen.setText(R.string.personcenter_lock_up_task_detail);
        }
        ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTask = center;
                TaskHolder.this.position = position;
                showRules(center.getDescription());
            }
        });
        if (!CollectionUtils.isEmpty(subTasks)) {
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentTask = center;
                    TaskHolder.this.position = position;
                    toggleExpanded();
                }
            });
        }
        pbProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTask = center;
                TaskHolder.this.position = position;
                claimTask();
            }
        });
    }

    /**
     * Returns on the first done-but-unawarded sub-task, and false for an empty list.
     */
    private boolean hasPendingAward(List<SubTask> subTasks) {
        for (SubTask task : subTasks) {
            if (task.isDone() && !task.isAward()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores status when no opening is needed. Otherwise it branches on codes 0, 1 and 2, and
     * code 3 or any other value takes the last branch.
     */
    private void updateStatusViews(View rlProgress, ProgressBar pbProgress, TextView tvProgress, TextView tvOpen, WelfareCenter center, boolean canClosed) {
        int status = center.getStatus();
        int process = center.getProcess();
        boolean needOpen = center.isNeedOpen();
        ViewGroup.LayoutParams params = pbProgress.getLayoutParams();
        if (!needOpen) {
            rlProgress.setVisibility(View.GONE);
            // The progress row is hidden, and the open text disappears only once the reward is
            // received (status 3).
            tvOpen.setVisibility(status != 3 ? View.VISIBLE : View.GONE);
        } else if (status == 0) { // 0 需要开启
            tvProgress.setText("领取任务");
            tvProgress.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
            rlProgress.setVisibility(View.VISIBLE);
            tvOpen.setVisibility(View.VISIBLE);
            // At 44dp the bar works as a full button. The status-1 branch shrinks it to a 16dp
            // strip that shows real progress.
            params.height = DensityUtils2.dp2px(44);
            pbProgress.setLayoutParams(params);
            pbProgress.setProgressDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_shape_color_24e2ff_radius_12_bg));
        } else if (status == 1) { // 1开启后
            tvProgress.setText("进行中" + center.getProcess() + "%");
            tvProgress.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
            rlProgress.setVisibility(View.VISIBLE);
            tvOpen.setVisibility(View.VISIBLE);
            params.height = DensityUtils2.dp2px(16);
            pbProgress.setLayoutParams(params);
            tvProgress.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
            // Raises small nonzero values so the fill stays visible. Process 3 shows 6, while 0
            // and 50 show as they are.
            pbProgress.setProgress(process < 6 && process > 0 ? 6 : process);
            pbProgress.setProgressDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_task_progress_bg));
        } else if (status == 2) { //全部完成
            tvProgress.setText("领取奖励");
            tvProgress.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
            rlProgress.setVisibility(View.VISIBLE);
            tvOpen.setVisibility(View.VISIBLE);
            params.height = DensityUtils2.dp2px(44);
            pbProgress.setLayoutParams(params);
            pbProgress.setProgressDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_shape_color_fe4b3a_radius_12_bg));
        } else { //已领取
            tvProgress.setText("奖励已领取");
            tvProgress.setTextColor(DensityUtils2.getColor(R.color.common_c_cs_6));
            rlProgress.setVisibility(View.VISIBLE);
            // A received task keeps its open text only while some sub-task still has an unclaimed
            // award.
            tvOpen.setVisibility(canClosed ? View.VISIBLE : View.GONE);
            params.height = DensityUtils2.dp2px(44);
            pbProgress.setLayoutParams(params);
            pbProgress.setProgressDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_shape_color_ee_radius_12_bg));
        }
    }

    private void showClaimButton(ProgressBar pbProgress, TextView tvProgress) {
        AnimationUtils2.animateViewHeight(pbProgress, 320, 44, R.drawable.personcenter_shape_color_fe4b3a_radius_12_bg, "button");
        tvProgress.setText("领取奖励");
    }

    /**
     * Marks every sub-task with the expanded state first, so item views can read it. The inner
     * RecyclerView is only given a layout manager and adapter when expanded.
     */
    private void setupSubTasks(RecyclerView rvTasks, List<SubTask> subTasks, boolean success, int position, boolean canClosed) {
        for (SubTask task : subTasks) {
            task.setPkgTurnOn(success);
        }
        rvTasks.setVisibility(success ? View.VISIBLE : View.GONE);
        // A cache as large as the list keeps every sub-task view bound instead of recycling them.
        rvTasks.setItemViewCacheSize(subTasks.size());
        if (success) {
            // Turning off vertical scrolling stops the nested list from scrolling on its own
            // inside the outer list.
            rvTasks.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A fresh adapter on each bind captures this row's taskId and taskLocked. The needOpen
            // flag from bindView arrives here as canClosed.
            rvTasks.setAdapter(new TaskItemAdapter(getContext(), subTasks, R.layout.personcenter_adapter_task_item, position, canClosed));
        }
    }

    /**
     * Hands the clicked task to the presenter. Any result comes back through the callbacks below,
     * which rely on currentTask and position.
     */
    private void claimTask() {
        presenter.openWelfare(getContext(), currentTask);
    }

    private void toggleExpanded() {
        if (!expandedPositions.contains(position)) {
            expandedPositions.add(position);
        } else {
            // Boxing is required: remove(int) would remove by index, not by value.
            expandedPositions.remove(Integer.valueOf(position));
        }
        // The outer adapter's header rows come before the data rows, so the data index is shifted
        // by the header count.
        adapter.notifyItemChanged(adapter.getHeaderCount() + position);
    }

    /**
     * Shows a dialog whose button sends the user to certification. When that returns, the
     * presenter retries with currentTask's package id, read at the time of the result.
     */
    @Override
    public void showLoading() {
        DialogBuilder.create()
                .setImage(R.drawable.personcenter_coin_task_renzheng)
                .setImageType(BpImageDialog.ImageType.RECT)
                .setTitle("认证车主")
                .setContent("认证车主后才可参与该活动")
                .setButton(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // This and the other Activity casts require the holder's context
                                // to be an Activity, otherwise a ClassCastException is thrown.
                                DensityUtils2.dismissDialog((Activity) getContext(), dialog);
                                AppRouter.openCertificate((Activity) getContext(), AppRouter.getCertificateType(), new AppRouter.ResultCallback<Intent>() {
                                    @Override
                                    public void onResult(Intent result) {
                                        presenter.onItemClick(currentTask.getPackageId());
                                    }
                                });
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "立即认证";
                    }
                })
                .attach((Activity) getContext())
                .show();
    }

    @Override
    public void onRefresh() {
        // position is the row's data index; the adapter's header rows come before it.
        adapter.notifyItemChanged(adapter.getHeaderCount() + position);
    }

    /**
     * Unlike showLoading, the retry here uses the center passed in rather than currentTask.
     */
    @Override
    public void showWelfare(final WelfareCenter center) {
        DialogBuilder.create().setImage(R.drawable.personcenter_coin_task_huiyuan)
                .setImageType(BpImageDialog.ImageType.RECT)
                .setTitle("升级会员")
                .setContent("黄金会员才可参与活动")
                .setButton(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                AppRouter.openUserBuyMember((Activity) getContext(), new AppRouter.ResultCallback<Intent>() {
                                    @Override
                                    public void onResult(Intent result) {
                                        presenter.onItemClick(center.getPackageId());
                                    }
                                });
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "升级会员";
                    }
                })
                .attach((Activity) getContext())
                .show();

    }

    private void showRules(String rule) {
        DialogFactory.newContentBottomBuilder().setTitle("活动规则").setContent(rule).create((Activity) getContext()).show();
    }

    /**
     * Marks the task opened locally without reloading. On the next bind, status 1 makes taskLocked
     * and firstOpen true, so the row auto-expands if its position was never auto-expanded before.
     */
    @Override
    public void hideLoading() {
        ToastUtils.show(DensityUtils2.getString(R.string.personcenter_get_task_success));
        currentTask.setStatus(1);
        for (SubTask task : currentTask.getSubTasks()) {
            task.setPkgTurnOn(true);
        }
        adapter.notifyItemChanged(adapter.getHeaderCount() + position);
    }

    /**
     * Only shows a toast, leaving the task and the expansion state unchanged.
     */
    @Override
    public void onLoadMore() {
        ToastUtils.show("开启失败");
    }

    /**
     * Sets status 3 after showing the reward dialog. The redraw then shows the received style, and
     * resolveTaskState collapses the row unless an unclaimed sub-task award remains.
     */
    @Override
    public void showCoin(final CoinReward reward) {
        DialogBuilder.create().setImage(R.drawable.personcenter_coin_task_gongxi)
                .setImageType(BpImageDialog.ImageType.RECT)
                .setTitle(reward.getTipTitle())
                .setContent(reward.getTipContent())
                .setButton(new DialogButton() {
                    @Override
                    public String text() {
                        return reward.getTipAction().getText();
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog((Activity) getContext(), dialog);
                                // The button navigates to the URL carried by the reward's action,
                                // after closing the dialog.
                                Router2.build(reward.getTipAction().getUrl()).go(getContext());
                            }
                        };
                    }
                })
                .attach((Activity) getContext())
                .show();
        currentTask.setStatus(3);
        adapter.notifyItemChanged(adapter.getHeaderCount() + position);
    }

    @Override
    public void onRetry() {
        ToastUtils.show("领取失败");
    }

    /**
     * Reports the view as inactive once its Activity is finishing.
     */
    @Override
    public boolean isActive() {
        return !((Activity) getContext()).isFinishing();
    }

    /**
     * Each instance keeps the outer row position and flag it was built with. The task id and lock
     * flag come from the enclosing holder at construction time.
     */
    public class TaskItemAdapter extends SuperAdapter<SubTask> {
        private final int position;
        private final boolean canClosed;
        /**
         * These initializers run during construction, inside setupSubTasks and after bindView has
         * set the outer fields for this center, so they hold this row's values.
         */
        private final int taskId = TaskHolder.this.taskId;
        private final boolean taskLocked = TaskHolder.this.taskLocked;

        public TaskItemAdapter(Context context, List<SubTask> data, int layoutId, int position, boolean canClosed) {
            super(context, data, layoutId);
            this.position = position;
            this.canClosed = canClosed;
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, SubTask item) {
            // Requires the item layout's root view to be a TaskItemView.
            TaskItemView itemView = (TaskItemView) holder.itemView;
            itemView.bindTask(item, String.valueOf(taskId), taskLocked, layoutPosition);
            itemView.setPrizeInfo(position, canClosed);
        }
    }

    /**
     * Received with nothing pending returns collapsed. Otherwise, the first time a first-open or
     * pending row is seen, it is recorded and expanded. For example, row 1 is expanded on its
     * first bind, and once the user collapses it a rebind returns false because awardedPositions
     * already holds 1.
     */
    private boolean resolveTaskState(int position, boolean firstOpen, boolean received, boolean canClosed) {
        if (received && !canClosed) {
            return false;
        } else if (firstOpen || canClosed) {
            if (!awardedPositions.contains(position)) {
                awardedPositions.add(position);
                expandedPositions.add(position);
                return true;
            } else {
                return isExpanded(position);
            }
        }
        return isExpanded(position);
    }

    /**
     * Positions are boxed, so contains compares by value.
     */
    private boolean isExpanded(int position) {
        return (expandedPositions.contains(position));
    }

}
