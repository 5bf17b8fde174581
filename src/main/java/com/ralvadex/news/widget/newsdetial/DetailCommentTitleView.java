/*
 * Shows a comment section header: a title text plus an optional icon that, when tapped, opens a
 * dialog describing a comment activity and logs an analytics event. Data arrives either as a
 * DetailCommentTitleModel through setDataToView or as a bare CommentActivity through
 * setCommentActivity, which CommentEmptyView uses. Both paths go through setCommentActivityToView,
 * which decides the icon's visibility. The commentActivity field is state shared between that
 * method and onClick.
 */
package com.ralvadex.news.widget.newsdetial;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.commentsystem.view.CommentActivityDialog;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DetailCommentTitleView extends RelativeLayout implements View.OnClickListener, INewsDetailView {

    @BindView(R2.id.txt_liebiao_zuixin)
    TextView mTextView;
    @BindView(R2.id.img_pinglunlan_yingyuan)
    ImageView mImageView;
    private CommentActivity commentActivity;

    private DetailCommentTitleModel titleModel;

    private ColorStateList defaultTitleColors;

    public DetailCommentTitleView(Context context) {
        this(context, null);
    }

    public DetailCommentTitleView(Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors chain into the three-argument one, so inflation, binding,
        // padding and the click listener are set up in one place.
        this(context, attrs, -1);
    }

    public DetailCommentTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.news_detial_comment_title, this, true);
        ButterKnife.bind(this);
        // Saved so setViewTheme can return to the layout's own title colors for any theme other
        // than 1.
        defaultTitleColors = mTextView.getTextColors();
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(16), DensityUtils2.dp2px(20), DensityUtils2.dp2px(16));
        mImageView.setOnClickListener(this);
    }

    /**
     * Arguments are in dp and converted here, and top and bottom stay at 16dp;
     * setHorizontalPadding(0, 0), as CommentEmptyView calls it, leaves 0px sides with 16dp
     * vertical padding.
     */
    public void setHorizontalPadding(int left, int right) {
        setPadding(DensityUtils2.dp2px(left), DensityUtils2.dp2px(16), DensityUtils2.dp2px(right), DensityUtils2.dp2px(16));
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper callback) {
        if (data != null && data instanceof DetailCommentTitleModel) {
            titleModel = (DetailCommentTitleModel) data;
            mTextView.setText(titleModel.title);
            // Assigned before the call below, so the field becomes null when the model carries no
            // activity, and the click handler checks for that.
            commentActivity = titleModel.commentActivity;
            setCommentActivityToView(commentActivity);
        }
    }

    public void setCommentActivity(CommentActivity commentA) {
        setCommentActivityToView(commentA);
    }

    private void setCommentActivityToView(CommentActivity commentA) {
        // A null activity or an empty image URL hides the icon and returns without touching the
        // field; a hidden icon can't be tapped to open a dialog.
        if (commentA == null || TextUtils.isEmpty(commentA.imgUrl)) {
            mImageView.setVisibility(GONE);
            return;
        }

        this.commentActivity = commentA;
        if (!TextUtils.isEmpty(commentA.imgUrl)) {
            mImageView.setVisibility(VISIBLE);
            ImageLoader.load(commentA.imgUrl, 0, mImageView);
        }
    }

    @Override
    public void setViewTheme(int theme) {
        if (theme == 1) {
            mTextView.setTextColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
        } else {
            mTextView.setTextColor(defaultTitleColors);
        }
    }


    @Override
    public void onClick(View v) {
        // Paired with the exit call at the end, so the whole handler is bracketed for the click
        // instrumentation.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == mImageView && commentActivity != null) {
            // Casting getContext() to Activity requires this view to be inflated with an Activity
            // context. The dialog shows the activity's title, content and operation name.
            new CommentActivityDialog.Builder().setTitle(commentActivity.title).setContent(commentActivity.content)
                    .setOperation(commentActivity.operName).build((Activity) getContext()).show();

            AnalyticsTracker.getInstance().setEventName("pinglunyunyingwei")
                    .setItemId(commentActivity.id).setProductId(commentActivity.productId).send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
