/*
 * Implements the bottom bar of a post detail screen: like, share, report and delete actions plus
 * like and view counters. setData must supply a post before the like, report and delete handlers
 * do anything, and those handlers read and update the shared mCheyouList. A like is shown
 * immediately and then reconciled by TopicLikeHelper's callbacks. A report goes through a
 * two-choice dialog and a login gate before postReport. A delete asks for confirmation, then
 * removes the post locally or on the server and finishes the host Activity.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPickCarZanAndOthersModel;
import com.drarono.autoeasy.model.CheyouPostReport;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.TopicLikeHelper;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.library.ylog.YLog;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class CheyouDetailZanAndShareView extends FrameLayout implements View.OnClickListener {

    private ImageButton btnZan;
    private ImageButton btnShare;
    private TextView textZanNum;
    private TextView textJubao;
    private TextView textDelete;
    private TextView textPv;
    private Guideline guideline2;

    /**
     * The post being shown; it is null until setData receives a model with a post, and the like,
     * report and delete handlers return early while it is null.
     */
    private CheyouList mCheyouList;
    private int pos;

    /**
     * Lets the host report whether it can still take UI updates through the inherited availability
     * check, and perform sharing, which this view delegates entirely.
     */
    public interface CheyouZanAndShareListener extends CallBacackAvailableListener {
        void doShare();
    }

    /**
     * Only the listener constructor sets this, so with the XML constructor it is null; like
     * callbacks still update the UI, and share taps do nothing.
     */
    private CheyouZanAndShareListener mCallBacackAvailableListener;
    private Choose2BtnDialogForCheyouDetail mChoose2BtnDialogForJubao;

    public CheyouDetailZanAndShareView(@NonNull Context context, CheyouZanAndShareListener listener) {
        super(context);

        this.mCallBacackAvailableListener = listener;

        init(context);
    }

    public CheyouDetailZanAndShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViews can locate them straight away.
        LayoutInflater.from(context).inflate(R.layout.view_cheyoudetail_bottombar, this, true);
        findViews();
        // A single report dialog is created per bar and reused on each report tap, with its
        // listener replaced each time.
        mChoose2BtnDialogForJubao = new Choose2BtnDialogForCheyouDetail(getContext());
    }

    private void findViews() {
        guideline2 = (Guideline) findViewById(R.id.half);
        btnZan = (ImageButton) findViewById(R.id.zan);
        btnShare = (ImageButton) findViewById(R.id.share);
        textZanNum = (TextView) findViewById(R.id.zan_num);
        textJubao = (TextView) findViewById(R.id.jubao);
        textDelete = (TextView) findViewById(R.id.delete);
        textPv = (TextView) findViewById(R.id.pv);

        btnZan.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        textJubao.setOnClickListener(this);
        textDelete.setOnClickListener(this);
    }

    public void setData(CheyouPickCarZanAndOthersModel data, int pos) {
        // A null model or a model without a post is ignored, leaving any previously shown post and
        // counters in place.
        if (data == null || data.cheyouList == null) {
            return;
        }
        mCheyouList = data.cheyouList;
        this.pos = pos;

        setZanState(mCheyouList.agreed, mCheyouList.agreeCount);

        if (textPv != null) {
            // With a vote, the counter shows the vote's total and gets a left icon; otherwise it
            // shows the view count and its drawables are left as they are.
            if (mCheyouList.vote != null) {
                Drawable textImage = SkinManager.getInstance().getDrawable(R.drawable.cheyoudium);
                textPv.setCompoundDrawablesWithIntrinsicBounds(textImage, null, null, null);
                textPv.setText(ResourceUtils.formatCount(mCheyouList.vote.allCount));
            } else {
                textPv.setText(ResourceUtils.formatCount(data.cheyouList.viewCount));
            }
        }
    }

    private void setZanState(boolean isZan, int zanNum) {
        btnZan.setSelected(isZan);
        // Negative counts are clamped, e.g. -1 is shown as "0人赞".
        if (zanNum < 0) {
            zanNum = 0;
        }
        textZanNum.setText(zanNum + "人赞");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == btnZan) {

            if (mCheyouList == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Only a callback re-enables the button, which blocks a second toggle while a request
            // is pending; if neither callback finds the host available, it stays disabled.
            btnZan.setEnabled(false);
            // The display updates before the request: agreed false with agreeCount 5 shows
            // selected and 6, agreed true with 5 shows unselected and 4; mCheyouList itself only
            // changes in a callback.
            setZanState(!mCheyouList.agreed, !mCheyouList.agreed ? mCheyouList.agreeCount + 1 : mCheyouList.agreeCount - 1);

            //统计点赞
            if (!mCheyouList.agreed) {
                // mCheyouList.agreed still holds the pre-tap value here, so only a new like is
                // tracked, not an unlike.
                AnalyticsTracker.trackEvent("community_post_like", ResourceUtils.toMap(new Object[]{"postid", mCheyouList.topicId, "posttype", mCheyouList.topicMode}));
            }

            // Passes the desired state and the pre-tap count; the helper hands back the resulting
            // count and state, and the callbacks copy them into mCheyouList.
            TopicLikeHelper.toggleLike(mCheyouList.topicId, !mCheyouList.agreed, mCheyouList.agreeCount, new TopicLikeHelper.LikeCallback() {
                @Override
                public void onLikeSucc(int count, boolean status) {
                    if (mCallBacackAvailableListener == null || mCallBacackAvailableListener.isAvailable()) {
                        ToastUtil.show(status ? "点赞成功" : "取消点赞成功");
                        // On success only the model is synced; the display set before the request
                        // is left unchanged.
                        mCheyouList.agreed = status;
                        mCheyouList.agreeCount = count;
                        btnZan.setEnabled(true);
                    }
                }

                @Override
                public void onLikeFailed(String msg, Throwable throwable, int count, boolean status) {
                    if (mCallBacackAvailableListener == null || mCallBacackAvailableListener.isAvailable()) {
                        btnZan.setEnabled(true);
                        mCheyouList.agreed = status;
                        mCheyouList.agreeCount = count;
                        // On failure the display is redrawn from the count and state the helper
                        // returns, replacing the change made before the request.
                        setZanState(status, count);
                        YLog.i("点赞失败");
                    }
                }
            });
        } else if (v == btnShare) {
            if (mCallBacackAvailableListener != null) {
                mCallBacackAvailableListener.doShare();
            }
        } else if (v == textJubao) {
            if (mCheyouList == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // The first button's label is set again on every report tap, before the dialog is
            // shown.
            mChoose2BtnDialogForJubao.setFristBtnTxt(ResourceUtils.getString(R.string.is_jubao_this));
            mChoose2BtnDialogForJubao.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int choice) {
                    // Only CHOSED starts a report; every choice, CANCEL included, then closes the
                    // dialog.
                    switch (choice) {
                        case Choose2BtnDialogForCheyouDetail.CHOSED: {
                            try {
                                //login
                                LoginActivity.builder().build().setCallbacks(new Runnable() {
                                    @Override
                                    public void run() {
                                        postReport(0, mCheyouList.topicId);
                                    }
                                }, null).start((Activity) getContext());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }

                    ResourceUtils.dismissDialog(mChoose2BtnDialogForJubao);
                }
            });

            ResourceUtils.showDialog(mChoose2BtnDialogForJubao);
        } else if (v == textDelete) {

            if (mCheyouList == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // The cancel button gets a null listener, so cancelling only closes the confirmation
            // dialog.
            DialogUtil.showConfirmDialog(getContext(), ResourceUtils.getString(R.string.delete_cheyou_topic_title), ResourceUtils.getString(R.string.delete_cheyou_topic_content), ResourceUtils.getString(R.string.delete_cheyou_topic),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteTopic();
                        }
                    }
                    , ResourceUtils.getString(R.string.cheyou_cancel), null
            );
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void deleteTopic() {
        if (mCheyouList == null) {
            return;
        }

        // An id of 0 or below is deleted through the local database by getId, with no network
        // call; positive ids go to the server.
        if (mCheyouList.topicId <= 0) {
            deleteLocalTopic();
        } else {
            // setEm attaches the cheyou_deleting string as this request's message; the callback is
            // given the host listener.
            CheyouController.deleteTopic(mCheyouList.topicId,
                    new NetCallback<String>(mCallBacackAvailableListener) {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtil.show(ResourceUtils.getString(R.string.cheyou_delete_success));
                            // On success the bar posts a DeleteTopicEvent with the topic id for
                            // other subscribers, then finishes the host, which the cast requires
                            // to be an Activity.
                            EventBus.getDefault().post(new CheyouEvent.DeleteTopicEvent(mCheyouList.topicId));
                            ((Activity) CheyouDetailZanAndShareView.this.getContext()).finish();
                        }
                    }.setEm(HttpParamsBuilder.create()
                            .setMessage(ResourceUtils.getString(R.string.cheyou_deleting))));
        }
    }

    private void deleteLocalTopic() {
        ToastUtil.show(ResourceUtils.getString(R.string.cheyou_delete_success));
        // The event is posted before the database row is removed; both use getId rather than
        // topicId.
        EventBus.getDefault().post(new CheyouEvent.CheyouDeleteLocalEvent(mCheyouList.getId()));
        DatabaseManager.getInstance().deleteById(mCheyouList.getId());
        ((Activity) getContext()).finish();
    }

    /**
     * Sends a report of the given type for a topic; the report flow in this class calls it with
     * type 0.
     */
    public void postReport(int reportType, int topicId) {
        CheyouController.postReport(reportType, topicId, new NetCallback<CheyouPostReport>(mCallBacackAvailableListener) {
            @Override
            public void onSuccess(CheyouPostReport cheyouPostReport) {
                ToastUtil.show("举报成功");
                YLog.i("举报成功");
            }

            @Override
            public void onResponse(NetResponse<CheyouPostReport> netResponse, int errorCode) {
                // After the base handling runs, the response's message is shown as a toast as
                // well.
                super.onResponse(netResponse, errorCode);
                ToastUtil.show(netResponse.message);
            }
        }.setEm(HttpParamsBuilder.create()
                .setMessage(ResourceUtils.getString(R.string.cheyou_is_risk))));
    }
}
