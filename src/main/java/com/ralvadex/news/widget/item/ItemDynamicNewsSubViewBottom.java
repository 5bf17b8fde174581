/*
 * Draws the action bar under a feed item: comment, like and share icons with their labels, plus a
 * car series tag. bindData or bindWithTextView stores the news item, its position and the actions
 * listener, and fills the counts and icons from the item. The click handler, wired up by the
 * binding class, then reads those same fields to decide which listener call to make. Taps before
 * any successful bind are dropped.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.funcanim.PraiseAnimation;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;

public class ItemDynamicNewsSubViewBottom extends LinearLayout {
    private Context context;
    private News news;
    private NewsItemActions listener;
    private int position;
    @BindView(R2.id.iv_comment)
    ImageView mIvComment;
    @BindView(R2.id.tv_comment)
    TextView mCommentCountView;
    @BindView(R2.id.iv_zan)
    ImageView mIvZan;
    @BindView(R2.id.tv_zan)
    TextView mAgreeCountView;
    @BindView(R2.id.iv_share)
    ImageView mShareView;
    @BindView(R2.id.tv_share)
    TextView mShareTxt;
    @BindView(R2.id.tv_carModel)
    TextView mCarModel;
    private ImageView imageView;
    /**
     * Optional text view that is turned grey on comment taps and default taps; it is supplied by
     * bindWithTextView.
     */
    private TextView highlightTextView;

    public ItemDynamicNewsSubViewBottom(Context context) {
        super(context);
        init(context);
    }

    public ItemDynamicNewsSubViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemDynamicNewsSubViewBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each view is null-checked, so the call does nothing to views that unbind has already
     * cleared.
     */
    public void setShowAgreeCountView(boolean isShow) {
        if (mAgreeCountView != null)
            mAgreeCountView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (mIvZan != null)
            mIvZan.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * inflate with attachToRoot true returns this view, so binding on the result binds this view's
     * own fields. The inflate must come first or the child lookups fail.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.news_item_dynamic_view_bottom, this, true);
        ButterKnife.bind(view);
    }

    @OnClick({R2.id.iv_comment, R2.id.tv_comment, R2.id.iv_zan, R2.id.tv_zan, R2.id.iv_share, R2.id.tv_share})
    public void onViewClick(View v) {
        // Both fields come only from bindData, so taps before a bind do nothing.
        if (news == null || listener == null) {
            return;
        }
        // Comment icon or count: the tap goes to the listener with a final argument of 1, and the
        // highlight text view is greyed if one was supplied.
        if (v == mIvComment || v == mCommentCountView) {
            listener.handleNewsTapDefault(context, position, news, null, 1);
            if (highlightTextView != null) {
                highlightTextView.setTextColor(ResourceUtils.getColor(R.color.news_color_A7A7A7));
            }
        } else if (v == mIvZan || v == mAgreeCountView) {
            // The praise animation plays only while the item is not yet liked (supportStatus 0).
            // The listener is told about every like tap, liked or not.
            if (news.supportStatus == 0) {
                new PraiseAnimation(context).play(mAgreeCountView, 0, DensityUtils2.dp2px(6.0F));
            }
            listener.trackNewsPosition(position, news);
        } else if (v == mShareView || v == mShareTxt) {
            // Share taps are routed by the listener's mode. The 1104 mode opens the video. The
            // feed mode shares, and it needs the context to be an Activity because of the cast.
            // Any other mode opens the news page.
            if (listener.getMode() == NewsItemActions.MODE_1104) {
                listener.openNewsVideo(context, news);
            } else if (listener.getMode() == NewsItemActions.MODE_FEED) {
                NewsRouter.shareNews((Activity) context, news, listener);
            } else {
                listener.openNewsActivity(context, news);
            }
        } else {
            listener.handleNewsTapDefault(context, position, news, null, 0);
            if (highlightTextView != null) {
                highlightTextView.setTextColor(ResourceUtils.getColor(R.color.news_color_A7A7A7));
            }
        }
    }


    /**
     * The highlight view is stored even when bindData returned early for null news.
     */
    public void bindWithTextView(News news, int position, NewsItemActions listener, TextView highlightTextView) {
        bindData(news, position, listener);
        this.highlightTextView = highlightTextView;
    }

    public void bindData(News news, int position, NewsItemActions listener) {
        if (news == null) {
            return;
        }
        this.news = news;
        this.listener = listener;
        this.position = position;
        // A supportStatus of 1 gives the solid icon and a selected state. Any other value shows
        // the outline icon and clears the selection, so a recycled view never keeps the last
        // item's state.
        int iconId;
        if (news.supportStatus == 1) {
            iconId = R.drawable.news_item_small_parise_up_solid;
            mIvZan.setSelected(true);
        } else {
            iconId = R.drawable.news_item_small_parise;
            mIvZan.setSelected(false);
        }
        mIvZan.setBackgroundResource(iconId);
        // Negative counts are clamped to zero, and zero shows a word label instead of a number.
        // For example, a supportCount of -3 becomes 0 and the label reads 点赞 (like) rather than 0.
        // Nonzero counts go through formatCount.
        int agreeCount = this.news.supportCount;
        if (agreeCount < 0) {
            agreeCount = 0;
        }
        if (agreeCount != 0) {
            mAgreeCountView.setText(DensityUtils2.formatCount(agreeCount));
        } else {
            mAgreeCountView.setText("点赞");
        }
        // Comments follow the same rule, with 评论 (comment) as the zero label.
        int commentCount = this.news.commentCount;
        if (commentCount < 0) {
            commentCount = 0;
        }
        if (commentCount != 0) {
            mCommentCountView.setText(DensityUtils2.formatCount(commentCount));
        } else {
            mCommentCountView.setText("评论");
        }
        // An empty series name hides the tag with INVISIBLE, so the row keeps its space and the
        // layout does not shift between items with and without a car.
        if (!StringUtils.isEmpty(this.news.serialName)) {
            mCarModel.setVisibility(VISIBLE);
            mCarModel.setText("#" + this.news.serialName);
        } else {
            mCarModel.setVisibility(INVISIBLE);
        }
    }
}
