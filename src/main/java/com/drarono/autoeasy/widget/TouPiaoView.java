/*
 * Shows a vote block made of a description row, an "ended" label, a ColorView below the
 * description and option lines managed by TouPiaoLineHelper. The public setData hides the view
 * when there are no options; otherwise it stores the vote data and then builds the children once
 * (init) or rebinds them (reUseView). Clicking an option line applies the vote locally through
 * tpd.doToupiao, rebinds, starts the width animation, notifies forumItemBase and sends the request
 * through CheyouController. TouPiaoCallBack posts an EventBus event on success and undoes the
 * local vote on error. The animator is created only in onSizeChanged, so startAnimate and reset
 * need a nonzero width to have been laid out first.
 */
package com.drarono.autoeasy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.inteface.ForumItemBase;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.model.TouPiaoItem;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.net.callback.JsonCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class TouPiaoView extends RelativeLayout {
    /**
     * Fixed sizes converted from dp to pixels once, when the class loads; DESC_HEIGHT is the
     * height of the description row.
     */
    public static final int ITEM_HEIGHT = ResourceUtils.dp2px(44.0F);
    public static final int DESC_HEIGHT = ResourceUtils.dp2px(32.0F);

    private MTB toupiao_desc;

    private TextView toupiao_finished_text;

    private CheyouList mCheyouList;

    /**
     * Skin values read at construction; initColor reads them again before each bind, so a skin
     * change made between binds is picked up.
     */
    int descColor = SkinManager.getInstance().getColor(R.color.skin_cheyou_topic_title_3);
    int finishColor = SkinManager.getInstance().getColor(R.color.skin_coupon_text_7);
    Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.shap_tp_end_bg);

    /**
     * Set at the end of init(); setData uses it to choose between building the children and
     * reusing them.
     */
    private boolean inited;


    public TouPiaoView(Context context) {
        super(context);
        init(context);
    }

    public TouPiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidate();
    }

    public List<TouPiaoItem> list;
    /**
     * tpd.refreshData runs before anything is stored, and it reads mCheyouList's fields, so
     * mCheyouList must be non-null whenever tpd has options.
     */
    public void setData(CheyouList mCheyouList, TouPiaoDetail tpd, boolean intercept) {
        // With null or empty options the view goes GONE and keeps whatever data an earlier call
        // stored.
        if (tpd == null || tpd.voteOptions == null || tpd.voteOptions.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        tpd.refreshData(mCheyouList.topicId, mCheyouList.getUserId());
        this.mCheyouList = mCheyouList;
        this.tpd = tpd;
        this.list = tpd.voteOptions;
        this.deepColor = tpd.deepColor;
        this.state = tpd.tpState;
        // The flag is read by onInterceptTouchEvent on every touch.
        if (intercept) {
            this.isIntercept = true;
        } else {
            this.isIntercept = false;
        }
        setData(tpd);
    }

    private TouPiaoLineHelper touPiaoLineHelper;
    private ColorView colorView;
    private int deepColor;
    private TouPiaoDetail.TPState state;

    private boolean isIntercept = false;

    /**
     * Returning true takes every touch away from the children, so the option lines get no clicks
     * while intercept is set.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isIntercept;
    }

    private TouPiaoDetail tpd;

    private void setData(TouPiaoDetail tpd) {
        initColor();
        // The flag is checked again under the lock, so the children are added only if no earlier
        // call has already built them.
        if (inited) {
            reUseView();
        } else {
            synchronized (this) {
                if (inited) {
                    reUseView();
                } else {
                    init();
                }
            }
        }
        // Makes the view visible again after an earlier call hid it for empty data.
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Reapplies the skin colors and rebinds the existing children; the ended label is shown only
     * for JIE_SU.
     */
    private void reUseView() {
        toupiao_desc.setTextColor(descColor);
        toupiao_finished_text.setTextColor(finishColor);
        toupiao_finished_text.setBackgroundDrawable(drawable);

        toupiao_desc.setData(tpd);
        if (tpd.tpState == TouPiaoDetail.TPState.JIE_SU) {
            toupiao_finished_text.setVisibility(VISIBLE);
        } else {
            toupiao_finished_text.setVisibility(View.GONE);
        }
        colorView.setData(tpd);
        touPiaoLineHelper.setData(tpd);
    }

    /**
     * Children are built in order: the description, the ended label aligned to it, the ColorView
     * below it, and then the helper, which gets the description's id as its anchor and
     * touPiaoListener for the option lines.
     */
    private void init() {
        toupiao_desc = new MTB(getContext());
        toupiao_desc.setGravity(Gravity.CENTER_VERTICAL);// description
        toupiao_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        toupiao_desc.setTextColor(descColor);
        toupiao_desc.setText("投票");

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DESC_HEIGHT);
        toupiao_desc.setLayoutParams(lp);
        addView(toupiao_desc);

        toupiao_desc.setData(tpd);

        toupiao_finished_text = new TextView(getContext());
        toupiao_finished_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        toupiao_finished_text.setTextColor(finishColor);
        toupiao_finished_text.setBackgroundDrawable(drawable);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(ALIGN_BASELINE, toupiao_desc.getId());
        // The ended label sits 41dp from the left edge.
        lp2.leftMargin = ResourceUtils.dp2px(41.0F);
        toupiao_finished_text.setLayoutParams(lp2);
        toupiao_finished_text.setText("已结束");
        addView(toupiao_finished_text);

        // Reads the state field that the public setData copied from tpd.tpState.
        if (state == TouPiaoDetail.TPState.JIE_SU) {
            toupiao_finished_text.setVisibility(VISIBLE);
        } else {
            toupiao_finished_text.setVisibility(GONE);
        }

        colorView = new ColorView(getContext());
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp3.addRule(RelativeLayout.BELOW, toupiao_desc.getId());
        colorView.setData(tpd);
        addView(colorView, lp3);

        touPiaoLineHelper = new TouPiaoLineHelper(this, tpd, toupiao_desc.getId(), touPiaoListener);

        inited = true;
    }

    /**
     * The clicked view is cast to TouPiaoLine, so this listener may only be attached to
     * TouPiaoLine views. The vote is applied and drawn before the request is sent; the callback
     * captures the item and checkOptionOrder at click time.
     */
    protected OnClickListener touPiaoListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            TouPiaoItem item = ((TouPiaoLine) v).getItem();
            tpd.doToupiao(item);
            setData(tpd);

            startAnimate();

            // true tells the list item that the vote was applied; the error path later reports
            // false.
            if (forumItemBase != null) {
                forumItemBase.onTouPiaoStateChanged(tpd.allCount, true);
            }
            CheyouController.touPiao(item.id, new TouPiaoCallBack(
                    forumItemBase != null ? forumItemBase.getCallBacackAvailableListener() : null,
                                                                  item,
                    tpd.checkOptionOrder));
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private ValueAnimator animator;

    /**
     * Uses the animator built in setParentWidth.
     */
    private void startAnimate() {
        animator.start();
    }

    private int parentWidth;

    /**
     * end() moves the animator to its final value, so the update listener runs with parentWidth
     * and clears setToYI_TOU.
     */
    public void reset() {
        animator.end();
    }

    private final class TouPiaoCallBack extends JsonCallback {
        private TouPiaoItem item;
        private int checkOptionOrder;

        public TouPiaoCallBack(CallBacackAvailableListener callBacackAvailableListener, TouPiaoItem item,
                int checkOptionOrder) {
            super(callBacackAvailableListener);
            this.item = item;
            this.checkOptionOrder = checkOptionOrder;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            // On success the local state is already correct, so only the event carrying the option
            // order and topic id is posted.
            EventBus.getDefault().post(new CheyouEvent.TouPiaoEvent(checkOptionOrder, mCheyouList.topicId,
                    forumItemBase != null ? forumItemBase.getCallBacackAvailableListener() : null));
        }

        @Override
        public void onError(Throwable e) {
            // Undoes the optimistic vote for the same item, redraws, and reports false to the list
            // item.
            tpd.revrseTouPiao(item);
            setData(tpd);
            if (forumItemBase != null) {
                forumItemBase.onTouPiaoStateChanged(tpd.allCount, false);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a nonzero, changed width rebuilds the animator. For example, a change from 0 to 720
        // builds one over 0..720, and a later relayout at 720 keeps it.
        if (w != 0 && w != oldw) {
            setParentWidth(w);
        }
    }

    private void setParentWidth(int w) {
        this.parentWidth = w;
        // The animator runs from 0 to the width in pixels over 600 ms, passing each frame's value
        // to colorView.animater.
        this.animator = ValueAnimator.ofFloat(0, parentWidth);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());// 加速减速
        animator.setDuration(600);// 效果时间
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                colorView.animater((int) val);

                // The exact float match happens on the final frame, when the value equals the end
                // value, for example 720.0f for a width of 720. Only then is setToYI_TOU cleared.
                if (val == parentWidth) {
                    tpd.setToYI_TOU = false;
                }
            }
        });
    }

    private ForumItemBase forumItemBase;

    public void setForumItemListener(ForumItemBase forumItemBase) {
        this.forumItemBase = forumItemBase;
    }

    private void logMessage(String string) {
        Log.i("toupiaoview", string);
    }

    /**
     * 重新读取皮肤颜色并刷新子控件
     */
    public void updateColor() {
        // The children built by setData are dereferenced here, so this may only be called after
        // data has been set once.
        initColor();
        toupiao_desc.setTextColor(descColor);
        toupiao_finished_text.setTextColor(finishColor);
        toupiao_finished_text.setBackgroundDrawable(drawable);
        touPiaoLineHelper.updateColor();
        toupiao_desc.updateColor();
        colorView.updateColor();
    }

    /**
     * 从皮肤管理器读取颜色和背景
     */
    private void initColor() {
        descColor = SkinManager.getInstance().getColor(R.color.skin_cheyou_topic_title_3);
        finishColor = SkinManager.getInstance().getColor(R.color.skin_coupon_text_7);
        drawable = SkinManager.getInstance().getDrawable(R.drawable.shap_tp_end_bg);
    }
}
