/*
 * Header row above a comment list that shows a title, the comment count and a sort-order toggle.
 * setData picks one of three states: question mode hides the toggle, a model with hasNewComment
 * shows the row with its count and order, and any other model hides the root view. Clicking the
 * toggle logs an analytics event and flips the label and icon at once. It then asks the
 * CommentOrder host to reload with order 1 for 倒序 or 0 for 正序. If the host calls onError, the
 * previous label and icon are put back.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.AllReplyModel;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class AllReplyView extends BaseItemView<AllReplyModel> {
    /**
     * onClick compares mTvOrder's text with the literal 正序 to choose the next order, so the shown
     * label is the toggle state.
     */
    private static final String DAO_XU = "倒序";
    private static final String ZHENG_XU = "正序";

    /**
     * Host that reloads comments in a given order; isAvailable, from CallBacackAvailableListener,
     * is checked before each request.
     */
    public interface CommentOrder extends CallBacackAvailableListener {
        void getCommentListAndCombineData(int order, OrderCallBack callBack);
    }

    /**
     * Lets the host undo the label change made before the request when the reload fails.
     */
    public interface OrderCallBack {
        void onError();
    }

    private View mRootView;
    private View mTopGreyView;
    private TextView mTop;
    private TextView mAllCount;
    private LinearLayout llOrder;
    private ImageView mImgOrder;
    private TextView mTvOrder;
    private boolean mQuestion = false;
    private CommentOrder mCommentOrder;
    private Context mContext;

    public AllReplyView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only this constructor supplies a CommentOrder; views built by the others, including newView,
     * log the sort click but never change the order.
     */
    public AllReplyView(Context context, CommentOrder comment) {
        super(context);
        this.mContext = context;
        this.mCommentOrder = comment;
    }

    public AllReplyView(Context context, boolean question) {
        super(context);
        this.mContext = context;
        this.mQuestion = question;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_disscuss_all_reply;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mRootView = findViewById(R.id.root);
        mTopGreyView = findViewById(R.id.rl_top_grey);
        mTop = (TextView) findViewById(R.id.tv_top);
        llOrder = (LinearLayout) findViewById(R.id.ll_order);
        mImgOrder = (ImageView) findViewById(R.id.img_order);
        mTvOrder = (TextView) findViewById(R.id.tv_order);
        // This view is the click listener; onClick tells the toggle apart by comparing v with
        // llOrder.
        llOrder.setOnClickListener(this);
        mTop.setText(ResourceUtils.getString(R.string.hot_comment));
        mAllCount = (TextView) findViewById(R.id.tv_allreply);
    }

    @Override
    public BaseItemView<AllReplyModel> newView(Context context) {
        return new AllReplyView(context);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == llOrder) {
            // The analytics event is sent before the availability checks, so it fires even when
            // nothing is reloaded.
            onCommentSortEvent();
            if (mCommentOrder == null || !mCommentOrder.isAvailable() || TextUtils.isEmpty(mTvOrder.getText().toString())) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (mTvOrder.getText().toString().equals("正序")) {
                mTvOrder.setText(DAO_XU);
                mImgOrder.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_order_reverse));
                // Label and icon change before the request; onError restores 正序 if the reload
                // fails.
                mCommentOrder.getCommentListAndCombineData(1, new OrderCallBack() {
                    @Override
                    public void onError() {
                        mTvOrder.setText(ZHENG_XU);
                        mImgOrder.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_order_benign));
                    }
                });
            } else {
                mTvOrder.setText(ZHENG_XU);
                mImgOrder.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_order_benign));
                mCommentOrder.getCommentListAndCombineData(0, new OrderCallBack() {
                    @Override
                    public void onError() {
                        mTvOrder.setText(DAO_XU);
                        mImgOrder.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_order_reverse));
                    }
                });
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onCommentSortEvent() {
        if (mData != null) {
            // mData is held by BaseItemView; the cast and topicId read are skipped while no model
            // is set.
            AnalyticsLogger.commentEvents.onSortClick(((AllReplyModel) mData).topicId);
        }
    }

    @Override
    protected void setData(AllReplyModel model, int position) {
        if (mQuestion) {
            llOrder.setVisibility(View.GONE);
            mTop.setText(R.string.answer_question);
            // Question mode always shows the count, even when it is zero.
            mAllCount.setText("(" + ResourceUtils.formatCount(model.commentCount) + ")");
            mAllCount.setVisibility(View.VISIBLE);
        } else if (model.hasNewComment) {
            mRootView.setVisibility(View.VISIBLE);
            // Zero or negative counts hide the bracketed count.
            if (model.commentCount > 0) {
                mAllCount.setText("(" + ResourceUtils.formatCount(model.commentCount) + ")");
                mAllCount.setVisibility(View.VISIBLE);
            } else {
                mAllCount.setVisibility(View.GONE);
            }
            // The grey top strip shows only when the model has hot comments.
            mTopGreyView.setVisibility(model.hasHotComment ? View.VISIBLE : View.GONE);
            setOrder(model);
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }

    private void setOrder(AllReplyModel model) {
        // Any sort other than 1, e.g. 0, is shown as 正序.
        if (model.sort == 1) {
            mTvOrder.setText(DAO_XU);
            mImgOrder.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_order_reverse));
        } else {
            mTvOrder.setText(ZHENG_XU);
            mImgOrder.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_order_benign));
        }
    }
}
