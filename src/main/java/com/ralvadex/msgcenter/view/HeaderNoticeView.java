/*
 * A full-width list header that prompts the user to turn on push notifications. Building the view
 * inflates its layout and binds the views. refreshNotice decides whether the notice group is
 * visible and records that choice for isNoticeShown. Tapping the open link hides the notice and
 * opens push settings. Tapping close hides it and stores the current time, which the next refresh
 * measures against.
 */
package com.ralvadex.msgcenter.view;

import io.reactivex.functions.Consumer;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.R2;
import com.ralvadex.msgcenter.utils.EventPointHelper;
import com.ralvadex.msgcenter.utils.MsgRouterHelper;
import com.ralvadex.msgcenter.utils.NotifyTimePrefs;
import com.ralvadex.msgcenter.utils.TimeFormatter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

@NBSInstrumented
public class HeaderNoticeView extends ConstraintLayout {

    @BindView(R2.id.group_notice)
    Group groupNotice;
    @BindView(R2.id.tv_notify_open)
    TextView tvNotifyOpen;
    @BindView(R2.id.iv_close)
    ImageView ivColse;

    /**
     * Set only by refreshNotice, so it stays false until a refresh runs and the click handlers do
     * not change it.
     */
    private boolean noticeShown;
    private Unbinder unbinder;

    public HeaderNoticeView(Context context) {
        super(context);
        initView();
    }

    public HeaderNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(DensityUtils2.getColor(R.color.msg_color_white));
        DensityUtils2.inflate(getContext(), R.layout.msg_notify_header, this);
        // Binding must follow inflation so the bound ids exist in the hierarchy; the Unbinder is
        // kept for unbind.
        unbinder = ButterKnife.bind(this);
    }

    public void unbind() {
        unbinder.unbind();
    }

    @OnClick({R2.id.tv_notify_open, R2.id.iv_close})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == tvNotifyOpen) {
            EventPointHelper.trackPushOpenEvent();
            groupNotice.setVisibility(GONE);
            // getContext is cast to Activity here and in refreshNotice, so the view needs an
            // Activity context.
            MsgRouterHelper.openPushSettings((Activity) getContext());
        } else if (v == ivColse) {
            EventPointHelper.trackPushCloseEvent();
            groupNotice.setVisibility(GONE);
            NotifyTimePrefs.saveNotifyTime(System.currentTimeMillis());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 距上次关闭已超过时限且推送未开启时显示提示
    @SuppressLint("CheckResult")
    public void refreshNotice() {
        // just and map use no scheduler, so this runs on the calling thread; an exception in map
        // reaches the empty error consumer and leaves visibility unchanged.
        Observable.just(NotifyTimePrefs.getNotifyTime()).map(notifyClosedTime -> {
            long pastTime = System.currentTimeMillis() - notifyClosedTime;
            // pastTime is the milliseconds since the stored close time; the notice shows only when
            // that span counts as older than a week and push is disabled.
            return TimeFormatter.isOlderThanWeek(pastTime) && !MsgRouterHelper.isPushEnabled((Activity) getContext());
        }).subscribe((Consumer<Boolean>) show -> {
            noticeShown = show;
            groupNotice.setVisibility(show ? VISIBLE : GONE);
        }, (Consumer<Throwable>) e -> {
        });
    }


    public boolean isNoticeShown() {
        return noticeShown;
    }
}
