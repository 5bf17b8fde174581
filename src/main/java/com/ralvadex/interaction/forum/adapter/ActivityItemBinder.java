/*
 * Binds one activity card in a post detail list from a PostDetailActModel. It fills the deadline,
 * capacity, cost, time, city, address and activity type, and sets the sign-up button from
 * applyStatus. It also shows participant and verified counts that open ForumUserMessageActivity
 * when tapped. Sign-up taps go to the adapter's ActionListener with code 0 for a new sign-up and 1
 * for editing one. A user who is not logged in first goes through the login dialog, whose result
 * repeats that same dispatch. The bind ends by recording the item's height on the model.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumUserMessageActivity;
import com.ralvadex.interaction.forum.model.PostDetailActModel;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ActivityItemBinder {
    static void bind(Context context, int position, CommonRecyclerViewHolder holder,
                     PostDetailActModel model, PostDetailAdapter.ActionListener listener) {
        TextView tvRegDeadTime = holder.getView(R.id.forum_tv_act_dead_time);
        tvRegDeadTime.setText(model.regDeadline);

        TextView tvNum = holder.getView(R.id.forum_tv_act_num);
        // A possibleJoiner of zero or below means no cap, so the unlimited label is shown. Any
        // positive value is shown as its digits, e.g. 30 becomes "30".
        if (model.possibleJoiner <= 0) {
            tvNum.setText("不限");
        } else {
            tvNum.setText(model.possibleJoiner + "");
        }
        TextView tvCost = holder.getView(R.id.forum_tv_act_cost);
        tvCost.setText(model.expenses);

        TextView tvActTime = holder.getView(R.id.forum_tv_act_time);
        TextView tvActCity = holder.getView(R.id.forum_tv_act_city);
        TextView tvActPosition = holder.getView(R.id.forum_tv_act_position);
        TextView tvEnter = holder.getView(R.id.forum_tv_enter);
        RelativeLayout rlUserInfo = holder.getView(R.id.forum_rl_user_info);
        // The user info row is shown only when verifyStatus is exactly 1; every other value hides
        // it.
        if (model.verifyStatus != 1) {
            rlUserInfo.setVisibility(View.GONE);
        } else {
            rlUserInfo.setVisibility(View.VISIBLE);
        }

        // Holders are recycled, so the button is made visible again on every bind. applyStatus 0
        // means open, 1 means full and 2 means past the deadline. With 3 (signed up), the button
        // stays enabled for editing only while applyVerifyStatus is 0. For any other status, the
        // text and enabled state set by this holder's previous bind stay in place.
        tvEnter.setVisibility(View.VISIBLE);
        if (model.applyStatus == 0) {
            tvEnter.setEnabled(true);
            tvEnter.setText("我要报名");
        } else if (1 == model.applyStatus) {
            tvEnter.setEnabled(false);
            tvEnter.setText("活动人员已满");
        } else if (2 == model.applyStatus) {
            tvEnter.setEnabled(false);
            tvEnter.setText("报名时间已截止");
        } else if (3 == model.applyStatus) {
            if (model.applyVerifyStatus == 0) {
                tvEnter.setEnabled(true);
                tvEnter.setText("报名成功,点击修改");
            } else {
                tvEnter.setEnabled(false);
                tvEnter.setText("报名成功");
            }
        }
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Nothing happens without a listener or when the context is not an Activity. The
                // Activity is needed both for the login dialog and for the cast below.
                if (listener != null && context instanceof Activity) {
                    if (ModuleRouter.isLoggedIn()) {
                        // Only applyStatus 0 and 3 dispatch anything: 0 sends code 0 (sign up) and
                        // 3 sends code 1 (edit). The disabled states send nothing.
                        if (model.applyStatus == 0) {
                            listener.onIdIntAction(model.forumId, model.postId, 0);
                        } else if (model.applyStatus == 3) {
                            listener.onIdIntAction(model.forumId, model.postId, 1);
                        }
                    } else {
                        // When not logged in, the router shows a login dialog and returns an
                        // Observable of its result. A null Observable means no result will come,
                        // so the tap ends there.
                        Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult((Activity) context);
                        if (observable != null) {
                            observable.subscribe(new Observer<Intent>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(Intent intent) {
                                    handleResult(intent);
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                // model.applyStatus is read when the login result arrives, not
                                // when the tap happened. The code mapping is the same as in the
                                // logged-in branch, and each emitted Intent triggers one dispatch.
                                public void handleResult(Intent intent) {
                                    if (model.applyStatus == 0) {
                                        listener.onIdIntAction(model.forumId, model.postId, 0);
                                    } else if (model.applyStatus == 3) {
                                        listener.onIdIntAction(model.forumId, model.postId, 1);
                                    }
                                }
                            });
                        }

                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView tvJoinPerson = holder.getView(R.id.forum_tv_act_person);
        TextView tvCheckPerson = holder.getView(R.id.forum_tv_verify_person);
        // The start and end times are joined with the range word into a single argument for the
        // time format string.
        tvActTime.setText(context.getResources().getString(R.string.forum_post_act_time, model.startTime + " 至 " + model.endTime));
        tvActCity.setText(context.getResources().getString(R.string.forum_post_act_city, model.city));
        tvActPosition.setText(context.getResources().getString(R.string.forum_post_act_position, model.address));
        // With no participants, the right arrow is cleared and the empty text is shown. The click
        // listener below checks the count again, so a zero-count row does not open the list.
        if (model.applyNum <= 0) {
            tvJoinPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvJoinPerson.setText(context.getResources().getString(R.string.forum_post_act_no_person));
        } else {
            tvJoinPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_forum_icon_arrows_right_gray, 0);
            tvJoinPerson.setText(context.getResources().getString(R.string.forum_post_act_person, model.applyNum));
        }

        if (model.verifyNum <= 0) {
            tvCheckPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvCheckPerson.setText(context.getResources().getString(R.string.forum_post_verify_no_person));
        } else {
            tvCheckPerson.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_forum_icon_arrows_right_gray, 0);
            tvCheckPerson.setText(context.getResources().getString(R.string.forum_post_verify_person, model.verifyNum));
        }
        tvJoinPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (model.applyNum > 0 && context instanceof Activity) {
                    // The fourth argument picks the list: 0 for participants here, 1 for verified
                    // users in the handler below. canApply is passed through to the list.
                    ForumUserMessageActivity.start((Activity) context, model.forumId, model.postId, 0, model.canApply);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvCheckPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (model.verifyNum > 0 && context instanceof Activity) {
                    ForumUserMessageActivity.start((Activity) context, model.forumId, model.postId, 1, model.canApply);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView tvType = holder.getView(R.id.forum_tv_activity_type);
        // playType 1 is offline and 2 is online. Other values leave the text from this holder's
        // previous bind.
        if (model.playType == 1) {

            tvType.setText("线下");
        } else if (model.playType == 2) {
            tvType.setText("线上");
        }

        // A fallback of 0 means only the view's real or measured height can be recorded, never a
        // substitute value.
        ContentHeightHelper.recordContentHeight(holder.itemView, model, 0);
    }
}
