/*
 * Renders a topic's comment section: a "hot replies" block built from the model's hot comment
 * list, then an "all replies" header with a reply count and a sort toggle. setData rebuilds the
 * root container on each bind; the header is a second HotCommentView created once and re-added
 * later. Tapping the sort control flips the label at once and asks the CommentOrder to reload with
 * sort type 1 or 0. If that reload reports an error through OrderCallBack, the label is flipped
 * back.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.HotCommentModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.CheyouDetailComment;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * ClassName:HotCommentView
 * Function: 车友圈热门回复及全部回复
 */
@NBSInstrumented
public class HotCommentView extends BaseItemView<HotCommentModel> {
    /**
     * The order label's text doubles as the current sort state: onClick compares mTvOrder's text
     * against these constants to decide which way to switch.
     */
    private static final String DAO_XU = "倒序";
    private static final String ZHENG_XU = "正序";

    private LinearLayout mRootView;
    private View ll_hot;
    /**
     * A nested instance of this class that serves as the "all replies" header; built once in
     * initNewCommentView and re-added to mRootView on each setData.
     */
    private HotCommentView newCommentView;
    private Context context;

    /**
     * These views belong to newCommentView's layout but are held by this outer instance, and stay
     * null until initNewCommentView runs.
     */
    private LinearLayout llOrder;
    private TextView mTvOrder;
    private ImageView mImgOrder;
    private TextView allCount;

    /**
     * Set only by the two-argument constructor; instances from newView or the nested header have
     * none, so their sort clicks stop early.
     */
    private CommentOrder mCommentOrder;

    public HotCommentView(Context context) {
        super(context);
        this.context = context;
    }

    public HotCommentView(Context context,CommentOrder commentOrder) {
        super(context);
        this.context = context;
        this.mCommentOrder = commentOrder;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.gui_layout_cheyouquan_hotcomment;
    }

    @Override
    protected void findViews() {
        super.findViews();
        ll_hot = this.findViewById(R.id.ll_hot);
        // Hidden here; only the nested header instance shows this title row.
        ll_hot.setVisibility(View.GONE);
        mRootView = (LinearLayout) this.findViewById(R.id.hot_comment_root);
        setBackgroundDrawable(null);
    }

    private void initNewCommentView(HotCommentModel hotCommentModel) {
        newCommentView = new HotCommentView(
                context);
        newCommentView.findViewById(R.id.ll_hot).setVisibility(View.VISIBLE);
        final TextView allComment = (TextView) newCommentView.findViewById(R.id.tv_title);
        llOrder = (LinearLayout) newCommentView.findViewById(R.id.ll_order);
        mImgOrder = (ImageView) newCommentView.findViewById(R.id.img_order);
        mTvOrder = (TextView) newCommentView.findViewById(R.id.tv_order);
        // The listener is this outer view, so the v == llOrder check and mCommentOrder in onClick
        // are the outer instance's.
        llOrder.setOnClickListener(this);
        // Needs mTvOrder and mImgOrder, which are assigned just above.
        setOrder(hotCommentModel);
        allComment
                .setText("全部回复");
        allCount = (TextView) newCommentView.findViewById(R.id.tv_count);

        // Only a positive count is shown, e.g. 12 gives "(12)"; zero leaves the layout's default
        // visibility.
        if (hotCommentModel.allCommentCount > 0) {
            allCount.setText("(" + hotCommentModel.allCommentCount + ")");
            allCount.setVisibility(View.VISIBLE);
        }
    }

    private void setOrder(HotCommentModel commentModel) {
        // Sort 1 shows the descending label with a down arrow; any other value, including 0, shows
        // ascending.
        if (commentModel.sort == 1) {
            mTvOrder.setText(DAO_XU);
            mImgOrder.setImageDrawable(SkinManager.getInstance()
                    .getDrawable(R.drawable.cheyouquan_down));
        } else {
            mTvOrder.setText(ZHENG_XU);
            mImgOrder.setImageDrawable(SkinManager.getInstance()
                    .getDrawable(R.drawable.cheyouquan_up));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == llOrder) {
            // Logged before the availability check, so every tap is recorded even when no reload
            // follows.
            this.onCommentSortEvent();
            // Leaves the label unchanged when there is no order source, it is unavailable, or the
            // label is empty; the exit call keeps the trace enter/exit paired.
            if(mCommentOrder == null || !mCommentOrder.isAvailable() || TextUtils.isEmpty(mTvOrder.getText().toString())){
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (mTvOrder.getText().toString().equals(ZHENG_XU)) {
                // The label changes before the request: "正序" becomes "倒序" and sort type 1 is
                // requested; onError restores "正序".
                mTvOrder.setText(DAO_XU);
                mImgOrder.setImageDrawable(SkinManager.getInstance()
                        .getDrawable(R.drawable.cheyouquan_down));
                mCommentOrder.getCommentListAndCombineData(1, new OrderCallBack() {
                    @Override
                    public void onError() {
                        mTvOrder.setText(ZHENG_XU);
                        mImgOrder.setImageDrawable(SkinManager.getInstance()
                                .getDrawable(R.drawable.cheyouquan_up));
                    }
                });

            } else {
                mTvOrder.setText(ZHENG_XU);
                mImgOrder.setImageDrawable(SkinManager.getInstance()
                        .getDrawable(R.drawable.cheyouquan_up));
                mCommentOrder.getCommentListAndCombineData(0, new OrderCallBack() {
                    @Override
                    public void onError() {
                        mTvOrder.setText(DAO_XU);
                        mImgOrder.setImageDrawable(SkinManager.getInstance()
                                .getDrawable(R.drawable.cheyouquan_down));
                    }
                });
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onCommentSortEvent() {
        // Skips logging while mData is null.
        if (mData != null) {
            AnalyticsLogger.shared.logCommentSort(mData.topicId);
        }
    }

    @Override
    public BaseItemView<HotCommentModel> newView(Context context) {
        return new HotCommentView(context);
    }

    @Override
    protected void setData(HotCommentModel data, int position) {
        ArrayList<CheyouComment> arrList = data.hotcommentlist;
        // Clearing also detaches newCommentView, which lets it be added again below without
        // already having a parent.
        mRootView.removeAllViews();
        if (!CollectionUtils.isEmpty(arrList)) {
            // Reuses this view's layout as the container for the hot block; attachToRoot is false
            // because it is added to mRootView at the end.
            final LinearLayout ll = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.gui_layout_cheyouquan_hotcomment, this, false);
            TextView allCommentTxt = (TextView) ll.findViewById(R.id.tv_title);
            allCommentTxt
                    .setText("热门回复");
            // The hot block has no sort control.
            ll.findViewById(R.id.ll_order).setVisibility(View.GONE);
            int size = arrList.size();
            for (int i = 0; i < size; i++) {
                final CheyouDetailComment item = new CheyouDetailComment(context);
                item.bindData(arrList.get(i), i);
                ll.addView(item);
                // One event per row, built outside the listener so each row posts its own comment.
                final CheyouEvent.HotCommentClickEvent hotCommentClickEvent = new CheyouEvent.HotCommentClickEvent();
                hotCommentClickEvent.cc = arrList.get(i);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        EventBus.getDefault().post(hotCommentClickEvent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            // A footer row appended after all hot comments.
            View more = LayoutInflater.from(context)
                    .inflate(R.layout.gui_layout_cheyouquan_detail_more, ll, false);
            ll.addView(more);
            mRootView.addView(ll);
        }

        if (data.hasNewComment) {
            // On later binds only the count is refreshed; the sort label keeps its current state
            // rather than rereading data.sort.
            if (newCommentView == null) {
                initNewCommentView(data);
            } else {

                if (data.allCommentCount > 0 && allCount != null) {
                    allCount.setText("(" + data.allCommentCount + ")");
                    allCount.setVisibility(View.VISIBLE);
                } else if (data.allCommentCount <= 0 && allCount != null) {
                    allCount.setVisibility(View.GONE);
                }
            }
            mRootView.addView(newCommentView);
        }
    }

    /**
     * isAvailable comes from CallBacackAvailableListener; onClick passes 1 when switching to
     * descending and 0 when switching to ascending.
     */
    public interface CommentOrder extends CallBacackAvailableListener {
        void getCommentListAndCombineData(int nSortType, OrderCallBack orderCallBack);
    }

    /**
     * Called by the CommentOrder implementation when the reload fails, so the toggle can restore
     * its previous label and icon.
     */
    public interface OrderCallBack {
        void onError();
    }

}
